/*
 * Loads the list of puzzle pictures from a JSON array in the assets and shows each one in a grid
 * through Picasso. The list lives in a static field, and a tap stores the picked index in
 * MainActivity.position. The puzzle screen is then opened, so the list and the index form a pair
 * that must agree. A file that fails to read or parse leaves the list with whatever entries were
 * read before the failure.
 */
package com.bm.jimin.zigzag.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bm.jimin.R;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * Grid of the puzzle pictures listed in assets/pictures.json; a tap opens PuzzleActivity with it.
 */
public class MenuGame extends AppCompatActivity {
    /**
     * This list is static and shared with the puzzle screen, and MainActivity.position indexes
     * into it.
     */
    public static List<WebList> webLists = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zig_activity_menu_game);
        // Clearing first keeps a second onCreate from appending the same pictures again.
        webLists.clear();
        try (InputStream in = getAssets().open("pictures.json")) {
            // The delimiter \A matches only the start of the input, so next() returns the whole
            // file as one token.
            JSONArray pictures = new JSONArray(new Scanner(in).useDelimiter("\\A").next());
            for (int i = 0; i < pictures.length(); i++) {
                // Each object needs an avatar_url string; getString throws on the first one that
                // lacks it, which ends the loop but keeps the entries already added.
                webLists.add(new WebList(pictures.getJSONObject(i).getString("avatar_url")));
            }
        } catch (IOException | JSONException e) {
            // Read or parse failures are only logged, and the grid shows whatever the list holds,
            // which may be nothing.
            e.printStackTrace();
        }

        GridView grid = findViewById(R.id.grid_pictures);
        // Resource 0 is never inflated because getView is overridden and builds its own views.
        grid.setAdapter(new ArrayAdapter<WebList>(this, 0, webLists) {
            @Override
            public View getView(int i, View convertView, ViewGroup parent) {
                // A recycled view can always be cast to ImageView because this adapter only ever
                // returns ImageViews.
                ImageView image = (ImageView) convertView;
                if (image == null) {
                    image = new ImageView(getContext());
                    image.setAdjustViewBounds(true);
                }
                // Picasso loads off the main thread and drops any earlier request for the same
                // reused view, so a fast scroll does not show the wrong picture.
                Picasso.get().load(getItem(i).getAvatar_url()).into(image);
                return image;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                // The index goes through a static field rather than an extra, so it must be
                // written before the puzzle activity starts.
                MainActivity.position = i;
                startActivity(new Intent(MenuGame.this, PuzzleActivity.class));
            }
        });
    }

    /** One picture of the data file. */
    public static class WebList {
        private final String avatar_url;

        /**
         * The constructor is package-private; the tests reach it by reflection to add entries.
         */
        WebList(String avatar_url) {
            this.avatar_url = avatar_url;
        }

        public String getAvatar_url() {
            return avatar_url;
        }
    }
}
