/*
 * Builds, in code, the consent overlay of a Splash activity: a dimmed backdrop, a privacy card
 * with policy and terms links and agree and decline buttons, and two notice cards, all added
 * straight into the activity's RelativeLayout content view. getInstance ties one instance to one
 * Splash object; creating it dims the screen at once, and showPrivacyDialog then adds a card sized
 * for portrait or landscape. Agreeing calls Goa's init and, on success, removes the card and
 * backdrop and calls AdUtil.showSplashAdWithCfg; declining, or cancelling a notice, finishes the
 * activity. The notices replace the privacy card, and their confirm actions call Goa's
 * requestReadPhoneState or requestStorage. The static add helpers put standalone policy, terms and
 * feedback links on any activity whose content view is a RelativeLayout.
 */
package com.fenvilin.edifier.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvilin.sorrow.Goa;
import com.fenvilin.sorrow.MbSdkInitListener;
import com.fenvilin.sorrow.Splash;

/**
 * Instances come only from getInstance. Every view built here is added to the activity's content
 * view, and the fields below keep the references that the close methods later pass to removeView.
 */
public class PrivacyManager {
    private static final String TAG = "app_PrivacyManager";
    /**
     * The privacy card from the latest showPrivacyDialog call, null until then. The notice methods
     * attach their card only when this is non-null, and both notice close methods test it too.
     */
    private RelativeLayout mPrivacyNoti;
    /**
     * Rebuilt on each showReadPhoneStateNofiDialog call; closeReadPhoneStateNofiDialog removes
     * whatever card this holds at that moment.
     */
    private RelativeLayout mReadPhoneStateNotif;
    /**
     * Full-screen black layer at 0.7 alpha, added by the constructor. Only closePrivacyDialog
     * removes it, so it stays behind the notice cards after they replace the privacy card.
     */
    private ImageView mBlackBackground;
    /**
     * The activity's content view group. The backdrop and every card are its direct children, and
     * the CENTER_IN_PARENT rules on the cards work only because it is a RelativeLayout.
     */
    private RelativeLayout mRootLayout;

    /**
     * Not final: initStr swaps in the English text when Util.isZh is false. getClickableSpan
     * styles fixed character ranges of this text, so any edit to it moves those ranges.
     */
    private static String reminder_content = "　　　　　　　　亲，感谢您信任并下载使用我们的APP。我们将通过 《隐私政策》 和 《服务条款》 帮助您了解我们收集、使用和存储信息的情况。" +
            "\n　　　　　　　　您在使用我们APP时，我们需要您授权以下权限以保证功能正常使用：" +
            "存储——存储权限用于缓存文本/图片/视频等信息。" +
            "设备信息——确定设备ID等信息。如不同意相关授权，以上服务可能无法正常使用。" +
            "位置信息——了解用户分布提供更优质服务。" +
            "\n　　　　　　　　如果您同意，请点击 “同意” 开始接受我们提供的服务。";
    /**
     * Ends with "Privacy Policy.", the 15 characters that getClickableSpan counts back from the
     * end of the text to place its link.
     */
    private static String en_reminder_content = "　　　　　　　　Thank you for downloading and using VideoEditor. Please read and understood our" +
            "Privacy Policy by tapping enable Now, you have read and agree to Privacy Policy.";
    /**
     * initStr appends the app name after the language swap, so both languages end with it.
     */
    private static String tip_content_rw_sdcard = "我们需要存储权限用于缓存文本/图片/视频等信息；否则你将无法正常使用";
    private static String en_tip_content_rw_sdcard =
            "The APP needs storage permissions for caching text/picture /video and other information;" +
                    "Otherwise you will not be able to use the app normally ";
    private static String reminder_title = "温馨提示";
    private static String en_reminder_title = "Reminder";
    private static String agree = "同意";
    private static String en_agree = "Turn on now";
    private static String unagree = "暂不同意";
    private static String en_unagree = "later";
    private static String tip_title = "提示";
    private static String en_tip_title = "Tips";
    private static String str_confirm = "确定";
    private static String en_confirm = "Confirm";
    private static String str_cancel = "取消";
    private static String en_cancel = "Cancel";
    /**
     * Like the storage tip, gets the app name appended once by initStr.
     */
    private static String tip_content_read_phone =
            "我们需要获取设备信息，为您进行设备识别；否则你将无法正常使用";
    private static String en_tip_content_read_phone =
            "The APP needs to obtain device information" +
                    "to identify the device for you;" +
                    "Otherwise you will not be able to use the app normally ";
    /**
     * Compared by reference in getInstance. It is finished by every decline and cancel action, and
     * it is passed to Goa and AppUtil.
     */
    private Splash mActivity;

    /**
     * Application context of mActivity. Most child views and the Util, AppUtil and AdUtil calls
     * use it, while the card containers themselves are built on mActivity.
     */
    private Context mContext;
    /**
     * Both flags turn true only when the matching notice is attached, which needs a privacy card
     * to exist first. Nothing resets them, and each new instance starts them at false.
     */
    private boolean mHasShownReadPhoneStateNotif = false;
    private boolean mHasShownSDCardRDNotif = false;
    /**
     * Storage notice card; closeSDCardRDNofiDialog removes it together with the privacy card.
     */
    private RelativeLayout mSDCardRDNotif;

    /**
     * Private so that getInstance is the only way in. The static strings are settled by the first
     * instance of the process, before its overlay is added; later ones reuse them.
     */
    private PrivacyManager(Splash activity) {
        // Construction has a visible effect: initView adds the dimming layer to the activity's
        // content view, so calling getInstance with a new activity dims its screen before any card
        // is shown.
        mActivity = activity;
        mContext = activity.getApplicationContext();
        // INSTANCE is assigned only after this constructor returns, so here it still holds the
        // previous instance or null; initStr therefore runs just for the first instance in the
        // process.
        if (INSTANCE == null) {
            initStr();
        }
        initView();
    }

    /**
     * Not repeatable: each run appends the app name to the two tip texts again, and the English
     * swap overwrites the Chinese statics for good. That is why the constructor allows one run per
     * process.
     */
    private void initStr() {
        if (!Util.isZh(mContext)) {
            reminder_title = en_reminder_title;
            reminder_content = en_reminder_content;
            tip_title = en_tip_title;
            tip_content_rw_sdcard = en_tip_content_rw_sdcard;
            tip_content_read_phone = en_tip_content_read_phone;
            agree = en_agree;
            unagree = en_unagree;
            str_confirm = en_confirm;
            str_cancel = en_cancel;
        }
        // The name comes from AppUtil for this package and is joined with no separator or space.
        tip_content_rw_sdcard = tip_content_rw_sdcard +
                AppUtil.getAppName(mContext, mContext.getPackageName());
        tip_content_read_phone = tip_content_read_phone +
                AppUtil.getAppName(mContext, mContext.getPackageName());
    }

    /**
     * Static slot that getInstance overwrites whenever a different Splash is passed. Views an
     * earlier instance added stay in that earlier activity.
     */
    private static PrivacyManager INSTANCE;

    /**
     * One instance per splash screen: calls with the same activity return the same instance, and
     * a new activity, such as a reopened splash, gets a new one with its own overlay.
     */
    public static PrivacyManager getInstance(Splash activity) {
        if (INSTANCE == null || INSTANCE.mActivity != activity) {
            INSTANCE = new PrivacyManager(activity);
        }
        return INSTANCE;
    }

    /**
     * Only the backdrop is set up here; the cards are built later by the show methods.
     */
    private void initView() {
        initRootView();
    }

    /**
     * Builds a new card on every call and points mPrivacyNoti at it. Calling twice stacks two
     * cards, and only the newest can then be removed by closePrivacyDialog or the notice methods.
     */
    public void showPrivacyDialog() {
        // Orientation is read once, here. The card built for it keeps its fixed sizes for as long
        // as it stays attached.
        if (AdUtil.isAppScreenPortrait(mContext)) {
            initPrivacyNotifViewPortrait();
        } else {
            initPrivacyNotifViewLandscape();
        }
    }

    /**
     * Removal is posted to the root layout, so it runs on the UI thread even when this is called
     * from another thread, as may happen inside the initSuccess callback. It leaves any notice
     * cards in place.
     */
    public void closePrivacyDialog() {
        if (mRootLayout != null) {
            mRootLayout.post(new Runnable() {
                @Override
                public void run() {
                    mRootLayout.removeView(mBlackBackground);
                    mRootLayout.removeView(mPrivacyNoti);
                }
            });
        }
    }

    /**
     * The cast needs the content view group to be a RelativeLayout; any other non-null type throws
     * ClassCastException here, inside the constructor. The layer is added before any card, so the
     * cards stack above it and it covers the app's own content.
     */
    private void initRootView() {
        mRootLayout = (RelativeLayout) AppUtil.getContentViewGroup(mActivity);
        mBlackBackground = new ImageView(mContext);
        RelativeLayout.LayoutParams blackLP = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        mBlackBackground.setBackgroundColor(Color.BLACK);
        mBlackBackground.setAlpha(0.7f);
        mRootLayout.addView(mBlackBackground, blackLP);
    }

    /**
     * Shared look of all three cards: white fill, rounded corners and a thin grey border. A new
     * drawable is returned per call, so no two cards share one instance.
     */
    private GradientDrawable createGD() {
        GradientDrawable gdRelativeLayout = new GradientDrawable();
        gdRelativeLayout.setCornerRadius(Util.dip2px(mContext, 10));//设置圆角弧度
        gdRelativeLayout.setStroke(Util.dip2px(mContext,1), Color.parseColor("#9D9D9D"));//外部宽度以及颜色
        gdRelativeLayout.setColor(Color.WHITE);//内部填充色
        return gdRelativeLayout;
    }

    /**
     * Portrait sizes, all through dip2px: the card is 320 wide and centred in the root. The title
     * sits 29 from the card top, and the text box, a fixed 273 by 286, sits 65 from the top, so
     * the title must fit in the 36 between them.
     */
    private void initPrivacyNotifViewPortrait() {
        Log.d(TAG, "initPrivacyNotifViewPortrait");
        mPrivacyNoti = new RelativeLayout(mActivity);
        //生成一个GradientDrawable对象

        GradientDrawable gdRelativeLayout = createGD();
        mPrivacyNoti.setBackground(gdRelativeLayout);
        TextView tv_title = new TextView(mContext);
        tv_title.setText(reminder_title);
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tv_title.setTextColor(Color.BLACK);

        TextView tv_content = new TextView(mContext);
        // The line height is the font's natural height times 0.65 plus 24 extra. The extra is in
        // raw pixels, unlike the sizes around it that go through dip2px.
        tv_content.setLineSpacing(24, 0.65f);
        tv_content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv_content.setTextColor(Color.parseColor("#404040"));
        // The spans from getClickableSpan react to taps only because LinkMovementMethod is set on
        // this same view on the next line.
        tv_content.setText(getClickableSpan());
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());

        // Tapping the decline button finishes the splash activity.
        Button btn_unagree = new Button(mContext);
        btn_unagree.setText(unagree);
        btn_unagree.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        btn_unagree.setTextColor(Color.parseColor("#0086FF"));
        GradientDrawable gdUnagree = new GradientDrawable();
        gdUnagree.setCornerRadius(Util.dip2px(mContext, 5));//设置圆角弧度
        gdUnagree.setStroke(Util.dip2px(mContext,1), Color.parseColor("#0086FF"));//外部宽度以及颜色
        gdUnagree.setColor(Color.WHITE);//内部填充色
        btn_unagree.setBackground(gdUnagree);
        btn_unagree.setPadding(0, 0, 0, 0);
        RelativeLayout.LayoutParams btnUnagreeLP = new RelativeLayout.LayoutParams(
                Util.dip2px(mContext, 135),
                Util.dip2px(mContext, 40));
        btn_unagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.finish();
            }
        });

        // The agree button starts the SDK initialisation.
        Button btn_agree = new Button(mContext);
        btn_agree.setText(agree);
        btn_agree.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        btn_agree.setTextColor(Color.WHITE);
        GradientDrawable gdAgree = new GradientDrawable();
        gdAgree.setCornerRadius(Util.dip2px(mContext, 5));//设置圆角弧度
        gdAgree.setStroke(Util.dip2px(mContext,1), Color.parseColor("#0086FF"));//外部宽度以及颜色
        gdAgree.setColor(Color.parseColor("#0086FF"));//内部填充色
        btn_agree.setBackground(gdAgree);
        RelativeLayout.LayoutParams btnAgreeLP = new RelativeLayout.LayoutParams(
                Util.dip2px(mContext, 135),
                Util.dip2px(mContext, 40));
        btn_agree.setPadding(0, 0, 0, 0);
        // A left margin of 135+10 = 145 puts the agree button just past the 135-wide decline
        // button with a gap of 10. The row is therefore 280 wide, centred in the 320 card.
        btnAgreeLP.setMargins(Util.dip2px(mContext, 135+10), 0, 0, 0);
        btn_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap calls init again. On failure the code only logs, so the card stays up
                // and the user can tap again. On success closePrivacyDialog queues removal of the
                // card and backdrop, and then the splash ad call gets the activity's handler.
                Goa.getInstance(mActivity).init(new MbSdkInitListener() {
                    @Override
                    public void initSuccess() {
                        Log.d(TAG, "initSuccess");
                        closePrivacyDialog();
                        AdUtil.showSplashAdWithCfg(mContext, mActivity.getHandler());
                    }

                    @Override
                    public void initFailed(int errCode, String errDesc) {
                        Log.d(TAG, "failed");
                    }
                });
            }
        });

        // The card is WRAP_CONTENT tall, so its height comes from the children: the text box at 65
        // + 286, then the 27 + 40 + 26 of the button row.
        int width = Util.dip2px(mContext, 320);
        RelativeLayout.LayoutParams contentLp = new RelativeLayout.LayoutParams(
                width,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        contentLp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        int margin_top = Util.dip2px(mContext, 29);
        RelativeLayout.LayoutParams tvLp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        tvLp.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
        tvLp.setMargins(0, margin_top, 0, 0);
        mPrivacyNoti.addView(tv_title, tvLp);

        int tv_content_width = Util.dip2px(mContext, 273);
        int tv_content_height = Util.dip2px(mContext, 286);
        int tv_content_margin_top = Util.dip2px(mContext, 65);
        RelativeLayout.LayoutParams tvContentLp = new RelativeLayout.LayoutParams(
                tv_content_width,
                tv_content_height);
        tvContentLp.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
        tvContentLp.setMargins(0, tv_content_margin_top, 0, 0);
        mPrivacyNoti.addView(tv_content, tvContentLp);

        // The buttons sit in their own RelativeLayout, so the row can be centred as one unit under
        // the text box.
        RelativeLayout bottomRL = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams bottomRLLp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        bottomRLLp.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
        // The id is created here, before the BELOW rule on the next line reads getId. Read any
        // earlier, getId would return View.NO_ID and the row would have no anchor.
        tv_content.setId(View.generateViewId());
        bottomRLLp.addRule(RelativeLayout.BELOW, tv_content.getId());
        // 27 above the row separates it from the text box; the 26 below it sets where the
        // WRAP_CONTENT card ends.
        bottomRLLp.setMargins(0, Util.dip2px(mContext, 27), 0, Util.dip2px(mContext, 26));
        // Neither button has a horizontal rule, so their positions come only from btnAgreeLP's
        // left margin.
        bottomRL.addView(btn_agree, btnAgreeLP);
        bottomRL.addView(btn_unagree, btnUnagreeLP);
        mPrivacyNoti.addView(bottomRL, bottomRLLp);

        // Added last and after the constructor's backdrop, so the card draws above the dim layer.
        mRootLayout.addView(mPrivacyNoti, contentLp);
    }

    /**
     * Same structure as the portrait card with wider sizes: the card is 452, the text box 407 by
     * 175 at 53 from the top, and the buttons 175 each. The agree button sits at 175+15 = 190, so
     * the row is 365 wide.
     */
    private void initPrivacyNotifViewLandscape() {
        Log.d(TAG, "initPrivacyNotifViewLandscape");
        mPrivacyNoti = new RelativeLayout(mActivity);
        //生成一个GradientDrawable对象

        GradientDrawable gdRelativeLayout = createGD();
        mPrivacyNoti.setBackground(gdRelativeLayout);

        TextView tv_title = new TextView(mContext);
        tv_title.setText(reminder_title);
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tv_title.setTextColor(Color.BLACK);

        TextView tv_content = new TextView(mContext);
        tv_content.setLineSpacing(24, 0.65f);
        tv_content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv_content.setTextColor(Color.parseColor("#404040"));
        tv_content.setText(getClickableSpan());
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());

        Button btn_unagree = new Button(mContext);
        btn_unagree.setText(unagree);
        btn_unagree.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        btn_unagree.setTextColor(Color.parseColor("#0086FF"));
        GradientDrawable gdUnagree = new GradientDrawable();
        gdUnagree.setCornerRadius(Util.dip2px(mContext, 5));//设置圆角弧度
        gdUnagree.setStroke(Util.dip2px(mContext,1), Color.parseColor("#0086FF"));//外部宽度以及颜色
        gdUnagree.setColor(Color.WHITE);//内部填充色
        btn_unagree.setBackground(gdUnagree);
        btn_unagree.setPadding(0, 0, 0, 0);
        RelativeLayout.LayoutParams btnUnagreeLP = new RelativeLayout.LayoutParams(
                Util.dip2px(mContext, 175),
                Util.dip2px(mContext, 40));
        // As in portrait, declining finishes the Splash activity without calling Goa.
        btn_unagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.finish();
            }
        });

        Button btn_agree = new Button(mContext);
        btn_agree.setText(agree);
        btn_agree.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        btn_agree.setTextColor(Color.WHITE);
        GradientDrawable gdAgree = new GradientDrawable();
        gdAgree.setCornerRadius(Util.dip2px(mContext, 5));//设置圆角弧度
        gdAgree.setStroke(Util.dip2px(mContext,1), Color.parseColor("#0086FF"));//外部宽度以及颜色
        gdAgree.setColor(Color.parseColor("#0086FF"));//内部填充色
        btn_agree.setBackground(gdAgree);
        RelativeLayout.LayoutParams btnAgreeLP = new RelativeLayout.LayoutParams(
                Util.dip2px(mContext, 175),
                Util.dip2px(mContext, 40));
        btn_agree.setPadding(0, 0, 0, 0);
        // 175 for the decline button plus a 15 gap; neither button has a horizontal rule, so this
        // margin alone separates them.
        btnAgreeLP.setMargins(Util.dip2px(mContext, 175+15), 0, 0, 0);
        btn_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same flow as the portrait agree button: init runs on every tap, success closes
                // the card and shows the ad, and failure only logs.
                Goa.getInstance(mActivity).init(new MbSdkInitListener() {
                    @Override
                    public void initSuccess() {
                        Log.d(TAG, "initSuccess");
                        closePrivacyDialog();
                        AdUtil.showSplashAdWithCfg(mContext, mActivity.getHandler());
                    }

                    @Override
                    public void initFailed(int errCode, String errDesc) {
                        Log.d(TAG, "failed");
                    }
                });
            }
        });

        int width = Util.dip2px(mContext, 452);
        RelativeLayout.LayoutParams contentLp = new RelativeLayout.LayoutParams(
                width,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        contentLp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        int margin_top = Util.dip2px(mContext, 29);
        RelativeLayout.LayoutParams tvLp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        tvLp.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
        tvLp.setMargins(0, margin_top, 0, 0);
        mPrivacyNoti.addView(tv_title, tvLp);

        int tv_content_width = Util.dip2px(mContext, 407);
        int tv_content_height = Util.dip2px(mContext, 175);
        int tv_content_margin_top = Util.dip2px(mContext, 53);
        RelativeLayout.LayoutParams tvContentLp = new RelativeLayout.LayoutParams(
                tv_content_width,
                tv_content_height);
        tvContentLp.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
        tvContentLp.setMargins(0, tv_content_margin_top, 0, 0);
        mPrivacyNoti.addView(tv_content, tvContentLp);

        RelativeLayout bottomRL = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams bottomRLLp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        bottomRLLp.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
        // As in portrait, the id must exist before the BELOW rule on the next line reads it.
        tv_content.setId(View.generateViewId());
        bottomRLLp.addRule(RelativeLayout.BELOW, tv_content.getId());
        bottomRLLp.setMargins(0, Util.dip2px(mContext, 27), 0, Util.dip2px(mContext, 26));
        bottomRL.addView(btn_agree, btnAgreeLP);
        bottomRL.addView(btn_unagree, btnUnagreeLP);
        mPrivacyNoti.addView(bottomRL, bottomRLLp);

        mRootLayout.addView(mPrivacyNoti, contentLp);
    }


    /**
     * Builds a 310-wide notice card and swaps it in for the privacy card, but only when one
     * exists. Without one, the card is built but never attached and the flag stays false. Each
     * call overwrites mReadPhoneStateNotif with a new card.
     */
    public void showReadPhoneStateNofiDialog() {
        mReadPhoneStateNotif = new RelativeLayout(mActivity);
        GradientDrawable gdRelativeLayout = createGD();
        mReadPhoneStateNotif.setBackground(gdRelativeLayout);
        int width = Util.dip2px(mContext, 310);
        RelativeLayout.LayoutParams contentLp = new RelativeLayout.LayoutParams(
                width,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        contentLp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        TextView tv_title = new TextView(mContext);
        tv_title.setText(tip_title);
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tv_title.setTextColor(Color.parseColor("#333333"));
        RelativeLayout.LayoutParams tvLp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The title has no rules, so it sits at the card's top-left corner, moved in by these
        // margins.
        tvLp.setMargins(Util.dip2px(mContext, 25), Util.dip2px(mContext, 31), 0, 0);

        TextView tv_notif_content = new TextView(mContext);
        tv_notif_content.setLineSpacing(22, 0.65f);
        tv_notif_content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv_notif_content.setTextColor(Color.parseColor("#404040"));
        // By now initStr has settled this text in the chosen language with the app name on the
        // end.
        tv_notif_content.setText(Util.toDBC(tip_content_read_phone));
        tv_notif_content.setMovementMethod(LinkMovementMethod.getInstance());

        int width2 = Util.dip2px(mContext, 263);
        RelativeLayout.LayoutParams content_con = new RelativeLayout.LayoutParams(
                width2,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        content_con.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        mReadPhoneStateNotif.addView(tv_notif_content, content_con);

        // The id is given after addView but before the cancel and confirm rules below read it; the
        // rules are resolved only at layout.
        tv_notif_content.setId(View.generateViewId());

        // 76 from the top leaves room for the title placed at 31. RelativeLayout adds an anchor's
        // bottom margin for BELOW, so the two actions start 53 under the text.
        content_con.setMargins(0, Util.dip2px(mContext, 76), 0, Util.dip2px(mContext, 53));
        mReadPhoneStateNotif.addView(tv_title, tvLp);

        TextView tv_cancel = new TextView(mContext);
        tv_cancel.setText(str_cancel);
        tv_cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv_cancel.setTextColor(Color.parseColor("#2396FF"));
        RelativeLayout.LayoutParams cancelLp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        // Cancelling ends the Splash activity; Goa is not called.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.finish();
            }
        });
        cancelLp.addRule(RelativeLayout.BELOW, tv_notif_content.getId());
        // Cancel and confirm share one row under the text and are placed by left margins alone,
        // 177 and 246 in the 310 card. Their 24 bottom margin sets where the WRAP_CONTENT card
        // ends.
        cancelLp.setMargins(Util.dip2px(mContext, 177),0, 0, Util.dip2px(mContext, 24));
        mReadPhoneStateNotif.addView(tv_cancel, cancelLp);

        TextView tv_confirm = new TextView(mContext);
        tv_confirm.setText(str_confirm);
        tv_confirm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv_confirm.setTextColor(Color.parseColor("#2396FF"));
        RelativeLayout.LayoutParams confirmLp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        confirmLp.setMargins(Util.dip2px(mContext,246),0, 0, Util.dip2px(mContext, 24));
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The notice is removed before the device information permission is asked for.
                closeReadPhoneStateNofiDialog();
                Goa.getInstance(mActivity).requestReadPhoneState(mActivity);
            }
        });

        confirmLp.addRule(RelativeLayout.BELOW, tv_notif_content.getId());
        mReadPhoneStateNotif.addView(tv_confirm, confirmLp);
        // The notice replaces the privacy card, while the backdrop from the constructor stays
        // behind it.
        if (mRootLayout != null && mPrivacyNoti != null) {
            mRootLayout.removeView(mPrivacyNoti);
            mRootLayout.addView(mReadPhoneStateNotif, contentLp);
            mHasShownReadPhoneStateNotif = true;
        }
    }

    /**
     * Tells whether the notice was attached at some point, not whether it is showing now; closing
     * does not clear the flag.
     */
    public boolean hasShowReadPhoneStateNofi() {
        return mHasShownReadPhoneStateNotif;
    }

    /**
     * Like the read-phone-state flag, set once the storage notice has been attached and never
     * cleared.
     */
    public boolean hasShowRWSDCardNofi() {
        return mHasShownSDCardRDNotif;
    }

    /**
     * Guarded by mPrivacyNoti, not by the notice itself, so it does nothing when no privacy card
     * was built. removeView on a view that is not a child has no effect, so repeated calls change
     * nothing.
     */
    public void closeReadPhoneStateNofiDialog() {
        if (mRootLayout != null && mPrivacyNoti != null) {
            mRootLayout.removeView(mReadPhoneStateNotif);
        }
    }

    /**
     * Same layout, rules and attach condition as the read-phone-state notice, with the storage
     * text. Its confirm action calls Goa's requestStorage instead.
     */
    public void showSDCardRDNofiDialog() {
        mSDCardRDNotif = new RelativeLayout(mActivity);
        GradientDrawable gdRelativeLayout = createGD();
        mSDCardRDNotif.setBackground(gdRelativeLayout);
        int width = Util.dip2px(mContext, 310);
        RelativeLayout.LayoutParams contentLp = new RelativeLayout.LayoutParams(
                width,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        contentLp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        TextView tv_title = new TextView(mContext);
        tv_title.setText(tip_title);
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tv_title.setTextColor(Color.parseColor("#333333"));
        RelativeLayout.LayoutParams tvLp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        tvLp.setMargins(Util.dip2px(mContext, 25), Util.dip2px(mContext, 31), 0, 0);

        TextView tv_notif_content = new TextView(mContext);
        tv_notif_content.setLineSpacing(22, 0.65f);
        tv_notif_content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv_notif_content.setTextColor(Color.parseColor("#404040"));
        // Storage tip after initStr, ending with the app name.
        tv_notif_content.setText(Util.toDBC(tip_content_rw_sdcard));
        tv_notif_content.setMovementMethod(LinkMovementMethod.getInstance());

        int width2 = Util.dip2px(mContext, 263);
        RelativeLayout.LayoutParams content_con = new RelativeLayout.LayoutParams(
                width2,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        content_con.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        mSDCardRDNotif.addView(tv_notif_content, content_con);

        tv_notif_content.setId(View.generateViewId());

        content_con.setMargins(0, Util.dip2px(mContext, 76), 0, Util.dip2px(mContext, 53));
        mSDCardRDNotif.addView(tv_title, tvLp);

        TextView tv_cancel = new TextView(mContext);
        tv_cancel.setText(str_cancel);
        tv_cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv_cancel.setTextColor(Color.parseColor("#2396FF"));
        RelativeLayout.LayoutParams cancelLp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.finish();
            }
        });
        cancelLp.addRule(RelativeLayout.BELOW, tv_notif_content.getId());
        cancelLp.setMargins(Util.dip2px(mContext, 177),0, 0, Util.dip2px(mContext, 24));
        mSDCardRDNotif.addView(tv_cancel, cancelLp);

        TextView tv_confirm = new TextView(mContext);
        tv_confirm.setText(str_confirm);
        tv_confirm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv_confirm.setTextColor(Color.parseColor("#2396FF"));
        RelativeLayout.LayoutParams confirmLp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        confirmLp.setMargins(Util.dip2px(mContext,246),0, 0, Util.dip2px(mContext, 24));
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeSDCardRDNofiDialog();
                // The notice is removed before the storage permission is asked for.
                Goa.getInstance(mActivity).requestStorage(mActivity);
            }
        });

        confirmLp.addRule(RelativeLayout.BELOW, tv_notif_content.getId());
        mSDCardRDNotif.addView(tv_confirm, confirmLp);
        // As with the other notice, the card is attached only when a privacy card exists, and the
        // backdrop stays.
        if (mRootLayout != null && mPrivacyNoti != null) {
            mRootLayout.removeView(mPrivacyNoti);
            mRootLayout.addView(mSDCardRDNotif, contentLp);
            // Read back through hasShowRWSDCardNofi.
            mHasShownSDCardRDNotif = true;
        }
    }

    /**
     * Removes the privacy card as well as the notice; the card is already gone if the notice was
     * attached. The backdrop is left in place.
     */
    public void closeSDCardRDNofiDialog() {
        if (mRootLayout != null && mPrivacyNoti != null) {
            mRootLayout.removeView(mPrivacyNoti);
            mRootLayout.removeView(mSDCardRDNotif);
        }
    }

    /**
     * The language is checked again here with Util.isZh rather than taken from the strings initStr
     * chose, so the offsets below assume both checks agree. In English there is one link near the
     * end; in Chinese, fixed offsets give two bold runs, a privacy link and an underlined terms
     * link.
     */
    private SpannableString getClickableSpan() {
        String content = Util.toDBC(reminder_content);
        SpannableString spannableString = new SpannableString(content);
        if (!Util.isZh(mContext)) {
            // For a text of length L the link covers [L-15, L-1). If toDBC keeps the English
            // ending "Privacy Policy." as is, that range is the policy name without its period.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    toPrivacyDetails();
                }
            }, content.length() - 15, content.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0086FF")),
                    content.length() - 15, content.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        else {
            // Offsets count characters in the string from Util.toDBC, not in reminder_content as
            // written. They hold only for the Chinese text above and shift if that text or the
            // converted length changes.
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 111, 113, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 135, 139, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // End offsets are exclusive: 33 to 40 covers 7 characters. The terms range 42 to 49 is
            // the same length and also gets an UnderlineSpan.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    toPrivacyDetails();
                }
            }, 33, 40, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0086FF")),
                    33, 40, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new UnderlineSpan(), 42, 49, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    toUserProtocol();
                }
            }, 42, 49, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0086FF")),
                    42, 49, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Both link handlers open their page through AppUtil, passing the Splash activity.
     */
    private void toPrivacyDetails() {
        AppUtil.startToPrivacy(mActivity);
    }

    private void toUserProtocol() {
        AppUtil.startToUserProtocol(mActivity);
    }

    /**
     * Adds three white 14 sp links along the bottom edge when the content view is a
     * RelativeLayout, and nothing for other layouts; each call adds a new set. The left margins go
     * through dip2px and the top margins of 10 are raw pixels.
     */
    public static void addZhiJianJiTaPrivacyUserProtocl(Activity activity) {
        ViewGroup rootView = AppUtil.getContentViewGroup(activity);
        Log.d(TAG, "root view type:" + rootView.getClass().getName());
        if (rootView instanceof RelativeLayout) {
            RelativeLayout rootLayout = (RelativeLayout) rootView;
            TextView tv_privacy_policy = new TextView(activity);
            RelativeLayout.LayoutParams tv_privacy_policy_lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            tv_privacy_policy.setTextColor(Color.WHITE);
            tv_privacy_policy.setTextSize(14);
            tv_privacy_policy.setText("隐私政策");
            tv_privacy_policy_lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            tv_privacy_policy_lp.setMargins(Util.dip2px(activity, 100), 10, 0, 0);
            rootLayout.addView(tv_privacy_policy, tv_privacy_policy_lp);

            // This helper passes the activity itself to AppUtil for all three links. The other
            // helpers pass its application context for the policy and terms links.
            tv_privacy_policy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtil.startToPrivacy(activity);
                }
            });

            TextView tv_user_protocol = new TextView(activity);
            RelativeLayout.LayoutParams tv_user_protocol_lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            tv_user_protocol.setTextColor(Color.WHITE);
            tv_user_protocol.setTextSize(14);
            tv_user_protocol.setText("服务条款");

            // The policy link gets its id only here, before the RIGHT_OF rule two lines down reads
            // it.
            tv_privacy_policy.setId(View.generateViewId());
            tv_user_protocol_lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            tv_user_protocol_lp.addRule(RelativeLayout.RIGHT_OF, tv_privacy_policy.getId());
            tv_user_protocol_lp.setMargins(Util.dip2px(activity, 10), 10, 0, 0);
            rootLayout.addView(tv_user_protocol, tv_user_protocol_lp);
            tv_user_protocol.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtil.startToUserProtocol(activity);
                }
            });

            TextView tv_feedback = new TextView(activity);
            RelativeLayout.LayoutParams tv_feedback_lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            tv_feedback.setTextColor(Color.WHITE);
            tv_feedback.setTextSize(14);
            tv_feedback.setText("意见反馈");
            tv_feedback.setId(View.generateViewId());
            tv_feedback_lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            tv_feedback_lp.addRule(RelativeLayout.RIGHT_OF, tv_user_protocol.getId());
            // The terms link has no id, so this RIGHT_OF rule finds no anchor and the 230dp left
            // margin counts from the parent's edge, which puts the link just past the terms link.
            tv_feedback_lp.setMargins(Util.dip2px(activity, 230), 10, 0, 0);
            rootLayout.addView(tv_feedback, tv_feedback_lp);
            tv_feedback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtil.startToFeedback(activity);
                }
            });
        }
    }

    /**
     * The same three links at 13 sp form one row at the top, placed only by left margins of 55,
     * 110 and 165 through dip2px and a raw top margin of 23. The terms link has no
     * ALIGN_PARENT_TOP rule, but with no vertical rule RelativeLayout puts it at the top anyway,
     * on the same row.
     */
    public static void addGangQinJieZouJianPanDashiPrivacyUserProtocl(Activity activity) {
        ViewGroup rootView = AppUtil.getContentViewGroup(activity);
        Log.d(TAG, "root view type:" + rootView.getClass().getName());
        if (rootView instanceof RelativeLayout) {
            RelativeLayout rootLayout = (RelativeLayout) rootView;
            TextView tv_privacy_policy = new TextView(activity);
            RelativeLayout.LayoutParams tv_privacy_policy_lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            tv_privacy_policy.setTextColor(Color.WHITE);
            tv_privacy_policy.setTextSize(13);
            tv_privacy_policy.setText("隐私政策");
            tv_privacy_policy_lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            tv_privacy_policy_lp.setMargins(Util.dip2px(activity, 55), 23, 0, 0);
            rootLayout.addView(tv_privacy_policy, tv_privacy_policy_lp);

            tv_privacy_policy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtil.startToPrivacy(activity.getApplicationContext());
                }
            });

            TextView tv_user_protocol = new TextView(activity);
            RelativeLayout.LayoutParams tv_user_protocol_lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            tv_user_protocol.setTextColor(Color.WHITE);
            tv_user_protocol.setTextSize(13);
            tv_user_protocol.setText("服务条款");

            tv_privacy_policy.setId(View.generateViewId());
            tv_user_protocol_lp.setMargins(Util.dip2px(activity, 110), 23, 0, 0);
            rootLayout.addView(tv_user_protocol, tv_user_protocol_lp);
            tv_user_protocol.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtil.startToUserProtocol(activity.getApplicationContext());
                }
            });

            TextView tv_feedback = new TextView(activity);
            RelativeLayout.LayoutParams tv_feedback_lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            tv_feedback.setTextColor(Color.WHITE);
            tv_feedback.setTextSize(13);
            tv_feedback.setText("意见反馈");
            tv_feedback.setId(View.generateViewId());
            tv_feedback_lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            tv_feedback_lp.setMargins(Util.dip2px(activity, 165), 23, 0, 0);
            rootLayout.addView(tv_feedback, tv_feedback_lp);
            tv_feedback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtil.startToFeedback(activity);
                }
            });
        }
    }

    /**
     * Stacks two black 12 sp links at the top-right corner. The terms link goes BELOW the policy
     * link with the same right alignment, so the policy id must be set before that rule. Margins
     * here are raw pixels.
     */
    public static void addZjzPrivacyUserProtocl(Activity activity) {
        ViewGroup rootView = AppUtil.getContentViewGroup(activity);
        Log.d(TAG, "root view type:" + rootView.getClass().getName());
        if (rootView instanceof RelativeLayout) {
            RelativeLayout rootLayout = (RelativeLayout) rootView;
            TextView tv_privacy_policy = new TextView(activity);
            RelativeLayout.LayoutParams tv_privacy_policy_lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            tv_privacy_policy.setTextColor(Color.BLACK);
            tv_privacy_policy.setTextSize(12);
            tv_privacy_policy.setText("隐私政策");
            tv_privacy_policy_lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            tv_privacy_policy_lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            tv_privacy_policy_lp.setMargins(0, 1, 10, 0);
            rootLayout.addView(tv_privacy_policy, tv_privacy_policy_lp);

            tv_privacy_policy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtil.startToPrivacy(activity.getApplicationContext());
                }
            });

            TextView tv_user_protocol = new TextView(activity);
            RelativeLayout.LayoutParams tv_user_protocol_lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            tv_user_protocol.setTextColor(Color.BLACK);
            tv_user_protocol.setTextSize(12);
            tv_user_protocol.setText("服务条款");

            tv_privacy_policy.setId(View.generateViewId());
            tv_user_protocol_lp.addRule(RelativeLayout.BELOW, tv_privacy_policy.getId());
            tv_user_protocol_lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            tv_user_protocol_lp.setMargins(0, 1, 10, 0);
            rootLayout.addView(tv_user_protocol, tv_user_protocol_lp);
            tv_user_protocol.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtil.startToUserProtocol(activity.getApplicationContext());
                }
            });
        }
    }

    /**
     * A single white 12 sp feedback link at the top-left, with raw pixel margins of 10 left and 1
     * top. It is skipped when the content view is not a RelativeLayout, and it opens feedback with
     * the application context.
     */
    public static void addMyptuzpktFeedback(Activity activity) {
        ViewGroup rootView = AppUtil.getContentViewGroup(activity);
        if (rootView instanceof RelativeLayout) {
            RelativeLayout rootLayout = (RelativeLayout) rootView;
            TextView tv = new TextView(activity);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);

            tv.setTextColor(Color.WHITE);
            tv.setTextSize(12);
            tv.setText("意见反馈");
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            lp.setMargins(10, 1, 0, 0);
            rootLayout.addView(tv, lp);

            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtil.startToFeedback(activity.getApplicationContext());
                }
            });
        }
    }

    /**
     * Same arrangement as addZjzPrivacyUserProtocl, with white text instead of black.
     */
    public static void addMyptuzpktPrivacyUserProtocl(Activity activity) {
        ViewGroup rootView = AppUtil.getContentViewGroup(activity);
        Log.d(TAG, "root view type:" + rootView.getClass().getName());
        if (rootView instanceof RelativeLayout) {
            RelativeLayout rootLayout = (RelativeLayout) rootView;
            TextView tv_privacy_policy = new TextView(activity);
            RelativeLayout.LayoutParams tv_privacy_policy_lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            tv_privacy_policy.setTextColor(Color.WHITE);
            tv_privacy_policy.setTextSize(12);
            tv_privacy_policy.setText("隐私政策");
            tv_privacy_policy_lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            tv_privacy_policy_lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            tv_privacy_policy_lp.setMargins(0, 1, 10, 0);
            rootLayout.addView(tv_privacy_policy, tv_privacy_policy_lp);

            tv_privacy_policy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtil.startToPrivacy(activity.getApplicationContext());
                }
            });

            TextView tv_user_protocol = new TextView(activity);
            RelativeLayout.LayoutParams tv_user_protocol_lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            tv_user_protocol.setTextColor(Color.WHITE);
            tv_user_protocol.setTextSize(12);
            tv_user_protocol.setText("服务条款");

            tv_privacy_policy.setId(View.generateViewId());
            tv_user_protocol_lp.addRule(RelativeLayout.BELOW, tv_privacy_policy.getId());
            tv_user_protocol_lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            tv_user_protocol_lp.setMargins(0, 1, 10, 0);
            rootLayout.addView(tv_user_protocol, tv_user_protocol_lp);
            tv_user_protocol.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtil.startToUserProtocol(activity.getApplicationContext());
                }
            });
        }
    }
}
