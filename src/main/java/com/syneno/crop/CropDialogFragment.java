/*
 * An activity for cropping an image. onCreate decodes each path in the "KEY_DATA_RESULT" list and
 * shows the bitmap left by that loop in a CropImageView, which starts in free crop mode. It then
 * wires the rotate, flip, save and close buttons. Ratio picks from AspectRatioPreviewAdapter
 * arrive through onNewAspectRatioSelected. Saving runs OnSaveCrop: it crops on a background
 * thread, then on the main thread stores the result in Glob, writes it as a JPEG through
 * saveImagenew, and starts Activity_ShareImage from an AppManage interstitial callback.
 */
package com.syneno.crop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ads.Glob;
import com.jjjagani.selfiecamera.b620photo.R;
import com.rentenix.name.Share.Activity_ShareImage;
import com.mycrop.simplecropview.CropImageView;
import com.pesonal.adsdk.AppManage;
import com.syneno.crop.adapter.AspectRatioPreviewAdapter;
import com.steelkiwi.cropiwa.AspectRatio;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CropDialogFragment extends AppCompatActivity implements AspectRatioPreviewAdapter.OnNewSelectedListener{
	private static final String TAG = CropDialogFragment.class.getSimpleName();
	public CropImageView mCropView;
	/**
	 * Can be set through setBitmap, but onCreate overwrites it for every path in the incoming
	 * list.
	 */
	private	Bitmap bitmap;
	public OnCropPhoto onCropPhoto;
	private RelativeLayout loadingView;
	public List<String> lstPaths;
	Bitmap[] bitmapList;
	int arraySize;
	private CardView ads1;

	public CropDialogFragment() {
		// Required empty public constructor
	}

	public void setBitmap(Bitmap data) {
		this.bitmap = data;
	}
	public void setOnCropPhoto(OnCropPhoto onCropPhoto) {
		this.onCropPhoto = onCropPhoto;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.crop_layout);
		// Places a banner from AppManage into the ads1 view.
		AppManage.getInstance(CropDialogFragment.this).banner(findViewById(R.id.ads1));

		lstPaths = getIntent().getStringArrayListExtra("KEY_DATA_RESULT");
		if (lstPaths != null) {
			arraySize = lstPaths.size();
			bitmapList = new Bitmap[arraySize];
			BitmapFactory.Options options = new BitmapFactory.Options();
			for (int i = 0; i < arraySize; i++) {
				Log.e("mylog", "onCreate: " + lstPaths.get(i));
				// Each pass overwrites bitmap. With paths a and b where b fails to decode, bitmap
				// ends up null even though bitmapList[0] holds a.
				bitmap = BitmapFactory.decodeFile(lstPaths.get(i), options);
				if (bitmap != null)
					bitmapList[i] = bitmap;
			}
		}
		AspectRatioPreviewAdapter previewAdapter = new AspectRatioPreviewAdapter();
		previewAdapter.setListener(CropDialogFragment.this);

		RecyclerView mCropPreviewRecyclerView = findViewById(R.id.fixed_ratio_list);
		mCropPreviewRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		mCropPreviewRecyclerView.setAdapter(previewAdapter);

		mCropView = findViewById(R.id.crop_view);
		// Free mode applies until a ratio is picked from the list.
		mCropView.setCropMode(CropImageView.CropMode.FREE);
		// Shows the bitmap as the loop left it. If no list arrived, it shows whatever setBitmap
		// stored.
		mCropView.setImageBitmap(bitmap);

		findViewById(R.id.rotate).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each edit button applies its transform to the crop view and then requests an
				// interstitial with an empty callback, so the edit never waits on the ad.
				mCropView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
				AppManage.getInstance(CropDialogFragment.this).show_INTERSTIAL(CropDialogFragment.this, new AppManage.MyCallback() {
					@Override
					public void callbackCall() {
					}
				});
			}
		});
		findViewById(R.id.h_flip).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCropView.flipHorizontal();
				AppManage.getInstance(CropDialogFragment.this).show_INTERSTIAL(CropDialogFragment.this, new AppManage.MyCallback() {
					@Override
					public void callbackCall() {
					}
				});
			}
		});
		findViewById(R.id.v_flip).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCropView.flipVertical();
				AppManage.getInstance(CropDialogFragment.this).show_INTERSTIAL(CropDialogFragment.this, new AppManage.MyCallback() {
					@Override
					public void callbackCall() {
					}
				});
			}
		});
		findViewById(R.id.imgSave).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The crop task starts before the ad request, so cropping proceeds whatever the ad
				// call does.
				new OnSaveCrop().execute();
				AppManage.getInstance(CropDialogFragment.this).show_INTERSTIAL(CropDialogFragment.this, new AppManage.MyCallback() {
					@Override
					public void callbackCall() {
					}
				});
			}
		});
		loadingView = findViewById(R.id.loadingView);
		// Hidden until OnSaveCrop calls showLoading(true).
		loadingView.setVisibility(View.GONE);

		findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Routes the close button through onBackPressed, so it acts like system back.
				CropDialogFragment.this.onBackPressed();
			}
		});
	}

	/**
	 * Writes the image as a full-quality JPEG named by the current time to the second and records
	 * its path in Glob.shareuri. A save within the same second overwrites the earlier file. The
	 * scanner broadcast is sent only if the write succeeds.
	 */
	private void saveImagenew(Bitmap image) {
		Log.v("TAG", "saveImageInCache is called");
		File extStorage = Environment.getExternalStorageDirectory();
		File filepath = new File(extStorage.getAbsolutePath() + "/" + Glob.Edit_Folder_name);
		filepath.mkdirs();

		SimpleDateFormat s = new SimpleDateFormat("yyyyMMdd_HHmmss");
		String fileName = s.format(new Date()) + ".jpeg";
		File file = new File(filepath, fileName);
		file.renameTo(file);

		String cacheUri = "file://" + extStorage.getAbsolutePath() +"/"+Glob.Edit_Folder_name+"/"+fileName;
		Glob.shareuri=extStorage.getAbsolutePath() +"/"+Glob.Edit_Folder_name+"/"+fileName;

		Log.d("cache uri=", cacheUri);

		try {
			FileOutputStream fileOutputStream = new FileOutputStream(file);
			image.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);

			fileOutputStream.flush();
			fileOutputStream.close();

			CropDialogFragment.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
					Uri.fromFile(file)));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	@Override
	public void onNewAspectRatioSelected(AspectRatio aspectRatio) {
		// A 10 by 10 ratio is the case chosen for free cropping. Any other pair, such as 16 by 9,
		// locks the crop frame to that proportion through setCustomRatio.
		if(aspectRatio.getWidth()==10&&aspectRatio.getHeight()==10){
			mCropView.setCropMode(CropImageView.CropMode.FREE);
		}else {
			mCropView.setCustomRatio(aspectRatio.getWidth(), aspectRatio.getHeight());
		}
	}

	/**
	 * Takes no parameters and returns the cropped Bitmap. The Bitmap progress type is never
	 * published.
	 */
	class OnSaveCrop extends AsyncTask<Void, Bitmap, Bitmap> {
		@Override
		public void onPreExecute() {
			showLoading(true);
		}

		@Override
		public Bitmap doInBackground(Void... params) {
			// Runs off the main thread and touches no views; it only reads the crop from
			// mCropView.
			return mCropView.getCroppedBitmap();
		}

		@Override
		public void onPostExecute(Bitmap bitmap) {
			// Runs on the main thread once cropping ends. The overlay is hidden first, then
			// Glob.bitmap is set and the file is written before navigation is requested.
			showLoading(false);
			Glob.bitmap = bitmap;
			saveImagenew(bitmap);

			final Intent intent2 = new Intent (CropDialogFragment.this, Activity_ShareImage.class);
			// Unlike the button calls, this passes true. The share screen starts only inside
			// callbackCall, so navigation waits for AppManage to call back.
			AppManage.getInstance(CropDialogFragment.this).show_INTERSTIAL(CropDialogFragment.this, true, new AppManage.MyCallback() {
				@Override
				public void callbackCall() {
					startActivity(intent2);
				}
			});

		}
	}

	/**
	 * GONE also removes the overlay from layout, not just from view.
	 */
	public void showLoading(boolean show) {
		if (show) {
			loadingView.setVisibility(View.VISIBLE);
		} else {
			loadingView.setVisibility(View.GONE);
		}
	}


	/**
	 * A callback for receiving a cropped bitmap. setOnCropPhoto stores the listener.
	 */
	public interface OnCropPhoto {
		void finishCrop(Bitmap bitmap);
	}
}
