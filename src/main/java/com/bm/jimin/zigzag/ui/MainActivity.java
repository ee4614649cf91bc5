/*
 * Holds the puzzle options in static fields that later screens read directly, so no option is
 * passed through the Intent. The switches write 1 or 0 as they are toggled. A level button sets
 * LEVEL, the tiles per side, and then opens the picture grid.
 */
package com.bm.jimin.zigzag.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

import com.bm.jimin.R;
import com.bm.jimin.UtilityPackage.Settings;

/**
 * Puzzle setup: sound and timer switches (1 on, 0 off) and the level buttons that open MenuGame.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * PuzzleBoardView plays the finish sound only while this is 1.
     */
    public static int numsound = 1;
    public static int numtime = 1;
    /**
     * PuzzleBoardView.initialize reads this as the tiles per side, so it must be set before a
     * board is built; 3 gives 9 cells with tile 8 as the gap.
     */
    public static int LEVEL = Settings.LEVEL_EASY;
    /** Index in MenuGame.webLists of the picture to play. */
    public static int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The switches are set from the static values, so on reopening they show the choice made
        // earlier in the same process.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zig_activity_main);
        ((Switch) findViewById(R.id.switch_sound)).setChecked(numsound == 1);
        ((Switch) findViewById(R.id.switch_timer)).setChecked(numtime == 1);
    }

    public void setSound(View view) {
        // The value changes the moment the switch is toggled, with no save button.
        numsound = ((Switch) view).isChecked() ? 1 : 0;
    }

    public void setTimer(View view) {
        numtime = ((Switch) view).isChecked() ? 1 : 0;
    }

    /**
     * An id outside the three buttons leaves LEVEL as it was but still opens the grid.
     */
    public void selectLevel(View view) {
        switch (view.getId()) {
            case R.id.btn_easy:
                LEVEL = Settings.LEVEL_EASY;
                break;
            case R.id.btn_medium:
                LEVEL = Settings.LEVEL_MEDIUM;
                break;
            case R.id.btn_hard:
                LEVEL = Settings.LEVEL_HARD;
                break;
        }
        // MenuGame is started after LEVEL is assigned, so the board built after a picture is
        // picked uses the new level.
        startActivity(new Intent(this, MenuGame.class));
    }
}
