package com.bm.jimin.zigzag.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.bm.jimin.zigzag.ui.MainActivity;
import com.bm.jimin.zigzag.ui.PuzzleActivity;

import java.util.Random;

/**
 * Sliding puzzle board: the picture cut into LEVEL x LEVEL tiles, the last cell empty. A tap on a
 * tile beside the gap slides it into the gap.
 */
public class PuzzleBoardView extends View {
    private final Random random = new Random();
    private Bitmap[] tiles;
    /** board[cell] is the tile standing in that cell; tile size * size - 1 is the gap. */
    int[] board;
    private int size;
    private int side;
    /**
     * Taps that moved a tile since the last shuffle; reset to 0 by shuffle.
     */
    int moves;

    public PuzzleBoardView(Context context) {
        super(context);
    }

    /** Cuts the picture, scaled to the view's width, into tiles and lays each in its home cell. */
    public void initialize(Bitmap picture) {
        size = MainActivity.LEVEL;
        // Whole pixels per tile. For example, width 1000 and size 3 give side 333, so the picture
        // is scaled to 999 x 999.
        side = getWidth() / size;
        Bitmap scaled = Bitmap.createScaledBitmap(picture, side * size, side * size, true);
        tiles = new Bitmap[size * size];
        for (int i = 0; i < tiles.length; i++) {
            // Tile i comes from column i % size and row i / size. For example, tile 5 of 3 x 3
            // starts at (2 * side, side).
            tiles[i] = Bitmap.createBitmap(scaled, i % size * side, i / size * side, side, side);
        }
        // New tiles start in their home cells; nothing is mixed until shuffle.
        solve();
    }

    /** Random legal moves from the solved board, so the puzzle can always be solved. */
    public void shuffle() {
        if (tiles == null) {
            return;
        }
        do {
            solve();
            // Twenty tries per tile, so 180 on 3 x 3; a try that leaves the board or wraps a row
            // is skipped.
            for (int i = 0; i < tiles.length * 20; i++) {
                int gap = cellOf(tiles.length - 1);
                int next = gap + new int[]{-size, size, -1, 1}[random.nextInt(4)];
                if (isNeighbour(gap, next)) {
                    swap(gap, next);
                }
            }
        } while (isSolved());
        moves = 0;
        PuzzleActivity.setScore(moves);
        // Re-enables taps turned off when the previous game was finished.
        setClickable(true);
        invalidate();
    }

    /** Puts every tile in its home cell. */
    public void solve() {
        if (tiles == null) {
            return;
        }
        board = new int[tiles.length];
        for (int i = 0; i < board.length; i++) {
            board[i] = i;
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the press counts, so one tap moves at most one tile.
        if (!isClickable() || tiles == null || event.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        int column = (int) event.getX() / side;
        int row = (int) event.getY() / side;
        int gap = cellOf(tiles.length - 1);
        // A tap below or right of the last whole tile lands outside the grid and is ignored.
        if (column < size && row < size && isNeighbour(row * size + column, gap)) {
            swap(row * size + column, gap);
            moves++;
            PuzzleActivity.setScore(moves);
            if (isSolved()) {
                // Taps stay off after a win until the next shuffle, so the winning count is
                // recorded once.
                setClickable(false);
                PuzzleActivity.setBestScore(moves);
                if (MainActivity.numsound == 1) {
                    PuzzleActivity.finissound.start();
                }
            }
            invalidate();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (tiles == null) {
            return;
        }
        for (int cell = 0; cell < board.length; cell++) {
            // The gap tile is never drawn, leaving its cell empty.
            if (board[cell] != tiles.length - 1) {
                canvas.drawBitmap(tiles[board[cell]], cell % size * side, cell / size * side, null);
            }
        }
    }

    /**
     * The tile must be on the board; every value 0 to size * size - 1 is present after solve.
     */
    private int cellOf(int tile) {
        int cell = 0;
        while (board[cell] != tile) {
            cell++;
        }
        return cell;
    }

    /**
     * Same row or column, one apart. For example, on 3 x 3, cell 2 and cell 3 differ by 1 but are
     * distance 3 apart, so there is no wrap.
     */
    private boolean isNeighbour(int a, int b) {
        return b >= 0 && b < board.length
                && Math.abs(a / size - b / size) + Math.abs(a % size - b % size) == 1;
    }

    private void swap(int a, int b) {
        int tile = board[a];
        board[a] = board[b];
        board[b] = tile;
    }

    private boolean isSolved() {
        for (int i = 0; i < board.length; i++) {
            if (board[i] != i) {
                return false;
            }
        }
        return true;
    }
}
