package com.aliendroid.alienads;

/**
 * Stand-in for the ad SDK of the same name, which is not served here. Ad services are not rebuilt:
 * each method shows no ad and does nothing else.
 */
public class AlienOpenAds {
    public static void LoadOpenAds(String idOpenAds) {
    }
}
