/*
 * Runs the puzzle section from the main menu through the level switches, the picture grid and the
 * board under Robolectric. play() walks the full path and waits for Picasso to deliver the
 * picture, so the board exists only once board.board is set. Taps are real touch events aimed at
 * cell centres, and oneMoveFromSolved writes a board layout directly so that solving and best
 * score can be checked with known move counts. Further tests cover the countdown and time-out
 * dialog, the Solve, Shuffle, Camera and Home buttons, the media players over the life cycle, and
 * a picture that fails to load.
 */
package com.bm.jimin.zigzag.config;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bm.jimin.R;
import com.bm.jimin.UtilityPackage.Settings;
import com.bm.jimin.zigzag.ui.MainActivity;
import com.bm.jimin.zigzag.ui.MenuGame;
import com.bm.jimin.zigzag.ui.PuzzleActivity;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

/** The puzzle section from the main menu, the picture grid, the board, its timer and buttons. */
@RunWith(RobolectricTestRunner.class)
public class PuzzleTest {
    /**
     * Kept so a test can drive pause, stop, start, resume and destroy on the same puzzle screen.
     */
    private ActivityController<PuzzleActivity> controller;
    private PuzzleActivity puzzle;
    private PuzzleBoardView board;

    @Before
    public void freshStart() {
        // Gives every media source empty media info, which Robolectric's MediaPlayer needs before
        // a data source can be set.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // Sets up Picasso's content provider so that Picasso.get() has a context.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Sound and timer are switched back on because some tests turn them off and the values are
        // static.
        MainActivity.numsound = 1;
        MainActivity.numtime = 1;
    }

    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Main menu, its puzzle button: the puzzle section's MainActivity. */
    private static MainActivity section() {
        Activity menu = Robolectric.buildActivity(com.bm.jimin.jigsaw.ui.MainActivity.class).setup().get();
        menu.findViewById(R.id.btn_puzzle).performClick();
        return Robolectric.buildActivity(MainActivity.class, started()).setup().get();
    }

    /** Waits while Picasso works on its own threads and hands the result to the main thread. */
    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Tries at most 250 times 20 ms, about 5 seconds, then fails if the condition still does
        // not hold.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            System.gc(); // Picasso holds its target weakly
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static MenuGame pictures(int level) {
        // The level button sets LEVEL and starts the grid, which is built from that started
        // Intent.
        section().findViewById(level).performClick();
        return Robolectric.buildActivity(MenuGame.class, started()).setup().get();
    }

    /** Picks a level and the first picture, and waits until Picasso's picture is on the shuffled board. */
    private void play(int level) throws InterruptedException {
        GridView grid = pictures(level).findViewById(R.id.grid_pictures);
        // Picks picture 0, which stores position 0 and starts the puzzle screen.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        controller = Robolectric.buildActivity(PuzzleActivity.class, started()).setup();
        puzzle = controller.get();
        // The board is the container's first child.
        board = (PuzzleBoardView) ((ViewGroup) puzzle.findViewById(R.id.puzzle_container)).getChildAt(0);
        // board.board stays null until initialize has run on the loaded picture, so this waits for
        // Picasso.
        await(() -> board.board != null);
    }

    private void tap(int cell) {
        // Float division keeps the tap inside the cell; at level 3, cell 5 is column 2 and row 1,
        // so the tap lands at 2.5 and 1.5 cell sides.
        float side = board.getWidth() / (float) MainActivity.LEVEL;
        board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
                (cell % MainActivity.LEVEL + 0.5f) * side, (cell / MainActivity.LEVEL + 0.5f) * side, 0));
    }

    private String text(int id) {
        return ((TextView) puzzle.findViewById(id)).getText().toString();
    }

    private void click(String word) {
        ArrayList<View> found = new ArrayList<>();
        // Matches any view whose text contains the word, ignoring case, and clicks the first one
        // found.
        puzzle.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    /** Cells 0-7 home, tile 7 in the last cell and the gap beside it. */
    private void oneMoveFromSolved(int moves) {
        // Tapping cell 8 slides tile 7 into cell 7 and solves the board in moves plus one.
        board.board = new int[]{0, 1, 2, 3, 4, 5, 6, 8, 7};
        board.moves = moves;
        // A solved board turns taps off, so the layout is made tappable again here.
        board.setClickable(true);
    }

    /**
     * The 3 by 3 home layout, where tile 8 is the gap.
     */
    private static final int[] SOLVED = {0, 1, 2, 3, 4, 5, 6, 7, 8};

    @Test
    public void switchesAndLevelButtons() {
        MainActivity setup = section();
        // performClick toggles a switch, so the first clicks set both values to 0 and the third
        // click sets sound back to 1.
        setup.findViewById(R.id.switch_sound).performClick();
        setup.findViewById(R.id.switch_timer).performClick();
        assertEquals(0, MainActivity.numsound);
        assertEquals(0, MainActivity.numtime);
        setup.findViewById(R.id.switch_sound).performClick();
        assertEquals(1, MainActivity.numsound);
        int[] buttons = {R.id.btn_easy, R.id.btn_medium, R.id.btn_hard};
        int[] levels = {Settings.LEVEL_EASY, Settings.LEVEL_MEDIUM, Settings.LEVEL_HARD};
        for (int i = 0; i < buttons.length; i++) {
            // Each level button opens the grid, which started() consumes so the next round sees
            // only its own start.
            setup.findViewById(buttons[i]).performClick();
            assertEquals(levels[i], MainActivity.LEVEL);
            assertEquals(MenuGame.class.getName(), started().getComponent().getClassName());
        }
    }

    @Test
    public void gridShowsTheDataFilesPicturesAndOpensThePickedOne() throws InterruptedException {
        GridView grid = pictures(R.id.btn_easy).findViewById(R.id.grid_pictures);
        // The asset list holds three pictures.
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("file:///android_asset/puzzle2.png", MenuGame.webLists.get(1).getAvatar_url());
        // Waits until Picasso has set a drawable on the second cell before it is tapped.
        await(() -> ((ImageView) grid.getChildAt(1)).getDrawable() != null);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertEquals(1, MainActivity.position);
        assertEquals(PuzzleActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void boardRules() throws InterruptedException {
        play(R.id.btn_easy);
        // Shuffle never leaves the board solved, because it repeats until the layout differs from
        // home.
        assertFalse(java.util.Arrays.equals(SOLVED, board.board));
        assertEquals("0", text(R.id.score2));
        assertEquals("--", text(R.id.bestscore2));
        // Finds the cell holding tile 8, the gap on a 3 by 3 board.
        int gap = 0;
        while (board.board[gap] != 8) {
            gap++;
        }
        // Picks the neighbour in the same row: the right one when the gap is in column 0,
        // otherwise the left one.
        int beside = gap % 3 == 0 ? gap + 1 : gap - 1;
        int tile = board.board[beside];
        // The tile slides into the gap and the gap moves to the tapped cell.
        tap(beside);
        assertEquals(tile, board.board[gap]);
        assertEquals(8, board.board[beside]);
        assertEquals("1", text(R.id.score2));
        int[] before = board.board.clone();
        int far = 0;
        // Finds the first cell at a distance of 2 or more from the gap's new cell, which is never
        // its neighbour.
        while (Math.abs(far / 3 - beside / 3) + Math.abs(far % 3 - beside % 3) < 2) {
            far++;
        }
        // A tap that is not beside the gap changes nothing, and the count stays 1.
        tap(far);
        assertArrayEquals(before, board.board);
        assertEquals(1, board.moves);

        oneMoveFromSolved(5);
        // Five moves plus this one make 6, the first best score, and the finish sound plays
        // because sound is on.
        tap(8);
        assertArrayEquals(SOLVED, board.board);
        assertEquals("6", text(R.id.bestscore2));
        assertTrue(PuzzleActivity.finissound.isPlaying());
        oneMoveFromSolved(5);
        // With taps off, the same tap is ignored and tile 7 stays in cell 8.
        board.setClickable(false);
        tap(8);
        assertEquals(7, board.board[8]);
        oneMoveFromSolved(9);
        // Ten moves do not beat 6, so the best score stays 6.
        tap(8);
        assertEquals("6", text(R.id.bestscore2));
        oneMoveFromSolved(2);
        // Three moves beat 6, so 3 becomes the best and is saved.
        tap(8);
        assertEquals("3", text(R.id.bestscore2));
        // The best score is saved in the BestScore preferences under the key "3".
        assertEquals(3, puzzle.getSharedPreferences("BestScore", 0).getInt("3", -1));
    }

    @Test
    public void timerCountsDownToTimeOut() throws InterruptedException {
        Settings.SELECT_ADS = "ADMOB";
        MainActivity.numsound = 0; // Robolectric's looping media player is slow to idle through
        play(R.id.btn_easy);
        // The easy countdown is 120000 ms; the first tick may already have passed, which is why
        // 01:59 is also accepted.
        assertTrue(text(R.id.txttimer).matches("00:0(2:00|1:59)"));
        // After 60 seconds about one minute remains, and after another 60 the time has run out.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(text(R.id.txttimer).matches("00:0(1:00|0:59)"));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("00:00:00", text(R.id.txttimer));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The time-out dialog has the title "Time out!", and the wrong sound stays silent because
        // sound is off.
        assertEquals("Time out!", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText());
        assertFalse(PuzzleActivity.wrongsound.isPlaying());
        // Its positive button finishes the puzzle screen.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(puzzle.isFinishing());

        // With the timer off the display stays at zero and nothing closes the screen.
        MainActivity.numtime = 0;
        play(R.id.btn_easy);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("00:00:00", text(R.id.txttimer));
        assertFalse(puzzle.isFinishing());
    }

    @Test
    public void buttonsSolveCameraAndHome() throws InterruptedException {
        play(R.id.btn_easy);
        // The background music loops; stopping the screen pauses it and resuming plays it again.
        assertTrue(PuzzleActivity.mpsound.isPlaying() && PuzzleActivity.mpsound.isLooping());
        controller.pause().stop();
        assertFalse(PuzzleActivity.mpsound.isPlaying());
        controller.start().resume();
        assertTrue(PuzzleActivity.mpsound.isPlaying());
        click("Solve");
        assertArrayEquals(SOLVED, board.board);
        // Cell 7 is beside the gap, yet nothing moves, so Solve also stops taps.
        tap(7);
        assertArrayEquals(SOLVED, board.board);
        click("Shuffle");
        assertFalse(java.util.Arrays.equals(SOLVED, board.board));

        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "Camera";
        // Registers a camera activity so that the capture Intent resolves to something that can be
        // started.
        shadowOf(puzzle.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        click("Camera");
        Intent take = shadowOf(puzzle).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, take.getAction());
        // A cancelled capture only shows a toast.
        shadowOf(puzzle).receiveResult(take, Activity.RESULT_CANCELED, null);
        assertEquals("Image not selected", ShadowToast.getTextOfLatestToast());
        Bitmap photo = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        // The captured bitmap goes in the "data" extra, as a camera returns a thumbnail.
        shadowOf(puzzle).receiveResult(take, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        assertArrayEquals(SOLVED, board.board);
        Bitmap shown = Bitmap.createBitmap(board.getWidth(), board.getHeight(), Bitmap.Config.ARGB_8888);
        board.draw(new Canvas(shown));
        // The red photo becomes the new, solved picture, so the top-left tile's pixel at 1,1 is
        // red.
        assertEquals(Color.RED, shown.getPixel(1, 1));

        // Home starts the section's setup screen and finishes the puzzle.
        click("Home");
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(puzzle.isFinishing());
        // After destroy, all three players are released and have reached the END state.
        controller.pause().stop().destroy();
        for (MediaPlayer player : new MediaPlayer[]{PuzzleActivity.mpsound, PuzzleActivity.wrongsound, PuzzleActivity.finissound}) {
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        }
        // Two minutes later no time-out dialog has appeared, so the countdown was stopped with the
        // screen.
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void pictureThatFailsToLoadIsTold() throws Exception {
        // The constructor is package-private, so reflection is used to put a picture that does not
        // exist at index 0.
        java.lang.reflect.Constructor<MenuGame.WebList> missing = MenuGame.WebList.class.getDeclaredConstructor(String.class);
        missing.setAccessible(true);
        MenuGame.webLists.add(0, missing.newInstance("file:///android_asset/none.png"));
        MainActivity.position = 0;
        MainActivity.numsound = 0;
        MainActivity.numtime = 0;
        // The screen is built directly, so position 0 and the list entry above decide which
        // picture it loads.
        Robolectric.buildActivity(PuzzleActivity.class).setup();
        await(() -> { // Picasso's retry and batch wait on the clock
            // Each check moves the main looper's clock on by 100 ms.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            return "Image not loaded".equals(ShadowToast.getTextOfLatestToast());
        });
    }
}
