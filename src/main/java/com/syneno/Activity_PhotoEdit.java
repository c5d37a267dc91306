/*
 * Shows one image handed to this screen as encoded bytes: onCreate reads the "image" byte array
 * extra, decodes it into a Bitmap and puts it in the iv_bitmap view.
 */
package com.syneno;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.jjjagani.selfiecamera.b620photo.R;

public class Activity_PhotoEdit extends AppCompatActivity {

    ImageView iv_bitmap;
    Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_edit);

        byte[] byteArray = getIntent().getByteArrayExtra("image");
        // Decodes the whole array from offset 0. The extra must be present, because its length is
        // read directly.
        bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
        iv_bitmap = findViewById(R.id.iv_bitmap);
        iv_bitmap.setImageBitmap(bitmap);
    }
}
