/*
 * Robolectric tests of the launch flow in the zh locale. A fresh Splash shows an overlay image and
 * the consent dialog, with bold words and clickable links. Declining finishes the activity.
 * Agreeing while the back end is down keeps the dialog; agreeing with a running BackEnd shows the
 * ByteDance splash ad until it finishes Splash. The remaining tests tap the policy link, the two
 * permission notices and the link rows, and check the pages or permissions they start.
 */
package com.fenvilin.sorrow;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvilin.edifier.utils.AppUtil;
import com.fenvilin.edifier.utils.PrivacyManager;
import com.fenvilin.edifier.utils.Util;
import com.pridelor.adlibrary.BackEnd;
import com.pridelor.adlibrary.QnCacheData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Map;
import java.util.function.Consumer;

import adnetwork.PlaceholderAdNetwork;

/**
 * The zh qualifier sets the device language, so these tests expect the Chinese texts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh")
public class SplashTest {

    /**
     * Also expected from the 隐私政策 link row in the last test.
     */
    static final String PRIVACY_PAGE = "https://www.example.com/privacy.html";

    private Splash splash;
    private RelativeLayout root;

    @Before
    public void launch() {
        // QnCacheData is a singleton that outlives each test, so it is cleared first; otherwise
        // one test's cached config would carry into the next.
        QnCacheData.getInstance().clearData();
        // setup drives the activity through create, start and resume, so the dialog is already in
        // place when each test begins.
        splash = Robolectric.buildActivity(Splash.class).setup().get();
        root = (RelativeLayout) AppUtil.getContentViewGroup(splash);
    }

    /**
     * Depth-first search for a TextView whose text equals the string exactly. Buttons match too,
     * because Button extends TextView. Returns the first match in child order, or null when there
     * is none.
     */
    static TextView find(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && ((TextView) child).getText().toString().equals(text)) {
                return (TextView) child;
            }
            if (child instanceof ViewGroup) {
                TextView found = find((ViewGroup) child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The dialog's text: the view whose text carries links. */
    static TextView content(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Only direct children are checked, and only Spanned text counts, so a TextView
            // holding a plain String is skipped; returns null when none qualifies.
            if (child instanceof TextView && ((TextView) child).getText() instanceof Spanned) {
                return (TextView) child;
            }
        }
        return null;
    }

    private String nextPage() {
        // Pops the next intent started through the application, so each call uses up one, and
        // clicks and checks must alternate in order.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString();
    }

    @Test
    public void launchShowsOverlayAndPrivacyDialog() {
        assertEquals(2, root.getChildCount());
        assertTrue(root.getChildAt(0) instanceof ImageView);
        RelativeLayout dialog = (RelativeLayout) root.getChildAt(1);
        // 320 dp in portrait; the landscape test expects 452 dp.
        assertEquals(Util.dip2px(splash, 320), dialog.getLayoutParams().width);
        assertTrue(find(dialog, "温馨提示") != null && find(dialog, "暂不同意") != null && find(dialog, "同意") != null);
        Spanned text = (Spanned) content(dialog).getText();
        StyleSpan[] bold = text.getSpans(0, text.length(), StyleSpan.class);
        // Spans come back in the order they were attached: the first bold span covers 存储 and the
        // second covers 设备信息.
        assertEquals(Typeface.BOLD, bold[0].getStyle());
        assertEquals("存储", text.subSequence(text.getSpanStart(bold[0]), text.getSpanEnd(bold[0])).toString());
        assertEquals("设备信息", text.subSequence(text.getSpanStart(bold[1]), text.getSpanEnd(bold[1])).toString());
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // trim drops any spaces the link span covers around the title.
        assertEquals("《隐私政策》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString().trim());
        assertEquals("《服务条款》", text.subSequence(text.getSpanStart(links[1]), text.getSpanEnd(links[1])).toString().trim());
    }

    @Test
    @Config(qualifiers = "+land")
    public void landscapeDialogIsWider() {
        assertEquals(Util.dip2px(splash, 452), root.getChildAt(1).getLayoutParams().width);
    }

    @Test
    public void declineFinishesSplashAndReopeningShowsTheDialogAgain() {
        find(root, "暂不同意").performClick();
        assertTrue(splash.isFinishing());

        Splash reopened = Robolectric.buildActivity(Splash.class).setup().get();
        RelativeLayout reopenedRoot = (RelativeLayout) AppUtil.getContentViewGroup(reopened);
        assertEquals(2, reopenedRoot.getChildCount());
        // The declined activity's root still holds both children; declining only finishes that
        // activity.
        assertEquals(2, root.getChildCount());
        // Asked with the reopened activity, the device notice appears in that activity's root.
        PrivacyManager.getInstance(reopened).showReadPhoneStateNofiDialog();
        assertNotNull(find(reopenedRoot, "我们需要获取设备信息,为您进行设备识别;否则你将无法正常使用VideoEditor"));
    }

    @Test
    public void agreeWithTheBackEndDownKeepsTheDialog() throws Exception {
        // With the back end down, the config fetch fails. The test waits for the "failed" log
        // under that tag rather than for a fixed time.
        BackEnd.down();
        find(root, "同意").performClick();
        BackEnd.idleUntil(() -> ShadowLog.getLogsForTag("app_PrivacyManager").stream()
                .anyMatch(log -> log.msg.equals("failed")));
        assertEquals(2, root.getChildCount());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void agreeShowsTheSplashAdThenFinishes() throws Exception {
        BackEnd backEnd = BackEnd.start();
        try {
            find(root, "同意").performClick();
            // Waits until a view with the text ByteDance is in the root, which shows the network's
            // splash ad is on screen.
            BackEnd.idleUntil(() -> find(root, "ByteDance") != null);
            // The dialog is gone, so the ad is now the root's only child.
            assertEquals(1, root.getChildCount());
            // Moving the main looper on by the ad's play time lets the ad close. Closing removes
            // it from the root and, through onAdFinish, finishes Splash.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PlaceholderAdNetwork.PLAY_MILLIS));
            assertEquals(0, root.getChildCount());
            assertTrue(splash.isFinishing());
        } finally {
            // Stopped in finally, so a failed assertion does not leave the server running for
            // later tests.
            backEnd.stop();
        }
    }

    @Test
    public void policyLinkOpensThePrivacyPage() {
        TextView text = content((ViewGroup) root.getChildAt(1));
        Spanned spanned = (Spanned) text.getText();
        // Calls the first link span directly, as a tap would, with its own text view as the
        // widget.
        spanned.getSpans(0, spanned.length(), ClickableSpan.class)[0].onClick(text);
        assertEquals(PRIVACY_PAGE, nextPage());
    }

    @Test
    public void deviceNoticeConfirmAsksForThePhoneStateAndCancelFinishes() {
        assertNoticeWorks(PrivacyManager::showReadPhoneStateNofiDialog, Manifest.permission.READ_PHONE_STATE);
        assertTrue(PrivacyManager.getInstance(splash).hasShowReadPhoneStateNofi());
    }

    @Test
    public void storageNoticeConfirmAsksForStorageAndCancelFinishes() {
        assertNoticeWorks(PrivacyManager::showSDCardRDNofiDialog, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertTrue(PrivacyManager.getInstance(splash).hasShowRWSDCardNofi());
    }

    /**
     * Shows the notice twice. The first time it confirms, then checks that the notice is gone and
     * that exactly the one permission was requested. The second time it cancels and checks that
     * Splash is finishing.
     */
    private void assertNoticeWorks(Consumer<PrivacyManager> show, String permission) {
        PrivacyManager manager = PrivacyManager.getInstance(splash);
        show.accept(manager);
        // The consent dialog's decline button must be gone once the notice shows.
        assertNull(find(root, "暂不同意"));
        assertTrue(find(root, "提示") != null && find(root, "取消") != null);
        assertTrue(content(root) == null && find(root, "确定") != null);
        find(root, "确定").performClick();
        assertNull(find(root, "确定"));
        // Robolectric records the last requestPermissions call; it must ask for the single
        // permission given, nothing more.
        assertArrayEquals(new String[]{permission}, shadowOf(splash).getLastRequestedPermission().requestedPermissions);

        show.accept(manager);
        find(root, "取消").performClick();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void linkRowsOpenTheirPagesOnRelativeLayoutRootsOnly() {
        // If a link's text is not a key here, pages.get returns null, and the equality check
        // against the started page fails.
        Map<String, String> pages = Map.of("隐私政策", PRIVACY_PAGE,
                "服务条款", "https://www.example.com/terms.html", "意见反馈", "https://www.example.com/feedback.html");
        // Each row adder runs on Splash, and every TextView it appends to the root must open its
        // page when clicked.
        Consumer<Activity>[] rows = new Consumer[]{
                (Consumer<Activity>) PrivacyManager::addZhiJianJiTaPrivacyUserProtocl,
                (Consumer<Activity>) PrivacyManager::addGangQinJieZouJianPanDashiPrivacyUserProtocl,
                (Consumer<Activity>) PrivacyManager::addZjzPrivacyUserProtocl,
                (Consumer<Activity>) PrivacyManager::addMyptuzpktFeedback,
                (Consumer<Activity>) PrivacyManager::addMyptuzpktPrivacyUserProtocl};
        int links = 0;
        for (Consumer<Activity> row : rows) {
            int before = root.getChildCount();
            row.accept(splash);
            // Only children added by the current row are visited, because before counts the ones
            // already there; links counts every click across all rows.
            for (int i = before; i < root.getChildCount(); i++, links++) {
                TextView link = (TextView) root.getChildAt(i);
                link.performClick();
                assertEquals(pages.get(link.getText().toString()), nextPage());
            }
        }
        // The expected link counts per row, in the rows' order, are 3, 3, 2, 1 and 2, which makes
        // eleven in all.
        assertEquals(3 + 3 + 2 + 1 + 2, links);

        // On an activity whose content root is a FrameLayout, the adders add nothing and leave
        // that root in place.
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout frame = new FrameLayout(other);
        other.setContentView(frame);
        for (Consumer<Activity> row : rows) {
            row.accept(other);
        }
        assertSame(frame, AppUtil.getContentViewGroup(other));
        assertEquals(0, frame.getChildCount());
    }
}
