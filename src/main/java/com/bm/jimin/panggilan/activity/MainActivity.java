package com.bm.jimin.panggilan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.bm.jimin.R;

/**
 * Start of the fake-call section; DetailFakeActivity closes it through fa when an alarm is set.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Holds the latest instance so DetailFakeActivity can finish this screen once an alarm is set.
     */
    public static Activity fa;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else so fa never points at an older, finished instance.
        fa = this;
        setContentView(R.layout.fc_activity_main);
    }

    public void openSetup(View view) {
        startActivity(new Intent(this, DetailFakeActivity.class));
    }
}
