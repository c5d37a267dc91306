/*
 * Shows the picture named by the "imagePath" extra on a GPU-rendered view, offers 21 filters in a
 * row of thumbnails, and saves the filtered result. onCreate scales the decoded bitmap to fit the
 * screen and fills the thumbnail row. It then attaches a FilterClickListener to each thumbnail,
 * finding each one by its index id. Tapping Done calls saveBitmaps; onPictureSaved then has the
 * new file scanned and, after the ad manager's interstitial callback, opens Activity_Beauty with
 * the saved file's path.
 */
package com.rentenix.name.selfie;

import android.app.Activity;
import android.content.Intent;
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
import com.rentenix.name.Activity.Activity_Beauty;
import com.pesonal.adsdk.AppManage;

import java.io.File;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class Activity_Filters extends Activity implements 
GPUImage.OnPictureSavedListener,jp.co.cyberagent.android.gpuimage.GPUImageView.OnPictureSavedListener 
{
	/**
	 * Draws the picture through the current filter; onCreate sizes it to match the scaled bitmap.
	 */
	public GPUImageView gpuImageView;
	
	public Integer[] filterThumbs;
	 /**
	  * The filter currently set on gpuImageView; it stays null until the first thumbnail tap, and
	  * switchFilterTo compares it by class.
	  */
	 public GPUImageFilter gpuImageFilter;
	/**
	 * imgOverLays and viewOverLays are reused for every item fillOverLay1 inflates, so after the
	 * loop they hold only the last thumbnail.
	 */
	private ImageView imgOverLays;
	 
	
	private View viewOverLays;

	private LinearLayout linEffects;
	public TextView txtFilterName;
	String[] effectName;
	/**
	 * Set in saveBitmaps and read again in onPictureSaved to rebuild the saved file's path, so it
	 * must not change between the save and its callback.
	 */
	String strFileName;
	private String strFilePath;

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.filter_activity_2);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

		gpuImageView=findViewById(R.id.mainGPUImage);

		strFilePath = getIntent().getStringExtra("imagePath");
		// The whole file is decoded at full size; only the scaled copy made below is shown.
		Bitmap bmp = BitmapFactory.decodeFile(strFilePath);

		
		DisplayMetrics displayMetrics=new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		
		float  imgWidth=displayMetrics.widthPixels;;
		float  imgHeight=displayMetrics.heightPixels;
		float bWidth=bmp.getWidth();
		float bHeight=bmp.getHeight();
		
		float ratio=bWidth/bHeight;
		float ratioVer=bHeight/bWidth;

		// Fits the picture to the screen while keeping its aspect ratio. It fits to screen height
		// when the picture is no wider than the screen and is either taller than the screen, or
		// has width/height at most 0.75 and height/width above 1.5; otherwise it fits to screen
		// width. On a 1080x1920 screen, a 720x1280 photo (ratio 0.5625) becomes 1080x1920, while a
		// 2000x1000 photo takes the else branch and becomes 1080x540.
		if((bWidth<=imgWidth)&&((bHeight>imgHeight)||((ratio<=0.75f)&&(ratioVer>1.5f))))
		{
			imgWidth=ratio*imgHeight;
		}
		else
		{
			imgHeight=ratioVer*imgWidth;
		}

		// The float sizes are truncated to whole pixels here.
		Bitmap bmpDefaultPicture=Bitmap.createScaledBitmap(bmp, (int)imgWidth,(int) imgHeight, false);

		gpuImageView.getLayoutParams().height = bmpDefaultPicture.getHeight(); 
		gpuImageView.getLayoutParams().width =bmpDefaultPicture.getWidth();
		gpuImageView.setImage(bmpDefaultPicture);
		
		linEffects=findViewById(R.id.hscLinGPU);
		
		// Index i of effectName, filterThumbs and the switch in onClick all name the same filter;
		// the three must keep the same length and order.
		effectName=new String[]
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
		
		filterThumbs= new Integer[]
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
		txtFilterName = findViewById(R.id.txtCameraGPU);

		// fillOverLay2 finds thumbnails by the ids that fillOverLay1 assigns, so it has to run
		// second.
		this.fillOverLay1();
		this.fillOverLay2();
		
		findViewById(R.id.linHeaderGPUDone).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
						// Off until onPictureSaved, so a second tap cannot start a second save.
						v.setEnabled(false);
						saveBitmaps();
			}
		});
	}
	private void fillOverLay1()
	{
		// Adds one inflated item per thumbnail; effectName needs at least as many entries as
		// filterThumbs, or the label lookup goes out of bounds.
		for (int i = 0; i < filterThumbs.length; i++)
		{
			viewOverLays = this.getLayoutInflater().inflate(R.layout.sub_item_filter2, null);
			imgOverLays = viewOverLays.findViewById(R.id.imgOverlay);
			TextView txt = viewOverLays.findViewById(R.id.txtOverlay);
			
			txt.setText(effectName[i]);				
			txt.setTextSize(8);
			txt.setLayoutParams(new LinearLayout.LayoutParams(	LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			
			// the thumbnail's id is its filter index, so it can be found again with findViewById(i)
			imgOverLays.setId(i);
			imgOverLays.setImageResource(filterThumbs[i]);
			
			imgOverLays.setLayoutParams(new LinearLayout.LayoutParams(	LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			
			imgOverLays.setPadding(10, 10, 10,10);
			
			linEffects.addView(viewOverLays);
		}
	}
	private void fillOverLay2()
	{
		for (int i = 0; i < filterThumbs.length; i++)
		{
			ImageView img1=findViewById(i);
			img1.setOnClickListener(new FilterClickListener(img1));
		
		}
	}
	/**
	 * One listener per thumbnail; filterIndex is fixed at construction to that thumbnail's filter
	 * index.
	 */
	class FilterClickListener implements View.OnClickListener
	{
		ImageView imageView;
		/**
		 * The filter index copied from the thumbnail's id; it picks both the label text and the
		 * switch case in onClick.
		 */
		int filterIndex;
		FilterClickListener(ImageView img1)
		{
			filterIndex=img1.getId();
			this.imageView=img1;
			
		}

		/**
		 * Asks GPUImageFilterTools for filter number ids. The result comes back through the
		 * callback, which installs the filter and asks the view to redraw.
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
					gpuImageView.requestRender();
					
				}
			});
			
		}
		
		/**
		 * Installs the filter only when none is set yet or its class differs from the current one.
		 * Once a filter is set, a null argument or a filter of the same class leaves the view
		 * unchanged.
		 */
		public void switchFilterTo(final GPUImageFilter filter)
		{
			if (gpuImageFilter == null|| (filter != null && !gpuImageFilter.getClass().equals(filter.getClass())))
			{
				gpuImageFilter = filter;
				gpuImageView.setFilter(gpuImageFilter);
			}
		}
		
		
		@Override
		public void onClick(View v)
		{
			// Marks the tapped thumbnail with the top bar color and resets every other thumbnail
			// to white, comparing ids with v.getId().
			for (int i = 0; i < filterThumbs.length; i++)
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
			
			txtFilterName.setVisibility(View.VISIBLE);
			txtFilterName.setText(effectName[filterIndex]);
			txtFilterName.setTextSize(30);
			
			// Shows the chosen filter's name in large text, then hides the label again after 5000
			// ms.
			txtFilterName.postDelayed(new HideFilterNameRunnable(), 5000);
			
			// Cases 0 and 17 to 20 build a filter directly from a FilterType, and cases 1 to 16
			// hand the index to Image_effect. Any other index changes nothing but the label.
			switch (filterIndex)
			{
			case 0:
			// NONE is shown by setting a white balance filter, not by removing the current filter.
			switchFilterTo(GPUImageFilterTools.createFilterForType(Activity_Filters.this, GPUImageFilterTools.FilterType.WHITE_BALANCE));
		
			gpuImageView.requestRender();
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
				switchFilterTo(GPUImageFilterTools.createFilterForType(Activity_Filters.this, GPUImageFilterTools.FilterType.MONOCHROME));
				gpuImageView.requestRender();
				break;
			case 18:
				switchFilterTo(GPUImageFilterTools.createFilterForType(Activity_Filters.this, GPUImageFilterTools.FilterType.VIGNETTE));
				gpuImageView.requestRender();
				break;
			case 19:
				switchFilterTo(GPUImageFilterTools.createFilterForType(Activity_Filters.this, GPUImageFilterTools.FilterType.GRAYSCALE));
				gpuImageView.requestRender();
				break;
			case 20:
				switchFilterTo(GPUImageFilterTools.createFilterForType(Activity_Filters.this, GPUImageFilterTools.FilterType.SEPIA));
				gpuImageView.requestRender();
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
	                	 txtFilterName.setVisibility(View.INVISIBLE);
	                }
		}
	}

	public void saveBitmaps()
	{
		// The millisecond timestamp gives each save its own name. saveToPictures stores the file
		// under Global.FOLDER_NAME and reports back to onPictureSaved through this listener.
		strFileName = System.currentTimeMillis() + ".jpg";
		gpuImageView.saveToPictures(Global.FOLDER_NAME, strFileName,this);
	}

	
	@Override
	public void onPictureSaved(Uri uri)
	{
		// Turns the Done button back on, since it was disabled when tapped.
		findViewById(R.id.linHeaderGPUDone).setEnabled(true);
		File dirImage = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		// Rebuilds the saved file's location from the public Pictures directory,
		// Global.FOLDER_NAME and the strFileName set in saveBitmaps.
		File folderImage = new File(dirImage, Global.FOLDER_NAME + "/" + strFileName);
		// Registers the new file with the media scanner so that other apps can list it; the
		// completion callback is empty.
		MediaScannerConnection.scanFile(this,
				new String[]
						{
								folderImage.toString()
						}, null,
						new MediaScannerConnection.OnScanCompletedListener()
						{
							@Override
							public void onScanCompleted(String path, Uri uri)
							{

							}
						});
			
		final Intent i = new Intent(Activity_Filters.this, Activity_Beauty.class);

		i.putExtra("imagePath", folderImage.toString());
		// Activity_Beauty starts only when the ad manager calls callbackCall, and it receives the
		// saved file's path as "imagePath".
		AppManage.getInstance(Activity_Filters.this).show_INTERSTIAL(this,
				new com.pesonal.adsdk.AppManage.MyCallback() {

					@Override
					public void callbackCall() {

						startActivity(i);
					}
				});

		System.gc();

	}
	/**
	 * Scales bm to exactly newWidth by newHeight with a matrix; for example, 200x100 to 100x100
	 * gives scale factors 0.5 and 1.0, so the aspect ratio can change.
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
		// The input bitmap is recycled, so callers must not use bm after this returns.
		bm.recycle();
		return resizedBitmap;
	}
}
