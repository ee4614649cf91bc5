/*
 * Telegram voice call screen: the shared call screen with its own label.
 */
package com.bm.jimin.panggilan.telegram;

import com.bm.jimin.panggilan.util.CallActivity;

public class TeleVoiceCallActivity extends CallActivity {
    public TeleVoiceCallActivity() {
        super("Telegram voice call");
    }
}
