/*
 * Lets the user pick video or voice, one of three forms, and a delay. It then either opens the
 * matching call screen at once, or sets an alarm that broadcasts to AppReceiver after the chosen
 * number of seconds. The radio group listeners write the choices into the public static fields
 * rd_vid, rd_form, rd_time and status_time, which the start button's handler reads. Because these
 * fields are static, other classes can see them and they outlive this activity. A second button
 * opens PanggilanKeluar2, and the end of onCreate chooses an ad layout from Settings.SELECT_ADS.
 */
package com.bm.jimin.panggilan.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.aliendroid.alienads.AliendroidBanner;
import com.aliendroid.alienads.AliendroidNative;
import com.bm.jimin.PanggilanKeluar2;
import com.bm.jimin.R;
import com.bm.jimin.UtilityPackage.Settings;
import com.bm.jimin.panggilan.facebook.FBVideoCallActivity;
import com.bm.jimin.panggilan.facebook.FBVoiceCallActivity;
import com.bm.jimin.panggilan.telegram.TeleVideoCallActivity;
import com.bm.jimin.panggilan.telegram.TeleVoiceCallActivity;
import com.bm.jimin.panggilan.util.AppReceiver;
import com.bm.jimin.panggilan.whatapp.WAVideoCallActivity;
import com.bm.jimin.panggilan.whatapp.WAVoiceCallActivity;

import java.util.Calendar;

public class DetailFakeActivity extends AppCompatActivity{
    private RadioGroup list_action,list_form,list_time;
    /**
     * 1 means video and 2 means voice; the default is video until the user changes the group.
     */
    public static int rd_vid=1;
    /**
     * Delay in seconds. The value 1 means start now in the click handler; any other value is added
     * to the current time as seconds.
     */
    public static  int rd_time=1;
    /**
     * 1, 2 or 3 selects the form; only list_form's listener sets it.
     */
    public static int rd_form=1;
    protected static final String TAG = "DetailFakeActivity";
    private final int NOTIFICATION_ID = 1;
    // PendingIntent for alarm.
    private PendingIntent pendingIntent;
    /**
     * Fixed request code for the alarm PendingIntent. With the same code, intent and flags,
     * getBroadcast returns a matching PendingIntent, so setting a new alarm with it replaces one
     * that is still pending.
     */
    private static final int ALARM_REQUEST_CODE = 134;
    /**
     * Toast text shown when an alarm is set; list_time's listener keeps it in step with rd_time.
     */
    public static String status_time = "Wait for 2 seconds";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fc_detail_fake_activity2);

        list_action = findViewById(R.id.list_action);
        list_action.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is the id of the newly checked button; ids not listed leave rd_vid
                // unchanged.
                switch(checkedId){
                    case R.id.rd_vid:
                        rd_vid=1;
                        break;
                    case R.id.rd_voic:
                        rd_vid=2;
                        break;
                }
            }
        });
        list_form = findViewById(R.id.lict_form);
        list_form.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch(checkedId){
                    case R.id.rdwa:
                        rd_form=1;
                        break;
                    case R.id.rdfb:
                        rd_form=2;
                        break;
                    case R.id.rdduo:
                        rd_form=3;
                        break;
                }
            }
        });

        list_time = findViewById(R.id.list_time);
        list_time.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Choosing rd1 restores the start-now value 1; the other buttons take their delay
                // from Settings.TIMER_A to TIMER_D.
                switch(checkedId){
                    case R.id.rd1:
                        rd_time = 1;
                        //Change the parameter status_time so it can be text on Toast
                        status_time="Wait for 2 seconds";
                        break;
                    case R.id.rd10:
                        rd_time = Settings.TIMER_A;
                        status_time="Wait for 10 seconds";
                        break;
                    case R.id.rd30:
                        rd_time= Settings.TIMER_B;
                        status_time="Wait for 30 seconds";
                        break;
                    case R.id.rd60:
                        rd_time= Settings.TIMER_C;
                        status_time="Wait for 1 minutes";
                        break;
                    case R.id.rd300:
                        rd_time= Settings.TIMER_D;
                        status_time="Wait for 5 minutes";
                        break;
                }
            }
        });

        // Explicit intent to AppReceiver, built once per onCreate and reused for every alarm set
        // from this screen.
        Intent intent = new Intent(this,  AppReceiver.class);
        // FLAG_IMMUTABLE fixes the intent's contents. Apps targeting Android 12 or later must
        // state mutability when creating a PendingIntent.
        pendingIntent = PendingIntent.getBroadcast(this, ALARM_REQUEST_CODE, intent, PendingIntent.FLAG_IMMUTABLE);

        final Button startButton = findViewById(R.id.tblstart);
        startButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // rd_time == 1 starts the call right away, otherwise an alarm is scheduled
                if (rd_time==1) {

                    // The form chooses the screen family, and rd_vid picks voice (2) or video (1)
                    // within it. For example, rd_form=2 with rd_vid=2 starts FBVoiceCallActivity.
                    // An rd_form outside 1–3 starts nothing.
                    if(rd_form==1){

                        if (rd_vid==2){
                            //WA VoiceCall
                            Intent intent1 = new Intent(DetailFakeActivity.this, WAVoiceCallActivity.class);
                            // Asks for the call screen in a new task; on this path, this activity
                            // stays open.
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent1);
                        }

                        else if (rd_vid==1){
                            //WA VideoCall
                            Intent intent = new Intent(DetailFakeActivity.this, WAVideoCallActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);

                        }

                        else {
                            //WA VideoCall
                            Intent intent = new Intent(DetailFakeActivity.this, WAVideoCallActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }

                    }

                    else if (rd_form==2) {
                        if (rd_vid==2){
                            //FB VoiceCall
                            Intent intent1 = new Intent(DetailFakeActivity.this, FBVoiceCallActivity.class);
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent1);
                        }
                        else if (rd_vid==1){
                            //FB VideoCall
                            Intent intent = new Intent(DetailFakeActivity.this, FBVideoCallActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);

                        }
                        else {
                            //FB VideoCall
                            Intent intent = new Intent(DetailFakeActivity.this, FBVideoCallActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }

                    }
                    else if (rd_form==3) {
                        if (rd_vid==2){
                            //Telegram VoiceCall
                            Intent intent1 = new Intent(DetailFakeActivity.this, TeleVoiceCallActivity.class);
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent1);
                        }
                        else if (rd_vid==1){
                            //Telegram VideoCall
                            Intent intent = new Intent(DetailFakeActivity.this, TeleVideoCallActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                        else {
                            //Telegram VideoCall
                            Intent intent = new Intent(DetailFakeActivity.this, TeleVideoCallActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }

                    }
                }

                 else {

                    // The trigger time is now plus rd_time seconds; for example, rd_time 30
                    // clicked at 10:00:00 gives 10:00:30.
                    Calendar calendar = Calendar.getInstance();

                    calendar.add(Calendar.SECOND,rd_time);


                    AlarmManager alarmManager =
                            (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                    // RTC_WAKEUP uses wall-clock time and wakes the device. On newer API levels
                    // the system may deliver set() inexactly.
                    alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                            pendingIntent);

                    Toast.makeText(DetailFakeActivity.this, status_time, Toast.LENGTH_SHORT).show();
                    // The alarm is held by AlarmManager, not this activity, so it still fires
                    // after these screens close.
                    finish();
                    MainActivity.fa.finish();

                    }
            }
        });


        final Button callingButton = findViewById(R.id.calling);
        callingButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Opens PanggilanKeluar2 and closes this screen, so Back from there does not
                // return here.
                Intent intent = new Intent(DetailFakeActivity.this, PanggilanKeluar2.class);
                startActivity(intent);
                finish();


            }
        });

        RelativeLayout laybanner = findViewById(R.id.laybanner);
        RelativeLayout layAds = findViewById(R.id.layAds);
        // A string switch matches labels exactly, and a value that is not listed shows no ad. A
        // null SELECT_ADS would throw NullPointerException.
        switch (Settings.SELECT_ADS) {
            case "FACEBOOK":
                AliendroidBanner.SmallBannerFAN(this, laybanner, Settings.SELECT_BACKUP_ADS,Settings.MAIN_ADS_BANNER,Settings.BACKUP_ADS_BANNER);
                break;
            case "ADMOB":
                // Only this case fills both containers: a native ad in layAds and a banner in
                // laybanner. Every other case uses laybanner alone.
                AliendroidNative.SmallNativeAdmobRectangle(this, layAds, "APPLOVIN-M",Settings.ADMOB_NATIVE,Settings.BACKUP_ADS_NATIVE,Settings.HIGH_PAYING_KEYWORD1,Settings.HIGH_PAYING_KEYWORD2,Settings.HIGH_PAYING_KEYWORD3,Settings.HIGH_PAYING_KEYWORD4,Settings.HIGH_PAYING_KEYWORD5);
                AliendroidBanner.SmallBannerAdmob(this, laybanner, Settings.SELECT_BACKUP_ADS,"YOUR_ADMOB_BANNER_UNIT_ID",Settings.BACKUP_ADS_BANNER,Settings.HIGH_PAYING_KEYWORD1,Settings.HIGH_PAYING_KEYWORD2,Settings.HIGH_PAYING_KEYWORD3,Settings.HIGH_PAYING_KEYWORD4,Settings.HIGH_PAYING_KEYWORD5);
                break;
            case "IRON":
                AliendroidBanner.SmallBannerIron(this, laybanner, Settings.SELECT_BACKUP_ADS,Settings.MAIN_ADS_BANNER,Settings.BACKUP_ADS_BANNER);
                break;
            case "UNITY":
                AliendroidBanner.SmallBannerUnity(this, laybanner, Settings.SELECT_BACKUP_ADS,Settings.MAIN_ADS_BANNER,Settings.BACKUP_ADS_BANNER);
                break;
            case "APPLOVIN-D":
                AliendroidBanner.SmallBannerApplovinDis(this, laybanner, Settings.SELECT_BACKUP_ADS,Settings.MAIN_ADS_BANNER,Settings.BACKUP_ADS_BANNER);
                break;
            case "APPLOVIN-M":
                // A value of "1" picks the stroked medium native layout; any other value picks the
                // non-stroke one.
                if (Settings.STROKE_LINE_NATIVE_ADS.equals("1")) {
                    AliendroidNative.MediumNativeMax(this, laybanner, Settings.SELECT_BACKUP_ADS, Settings.ADMOB_NATIVE, Settings.BACKUP_ADS_BANNER);
                } else {
                    AliendroidNative.MediumNativeMaxNonStroke(this, laybanner, Settings.SELECT_BACKUP_ADS, Settings.ADMOB_NATIVE, Settings.BACKUP_ADS_BANNER);
                }
                break;
            case "STARTAPP":
                AliendroidBanner.SmallBannerStartApp(this, laybanner,Settings.SELECT_BACKUP_ADS,Settings.MAIN_ADS_BANNER,Settings.BACKUP_ADS_BANNER);
                break;
        }
    }
    @Override
    public void onBackPressed() {

        // Back closes only this activity.
        finish();

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    public void BACK(View v) {
        // Takes a View so the layout can wire it as a click handler. It calls the superclass back
        // handling directly, bypassing the override above.
        super.onBackPressed();
    }

}
