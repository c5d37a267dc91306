/*
 * Decodes the image files whose paths arrive in the "KEY_DATA_RESULT" string list and opens
 * BeautyDialog on the first one. When the dialog returns a result through onBeautySave, it is
 * written as a JPEG into the edit folder under external storage, and then the share screen starts.
 * The result bitmap and its file path are put into Glob's static fields before that screen is
 * launched. Back press starts Activity_Option instead.
 */
package com.syneno;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.ads.Glob;
import com.jjjagani.selfiecamera.b620photo.R;
import com.rentenix.name.Activity.Activity_Option;
import com.rentenix.name.Share.Activity_ShareImage;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class BeutyActivity extends AppCompatActivity implements BeautyDialog.OnBeautySave {

    private Bitmap bitmap;
    /**
     * Holds decoded images at the same indexes as lstPaths. An entry stays null when its file
     * fails to decode.
     */
    private Bitmap[] bitmapList;
    private ArrayList<String> lstPaths;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beuty);

        lstPaths = getIntent().getStringArrayListExtra("KEY_DATA_RESULT");
        if (lstPaths != null) {
            bitmapList = new Bitmap[lstPaths.size()];
            BitmapFactory.Options options = new BitmapFactory.Options();
            for (int i = 0; i < lstPaths.size(); i++) {
                Log.e("mylog", "onCreate: " + lstPaths.get(i));
                // The same Options object is reused for each path. The bitmap field is overwritten
                // on each pass, so afterwards it holds the last path's result, which may be null.
                bitmap = BitmapFactory.decodeFile(lstPaths.get(i), options);
                if (bitmap != null) bitmapList[i] = bitmap;
            }
        }
        // Only the first image goes to the dialog. Any exception here, such as when no list was
        // passed and bitmapList is still null, is swallowed, so onCreate still completes.
        try {
            BeautyDialog.show(BeutyActivity.this, bitmapList[0], BeutyActivity.this);
        } catch (Exception e) {
        }
    }

    @Override
    public void onBeautySave(Bitmap bitmap) {
        // Assigned before saving and before the share activity starts, so the static field already
        // holds the result when that screen is created.
        Glob.bitmap = bitmap;
        saveImagenew(bitmap);
        startActivity(new Intent(BeutyActivity.this, Activity_ShareImage.class));

    }

    @Override
    public void onBackPressed() {
        // super is not called, so this method does not finish the activity itself.
        startActivity(new Intent(BeutyActivity.this, Activity_Option.class));
    }

    /**
     * Names the file from the current time with pattern yyyyMMdd_HHmmss. Two saves within the same
     * second get the same name, and the later write replaces the earlier file.
     */
    private void saveImagenew(Bitmap image) {
        Log.v("TAG", "saveImageInCache is called");
        File extStorage = Environment.getExternalStorageDirectory();
        File filepath = new File(extStorage.getAbsolutePath() + "/" + Glob.Edit_Folder_name);
        // The result of mkdirs is not checked. A missing folder shows up as an exception from
        // FileOutputStream, which the catch below handles.
        filepath.mkdirs();
        String cacheUri;
        SimpleDateFormat s = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String fileName = s.format(new Date()) + ".jpeg";
        File file = new File(filepath, fileName);
        file.renameTo(file);

        cacheUri = "file://" + extStorage.getAbsolutePath() + "/" + Glob.Edit_Folder_name + "/" + fileName;
        Glob.shareuri = extStorage.getAbsolutePath() + "/" + Glob.Edit_Folder_name + "/" + fileName;

        Log.d("cache uri=", cacheUri);

        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            image.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);

            fileOutputStream.flush();
            fileOutputStream.close();

            // Reached only when compression and close succeed. It asks the media scanner to index
            // the new file.
            BeutyActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(file)));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
