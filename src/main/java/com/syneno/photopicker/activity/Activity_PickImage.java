/*
 * onCreate reads the request code and starts the gallery chooser. onActivityResult passes the
 * returned data to the chooser, which reports back through onImageChosen or onError. onImageChosen
 * checks the file and routes it to the next screen, and both it and onError finish this activity.
 * strPath is the only state kept across recreation, so the chooser can resume if the activity is
 * rebuilt while the gallery is open.
 */
package com.syneno.photopicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Toast;

import com.ads.Glob;
import com.kbeanie.imagechooser.api.ChosenImage;
import com.kbeanie.imagechooser.api.ChosenImages;
import com.kbeanie.imagechooser.api.ImageChooserListener;
import com.kbeanie.imagechooser.api.ImageChooserManager;
import com.rentenix.adapter.base.ResizeImage;
import com.rentenix.name.Activity.Activity_MakeUp;
import com.syneno.Activity_PhotoEdit;
import com.syneno.BeutyActivity;
import com.syneno.crop.CropDialogFragment;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * Picks one image from the gallery and opens the screen named by the "request" extra:
 * 1001 photo edit, 1002 crop, 1003 beauty, 1004 makeup.
 */
public class Activity_PickImage extends Activity implements ImageChooserListener {

    /**
     * Request code for the gallery intent; onActivityResult accepts a result only under this code.
     */
    private static final int selectType = 291;
    private ImageChooserManager bitmapChooser;
    private String strPath;
    private int request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        request = getIntent().getIntExtra("request", 0);
        bitmapChooser = new ImageChooserManager(this, selectType, true);
        bitmapChooser.setImageChooserListener(this);
        // Old chooser files are cleared only on a fresh start. A restored instance instead
        // reattaches to the path saved in onSaveInstanceState.
        if (savedInstanceState == null) {
            bitmapChooser.clearOldFiles();
            strPath = bitmapChooser.choose();
        } else {
            strPath = savedInstanceState.getString("strPath");
            bitmapChooser.reinitialize(strPath);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("strPath", strPath);
    }

    /** A cancelled gallery leaves the picker, back to the screen that opened it. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A request code other than selectType also finishes this screen.
        if (resultCode == RESULT_OK && requestCode == selectType) {
            bitmapChooser.submit(requestCode, data);
        } else {
            finish();
        }
    }

    @Override
    public void onImageChosen(ChosenImage image) {
        String path = image.getFilePathOriginal();
        // Only the extension is checked, in all-lowercase or all-uppercase form; a name ending in
        // .Gif goes on to decoding.
        if (path.endsWith(".gif") || path.endsWith(".GIF")) {
            Toast.makeText(getApplicationContext(), "Image format not supported..", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the header into outWidth and outHeight without allocating pixels; a
        // non-positive size means the file cannot be decoded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            onError("Image does not decode");
            return;
        }
        Intent intent;
        if (request == 1001 || request == 1004) {
            // Both full-bitmap screens get the picture scaled against the screen width in pixels.
            // A null result is treated like an undecodable file.
            Bitmap bitmap = new ResizeImage().getScaledBitamp(path, getResources().getDisplayMetrics().widthPixels);
            if (bitmap == null) {
                onError("Image does not decode");
                return;
            }
            if (request == 1001) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // The editor receives the picture as JPEG bytes at quality 90 in the "image"
                // extra, not as a path.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
                intent = new Intent(this, Activity_PhotoEdit.class);
                intent.putExtra("image", stream.toByteArray());
            } else {
                // Makeup lays its frame out at the bitmap's own pixel size.
                Glob.bitmap = bitmap;
                intent = new Intent(this, Activity_MakeUp.class);
            }
        } else {
            // Crop and beauty read a one-element path list from KEY_DATA_RESULT. Any request other
            // than 1001, 1002 and 1004, including a missing extra read as 0, opens BeutyActivity.
            ArrayList<String> lstPaths = new ArrayList<String>();
            lstPaths.add(path);
            intent = new Intent(this, request == 1002 ? CropDialogFragment.class : BeutyActivity.class);
            intent.putStringArrayListExtra("KEY_DATA_RESULT", lstPaths);
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void onError(String reason) {
        // The reason string is not shown; every failure gets the same toast and closes the picker.
        Toast.makeText(getApplicationContext(), "Image not supported", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onImagesChosen(ChosenImages images) {

    }
}
