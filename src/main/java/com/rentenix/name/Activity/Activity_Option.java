/*
 * Serves as a launcher screen whose buttons lead to image picking, the selfie camera and saved
 * creations, and whose back key opens a rating dialog. Each action first asks BitPermission for
 * storage (plus camera on the camera path). Only the granted callback builds the Intent, which is
 * then started from inside AppManage's show_INTERSTIAL callback. A second picking route runs
 * through ImageChooserManager: selectImage launches the chooser, onActivityResult shows a progress
 * dialog and submits the result, and onImageChosen checks the file before GetImagePath opens
 * Activity_Crop with its path. State shared across these steps includes the boolClick tap guard,
 * the chooser fields selectType and strPath, and static flags and bitmap sizes set here.
 */
package com.rentenix.name.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.jjjagani.selfiecamera.b620photo.R;
import com.kbeanie.imagechooser.api.ChosenImage;
import com.kbeanie.imagechooser.api.ChosenImages;
import com.kbeanie.imagechooser.api.ImageChooserListener;
import com.kbeanie.imagechooser.api.ImageChooserManager;
import com.rentenix.adapter.base.Global;
import com.rentenix.name.Crop.Activity_Crop;
import com.rentenix.name.My_Creation.MyCreationActivity;
import com.rentenix.name.selfie.Activity_Camera;
import com.ornach.bitpermission.BitPermission;
import com.ornach.bitpermission.PermissionListener;
import com.pesonal.adsdk.AppManage;
import com.syneno.photopicker.activity.Activity_PickImage;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements ImageChooserListener so the chooser built in selectImage or reinitializeImageChooser
 * reports back through onImageChosen, onImagesChosen and onError.
 */
public class Activity_Option extends Activity  implements ImageChooserListener  {

    public Context myContex;
    public static Bitmap myBitmap;
	public static boolean flag;
	public static boolean flag1;
	public static boolean flag2;
	public static boolean flagcamera;
	/**
	 * boolClick blocks repeat taps on the camera option for one second; boolMakeUp picks which
	 * static flag GetImagePath sets before opening the crop screen.
	 */
	public boolean boolClick = false,boolMakeUp=false;
	static ViewGroup.LayoutParams layoutParams;
	public RelativeLayout linMyCreation,mainOPtionMakeup,mainOptionCamera,mainOptionBeautys;
	public TextView t_linMyCreation,t_mainOPtionMakeup,t_mainOptionCamera,t_mainOptionBeautys;
	public static final String name = "grand";
	public String selectBitmapPath;
	float deviceWidth, deviceHeight;
	/**
	 * selectType holds the chooser request code (291 once selectImage runs), so a chooser rebuilt
	 * in reinitializeImageChooser uses the same code that onActivityResult accepts.
	 */
	private int selectType,screenWidth, screenHeight;
	private static final int index1 = 1;

	/**
	 * Static, so these sizes are readable without a reference to this activity. onCreate computes
	 * them as the display size minus a 4 dp width margin and a 109 dp height margin.
	 */
	public static int bitmapWidth, bitmapHeight;
	ImageView bodyshape, cropcrop, filter, sticker;
	/**
	 * Kept static so showToast can cancel the previous toast even when another instance of this
	 * activity showed it.
	 */
	private static Toast lastToast;
	/**
	 * Path returned by choose(), handed back to reinitialize when the chooser has to be rebuilt.
	 */
	private String strPath;
	int sdkVersion;
	private static final int index50000 = 50000;
	private ImageChooserManager bitmapChooser;

	private LayoutInflater layoutInflates;

	ProgressDialog progressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fullscreen flag is set both before and after setContentView.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_slash2);


		// The banner goes into the view with id ads1, so this call must come after setContentView;
		// before it, findViewById would return null.
		AppManage.getInstance(Activity_Option.this).banner(findViewById(R.id.ads1));
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		bodyshape = findViewById(R.id.bodyshape);
		cropcrop = findViewById(R.id.cropcrop);
		filter = findViewById(R.id.fi);
		sticker = findViewById(R.id.sti);
		
		bodyshape.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {


				// Storage permission gates the picker; on denial, permission_Dialog offers a route
				// to the app settings instead.
				permissionRequest(new PermissionListener() {
					@Override
					public void onPermissionGranted() {

						final Intent intent = new Intent(Activity_Option.this,Activity_PickImage.class);
						// Minimum and maximum are both 1, so the picker is asked for exactly one
						// image. The request extra differs per entry point: 1001 here, 1002 for
						// cropcrop, 1003 in Beauty and 1004 in Makeup.
						intent.putExtra("KEY_LIMIT_MAX_IMAGE",1);
						intent.putExtra("KEY_LIMIT_MIN_IMAGE",1);
						intent.putExtra("request",1001);
						AppManage.getInstance(Activity_Option.this).show_INTERSTIAL(Activity_Option.this,true, new AppManage.MyCallback() {
							@Override
							public void callbackCall() {
								startActivity(intent);
							}
						});
					}

					@Override
					public void onPermissionDenied(ArrayList<String> deniedPermissions) {
						permission_Dialog();
					}
				});

				
			}
		});
		// Same flow as bodyshape except for the request extra and the show_INTERSTIAL overload
		// without the boolean argument.
		cropcrop.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				permissionRequest(new PermissionListener() {
					@Override
					public void onPermissionGranted() {

						final Intent intent = new Intent(Activity_Option.this,Activity_PickImage.class);
						intent.putExtra("KEY_LIMIT_MAX_IMAGE",1);
						intent.putExtra("KEY_LIMIT_MIN_IMAGE",1);
						intent.putExtra("request",1002);
						AppManage.getInstance(Activity_Option.this).show_INTERSTIAL(Activity_Option.this, new AppManage.MyCallback() {
							@Override
							public void callbackCall() {
								startActivity(intent);
							}
						});
					}

					@Override
					public void onPermissionDenied(ArrayList<String> deniedPermissions) {
						permission_Dialog();
					}
				});

				
			}
		});
		
		// show_INTERSTIAL runs here before Beauty, and Beauty calls it again after permission is
		// granted, so one tap passes through that callback twice before the picker opens.
		filter.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				AppManage.getInstance(Activity_Option.this).show_INTERSTIAL(Activity_Option.this, new AppManage.MyCallback() {
					@Override
					public void callbackCall() {
						Beauty(v);

					}
				});

			}
		});
		// Mirrors the filter button but ends in Makeup, which sends request 1004.
		sticker.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				AppManage.getInstance(Activity_Option.this).show_INTERSTIAL(Activity_Option.this,true, new AppManage.MyCallback() {
					@Override
					public void callbackCall() {
						Makeup(v);
					}
				});

			}
		});
		// finding device depending width and height

		myContex = this;

		// getting display metrics *******************************************
		DisplayMetrics displaymetrics = new DisplayMetrics();
		// Metrics come from the default display, so deviceWidth and deviceHeight are its full
		// pixel size reduced by fixed dp margins converted through Global.dpToPx.
		this.getWindowManager().getDefaultDisplay()
				.getMetrics(displaymetrics);
		deviceWidth = displaymetrics.widthPixels
				- Global.dpToPx(this, 4);
		deviceHeight = displaymetrics.heightPixels
				- Global.dpToPx(this, 109);
		// *****************************************************************

		// getting display metrics *******************************************
		DisplayMetrics displaymetric = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay()
				.getMetrics(displaymetric);
		// Same values as deviceWidth and deviceHeight, stored again in the static fields.
		bitmapWidth = displaymetric.widthPixels
				- Global.dpToPx(this, 4);
		bitmapHeight = displaymetric.heightPixels
				- Global.dpToPx(this, 109);
		// *****************************************************************

		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();

		display.getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		ImageView bg = findViewById(R.id.image_bg);

		ViewGroup.LayoutParams layoutParams = bg.getLayoutParams();
		// Background height follows screen width at a 1.02 ratio: a 1080 px wide screen gives
		// Math.round(1101.6) = 1102 px. requestLayout then applies the changed params.
		layoutParams.height =  (int) Math
				.round(screenWidth * 1.02);
		bg.requestLayout();

		mainOptionCamera = findViewById(R.id.mainOptionCamera);

		mainOptionBeautys = findViewById(R.id.mainOptionBeautys);

		mainOPtionMakeup = findViewById(R.id.mainOPtionMakeup);

		linMyCreation = findViewById(R.id.linMyCreation);

		// One Animation instance is shared by all four panels, so their zoom-in runs together.
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.zoomin);

		mainOptionCamera.startAnimation(anim);
		mainOptionBeautys.startAnimation(anim);
		mainOPtionMakeup.startAnimation(anim);
		linMyCreation.startAnimation(anim);
	}
	
	
	/**
	 * Returns false when there is no active network; otherwise true while it is connected or still
	 * connecting.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		return ((netInfo != null) && netInfo.isConnectedOrConnecting());
	}
	
	public void BeautyCamera(final View view) {

		permissionRequestCam(new PermissionListener() {
			@Override
			public void onPermissionGranted() {

				boolMakeUp = false;
				// The guard is set before the camera starts, and BoolCamera clears it 1000 ms
				// later through the tapped view, so a second tap within that second does nothing.
				if (!boolClick) {
					boolClick = true;

					view.postDelayed(new BoolCamera(), 1000);
					final Intent intent = new Intent(Activity_Option.this,
							Activity_Camera.class);
					AppManage.getInstance(Activity_Option.this).show_INTERSTIAL(Activity_Option.this,true, new AppManage.MyCallback() {
						@Override
						public void callbackCall() {

							startActivity(intent);
						}
					});
				}
			}

			@Override
			public void onPermissionDenied(ArrayList<String> deniedPermissions) {
				permission_Dialog();
			}
		});



	}

	/**
	 * Asks for storage permission, then opens the single-image picker with request 1003 once the
	 * show_INTERSTIAL callback fires; denial shows the settings dialog.
	 */
	public void Beauty(final View view) {

		permissionRequest(new PermissionListener() {
			@Override
			public void onPermissionGranted() {


				final Intent intent = new Intent(Activity_Option.this,
						Activity_PickImage.class);
				intent.putExtra("KEY_LIMIT_MAX_IMAGE",1);
				intent.putExtra("KEY_LIMIT_MIN_IMAGE",1);
				intent.putExtra("request",1003);

				AppManage.getInstance(Activity_Option.this).show_INTERSTIAL(Activity_Option.this, new AppManage.MyCallback() {
					@Override
					public void callbackCall() {

						startActivity(intent);

					}
				});


			}

			@Override
			public void onPermissionDenied(ArrayList<String> deniedPermissions) {
				permission_Dialog();
			}
		});

	}

	/**
	 * Same flow as Beauty, but with request 1004.
	 */
	public void Makeup(final View view) {

		permissionRequest(new PermissionListener() {
			@Override
			public void onPermissionGranted() {

				final Intent intent = new Intent(Activity_Option.this,
						Activity_PickImage.class);
				intent.putExtra("KEY_LIMIT_MAX_IMAGE",1);
				intent.putExtra("KEY_LIMIT_MIN_IMAGE",1);
				intent.putExtra("request",1004);

				AppManage.getInstance(Activity_Option.this).show_INTERSTIAL(Activity_Option.this, new AppManage.MyCallback() {
					@Override
					public void callbackCall() {

						startActivity(intent);

					}
				});


			}

			@Override
			public void onPermissionDenied(ArrayList<String> deniedPermissions) {
				permission_Dialog();
			}
		});


	}

	/**
	 * Opens MyCreationActivity only after storage permission is granted and the show_INTERSTIAL
	 * callback runs.
	 */
	public void Creation(View view) {
		

		permissionRequest(new PermissionListener() {
			@Override
			public void onPermissionGranted() {

				final Intent intent = new Intent(Activity_Option.this,
						MyCreationActivity.class);
				AppManage.getInstance(Activity_Option.this).show_INTERSTIAL(Activity_Option.this,true, new AppManage.MyCallback() {
					@Override
					public void callbackCall() {

						startActivity(intent);

					}
				});
				

			}

			@Override
			public void onPermissionDenied(ArrayList<String> deniedPermissions) {
				permission_Dialog();
			}
		});


	}

	class GetMessage implements Runnable {
		@Override
		public void run() {
			showToast("Image format not supported..");
		}
	}

	/**
	 * There are three outcomes. A null path or a GIF path shows a format toast, a file with
	 * readable bounds opens the crop screen, and a file whose bounds can't be decoded is dropped
	 * with no message. Each is posted with runOnUiThread so toasts and startActivity run on the
	 * main thread, whichever thread delivers the path.
	 */
	private void verifyImagePath(String absolutePath) {
		if (absolutePath == null) {
			runOnUiThread(new GetMessage());
		} else {
			if (dontaccept(absolutePath))
				runOnUiThread(new ImageChooseError());
			else if (verifyImageHeightAndWidth(absolutePath))
				runOnUiThread(new GetImagePath(absolutePath));
		}

	}

	class ImageChooseError implements Runnable {

		@Override
		public void run() {

			showToast("Image format not supported..");

		}

	}

	public void startIntent(final Intent intent) {
		startActivity(intent);
	}

	/**
	 * Carries the chosen path to Activity_Crop as the imagePath extra; the two branches differ
	 * only in which static flag, flag1 or flag, is set first.
	 */
	class GetImagePath implements Runnable {
		final String strPaths;

		GetImagePath(String mypath) {
			strPaths = mypath;
		}

		@Override
		public void run() {

			if (boolMakeUp == true) {
				flag1 = true;

				final Intent intent = new Intent(myContex,
						Activity_Crop.class);

				intent.putExtra("imagePath", strPaths);

				startIntent(intent);
			} else {
				flag = true;
				final Intent intent = new Intent(myContex,Activity_Crop.class);
				intent.putExtra("imagePath", strPaths);
				startIntent(intent);
			}

		}
	}

	/**
	 * The check covers only the .gif and .GIF endings, so a name ending in .Gif is not rejected
	 * here and goes on to the bounds check.
	 */
	public boolean dontaccept(String mypath) {

		if (mypath.endsWith(".GIF") || mypath.endsWith(".gif"))
			return true;
		else
			return false;
	}

	private boolean verifyImageHeightAndWidth(String absolutePath) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// inJustDecodeBounds reads only the image header, so the size is known without allocating
		// the pixels.
		options.inJustDecodeBounds = true;
		try (FileInputStream in = new FileInputStream(absolutePath)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {

			e.printStackTrace();
		}

		// A new Options starts with both dimensions at 0, so a file that can't be opened, which
		// leaves the bounds unwritten, is rejected here too.
		if (options.outWidth == 0 || options.outHeight == 0) {
			return false;
		} else {
			return true;
		}
	}

	@Override
	public void onImageChosen(ChosenImage image) {
		// The progress dialog shown in onActivityResult is closed first, since the path is about
		// to be checked or handed on.
		dismissDialog();
		selectBitmapPath = image.getFilePathOriginal();
		verifyImagePath(selectBitmapPath);

	}

	class GetError implements Runnable {
		@Override
		public void run() {
			dismissDialog();
			// A null path means no image has been chosen yet; any earlier path means a file was
			// picked but could not be used.
			if (selectBitmapPath == null) {
				showToast("Please select the image");
			} else {
				showToast("Image not supported");
			}
		}
	}

	@Override
	public void onError(String reason) {

		// Posted to the main thread because GetError dismisses a dialog and shows a toast.
		runOnUiThread(new GetError());

	}

	public void dismissDialog() {
		// Every exception is swallowed, which covers a progressDialog that is still null because
		// showDialog has not run.
		try {
			progressDialog.dismiss();
		} catch (Exception e) {

		}

	}

	@Override
	public void onImagesChosen(ChosenImages images) {

	}

	private void reinitializeImageChooser() {
		// Rebuilds the chooser with the saved request code and passes reinitialize the path that
		// choose() returned.
		bitmapChooser = new ImageChooserManager(this, selectType, true);
		bitmapChooser.setImageChooserListener(this);
		bitmapChooser.reinitialize(strPath);
	}

	private void showDialog() {
		progressDialog = new ProgressDialog(myContex,
				android.R.style.Theme_Holo_Light_Dialog);
		progressDialog.setTitle("Photo Selection");
		progressDialog.setMessage("Please wait...");
		// Neither outside touches nor the back key close this dialog; only dismissDialog does,
		// called from onImageChosen or GetError.
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	/**
	 * selectType is set here so that onActivityResult and reinitializeImageChooser use the same
	 * request code; clearOldFiles runs before choose so leftover temp files are removed.
	 */
	private void selectImage() {
		selectType = 291;
		bitmapChooser = new ImageChooserManager(this, selectType, true);
		bitmapChooser.setImageChooserListener(this);
		bitmapChooser.clearOldFiles();
		try {
			// The returned path is kept in strPath for reinitializeImageChooser. Exceptions are
			// only printed, so a failed launch leaves the screen unchanged.
			strPath = bitmapChooser.choose();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only request code 291, the value selectImage stores in selectType, is handed to the chooser;
	 * results for other codes are ignored here.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultcode, Intent intent) {
		super.onActivityResult(requestCode, resultcode, intent);
		if (resultcode == Activity.RESULT_OK) {
			if (requestCode == 291) {
				// A missing chooser is rebuilt, with this activity as its listener, before submit
				// is called on it.
				if (bitmapChooser == null) {
					reinitializeImageChooser();
				}
				// The dialog is shown before submit; onImageChosen and GetError are the paths that
				// close it.
				showDialog();
				bitmapChooser.submit(requestCode, intent);
			}
		}
	}

	/**
	 * Cancelling the previous toast first means rapid messages replace each other instead of
	 * queuing.
	 */
	public void showToast(String msg) {
		if (lastToast != null)
			lastToast.cancel();
		lastToast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
		lastToast.show();
	}

	private void permission_Dialog() {
		// Uses a full-screen, no-title theme with a transparent background. Outside touches don't
		// dismiss it, so the user must pick Done or Later.
		final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_permission);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
				Color.TRANSPARENT));
		dialog.setCanceledOnTouchOutside(false);

		Button btnDone = dialog.findViewById(R.id.btnDone);
		Button btnLater = dialog.findViewById(R.id.btnLater);
		btnLater.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		btnDone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				dialog.dismiss();
				Intent intent = new Intent();
				// Done opens this app's system details page, addressed by a package URI built from
				// getPackageName, where permissions can be granted by hand.
				intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
				Uri uri = Uri.fromParts("package", getPackageName(), null);
				intent.setData(uri);
				startActivity(intent);
				Toast.makeText(
						getApplicationContext(),
						"Please Give Permission First !!!",
						Toast.LENGTH_SHORT).show();
			}
		});
		dialog.show();
	}

	private boolean getCheckPermission() {
		// Before API 23 permissions are granted at install time, so no runtime check is needed.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			return true;
		}
		int result, result1, result2;

		result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		result1 = ContextCompat.checkSelfPermission(this,Manifest.permission.READ_EXTERNAL_STORAGE);
		result2 = ContextCompat.checkSelfPermission(this,Manifest.permission.CAMERA);

		final List<String> listPermissionsNeeded = new ArrayList<String>();

		if (result != PackageManager.PERMISSION_GRANTED) {
			listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}

		if (result1 != PackageManager.PERMISSION_GRANTED) {
			listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
		}
		if (result2 != PackageManager.PERMISSION_GRANTED) {
			listPermissionsNeeded.add(Manifest.permission.CAMERA);
		}

		if (!listPermissionsNeeded.isEmpty()) {
			// Only the missing permissions are requested, under code 555. The answer arrives later
			// in onRequestPermissionsResult, so false here means the request is pending, not
			// refused.
			ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 555);
			return false;
		}
		return true;
	}

	private void deleteFromGallery(String path) {
		String[] projection = {MediaStore.Images.Media._ID};

		// Match on the file path
		String selection = MediaStore.Images.Media.DATA + " = ?";
		String[] selectionArgs = new String[]{path};
		// Queries MediaStore for the row whose DATA column equals the path, returning only its
		// _ID.
		Cursor c = getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				projection, selection, selectionArgs, null);

		if (c.moveToFirst()) {
			// We found the ID. Deleting the item via the content provider
			// will also remove the file
			long id = c.getLong(c
					.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
			Uri deleteUri = ContentUris.withAppendedId(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
			getContentResolver().delete(deleteUri, null, null);
		} else {
			// With no MediaStore row, the file is deleted directly and ScanFile refreshes the
			// album. That call uses sdkVersion, which deleteRecursive sets before calling here.
			new File(path).delete();

			new ScanFile().refreshAlbum(this, path, sdkVersion);
		}
		c.close();
	}

	public void deleteRecursive(File fileOrDirectory) {
		// sdkVersion must be set before deleteFromGallery runs, since that method passes it to
		// ScanFile.
		sdkVersion = Build.VERSION.SDK_INT;

		// Children are removed depth first, because File.delete fails on a non-empty directory.
		// Each child is then also cleared from MediaStore by path.
		if (fileOrDirectory.isDirectory())
			for (File child : fileOrDirectory.listFiles()) {
				deleteRecursive(child);
				deleteFromGallery(child.getPath());
			}

		fileOrDirectory.delete();

	}

	/**
	 * Requests storage only; the listener's granted or denied callback decides the next step.
	 */
	private void permissionRequest(PermissionListener permissionListener) {
		BitPermission.with(Activity_Option.this)
				.setPermissionListener(permissionListener)
				.setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
				.build()
				.request();
	}

	/**
	 * The camera flow needs both storage and camera permissions.
	 */
	private void permissionRequestCam(PermissionListener permissionListener) {
		BitPermission.with(Activity_Option.this)
				.setPermissionListener(permissionListener)
				.setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA)
				.build()
				.request();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// an empty result means the request was interrupted
		if(grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED){// if permission is denied
			permission_Dialog();

		}
	}

	/**
	 * BoolBeauty, BoolCamera and BoolMakeUp each clear boolClick when run; BeautyCamera posts
	 * BoolCamera with a 1000 ms delay.
	 */
	class BoolBeauty implements Runnable {
		@Override
		public void run() {
			boolClick = false;
		}
	}

	class BoolCamera implements Runnable {
		@Override
		public void run() {
			boolClick = false;
		}
	}

	class BoolMakeUp implements Runnable {
		@Override
		public void run() {
			boolClick = false;
		}
	}

	@Override
	public void onBackPressed() {
		// Back does not finish the activity; it opens the rating dialog, whose buttons decide what
		// happens next.
		rateusdialog();
	}
	void rateusdialog() {
		// The editor is created up front, and only the two rate paths use it, storing rate = true
		// in the israteus preferences.
		SharedPreferences.Editor editor = getSharedPreferences("israteus", MODE_PRIVATE).edit();
		final Dialog dialog = new Dialog(this);
		View view = getLayoutInflater().inflate(R.layout.rateusdialog, null);
		dialog.setContentView(view);
		final ImageView imageViewcancel = view.findViewById(R.id.cancel);
		final ImageView imageViewGif = view.findViewById(R.id.img);
		final TextView textViewnotnow = view.findViewById(R.id.exit);
		final TextView textViewrate = view.findViewById(R.id.rateus);
		imageViewcancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		imageViewGif.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
				editor.putBoolean("rate", true).apply();

				try {
					// A market URI opens a store app. When no app handles it,
					// ActivityNotFoundException triggers the web fallback for the same package id.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
							+ getPackageName())));
				} catch (android.content.ActivityNotFoundException anfe) {
					startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
				}
			}
		});
		// Same action as tapping the image.
		textViewrate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
				editor.putBoolean("rate", true).apply();
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
							+ getPackageName())));
				} catch (android.content.ActivityNotFoundException anfe) {
					startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
				}
			}
		});
		textViewnotnow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
				// Not now sends the user to the home screen with an ACTION_MAIN plus CATEGORY_HOME
				// intent, without finishing this activity.
				Intent startMain = new Intent();
				startMain.setAction(Intent.ACTION_MAIN);
				startMain.addCategory(Intent.CATEGORY_HOME);

				startActivity(startMain);
			}
		});
		// Glide loads the animated rating image from the app assets into the image view.
		Glide.with(this).load("file:///android_asset/rateus.gif").into(imageViewGif);
		// dialog.create() is available from API 21, so it is called only there; show() builds the
		// dialog in every case.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
			dialog.create();
		}
		dialog.show();
	}

}
