package com.bm.jimin.jigsaw.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.bm.jimin.R;

/**
 * Main menu opened by the splash: one button for the fake-call section, one for the puzzle.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    /**
     * Bound from the layout's button rather than from code, so it stays public and takes one View.
     */
    public void openFakeCall(View view) {
        startActivity(new Intent(this, com.bm.jimin.panggilan.activity.MainActivity.class));
    }

    public void openPuzzle(View view) {
        startActivity(new Intent(this, com.bm.jimin.zigzag.ui.MainActivity.class));
    }
}
