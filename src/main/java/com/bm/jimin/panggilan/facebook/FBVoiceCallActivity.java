/*
 * Facebook voice call screen: the shared call screen with its own label.
 */
package com.bm.jimin.panggilan.facebook;

import com.bm.jimin.panggilan.util.CallActivity;

public class FBVoiceCallActivity extends CallActivity {
    public FBVoiceCallActivity() {
        super("Facebook voice call");
    }
}
