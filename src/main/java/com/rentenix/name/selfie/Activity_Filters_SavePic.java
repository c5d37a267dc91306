/*
 * Shows the picture named by the "imagePath" extra on a GPU-rendered view beside a row of 21
 * filter thumbnails. On Done it deletes that source file and saves the filtered picture under
 * Global.TEMP_FOLDER_NAME2 in the public Pictures directory. onCreate scales the picture to the
 * screen and builds the thumbnail row, then wires a FilterClickListener to each thumbnail, found
 * by its index id. onPictureSaved only has the new file scanned and opens no other screen.
 * MyMediaScannerConnectionClient carries out the scan that follows the deletion.
 */
package com.rentenix.name.selfie;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jjjagani.selfiecamera.b620photo.R;
import com.rentenix.adapter.base.Global;

import java.io.File;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class Activity_Filters_SavePic extends Activity implements 
GPUImage.OnPictureSavedListener,jp.co.cyberagent.android.gpuimage.GPUImageView.OnPictureSavedListener 
{
	/**
	 * Draws the picture through mFilter; its layout size is set to that of the scaled bitmap.
	 */
	public GPUImageView mGPUImage;
	
	 public Integer[] image_effects;
	 /**
	  * Null until the first thumbnail tap; switchFilterTo replaces it only when the class changes.
	  */
	 public GPUImageFilter mFilter;
	private ImageView imageView;
	 
	
	private View overlay_view;

	private LinearLayout effectsGallery;
	public TextView fil_name;
	String[] filter_names;
	/**
	 * Written by saveImage and read by onPictureSaved, which relies on it to locate the file that
	 * was just saved.
	 */
	String fileName;
	/**
	 * Read in onCreate to decode the picture and again on Done to delete that file.
	 */
	public String imagePath;

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.filter_activity_1);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

		mGPUImage=findViewById(R.id.mainGPUImage);

		imagePath = getIntent().getStringExtra("imagePath");
		Bitmap bmp = BitmapFactory.decodeFile(imagePath);

		
		DisplayMetrics displayMetrics=new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		
		float  imgWidth=displayMetrics.widthPixels;;
		float  imgHeight=displayMetrics.heightPixels;
		float bWidth=bmp.getWidth();
		float bHeight=bmp.getHeight();
		
		float ratio=bWidth/bHeight;
		float ratioVer=bHeight/bWidth;

		// Picks the axis to fit: screen height for pictures no wider than the screen that are
		// taller than it or narrow portrait (width/height at most 0.75, height/width above 1.5),
		// otherwise screen width. Example on 1080x1920: 1000x2500 gives ratio 0.4, so it becomes
		// 768x1920; 1600x1200 fails the width test and becomes 1080x810.
		if((bWidth<=imgWidth)&&((bHeight>imgHeight)||((ratio<=0.75f)&&(ratioVer>1.5f))))
		{
			imgWidth=ratio*imgHeight;
		}
		else
		{
			imgHeight=ratioVer*imgWidth;
		}

		// Float sizes are truncated when cast to int.
		Bitmap bmpDefaultPicture=Bitmap.createScaledBitmap(bmp, (int)imgWidth,(int) imgHeight, false);

		mGPUImage.getLayoutParams().height = bmpDefaultPicture.getHeight(); 
		mGPUImage.getLayoutParams().width =bmpDefaultPicture.getWidth();
		mGPUImage.setImage(bmpDefaultPicture);
		
		effectsGallery=findViewById(R.id.hscLinGPU);
		
		filter_names=new String[]
				{
								
								"NONE", 
								"1977",
								"AMARO", 
								"BRANNAN",
								"EARLYBIRD",
								"HEFE", 
								"HUDSON", 
								"INKWELL", 
								"LOMO",
								"LORD KELVIN",								
								"NASHVILLE", 
								"RISE", 
								"SIERRA", 
								"SUTRO", 
								"TOASTER",								
								"VALENCIAL", 
								"XPROLL",
								"MONOCHROME",
								"VIGNETTE",
								"GRAYSCALE",
								"SEPIA"
				};	
		
		image_effects= new Integer[]
				{
			R.drawable.camera_effects_00001,
			R.drawable.camera_effects_00002,
			R.drawable.camera_effects_00003,
			R.drawable.camera_effects_00004,
			R.drawable.camera_effects_00004,
			R.drawable.camera_effects_00005,
			R.drawable.camera_effects_00007,
			R.drawable.camera_effects_00008,
			R.drawable.camera_effects_00009,
			R.drawable.camera_effects_00010,
			R.drawable.camera_effects_00011,
			R.drawable.camera_effects_00012,
			R.drawable.camera_effects_00013,
			R.drawable.camera_effects_00014,
			R.drawable.camera_effects_00015,
			R.drawable.camera_effects_00016,
			R.drawable.camera_effects_00017,
			R.drawable.camera_effects_00018,
			R.drawable.camera_effects_00019,			
			R.drawable.camera_effects_00020,
			R.drawable.camera_effects_00021
				};
		fil_name = findViewById(R.id.txtCameraGPU);

		// setIcon_Overlay1 looks up the ids that setIcon_Overlay assigns, so the two calls must
		// keep this order.
		this.setIcon_Overlay();
		this.setIcon_Overlay1();
		
		findViewById(R.id.linHeaderGPUDone).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				
						
						// remove the source image and let the media scanner drop it
						if (new File(imagePath).exists()) {
							new File(imagePath).delete();
							new MyMediaScannerConnectionClient(
									getApplicationContext(),
									new File(imagePath), null);

						}
						// The bitmap was already decoded and handed to mGPUImage in onCreate, and
						// imagePath is not read again afterwards, so deleting the file first does
						// not change what gets saved.
						saveImage();
			}
		});
	}
	private void setIcon_Overlay()
	{
		// Labels come from filter_names by the same index, so that array must be at least as long
		// as image_effects.
		for (int i = 0; i < image_effects.length; i++)
		{
			overlay_view = this.getLayoutInflater().inflate(R.layout.sub_item_filter2, null);
			imageView = overlay_view.findViewById(R.id.imgOverlay);
			TextView txt = overlay_view.findViewById(R.id.txtOverlay);
			
			txt.setText(filter_names[i]);				
			txt.setTextSize(8);
			txt.setLayoutParams(new LinearLayout.LayoutParams(	LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			
			// the thumbnail's id is its filter index, so it can be found again with findViewById(i)
			imageView.setId(i);
			imageView.setImageResource(image_effects[i]);
			
			imageView.setLayoutParams(new LinearLayout.LayoutParams(	LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			
			imageView.setPadding(10, 10, 10,10);
			
			effectsGallery.addView(overlay_view);
		}
	}
	private void setIcon_Overlay1()
	{
		for (int i = 0; i < image_effects.length; i++)
		{
			ImageView img1=findViewById(i);
			img1.setOnClickListener(new FilterClickListener(img1));
		
		}
	}
	class FilterClickListener implements View.OnClickListener
	{
		ImageView imageView;
		/**
		 * Set from the thumbnail's id, which setIcon_Overlay made equal to its position in the
		 * arrays.
		 */
		int filterIndex;
		FilterClickListener(ImageView img1)
		{
			filterIndex=img1.getId();
			this.imageView=img1;
			
		}

		/**
		 * Passes the filter number to Applyeffects, whose callback installs the resulting filter
		 * and asks the view to redraw.
		 */
		public void Image_effect(int ids)
		{
			GPUImageFilterTools filterTools=new GPUImageFilterTools();
			filterTools.Applyeffects(ids,getApplicationContext(),new GPUImageFilterTools.OnGpuImageFilterChosenListener()
			{
				
				@Override
				public void onGpuImageFilterChosenListener(GPUImageFilter filter)
				{
					switchFilterTo(filter);
					mGPUImage.requestRender();
					
				}
			});
			
		}
		
		/**
		 * A first filter is always stored. After that, a new filter replaces mFilter only when its
		 * class differs, so a null argument or one of the same class does nothing.
		 */
		public void switchFilterTo(final GPUImageFilter filter)
		{
			if (mFilter == null|| (filter != null && !mFilter.getClass().equals(filter.getClass())))
			{
				mFilter = filter;
				mGPUImage.setFilter(mFilter);
			}
		}
		
		
		@SuppressWarnings("deprecation")
		@Override
		public void onClick(View v)
		{
			// Highlights only the thumbnail whose id equals the tapped view's id and paints all
			// the others white.
			for (int i = 0; i < image_effects.length; i++)
			{
				ImageView img=findViewById(i);
				
				if(i==v.getId())
				{
					img.setBackgroundColor(getResources().getColor(R.color.top_bar_color));
				}
				else
				{
					img.setBackgroundColor(Color.WHITE);
				}
			}
			
			fil_name.setVisibility(View.VISIBLE);
			fil_name.setText(filter_names[filterIndex]);
			fil_name.setTextSize(30);
			
			// The label appears at size 30 and a runnable hides it again 5000 ms later.
			fil_name.postDelayed(new HideFilterNameRunnable(), 5000);
			
			// Indices 0 and 17 to 20 use FilterType values directly, while 1 to 16 go through
			// Image_effect with the same number. Unlisted indices leave the filter unchanged.
			switch (filterIndex)
			{
			case 0:
			switchFilterTo(GPUImageFilterTools.createFilterForType(Activity_Filters_SavePic.this, GPUImageFilterTools.FilterType.WHITE_BALANCE));
		
			mGPUImage.requestRender();
				break;
			case 1:
				Image_effect(1);
				break;
			case 2:
				Image_effect(2);
				break;
			case 3:
				Image_effect(3);
				break;
			case 4:
				Image_effect(4);
				break;
			case 5:
				Image_effect(5);
				break;
			case 6:
				Image_effect(6);
				break;
			case 7:
				Image_effect(7);
				break;
			case 8:
				Image_effect(8);
				break;
			case 9:
				Image_effect(9);
				break;
			case 10:
				Image_effect(10);
				break;
			case 11:
				Image_effect(11);
				break;
			case 12:
				Image_effect(12);
				break;
			case 13:
				Image_effect(13);
				break;
			case 14:
				Image_effect(14);
				break;
			case 15:
				Image_effect(15);
				break;
			case 16:
				Image_effect(16);
				break;
			case 17:
				switchFilterTo(GPUImageFilterTools.createFilterForType(Activity_Filters_SavePic.this, GPUImageFilterTools.FilterType.MONOCHROME));
				mGPUImage.requestRender();
				break;
			case 18:
				switchFilterTo(GPUImageFilterTools.createFilterForType(Activity_Filters_SavePic.this, GPUImageFilterTools.FilterType.VIGNETTE));
				mGPUImage.requestRender();
				break;
			case 19:
				switchFilterTo(GPUImageFilterTools.createFilterForType(Activity_Filters_SavePic.this, GPUImageFilterTools.FilterType.GRAYSCALE));
				mGPUImage.requestRender();
				break;
			case 20:
				switchFilterTo(GPUImageFilterTools.createFilterForType(Activity_Filters_SavePic.this, GPUImageFilterTools.FilterType.SEPIA));
				mGPUImage.requestRender();
				break;
	
			default:
				break;
			}
	
		}
		class HideFilterNameRunnable implements Runnable
		{
	             @Override
	             public void run()
	                {
	                	 fil_name.setVisibility(View.INVISIBLE);
	                }
		}
	}

	

	
	public void saveImage()
	{
		// The current time in milliseconds serves as a unique file name; this activity receives
		// onPictureSaved when the write finishes.
		fileName = System.currentTimeMillis() + ".jpg";
		mGPUImage.saveToPictures(Global.TEMP_FOLDER_NAME2, fileName, Activity_Filters_SavePic.this);
	}

	@Override
	public void onPictureSaved(Uri uri)
	{
			
		File dirImage = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		// Same folder and name that saveImage passed to saveToPictures, resolved under the public
		// Pictures directory.
		File folderTempImage = new File(dirImage, Global.TEMP_FOLDER_NAME2 + "/" + fileName);
	    // Asks the media scanner to index the saved file; the scan result is not used.
	    MediaScannerConnection.scanFile(this,
				new String[]
						{
								folderTempImage.toString()
						}, null,
						new MediaScannerConnection.OnScanCompletedListener()
						{
							@Override
							public void onScanCompleted(String path, Uri uri)
							{

							}
						});
		System.gc();

	}
	/**
	 * Builds a newWidth by newHeight copy through a scale matrix, with factors newWidth/width and
	 * newHeight/height; for example, 300x300 to 150x600 gives 0.5 and 2.0. The source bitmap is
	 * recycled and must not be used afterwards.
	 */
	public Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
		int width = bm.getWidth();
		int height = bm.getHeight();
		float scaleWidth = ((float) newWidth) / width;
		
		float scaleHeight = ((float) newHeight) / height;
		// CREATE A MATRIX FOR THE MANIPULATION

		Matrix matrix = new Matrix();
		
		matrix.postScale(scaleWidth, scaleHeight);
		Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height,
												   matrix, false);
		bm.recycle();
		return resizedBitmap;
	}
	/**
	 * Each instance runs one scan over its own connection. The constructor connects,
	 * onMediaScannerConnected issues the scan, and onScanCompleted disconnects.
	 */
	final class MyMediaScannerConnectionClient implements
	MediaScannerConnection.MediaScannerConnectionClient {
private MediaScannerConnection mConn;
private String mFilename;
private String mMimetype;

public MyMediaScannerConnectionClient(Context ctx, File file,
		String mimetype) {
	// The path is stored before connect() is called because the scan itself is only issued later,
	// from onMediaScannerConnected.
	mFilename = file.getAbsolutePath();
	mConn = new MediaScannerConnection(ctx, this);
	mConn.connect();

}

@Override
public void onMediaScannerConnected() {
	mConn.scanFile(mFilename, mMimetype);

}

@Override
public void onScanCompleted(String path, Uri uri) {
	// Closes the connection once the scanner reports on the file.
	mConn.disconnect();
}
}
}
