/*
 * Lets the user pick photos from the device's images in a grid and returns the URIs of the marked
 * photos. The loadFolders method queries MediaStore once into mFolders, which the album spinner
 * lists by index. The showFolder method points the grid's adapter at one folder's image list. Taps
 * toggle the selected flag on shared Image objects. Done collects the marked photos from the
 * all-photos folder and finishes with them as the result.
 */
package com.gallery.imageselector;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;

import com.bumptech.glide.Glide;
import com.gallery.imageselector.entry.Image;
import com.model.x.launcher.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import gallery.folder.ImageFolder;

/**
 * The photo picker: the device's photos, newest first, by album (all photos first); a tap marks a
 * photo, Done returns the marked ones as "select_result_uri".
 */
public class ImageSelectorActivity extends Activity {
    /**
     * Index 0 is always the all-photos folder; albums follow in the order they were first seen.
     * Spinner positions map straight onto these indices.
     */
    private final ArrayList<ImageFolder> mFolders = new ArrayList<>();
    /**
     * This holds the very list of the folder on screen, so the grid reads that folder's images
     * directly.
     */
    private ArrayList<Image> mShown = new ArrayList<>();
    private BaseAdapter mGridAdapter;

    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ImageSelectorActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_selector_activity);
        loadFolders();
        Spinner albums = findViewById(R.id.image_selector_albums);
        albums.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, folderNames()));
        albums.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                showFolder(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        GridView grid = findViewById(R.id.image_selector_grid);
        mGridAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return mShown.size();
            }

            @Override
            public Object getItem(int position) {
                return mShown.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled cell is reused when the grid passes one in; otherwise a new ImageView
                // is made.
                ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(ImageSelectorActivity.this);
                // Square cells of the grid's column width, which the grid knows while it measures.
                int size = ((GridView) parent).getColumnWidth();
                if (view.getLayoutParams() == null) {
                    view.setLayoutParams(new GridView.LayoutParams(size, size));
                } else {
                    view.getLayoutParams().width = size;
                    view.getLayoutParams().height = size;
                }
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Image image = mShown.get(position);
                // Marked photos are dimmed to 40 percent opacity; this is the only sign of
                // selection.
                view.setAlpha(image.isSelected() ? 0.4f : 1f);
                Glide.with(view).load(image.getUri()).into(view);
                return view;
            }
        };
        grid.setAdapter(mGridAdapter);
        grid.setOnItemClickListener((parent, view, position, id) -> {
            Image image = mShown.get(position);
            // Each Image object sits both in the all-photos folder and in its album, so a mark
            // made in either view shows in both.
            image.setSelected(!image.isSelected());
            mGridAdapter.notifyDataSetChanged();
        });
        findViewById(R.id.image_selector_done).setOnClickListener(v -> {
            ArrayList<Uri> picked = new ArrayList<>();
            // Reading from folder 0 counts each marked photo once, whichever album it was marked
            // in. The result is in newest-first order.
            for (Image image : mFolders.get(0).getImages() == null ? new ArrayList<Image>() : mFolders.get(0).getImages()) {
                if (image.isSelected()) {
                    picked.add(image.getUri());
                }
            }
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("select_result_uri", picked));
            finish();
        });
        // The first folder is shown only after mGridAdapter exists, because showFolder notifies
        // that adapter.
        showFolder(0);
    }

    /** All photos, then one album per folder of the device, from MediaStore. */
    private void loadFolders() {
        ImageFolder all = new ImageFolder(getString(R.string.image_selector_all));
        mFolders.add(all);
        LinkedHashMap<String, ImageFolder> albums = new LinkedHashMap<>();
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        // Rows come newest first by DATE_ADDED. The cursor may be null, which the loop condition
        // handles.
        try (Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext()) {
                Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, c.getLong(0));
                // When the file path column is null, the content URI string is used as the path
                // instead.
                String path = c.isNull(1) ? uri.toString() : c.getString(1);
                Image image = new Image(path, uri, 0);
                all.addImage(image);
                // Images with no bucket name are grouped under an album named with an empty
                // string.
                String album = c.isNull(2) ? "" : c.getString(2);
                if (!albums.containsKey(album)) {
                    albums.put(album, new ImageFolder(album));
                }
                albums.get(album).addImage(image);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        mFolders.addAll(albums.values());
    }

    private ArrayList<String> folderNames() {
        ArrayList<String> names = new ArrayList<>();
        for (ImageFolder folder : mFolders) {
            names.add(folder.getName());
        }
        return names;
    }

    private void showFolder(int position) {
        ArrayList<Image> images = mFolders.get(position).getImages();
        // A folder that reports null images is shown as an empty grid instead of failing in the
        // adapter.
        mShown = images == null ? new ArrayList<>() : images;
        mGridAdapter.notifyDataSetChanged();
    }
}
