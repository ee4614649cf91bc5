package com.aliendroid.alienads;

import android.app.Activity;
import android.widget.RelativeLayout;

/**
 * Stand-in for the ad SDK of the same name, which is not served here. Ad services are not rebuilt:
 * each method shows no ad and does nothing else.
 */
public class AliendroidNative {
    public static void MediumNativeMax(Activity activity, RelativeLayout layout, String selectBackupAds, String idNative, String idBackupNative) {
    }

    public static void MediumNativeMaxNonStroke(Activity activity, RelativeLayout layout, String selectBackupAds, String idNative, String idBackupNative) {
    }

    public static void SmallNativeMax(Activity activity, RelativeLayout layout, String selectBackupAds, String idNative, String idBackupNative) {
    }

    public static void SmallNativeAdmobRectangle(Activity activity, RelativeLayout layout, String selectBackupAds, String idNative, String idBackupNative,
                                                 String keyword1, String keyword2, String keyword3, String keyword4, String keyword5) {
    }
}
