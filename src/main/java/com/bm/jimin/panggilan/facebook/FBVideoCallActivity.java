/*
 * Facebook video call screen: the shared call screen with its own label.
 */
package com.bm.jimin.panggilan.facebook;

import com.bm.jimin.panggilan.util.CallActivity;

public class FBVideoCallActivity extends CallActivity {
    public FBVideoCallActivity() {
        super("Facebook video call");
    }
}
