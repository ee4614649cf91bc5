/*
 * Shows the splash layout and starts loading an open ad. When a network is available and
 * Settings.ON_OFF_ADS is "1", it also fetches a JSON configuration with Volley and copies its
 * fields into the static Settings values. Separately, a 12-second CountDownTimer launches
 * MainActivity and finishes the splash, and onDestroy cancels that timer. The request and the
 * timer are not linked. Settings is filled only when the response arrives, which may be after
 * MainActivity has already started.
 */
package com.bm.jimin.jigsaw.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.appcompat.app.AppCompatActivity;

import com.aliendroid.alienads.AlienOpenAds;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bm.jimin.R;
import com.bm.jimin.UtilityPackage.Settings;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Splash screen that starts the open ad, optionally fetches remote ad settings into Settings, then
 * moves on to MainActivity after a fixed delay unless it is closed first.
 */
public class SplashActivity extends AppCompatActivity {
    /**
     * Kept in a field so onDestroy can cancel the pending hand-off; it is assigned in onCreate.
     */
    private CountDownTimer timer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The open ad load is requested before the layout is set, and regardless of connectivity
        // or the ON_OFF_ADS flag.
        AlienOpenAds.LoadOpenAds("YOUR_OPEN_ADS_UNIT_ID");
        setContentView(R.layout.splash_activity);

        // Both conditions must hold: with no network, or with ON_OFF_ADS set to anything other
        // than "1", no request is made and Settings keeps its current values.
        if (checkConnectivity()) {
            if (Settings.ON_OFF_ADS.equals("1")) {
                loadUrlData();
            }
        }
        // 12000 ms in total with 1000 ms ticks. onTick is empty, so only onFinish matters, and it
        // fires once about 12 seconds after onCreate.
        timer = new CountDownTimer(12000, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                Intent intent = new Intent(getBaseContext(), MainActivity.class);
                startActivity(intent);
                // Finishing the splash means Back from MainActivity does not return here.
                finish();
            }
        }.start();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so MainActivity is not started after the splash is gone, for example
        // when the user leaves before the 12 seconds are up.
        timer.cancel();
    }

    /**
     * Shows a progress dialog and queues one GET for the ad settings JSON. The dialog is dismissed
     * on both the success and the error path. The expected body is an object with an "Ads" array,
     * and each entry's fields are written into Settings.
     */
    private void loadUrlData() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "https://config.example/ads/settings.json", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                try {
                    JSONObject json = new JSONObject(response);
                    JSONArray adsArray = json.getJSONArray("Ads");

                    // Every entry overwrites the same Settings fields, so with several entries the
                    // last one wins. An empty array leaves Settings unchanged.
                    for (int i = 0; i < adsArray.length(); i++) {
                        JSONObject entry = adsArray.getJSONObject(i);
                        Settings.STATUS_APP = entry.getString("status_app");
                        Settings.LINK_REDIRECT = entry.getString("link_redirect");
                        Settings.SELECT_ADS = entry.getString("select_main_ads");
                        Settings.SELECT_BACKUP_ADS = entry.getString("select_backup_ads");

                        Settings.MAIN_ADS_BANNER = entry.getString("main_ads_banner");
                        Settings.MAIN_ADS_INTER = entry.getString("main_ads_intertitial");
                        Settings.BACKUP_ADS_BANNER = entry.getString("backup_ads_banner");
                        Settings.BACKUP_ADS_INTER = entry.getString("backup_ads_intertitial");

                        Settings.INITIALIZE_SDK = entry.getString("initialize_sdk");
                        Settings.INITIALIZE_SDK_BACKUP_ADS = entry.getString("initialize_sdk_backup_ads");
                        // Read with getInt, so a non-numeric interval_intertitial throws
                        // JSONException.
                        Settings.INTERVAL = entry.getInt("interval_intertitial");
                        Settings.HIGH_PAYING_KEYWORD1 = entry.getString("high_paying_keyword_1");
                        Settings.HIGH_PAYING_KEYWORD2 = entry.getString("high_paying_keyword_2");
                        Settings.HIGH_PAYING_KEYWORD3 = entry.getString("high_paying_keyword_3");
                        Settings.HIGH_PAYING_KEYWORD4 = entry.getString("high_paying_keyword_4");
                        Settings.HIGH_PAYING_KEYWORD5 = entry.getString("high_paying_keyword_5");

                        Settings.VISIBLE_GONE_MOREAPP = entry.getString("more_app");
                        Settings.NATIVE_ADS_COLOR = entry.getString("warna_native");
                        Settings.STROKE_LINE_NATIVE_ADS = entry.getString("line_atau_polos");
                        Settings.SIZE_NATIVE = entry.getString("size_native");
                        Settings.ADMOB_OPENADS = entry.getString("open_ads");

                    }

                } catch (JSONException e) {
                    // A missing key or a malformed body stops the loop at that point. Fields
                    // assigned before the failing key keep their new values, and the rest stay as
                    // they were.
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP errors only close the dialog; Settings keeps its prior values.
                progressDialog.dismiss();
            }
        });

        // A new request queue is created on every call.
        RequestQueue requestQueue = Volley.newRequestQueue(SplashActivity.this);
        requestQueue.add(stringRequest);
    }

    private boolean checkConnectivity() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeInfo = connectivityManager.getActiveNetworkInfo();
        // activeInfo is checked before it is used; a null active network counts as no connection.
        boolean isConnected = activeInfo != null && activeInfo.isConnected();
        // isAvailable must also be true, so a network that reports connected but unavailable still
        // counts as offline.
        return isConnected && activeInfo.isAvailable();
    }
}
