/*
 * Runs the fake call flow from the main menu into the setup screen and checks which call screen
 * each choice leads to. One test starts calls at once and one sets alarms for each delay and then
 * fires them. The choices are static fields of DetailFakeActivity, which AppReceiver reads when
 * the alarm fires. They are therefore reset before each test and before each round of the alarm
 * loop.
 */
package com.bm.jimin.panggilan.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.bm.jimin.PanggilanKeluar2;
import com.bm.jimin.R;
import com.bm.jimin.panggilan.facebook.FBVideoCallActivity;
import com.bm.jimin.panggilan.facebook.FBVoiceCallActivity;
import com.bm.jimin.panggilan.telegram.TeleVideoCallActivity;
import com.bm.jimin.panggilan.telegram.TeleVoiceCallActivity;
import com.bm.jimin.panggilan.whatapp.WAVideoCallActivity;
import com.bm.jimin.panggilan.whatapp.WAVoiceCallActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** The fake-call setup, reached from the main menu, and the call screens it starts. */
@RunWith(RobolectricTestRunner.class)
public class FakeCallTest {
    /**
     * Kept so the alarm test can check that setting an alarm also finishes the section's first
     * screen.
     */
    private MainActivity main;

    @Before
    public void freshStart() {
        // Puts the static choices back to known values so one run's radio clicks cannot decide the
        // next run's screen.
        DetailFakeActivity.rd_vid = 1;
        DetailFakeActivity.rd_form = 1;
        DetailFakeActivity.rd_time = 1;
    }

    /**
     * Returns the oldest activity start not yet consumed, so successive calls follow the order of
     * the clicks.
     */
    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Main menu, its fake-call button, then the section's setup button. */
    private DetailFakeActivity openSetup() {
        Activity menu = Robolectric.buildActivity(com.bm.jimin.jigsaw.ui.MainActivity.class).setup().get();
        menu.findViewById(R.id.btn_fake_call).performClick();
        // The section screen is built from the Intent the menu started, so this also checks that
        // the menu targets it.
        main = Robolectric.buildActivity(MainActivity.class, started()).setup().get();
        main.findViewById(R.id.btn_setup).performClick();
        return Robolectric.buildActivity(DetailFakeActivity.class, started()).setup().get();
    }

    @Test
    public void startNowOpensTheChosenScreen() {
        DetailFakeActivity setup = openSetup();
        // Each pair is an app button then a kind button; the expected screens show that rdduo
        // leads to Telegram.
        int[][] choices = {{R.id.rdwa, R.id.rd_vid}, {R.id.rdwa, R.id.rd_voic}, {R.id.rdfb, R.id.rd_vid},
                {R.id.rdfb, R.id.rd_voic}, {R.id.rdduo, R.id.rd_vid}, {R.id.rdduo, R.id.rd_voic}};
        Class<?>[] screens = {WAVideoCallActivity.class, WAVoiceCallActivity.class, FBVideoCallActivity.class,
                FBVoiceCallActivity.class, TeleVideoCallActivity.class, TeleVoiceCallActivity.class};
        // All six rounds reuse one setup screen, so each round's clicks must replace the previous
        // choice.
        for (int i = 0; i < screens.length; i++) {
            setup.findViewById(choices[i][0]).performClick();
            setup.findViewById(choices[i][1]).performClick();
            setup.findViewById(R.id.tblstart).performClick();
            Intent call = started();
            assertEquals(screens[i].getName(), call.getComponent().getClassName());
            // The flags must be exactly NEW_TASK, with no other flag added.
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, call.getFlags());
        }
    }

    @Test
    public void delayedStartSetsAnAlarmThatOpensTheChosenScreen() throws Exception {
        // The five arrays are read by the same index; round 1, for example, is 30 seconds, the
        // toast "Wait for 30 seconds", rdduo and then the Telegram voice screen.
        int[] delays = {R.id.rd10, R.id.rd30, R.id.rd60, R.id.rd300};
        int[] seconds = {10, 30, 60, 300};
        String[] toasts = {"Wait for 10 seconds", "Wait for 30 seconds", "Wait for 1 minutes", "Wait for 5 minutes"};
        int[] forms = {R.id.rdfb, R.id.rdduo, R.id.rdwa, R.id.rdduo};
        Class<?>[] screens = {FBVoiceCallActivity.class, TeleVoiceCallActivity.class, WAVoiceCallActivity.class,
                TeleVoiceCallActivity.class};
        ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ALARM_SERVICE));
        for (int i = 0; i < delays.length; i++) {
            // Each round opens a new menu, section and setup screen, because setting an alarm
            // finishes them.
            freshStart();
            DetailFakeActivity setup = openSetup();
            setup.findViewById(forms[i]).performClick();
            setup.findViewById(R.id.rd_voic).performClick();
            setup.findViewById(delays[i]).performClick();
            // The trigger time must fall between now plus the delay taken just before the click
            // and just after it, so it counts from the moment of the click.
            long before = Calendar.getInstance().getTimeInMillis() + seconds[i] * 1000L;
            setup.findViewById(R.id.tblstart).performClick();
            long after = Calendar.getInstance().getTimeInMillis() + seconds[i] * 1000L;
            // getNextScheduledAlarm removes the alarm from the shadow's list, so every round again
            // expects exactly one.
            assertEquals(1, alarms.getScheduledAlarms().size());
            ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
            assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
            assertTrue(before <= alarm.getTriggerAtMs() && alarm.getTriggerAtMs() <= after);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            // Both screens finish, the section screen through its static fa reference.
            assertTrue(setup.isFinishing() && main.isFinishing());
            // Sending the alarm's PendingIntent delivers the broadcast, and idling the looper lets
            // AppReceiver run and start the screen.
            alarm.operation.send();
            shadowOf(getMainLooper()).idle();
            Intent call = started();
            assertEquals(screens[i].getName(), call.getComponent().getClassName());
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, call.getFlags());
        }
    }

    @Test
    public void callScreenShowsItsLabelAndEndCloses() {
        // Built directly, with no choice made, because the label comes from the subclass
        // constructor.
        Activity call = Robolectric.buildActivity(TeleVoiceCallActivity.class).setup().get();
        assertEquals("Telegram voice call", ((TextView) call.findViewById(R.id.call_label)).getText().toString());
        // The end button only finishes the screen.
        call.findViewById(R.id.end_call).performClick();
        assertTrue(call.isFinishing());
    }

    @Test
    public void callingOpensTheOutgoingCall() {
        DetailFakeActivity setup = openSetup();
        // The calling button starts the outgoing call screen and closes the setup screen.
        setup.findViewById(R.id.calling).performClick();
        assertEquals(PanggilanKeluar2.class.getName(), started().getComponent().getClassName());
        assertTrue(setup.isFinishing());
    }
}
