package com.fenvilin.edifier.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.ViewGroup;

import com.fenvilin.edifier.R;

/**
 * The app's name, its content root, and the policy, terms and feedback pages.
 */
public class AppUtil {

    /**
     * The label of the given package, or "" when it is not installed.
     */
    public static String getAppName(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The root of the view the activity set as its content.
     */
    public static ViewGroup getContentViewGroup(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (ViewGroup) content.getChildAt(0);
    }

    public static void startToPrivacy(Context context) {
        startToPage(context, R.string.privacy_url);
    }

    public static void startToUserProtocol(Context context) {
        startToPage(context, R.string.user_protocol_url);
    }

    public static void startToFeedback(Context context) {
        startToPage(context, R.string.feedback_url);
    }

    /**
     * Opens the page in the browser. A new task, so that the application context can start it too.
     */
    private static void startToPage(Context context, int urlId) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(urlId)));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
