package com.rentenix.name.Filter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.ads.Glob;
import com.jjjagani.selfiecamera.b620photo.R;
import com.martin.ads.omoshiroilib.filtercommom;
import com.pesonal.adsdk.AppManage;
import com.rentenix.name.Filter.Text.Activity_TextEffect;
import com.rentenix.name.Share.Activity_ShareImage;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The editor: shows the picture at "imagePath" (or at Glob.shareuri when there is none), lets the
 * user add an effect or a text, and saves the result for the share screen.
 */
public class Activity_Filter extends AppCompatActivity implements View.OnClickListener {

    private static final int REQUEST_EFFECT = 1;
    private static final int REQUEST_TEXT = 2;
    private ImageView imgFilter;
    private Bitmap bitmap;
    private String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        AppManage.getInstance(this).banner(findViewById(R.id.ads1));

        imagePath = getIntent().getStringExtra("imagePath");
        // Started without a path, the editor opens the last saved picture again.
        if (imagePath == null) {
            imagePath = Glob.shareuri;
        }
        // decodeFile returns null for a missing or unreadable file, and the view then shows
        // nothing.
        bitmap = BitmapFactory.decodeFile(imagePath);
        imgFilter = findViewById(R.id.imgFilter);
        imgFilter.setImageBitmap(bitmap);

        findViewById(R.id.btnFilterEffect).setOnClickListener(this);
        findViewById(R.id.btnFilterText).setOnClickListener(this);
        findViewById(R.id.btnFilterSave).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnFilterEffect:
                // The effect screen loads the picture from this path and leaves its capture in
                // filtercommom's bitmap, cleared here so an older capture is not shown.
                filtercommom.getInstance().path = imagePath;
                filtercommom.getInstance().bitmap = null;
                startActivityForResult(new Intent(this, Activity_Effect.class), REQUEST_EFFECT);
                break;
            case R.id.btnFilterText:
                startActivityForResult(new Intent(this, Activity_TextEffect.class), REQUEST_TEXT);
                break;
            case R.id.btnFilterSave:
                // The share screen reads this static field, so it is set before that screen
                // starts.
                Glob.bitmap = bitmap;
                // Saved before the share screen starts, so Glob.shareuri already names the new
                // file.
                saveImagenew(bitmap);
                startActivity(new Intent(this, Activity_ShareImage.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The effect screen sets no result; whatever way it was left, its capture is shown.
        if (requestCode == REQUEST_EFFECT && filtercommom.getInstance().bitmap != null) {
            // The capture replaces the picture, so a later text or save builds on it.
            bitmap = filtercommom.getInstance().bitmap;
            imgFilter.setImageBitmap(bitmap);
        } else if (requestCode == REQUEST_TEXT && resultCode == RESULT_OK && Activity_TextEffect.finalBitmapText != null) {
            // The text is drawn centred onto a mutable copy of the picture.
            Bitmap text = Activity_TextEffect.finalBitmapText;
            // Drawing on a Canvas needs a mutable bitmap, and a decoded picture is immutable by
            // default.
            Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            // Example: a 1080 x 1920 picture with a 400 x 200 text puts the text at 340, 860.
            new Canvas(result).drawBitmap(text, (result.getWidth() - text.getWidth()) / 2f,
                    (result.getHeight() - text.getHeight()) / 2f, null);
            bitmap = result;
            imgFilter.setImageBitmap(bitmap);
        }
    }

    /**
     * Writes the picture as a quality-100 JPEG under the edit folder, as BeutyActivity does, and
     * records its path in Glob.shareuri.
     */
    private void saveImagenew(Bitmap image) {
        File extStorage = Environment.getExternalStorageDirectory();
        File filepath = new File(extStorage.getAbsolutePath() + "/" + Glob.Edit_Folder_name);
        filepath.mkdirs();
        // Names have one-second resolution, so a second save in the same second overwrites the
        // first.
        String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpeg";
        File file = new File(filepath, fileName);
        // Recorded before the write, so it names the file even when the write fails.
        Glob.shareuri = file.getAbsolutePath();
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            image.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            // Tells the media scanner about the new file, so the gallery lists it.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        } catch (Exception e) {
            // Failures are only logged, and the caller still opens the share screen.
            Log.e("Activity_Filter", "saveImagenew", e);
        }
    }
}
