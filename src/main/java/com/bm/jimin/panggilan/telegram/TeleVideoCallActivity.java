/*
 * Telegram video call screen: the shared call screen with its own label.
 */
package com.bm.jimin.panggilan.telegram;

import com.bm.jimin.panggilan.util.CallActivity;

public class TeleVideoCallActivity extends CallActivity {
    public TeleVideoCallActivity() {
        super("Telegram video call");
    }
}
