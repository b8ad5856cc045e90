/*
 * Launches Splash without the zh qualifier and checks the English texts. The consent dialog must
 * show its English title and buttons, and its first link must span exactly "Privacy Policy". The
 * device-information notice must also show its English title, cancel button and message.
 */
package com.fenvilin.sorrow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.RelativeLayout;

import com.fenvilin.edifier.utils.AppUtil;
import com.fenvilin.edifier.utils.PrivacyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Outside Chinese the dialogs speak English; PrivacyManager settles that once a process. */
@RunWith(RobolectricTestRunner.class)
public class SplashEnglishTest {

    @Test
    public void launchShowsTheEnglishTexts() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        RelativeLayout root = (RelativeLayout) AppUtil.getContentViewGroup(splash);
        // Child 0 is the overlay image and child 1 is the dialog.
        RelativeLayout dialog = (RelativeLayout) root.getChildAt(1);
        assertNotNull(SplashTest.find(dialog, "Reminder"));
        assertNotNull(SplashTest.find(dialog, "later"));
        assertNotNull(SplashTest.find(dialog, "Turn on now"));
        Spanned text = (Spanned) SplashTest.content(dialog).getText();
        ClickableSpan link = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        assertEquals("Privacy Policy", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());

        PrivacyManager.getInstance(splash).showReadPhoneStateNofiDialog();
        assertNotNull(SplashTest.find(root, "Tips"));
        assertNotNull(SplashTest.find(root, "Cancel"));
        // The expected message is matched whole and exactly as written, spacing included, so any
        // change to that English text breaks this check.
        assertNotNull(SplashTest.find(root, "The APP needs to obtain device informationto identify the device for you;"
                + "Otherwise you will not be able to use the app normally VideoEditor"));
    }
}
