/*
 * Runs one round of the image puzzle: it plays background audio, optionally counts down a
 * level-dependent time limit, fills an ad container and places a PuzzleBoardView inside the puzzle
 * card. The image comes from the URL at MainActivity.position in MenuGame.webLists and is handed
 * to the board, then shuffled; a camera photo can replace it through the capture intent. Score
 * views and the preferences store live in static fields so the static setScore and setBestScore
 * can reach them, which means onCreate must have run first. Best scores are kept per level, and a
 * lower number counts as better.
 */
package com.bm.jimin.zigzag.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.aliendroid.alienads.AliendroidIntertitial;
import com.aliendroid.alienads.AliendroidNative;
import com.bm.jimin.R;
import com.bm.jimin.UtilityPackage.Settings;
import com.bm.jimin.zigzag.config.PuzzleBoardView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.concurrent.TimeUnit;

public class PuzzleActivity extends AppCompatActivity {

    /**
     * Set to the running instance in onCreate, so other code can reach this activity statically.
     */
    public static Activity fa;
    /**
     * Created in onCreate and released in onDestroy; after onDestroy they must not be started
     * again.
     */
    public static MediaPlayer mpsound,wrongsound,finissound;
    private TextView timerText;
    private static TextView score;
    private static TextView bestScore;
    /**
     * Null when MainActivity.numtime is not 1, which is why onDestroy checks it before cancelling.
     */
    CountDownTimer timer;
    /**
     * Countdown length in milliseconds, chosen from the level; if LEVEL matches none of the three
     * settings it stays 0 and the timer finishes at once.
     */
    private int timerku;
    private PuzzleBoardView boardView;
    private static SharedPreferences sharedpreferences;
    private static final String FORMAT = "%02d:%02d:%02d";
    static final int REQUEST_IMAGE_CAPTURE = 1;
    private Bitmap imageBitmap = null;
    /**
     * Picasso keeps only a weak reference to its target, so this field holds it to keep the load
     * callback from being collected before it fires.
     */
    private Target target;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zig_activity_puzzle2);


        mpsound=MediaPlayer.create(PuzzleActivity.this,R.raw.backsound);
        wrongsound=MediaPlayer.create(PuzzleActivity.this,R.raw.game_over);
        finissound=MediaPlayer.create(PuzzleActivity.this,R.raw.end);
        fa=this;
        // Audio is played only when the sound setting equals 1; the other players are still
        // created so onDestroy can release all three.
        if (MainActivity.numsound==1){
            mpsound.start();
            mpsound.setLooping(true);


        }
        timerText= findViewById(R.id.txttimer);
        if (MainActivity.LEVEL== Settings.LEVEL_EASY){

            timerku=Settings.TIME_EASY;
        }
        if (MainActivity.LEVEL== Settings.LEVEL_MEDIUM){

            timerku=Settings.TIME_MEDIUM;
        }
        if (MainActivity.LEVEL== Settings.LEVEL_HARD){

            timerku=Settings.TIME_HARD;
        }

        if (MainActivity.numtime==1){
            timer = new CountDownTimer(timerku, 1000) {
                public void onTick(long millisUntilFinished) {
                    // Splits the remaining time into hours, minutes and seconds by taking away the
                    // larger units; for example 3725000 ms gives 1 hour, 62 − 60 = 2 minutes and
                    // 3725 − 3720 = 5 seconds, shown as "01:02:05".
                    timerText.setText("" + String.format(FORMAT,
                            TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
                }

                public void onFinish() {
                    // The background track is stopped whatever the sound setting, while the
                    // time-out sound plays only when sound is on.
                    mpsound.stop();
                    if (MainActivity.numsound==1){
                        wrongsound.start();
                    }
                    timerText.setText("00:00:00");


                    // The dialog can be cancelled, which leaves the activity open; only the Ok
                    // button closes it.
                    AlertDialog.Builder alert = new AlertDialog.Builder(
                            PuzzleActivity.this);
                    alert.setCancelable(true);
                    alert.setIcon(R.drawable.ic_baseline_timer_24x);
                    alert.setTitle("Time out!");
                    alert.setMessage(R.string.timeout);
                    alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Finishing first and then requesting an interstitial means the ad is
                            // shown as the player leaves the round. The network is picked by the
                            // Settings.SELECT_ADS string, and a value with no matching case shows
                            // none.
                            finish();


                            switch (Settings.SELECT_ADS){
                                case "ADMOB":
                                    AliendroidIntertitial.ShowIntertitialAdmob(PuzzleActivity.this, Settings.SELECT_BACKUP_ADS,
                                            Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER,Settings.INTERVAL,
                                            Settings.HIGH_PAYING_KEYWORD1, Settings.HIGH_PAYING_KEYWORD2,
                                            Settings.HIGH_PAYING_KEYWORD3, Settings.HIGH_PAYING_KEYWORD4,
                                            Settings.HIGH_PAYING_KEYWORD5);

                                    break;
                                case "FACEBOOK":
                                    AliendroidIntertitial.ShowIntertitialFAN(PuzzleActivity.this, Settings.SELECT_BACKUP_ADS,
                                            Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER,Settings.INTERVAL);

                                    break;
                                case "STARTAPP":
                                    AliendroidIntertitial.ShowIntertitialSartApp(PuzzleActivity.this, Settings.SELECT_BACKUP_ADS,
                                            Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER,Settings.INTERVAL);

                                    break;
                                case "UNITY":
                                    AliendroidIntertitial.ShowIntertitialUnity(PuzzleActivity.this, Settings.SELECT_BACKUP_ADS,
                                            Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER,Settings.INTERVAL);

                                    break;
                                case "IRON":
                                    AliendroidIntertitial.ShowIntertitialIron(PuzzleActivity.this, Settings.SELECT_BACKUP_ADS,
                                            Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER,Settings.INTERVAL);

                                    break;
                                case "MOPUB":
                                    AliendroidIntertitial.ShowIntertitialMopub(PuzzleActivity.this, Settings.SELECT_BACKUP_ADS,
                                            Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER,Settings.INTERVAL);

                                    break;
                                case "APPLOVIN-D":
                                    AliendroidIntertitial.ShowIntertitialApplovinDis(PuzzleActivity.this, Settings.SELECT_BACKUP_ADS,
                                            Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER,Settings.INTERVAL);

                                    break;
                                case "APPLOVIN-M":
                                    AliendroidIntertitial.ShowIntertitialApplovinMax(PuzzleActivity.this, Settings.SELECT_BACKUP_ADS,
                                            Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER,Settings.INTERVAL);

                                    break;
                                case "APPLOVIN-D-NB":
                                    AliendroidIntertitial.ShowIntertitialApplovinDis(PuzzleActivity.this, Settings.SELECT_BACKUP_ADS,
                                            Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER,Settings.INTERVAL);

                                    break;
                                case "APPLOVIN-M-NB":
                                    AliendroidIntertitial.ShowIntertitialApplovinMax(PuzzleActivity.this, Settings.SELECT_BACKUP_ADS,
                                            Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER,Settings.INTERVAL);

                                    break;
                                case "GOOGLE-ADS":

                                    AliendroidIntertitial.ShowIntertitialGoogleAds(PuzzleActivity.this, Settings.SELECT_BACKUP_ADS,
                                            Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER,Settings.INTERVAL);

                                    break;


                            }

                        }
                    });

                    AlertDialog dialog = alert.create();
                    dialog.show();
                }
            }.start();
        }else{
            // With the timer turned off the display stays at zero and no time-out can happen.
            timerText.setText("00:00:00");
        }

        RelativeLayout lay;
        lay=findViewById(R.id.layAds);


        // Only two ad settings fill the native ad container here; any other value leaves it empty.
        switch (Settings.SELECT_ADS){
            case "ADMOB":
                AliendroidNative.SmallNativeAdmobRectangle(this,lay,"APPLOVIN-M",Settings.ADMOB_NATIVE2,
                        Settings.BACKUP_ADS_NATIVE,Settings.HIGH_PAYING_KEYWORD1,Settings.HIGH_PAYING_KEYWORD2
                        ,Settings.HIGH_PAYING_KEYWORD3,Settings.HIGH_PAYING_KEYWORD4,
                        Settings.HIGH_PAYING_KEYWORD5);

                break;
            case "APPLOVIN-M":
                AliendroidNative.SmallNativeMax(this,lay,Settings.SELECT_BACKUP_ADS,Settings.ADMOB_NATIVE,
                        Settings.BACKUP_ADS_BANNER);


                break;

        }

        score = findViewById(R.id.score2);
        bestScore = findViewById(R.id.bestscore2);
        CardView puzzleCardView = findViewById(R.id.puzzle_container);
        boardView = new PuzzleBoardView(this);
        boardView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        puzzleCardView.addView(boardView);


        // Scores are stored under the level number as a string key, so each level keeps its own
        // best score.
        sharedpreferences = getSharedPreferences("BestScore", Context.MODE_PRIVATE);
        // Passing -1 only shows the stored best score for this level and writes nothing.
        setBestScore(-1);


        // Posting defers the image load until the card has been laid out.
        puzzleCardView.post(new Runnable() {
            @Override
            public void run() {

                Picasso.get().load(MenuGame.webLists.get(MainActivity.position).getAvatar_url()).into(target = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        // Shuffling happens only after the bitmap has been given to the board, so
                        // the board always has an image when it is shuffled.
                        boardView.initialize(bitmap);
                        boardView.shuffle();
                    }

                    @Override
                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                        // On failure the board never receives an image.
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {

                    }
                });

            }
        });
    }

    public void dispatchTakePictureIntent(View view) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The capture intent is sent only when some app can handle it; otherwise the tap does
        // nothing.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request or a cancelled capture ends in the toast. A captured photo is passed
        // to the board but is not shuffled here.
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) {
            Bundle extras = data.getExtras();
            // The "data" extra holds the small bitmap that the camera app returns.
            Bitmap bitmap = (Bitmap) extras.get("data");
            boardView.initialize(bitmap);
        } else {
            Toast.makeText(getApplicationContext(), "Image not selected", Toast.LENGTH_SHORT).show();
        }
    }

    public void shuffleImage(View view) {

        boardView.shuffle();
    }

    /**
     * Clickable is turned off after solving so the solved board stops taking taps.
     */
    public void solve(View view) {
        boardView.solve();
        boardView.setClickable(false);
    }

    /**
     * Opens a new MainActivity and closes this one, instead of going back to the screen that
     * launched it.
     */
    public void home(View view) {

        Intent intent=new Intent(PuzzleActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Reads a static view assigned in onCreate, so it must not be called before the activity is
     * created.
     */
    public static void setScore(int score_number) {
        score.setText(score_number + "");

    }

    /**
     * The stored best score is shown first, then it is overwritten only if the new score is lower.
     * For example, a stored 40 and a new 35 make 35 the new best, while a new 50 leaves 40 in
     * place.
     */
    public static void setBestScore(int best_score_number) {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        int bestScoreStore = sharedpreferences.getInt(Integer.toString(MainActivity.LEVEL), -1);//best score for current level
        //no stored score yet for this level
        if (bestScoreStore == -1) {
            bestScore.setText("--");
        } else {
            bestScore.setText(bestScoreStore + "");
        }

        if (best_score_number == -1) {
            //-1 only refreshes the displayed best score
        } else {
            // The value on screen, just loaded from preferences, stands in for the stored best
            // score when comparing.
            String current_display_best_score = bestScore.getText().toString();
            //user is playing the level for the very first time
            if (current_display_best_score.equals("--")) {
                bestScore.setText("" + best_score_number);
                editor.putInt(Integer.toString(MainActivity.LEVEL), best_score_number);
                editor.commit();
            }
            //update if necessary....
            else {
                // Lower is better: a new score replaces the best only if it is strictly smaller,
                // so a tie changes nothing.
                if (Integer.parseInt(current_display_best_score) > best_score_number) {
                    bestScore.setText("" + best_score_number);
                    editor.putInt(Integer.toString(MainActivity.LEVEL), best_score_number);
                    editor.commit();
                }
            }

        }

    }

    @Override

    public void onDestroy(){
        super.onDestroy();
        // Cancelling stops onFinish from showing a dialog and using released players after the
        // activity is gone.
        if (timer != null){
            timer.cancel();
        }
        if (MainActivity.numsound==1){
            mpsound.stop();

        }
        // The players are released whatever the sound setting, because onCreate always creates all
        // three.
        mpsound.release();
        wrongsound.release();
        finissound.release();

    }
    /**
     * The music is paused rather than stopped so that onResume can carry on from where it left
     * off.
     */
    @Override
    public void onStop(){
        super.onStop();
        if (MainActivity.numsound==1){
            mpsound.pause();

        }

    }
    /**
     * onResume also runs right after onCreate, so start is called again on a player that is
     * already playing.
     */
    @Override
    public void onResume(){
        super.onResume();
        if (MainActivity.numsound==1){

            mpsound.start();

        }
    }

    /**
     * Hands off to the normal back handling, which closes this screen and returns to the previous
     * one.
     */
    public void BACK(View view) {
        super.onBackPressed();
    }
}
