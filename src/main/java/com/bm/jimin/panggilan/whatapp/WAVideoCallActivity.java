/*
 * WhatsApp video call screen: the shared call screen with its own label.
 */
package com.bm.jimin.panggilan.whatapp;

import com.bm.jimin.panggilan.util.CallActivity;

public class WAVideoCallActivity extends CallActivity {
    public WAVideoCallActivity() {
        super("WhatsApp video call");
    }
}
