/*
 * Lists the files in the Glob.Edit_Folder_name folder on external storage, sorts them by
 * last-modified time with the newest first, and shows them in a GridView through an anonymous
 * BaseAdapter with Glide loading each thumbnail. Tapping an item puts its absolute path in
 * Glob.shareuri and opens Activity_ShareImage.
 */
package com.rentenix.name.My_Creation;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.ads.Glob;
import com.bumptech.glide.Glide;
import com.jjjagani.selfiecamera.b620photo.R;
import com.rentenix.name.Share.Activity_ShareImage;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Grid of the pictures saved in the Glob.Edit_Folder_name folder, newest first; a tap shares one.
 */
public class MyCreationActivity extends AppCompatActivity {

    /**
     * The list is filled only in onCreate, so a file saved while this screen stays alive appears
     * only after the screen is created again.
     */
    private final List<File> files = new ArrayList<File>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_my_creation);

        // listFiles returns null when the folder is missing or cannot be read; the list then stays
        // empty. Every entry in the folder is listed, with no check on its type.
        File[] saved = new File(Environment.getExternalStorageDirectory(), Glob.Edit_Folder_name).listFiles();
        if (saved != null) {
            files.addAll(Arrays.asList(saved));
        }
        // Comparing b before a gives the descending order. For example, with a modified at 100 and
        // b at 200, compare returns a positive number, so a comes after b. Long.compare avoids the
        // overflow that subtracting the two times could cause.
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });

        GridView gridView = findViewById(R.id.home_grid);
        // The empty view shows whenever the adapter count is 0.
        gridView.setEmptyView(findViewById(R.id.home_empty));
        gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return files.size();
            }

            @Override
            public Object getItem(int position) {
                return files.get(position);
            }

            @Override
            public long getItemId(int position) {
                // The position doubles as the id, which holds because the list never changes after
                // onCreate.
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled view keeps the layout params and scale type it was given when
                // created, so only new views need them set.
                ImageView imageView = (ImageView) convertView;
                if (imageView == null) {
                    imageView = new ImageView(MyCreationActivity.this);
                    imageView.setLayoutParams(new GridView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            getResources().getDimensionPixelSize(R.dimen.home_creation_item)));
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                // Glide loads the image asynchronously, and a new load into a reused view replaces
                // its earlier request, so a fast scroll does not show stale pictures.
                Glide.with(MyCreationActivity.this).load(files.get(position)).into(imageView);
                return imageView;
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The path is handed to the share screen through the static Glob.shareuri rather
                // than as an intent extra, the same way Activity_Filter's save does.
                Glob.shareuri = files.get(position).getAbsolutePath();
                startActivity(new Intent(MyCreationActivity.this, Activity_ShareImage.class));
            }
        });
    }
}
