package com.bm.jimin.panggilan.util;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bm.jimin.R;

/**
 * A call screen: the caller, a label that tells the app and kind of call, and an end button.
 */
public class CallActivity extends AppCompatActivity {
    private final String label;

    /**
     * Each subclass passes its fixed label from a no-argument constructor, which the system needs
     * in order to create the activity.
     */
    protected CallActivity(String label) {
        this.label = label;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fc_call_activity);
        ((TextView) findViewById(R.id.call_label)).setText(label);
    }

    /**
     * Click handler of the end button; finishing shows whatever lies beneath the call.
     */
    public void endCall(View view) {
        finish();
    }
}
