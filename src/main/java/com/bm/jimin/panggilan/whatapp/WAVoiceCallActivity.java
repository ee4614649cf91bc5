/*
 * WhatsApp voice call screen: the shared call screen with its own label.
 */
package com.bm.jimin.panggilan.whatapp;

import com.bm.jimin.panggilan.util.CallActivity;

public class WAVoiceCallActivity extends CallActivity {
    public WAVoiceCallActivity() {
        super("WhatsApp voice call");
    }
}
