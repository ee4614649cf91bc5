package com.aliendroid.alienads;

import android.app.Activity;
import android.widget.RelativeLayout;

/**
 * Stand-in for the ad SDK of the same name, which is not served here. Ad services are not rebuilt:
 * each method shows no ad and does nothing else.
 */
public class AliendroidBanner {
    public static void SmallBannerFAN(Activity activity, RelativeLayout layout, String selectBackupAds, String idBanner, String idBackupBanner) {
    }

    public static void SmallBannerIron(Activity activity, RelativeLayout layout, String selectBackupAds, String idBanner, String idBackupBanner) {
    }

    public static void SmallBannerUnity(Activity activity, RelativeLayout layout, String selectBackupAds, String idBanner, String idBackupBanner) {
    }

    public static void SmallBannerApplovinDis(Activity activity, RelativeLayout layout, String selectBackupAds, String idBanner, String idBackupBanner) {
    }

    public static void SmallBannerStartApp(Activity activity, RelativeLayout layout, String selectBackupAds, String idBanner, String idBackupBanner) {
    }

    public static void SmallBannerAdmob(Activity activity, RelativeLayout layout, String selectBackupAds, String idBanner, String idBackupBanner,
                                        String keyword1, String keyword2, String keyword3, String keyword4, String keyword5) {
    }
}
