/*
 * Shows the picture passed in "imagePath" in the inherited crop view. Saving writes the crop as a
 * JPEG under Global.FOLDER_NAME and opens Activity_Filters with the new path.
 */
package com.rentenix.name.Crop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.jjjagani.selfiecamera.b620photo.R;
import com.pesonal.adsdk.AppManage;
import com.rentenix.adapter.base.Global;
import com.rentenix.name.selfie.Activity_Filters;
import com.syneno.crop.CropDialogFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The crop screen of the camera flow: the picture arrives as "imagePath"; save writes the crop
 * under Global.FOLDER_NAME and opens the filters on it.
 */
public class Activity_Crop extends CropDialogFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The path is wrapped in a one-item list under "KEY_DATA_RESULT" and placed in the intent
		// before super.onCreate runs.
		ArrayList<String> lstPaths = new ArrayList<>();
		lstPaths.add(getIntent().getStringExtra("imagePath"));
		getIntent().putStringArrayListExtra("KEY_DATA_RESULT", lstPaths);
		super.onCreate(savedInstanceState);

		findViewById(R.id.imgSave).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				saveCrop();
			}
		});
	}

	private void saveCrop() {
		// The return value of mkdirs is ignored; it is false when the folder already exists.
		new File(Global.FOLDER_NAME).mkdirs();
		// The name is the current time in milliseconds, so two saves within the same millisecond
		// write to the same file.
		String filepath = Global.FOLDER_NAME + System.currentTimeMillis() + ".jpg";
		try {
			FileOutputStream fileOutputStream = new FileOutputStream(filepath);
			mCropView.getCroppedBitmap().compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
			fileOutputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		final Intent intent = new Intent(Activity_Crop.this, Activity_Filters.class);
		intent.putExtra("imagePath", filepath);
		// Activity_Filters is started only from the callback passed to show_INTERSTIAL; the intent
		// is final so that this inner class can use it.
		AppManage.getInstance(Activity_Crop.this).show_INTERSTIAL(Activity_Crop.this, true, new AppManage.MyCallback() {
			@Override
			public void callbackCall() {
				startActivity(intent);
			}
		});
	}
}
