/*
 * Lists the device's videos from MediaStore in a three-column grid through VideoAdapter. Clip
 * passes the path of the first selected video to VideoClipActivity and asks the user to choose one
 * first when none is selected. The local edit button re-runs the query and replaces the grid's
 * list.
 */
package com.videoclip;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallery.imageselector.entry.Image;
import com.model.x.launcher.R;

import java.util.ArrayList;

import app.gallery.adapter.VideoAdapter;
import ui.binding.ActivityMainBinding;

/**
 * The video screen: the device's videos in a grid; one is chosen, and Clip opens it in the clip
 * screen. Edit a local video shows the videos again, newest first.
 */
public class VideoMainActivity extends Activity {
    VideoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityMainBinding binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        RecyclerView grid = findViewById(R.id.video_grid);
        adapter = new VideoAdapter(this, 1);
        adapter.setRecyclerView(grid);
        // Three videos per row.
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        grid.setAdapter(adapter);
        // Each tap queries MediaStore again and replaces the adapter's list.
        binding.tvLocalVideoEdit.setOnClickListener(v -> adapter.setImages(loadVideos()));
        binding.tvStartVideoClip.setOnClickListener(v -> {
            if (adapter.selectedImages.isEmpty()) {
                Toast.makeText(this, R.string.video_choose_first, Toast.LENGTH_SHORT).show();
                return;
            }
            // Only the first selected video is opened, however many are selected.
            startActivity(new Intent(this, VideoClipActivity.class).putExtra(VideoClipActivity.EXTRA_PATH, adapter.selectedImages.get(0).getPath()));
        });
        adapter.setImages(loadVideos());
    }

    /** The device's videos, newest first. */
    private ArrayList<Image> loadVideos() {
        ArrayList<Image> videos = new ArrayList<>();
        // Column order matters: 0 is the id, 1 the file path and 2 the duration, as read below.
        String[] projection = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION};
        // The cursor is closed at the end; a null cursor just gives an empty list.
        try (Cursor c = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                MediaStore.Video.Media.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext()) {
                // The content URI is built from the MediaStore id.
                videos.add(new Image(c.getString(1), ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, c.getLong(0)), c.getLong(2)));
            }
        } catch (RuntimeException e) {
            // A failed query keeps the videos read so far, possibly none.
            e.printStackTrace();
        }
        return videos;
    }
}
