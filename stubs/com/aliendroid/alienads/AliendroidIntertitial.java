/*
 * Keeps the static signatures of an interstitial-ad library with empty bodies, so callers compile
 * and each call returns at once, ignoring its activity, IDs and interval.
 */
package com.aliendroid.alienads;

import android.app.Activity;

/**
 * Stand-in for the ad SDK of the same name, which is not served here. Ad services are not rebuilt:
 * each method shows no ad and does nothing else.
 */
public class AliendroidIntertitial {
    public static void ShowIntertitialFAN(Activity activity, String selectBackupAds, String idInter, String idBackupInter, int interval) {
    }

    public static void ShowIntertitialSartApp(Activity activity, String selectBackupAds, String idInter, String idBackupInter, int interval) {
    }

    public static void ShowIntertitialUnity(Activity activity, String selectBackupAds, String idInter, String idBackupInter, int interval) {
    }

    public static void ShowIntertitialIron(Activity activity, String selectBackupAds, String idInter, String idBackupInter, int interval) {
    }

    public static void ShowIntertitialMopub(Activity activity, String selectBackupAds, String idInter, String idBackupInter, int interval) {
    }

    public static void ShowIntertitialApplovinDis(Activity activity, String selectBackupAds, String idInter, String idBackupInter, int interval) {
    }

    public static void ShowIntertitialApplovinMax(Activity activity, String selectBackupAds, String idInter, String idBackupInter, int interval) {
    }

    public static void ShowIntertitialGoogleAds(Activity activity, String selectBackupAds, String idInter, String idBackupInter, int interval) {
    }

    public static void ShowIntertitialAdmob(Activity activity, String selectBackupAds, String idInter, String idBackupInter, int interval,
                                            String keyword1, String keyword2, String keyword3, String keyword4, String keyword5) {
    }
}
