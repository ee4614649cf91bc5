/*
 * Starts the fake call screen when the scheduled alarm broadcast arrives. It keeps no choice of
 * its own: at delivery time it reads the static app and call-kind choices that DetailFakeActivity
 * holds. Those fields must still hold the user's choice when the alarm fires.
 */
package com.bm.jimin.panggilan.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bm.jimin.panggilan.activity.DetailFakeActivity;
import com.bm.jimin.panggilan.facebook.FBVideoCallActivity;
import com.bm.jimin.panggilan.facebook.FBVoiceCallActivity;
import com.bm.jimin.panggilan.telegram.TeleVideoCallActivity;
import com.bm.jimin.panggilan.telegram.TeleVoiceCallActivity;
import com.bm.jimin.panggilan.whatapp.WAVideoCallActivity;
import com.bm.jimin.panggilan.whatapp.WAVoiceCallActivity;

/**
 * Receives the fake call alarm and starts the call screen chosen in DetailFakeActivity, by the
 * same rules as its start button: rd_vid 2 is voice, anything else video.
 */
public class AppReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any rd_vid value other than 2 gives the video screen, including values that were never
        // set by a radio button.
        boolean voice = DetailFakeActivity.rd_vid == 2;
        Class<?> screen;
        // rd_form picks the app: 1 is WhatsApp, 2 Facebook and 3 Telegram.
        switch (DetailFakeActivity.rd_form) {
            case 1:
                screen = voice ? WAVoiceCallActivity.class : WAVideoCallActivity.class;
                break;
            case 2:
                screen = voice ? FBVoiceCallActivity.class : FBVideoCallActivity.class;
                break;
            case 3:
                screen = voice ? TeleVoiceCallActivity.class : TeleVideoCallActivity.class;
                break;
            // An unknown rd_form, for example 0, starts no screen and the broadcast is dropped.
            default:
                return;
        }
        Intent call = new Intent(context, screen);
        // A receiver's context is not an activity, so Android needs NEW_TASK to start one from
        // here; the tests expect exactly this flag.
        call.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(call);
    }
}
