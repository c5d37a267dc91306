/*
 * Shows a photo taken by the camera screen, or one picked from the gallery, and passes it on to
 * the crop screen. With a "file_cap" extra, onCreate scales that file to the screen width and runs
 * ClassCamera off the main thread. ClassCamera rotates for orientation and camera id, can
 * centre-crop to a square, mirrors for camera id 1 and copies the pixels through a mapped temp
 * file. Back on the main thread it applies Activity_Camera.gpuImageFilter, displays the result and
 * saves it as a JPEG named by mFileView. Without the extra, chooseAlbum opens an
 * ImageChooserManager (request 291), and onImageChosen validates the path before opening
 * Activity_Crop. Edit, delete, rotate and back act on the saved file and the bitmap fields shared
 * across these methods.
 */
package com.rentenix.name.selfie;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jjjagani.selfiecamera.b620photo.R;
import com.kbeanie.imagechooser.api.ChosenImage;
import com.kbeanie.imagechooser.api.ChosenImages;
import com.kbeanie.imagechooser.api.ImageChooserListener;
import com.kbeanie.imagechooser.api.ImageChooserManager;
import com.rentenix.adapter.base.Global;
import com.rentenix.adapter.base.ResizeImage;
import com.rentenix.name.Activity.ScanFile;
import com.rentenix.name.Crop.Activity_Crop;
import com.pesonal.adsdk.AppManage;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.UUID;

import jp.co.cyberagent.android.gpuimage.GPUImage;

public class Activity_Camera_Preview extends Activity implements
        ImageChooserListener, View.OnClickListener {
    private LinearLayout linRemove, linEditor, linRotate;
    private ImageView imgRemove, imgEditor, imgRotate;
    /**
     * Output of the orientation rotate in ClassCamera; it is the source for the square or full
     * crop.
     */
    Bitmap bitmapRotate = null;
    public Context myContex;
    private TextView txtRemove, txtEditor, txtRotate;
    /**
     * Debounce flag for the edit and delete buttons: onClick sets it and a Runnable posted 2000 ms
     * later clears it.
     */
    public boolean boolClick = false;
    // gpuimagefilter
    Bitmap mBitmapEffects;
    // flipped bitmaps
    Bitmap finalFlipBitmap = null, flipBitmap = null;
    // camera id
    int cameraId = 0;
    // Bitmap for Filters
    Bitmap mBitmapFilterFinal = null;
    // unique file name for the saved image
    String mFileView = UUID.randomUUID().toString();
    /**
     * Chooser progress dialog: showDialog replaces it on each gallery result and dismissDialog
     * closes it; it is null until the first showDialog.
     */
    ProgressDialog progressDialog;
    // captured camera bitmap
    Bitmap myBitmap = null;
    // View components of camera
    ImageView myImageView;
    LinearLayout linShare;
    Intent myIntent;
    // Flags of Camera Aspect ratio
    int myCount = 0, sdkVersion, rotateValue = 0, selectFlags = 0;
    // older select path And Select file Path
    public String strSelectBitmapPath;
    /**
     * Path returned by ImageChooserManager.choose(), kept so reinitializeImageChooser can hand it
     * to a rebuilt chooser.
     */
    private String strPathFile;
    private ImageChooserManager bitmapChooser;
    private int selectType, selectColor, unselectColor;
    String strCamera = null, strEditorPath = null;
    DisplayMetrics displayMetrics;
    /**
     * Static, so a toast shown by any instance is cancelled by the next showToast call.
     */
    private static Toast lastToast;
    /**
     * Set to true just before each start of Activity_Crop, both from shareImagePath and from
     * RunFile.
     */
    public static boolean flag_camera_crop;

    /**
     * Writes the bitmap's pixels to a memory-mapped temp file, recycles the source, then allocates
     * a same-size, same-config bitmap and fills it from the mapping. This way the source's pixel
     * memory can be freed before the copy exists. If creating the file or mapping it throws, the
     * catch blocks fall through to returning b.
     */
    public static Bitmap getBitmapFileAddress(Bitmap b) {

        try {

            File dir = new File(Global.TEMP_FOLDER_NAME);

            if (!dir.exists()) {
                dir.mkdirs();
            }

            File tempFile = new File(Global.TEMP_FOLDER_NAME + "temp.tmp");

            RandomAccessFile randomAccessFile = new RandomAccessFile(tempFile,
                    "rw");
            int width = b.getWidth();
            int height = b.getHeight();
            Bitmap.Config type = b.getConfig();
            FileChannel ch = randomAccessFile.getChannel();

            // The mapping is exactly the bytes copyPixelsToBuffer writes, rowBytes times height;
            // e.g. a 1080-pixel-wide ARGB_8888 bitmap has 4320 row bytes, so 1920 rows map
            // 8,294,400 bytes.
            MappedByteBuffer mappedByteBuffer = ch.map(
                    FileChannel.MapMode.READ_WRITE, 0, b.getRowBytes() * height);
            b.copyPixelsToBuffer(mappedByteBuffer);
            b.recycle();
            System.gc();
            // The copy is allocated only after recycling. The buffer is rewound to 0 first because
            // copyPixelsToBuffer left its position at the end, and reading from there would find
            // no bytes left.
            Bitmap map = Bitmap.createBitmap(width, height, type);
            ((Buffer) mappedByteBuffer).position(0);
            map.copyPixelsFromBuffer(mappedByteBuffer);
            // The new bitmap holds its own pixels, so the channel and file can be closed and the
            // temp file deleted right away.
            ch.close();
            randomAccessFile.close();
            tempFile.delete();
            return map;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return b;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selfie_camera_activity_shown);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        myContex = this;
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        ResizeImage resizeImage = new ResizeImage();
        findViewByIds_();
        myImageView = findViewById(R.id.imgCameraPreview);
        linShare = findViewById(R.id.linCameraBottom);
        myIntent = getIntent();
        // getIntExtra returns 0 for a missing key, so an absent "flag", "rotation" or "cameraId"
        // leaves the field at its default of 0.
        if (myIntent.getIntExtra("flag", 0) != 0) {
            selectFlags = myIntent.getIntExtra("flag", 0);
        }
        if (myIntent.getIntExtra("rotation", 0) != 0) {
            rotateValue = myIntent.getIntExtra("rotation", 0);
        }
        if (myIntent.getIntExtra("cameraId", 0) != 0) {
            cameraId = myIntent.getIntExtra("cameraId", 0);
        }
        if (myIntent.getStringExtra("file_cap") != null) {
            strCamera = myIntent.getStringExtra("file_cap");
        }
        // Camera mode shows the bottom bar, loads the capture scaled to the screen width and
        // starts the background pipeline; without a capture path the gallery chooser opens
        // instead.
        if (strCamera != null) {
            linShare.setVisibility(View.VISIBLE);
            myBitmap = resizeImage.getScaledBitamp(strCamera,
                    displayMetrics.widthPixels);
            new ClassCamera().execute();
        } else {
            chooseAlbum();
        }
    }

    /**
     * Opens Activity_Crop on the JPEG that saveImage wrote, under the same Global.FOLDER_NAME +
     * mFileView + ".jpg" path. The start is deferred to the AppManage.show_INTERSTIAL callback,
     * and unlike RunFile this activity is not finished.
     */
    private void shareImagePath() {
        flag_camera_crop = true;
        String filepath = Global.FOLDER_NAME + mFileView + ".jpg";
        final Intent i = new Intent(Activity_Camera_Preview.this,
                Activity_Crop.class);
        i.putExtra("imagePath", filepath);
        AppManage.getInstance(Activity_Camera_Preview.this).show_INTERSTIAL(Activity_Camera_Preview.this, new AppManage.MyCallback() {

            @Override
            public void callbackCall() {

        startActivity(i);}});
        System.gc();
    }

    /**
     * Only the three container layouts get the click listener; the image and text views inside
     * them are only looked up.
     */
    private void findViewByIds_() {
        linRemove = findViewById(R.id.linCameraDelete);
        linRotate = findViewById(R.id.linCameraRotate);
        linEditor = findViewById(R.id.linCameraEdit);
        imgRemove = findViewById(R.id.imgCameraDelete);
        imgRotate = findViewById(R.id.imgCameraRotate);
        imgEditor = findViewById(R.id.imgCameraEdit);
        txtRemove = findViewById(R.id.txtCameraDelete);
        txtRotate = findViewById(R.id.txtCameraRotate);
        txtEditor = findViewById(R.id.txtCameraEdit);
        // perform click Action on components
        linRemove.setOnClickListener(this);
        linRotate.setOnClickListener(this);
        linEditor.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Edit and delete run only when boolClick is false. They set it, post its reset 2000 ms
        // out and then act, so further taps within two seconds do nothing.
        switch (v.getId()) {
            case R.id.linCameraEdit:
                if (boolClick != true) {
                    boolClick = true;
                    v.postDelayed(new ClassEditClick(), 2000);
                    editImage();
                }
                break;
            case R.id.linCameraDelete:
                if (boolClick != true) {
                    boolClick = true;
                    v.postDelayed(new ClassDeleteClick(), 2000);
                    deleteImage();
                }
                break;

            // Rotate is not debounced; each tap turns the image another 90 degrees and rewrites
            // the saved file.
            case R.id.linCameraRotate:
                rotateImage();
                break;
        }
    }

    /**
     * Posted with a 2000 ms delay after a delete tap; clearing boolClick re-enables both guarded
     * buttons.
     */
    class ClassDeleteClick implements Runnable {

        @Override
        public void run() {
            boolClick = false;
        }
    }

    /**
     * Same reset as ClassDeleteClick, posted after an edit tap.
     */
    class ClassEditClick implements Runnable {

        @Override
        public void run() {
            boolClick = false;
        }
    }

    /**
     * Removes the internal files directory tree and the original capture before cropping. The
     * saved mFileView JPEG is left in place because shareImagePath hands it to Activity_Crop.
     * Deletion errors are printed and shareImagePath still runs.
     */
    private void editImage() {
        try {
            DeleteRecursive(new File(myContex.getFilesDir().getPath()));
            if (strCamera != null) {
                DeleteRecursive(new File(strCamera));
            }
            if (strEditorPath != null) {
                DeleteRecursive(new File(strEditorPath));
            }
        } catch (Exception e) {

            e.printStackTrace();
        }

        shareImagePath();
    }

    // Rotate Bitmap
    private void rotateImage() {
        myCount = 1;
        // Turns the displayed filtered bitmap a further 90 degrees, so four taps bring it back to
        // the start. It relies on mBitmapEffects having been set by ClassCamera.onPostExecute, and
        // the save overwrites the same mFileView file.
        mBitmapEffects = rotateImage(mBitmapEffects, 90.0f);
        myImageView.setImageBitmap(mBitmapEffects);
        saveImage(mBitmapEffects);
        if (strEditorPath != null) {
            DeleteRecursive(new File(strEditorPath));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        deleteImage();
    }

    /**
     * Depth first: children are deleted before their parent, since File.delete fails on a
     * non-empty directory. Each path is then removed from MediaStore and rescanned so the gallery
     * drops it. For a path that is already gone, delete just returns false and the gallery and
     * scan steps still run.
     */
    public void DeleteRecursive(File fileOrDirectory) {
        // Stored here because the fallback in deleteFromGallery passes it on to
        // ScanFile.refreshAlbum.
        sdkVersion = Build.VERSION.SDK_INT;
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                DeleteRecursive(child);
                deleteFromGallery(child.getPath());
            }
        }
        fileOrDirectory.delete();
        deleteFromGallery(fileOrDirectory.getPath());
        MediaScannerConnection
                .scanFile(
                        getApplicationContext(),
                        new String[]{fileOrDirectory.getPath()},
                        null, new ClassDeleteScan());
    }

    /**
     * Empty callback; scanFile only needs a listener to be supplied.
     */
    class ClassDeleteScan implements MediaScannerConnection.OnScanCompletedListener {

        @Override
        public void onScanCompleted(String path, Uri uri) {
        }
    }

    /**
     * Looks up external image rows whose DATA column equals the path, passed as a bound selection
     * argument. If a row exists, the first match is deleted through its _ID content URI. Otherwise
     * the file is deleted directly and ScanFile.refreshAlbum is asked to refresh that path.
     */
    private void deleteFromGallery(String path2) {

        String[] projection = {
                MediaStore.Images.Media._ID
        };


        final String arrayPath[] = {path2};

        Uri uriExternal = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver cr = getContentResolver();
        Cursor c = cr.query(uriExternal, projection,
                MediaStore.Images.Media.DATA + " = ?",
                arrayPath, null);

        if (c.moveToFirst()) {
            long id = c.getLong(c
                    .getColumnIndexOrThrow(MediaStore.Images.Media._ID));
            Uri deleteUri = ContentUris.withAppendedId(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
            cr.delete(deleteUri, null, null);
        } else {
            new File(path2).delete();
            new ScanFile().refreshAlbum(getApplicationContext(), path2,
                    sdkVersion);
        }
        c.close();
    }

    /**
     * no_flip makes flip return its source unchanged; HORIZONTAL mirrors left to right.
     */
    public enum Direction {
        no_flip, HORIZONTAL
    }

    // Rotate Image
    public Bitmap rotateImage(Bitmap src, float degree) {
        // create new matrix.
        Matrix matrix = new Matrix();
        // setup the matrix.
        matrix.postRotate(degree);
        // With filtering on, 90 and 270 degrees swap the sides, e.g. 1080x1920 becomes 1920x1080.
        // With 0 degrees the matrix is identity, and Bitmap.createBitmap may then return src
        // itself rather than a copy.
        Bitmap bmp = Bitmap.createBitmap(src, 0, 0, src.getWidth(),
                src.getHeight(), matrix, true);
        return bmp;
    }

    // Save image
    private void saveImage(Bitmap baseBitmap) {
        // Each call overwrites the same mFileView JPEG at quality 100 and then scans it so the
        // gallery sees the new content.
        File saveFolder = new File(Global.FOLDER_NAME);
        saveFolder.mkdirs();
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 5;
            BufferedOutputStream bos = new BufferedOutputStream(
                    new FileOutputStream(new File(Global.FOLDER_NAME + mFileView
                            + ".jpg")));
            // A NullPointerException from compress is swallowed here, so the stream is still
            // closed and the scan still requested.
            try {
                baseBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
            } catch (NullPointerException exception) {

            }
            bos.close();
            MediaScannerConnection.scanFile(Activity_Camera_Preview.this,
                    new String[]{Global.FOLDER_NAME + mFileView + ".jpg"}, null,
                    new ClassScan());
        } catch (IOException exception) {

        }
        // Frees the pipeline's intermediate bitmaps. mBitmapEffects is not among them, so it stays
        // displayable and rotatable. recycleBitmap's isRecycled check matters when two fields
        // share one bitmap, as after a no_flip or a 0-degree rotate.
        recycleBitmap(myBitmap);
        recycleBitmap(bitmapRotate);
        recycleBitmap(flipBitmap);
        recycleBitmap(finalFlipBitmap);
        recycleBitmap(mBitmapFilterFinal);
    }

    class ClassScan implements MediaScannerConnection.OnScanCompletedListener {

        @Override
        public void onScanCompleted(String path, Uri uri) {
        }
    }

    /**
     * preScale(-1, 1) mirrors across the vertical axis and createBitmap keeps the same size, so in
     * a 1080-wide image the pixel at x 0 ends at x 1079.
     */
    public Bitmap flip(Bitmap src, Direction type) {
        // create new matrix for transformation
        Matrix matrix = new Matrix();
        if (type == Direction.no_flip)
            return src;
        if (type == Direction.HORIZONTAL)
            matrix.preScale(-1, 1);
        // return transformed image
        Bitmap bmp = Bitmap.createBitmap(src, 0, 0, src.getWidth(),
                src.getHeight(), matrix, true);
        return bmp;
    }



    /**
     * Rotates, crops, mirrors and copies the scaled capture on a worker thread. It then filters,
     * shows and saves the result on the main thread behind a blocking dialog.
     */
    private class ClassCamera extends AsyncTask<Void, Void, Bitmap> {
        ProgressDialog progressDialogs;

        @Override
        public Bitmap doInBackground(Void... params) {

            // The branches cover every int, so bitmapRotate is always assigned. Up to 45 or above
            // 315 gives 270 for camera id 1 and 90 otherwise; 46 to 135 gives 180, 136 to 225
            // gives 270 and 226 to 315 gives 0. For example, rotation 100 turns the image 180
            // degrees.
            if (!(rotateValue > 45 && rotateValue <= 315)) {
                if (cameraId == 1) {
                    bitmapRotate = rotateImage(myBitmap, 270.0f);

                } else {
                    bitmapRotate = rotateImage(myBitmap, 90.0f);
                }

            } else if (rotateValue > 45 && rotateValue <= 135) {
                bitmapRotate = rotateImage(myBitmap, 180.0f);

            } else if (rotateValue > 135 && rotateValue <= 225) {
                bitmapRotate = rotateImage(myBitmap, 270.0f);

            } else if (rotateValue > 225 && rotateValue <= 315) {
                bitmapRotate = rotateImage(myBitmap, 0f);

            }
            // Density 0 is Bitmap.DENSITY_NONE, so the bitmap is drawn without density scaling.
            bitmapRotate.setDensity(0);
            // Flag 1 centre-crops to a square on the shorter side. A 1920x1080 image is cut at x
            // (1920-1080)/2 = 420 to a 1080x1080 square. A 1080x1920 image is cut the same way at
            // y 420, and a square image goes through the else branch unchanged.
            if (selectFlags == 1) {

                if (bitmapRotate.getWidth() > bitmapRotate.getHeight()) {
                    mBitmapFilterFinal = Bitmap.createBitmap(
                            bitmapRotate,
                            (bitmapRotate.getWidth() - bitmapRotate
                                    .getHeight()) / 2,
                            0,
                            bitmapRotate.getWidth()
                                    - (bitmapRotate.getWidth() - bitmapRotate
                                    .getHeight()),
                            bitmapRotate.getHeight());
                } else {
                    mBitmapFilterFinal = Bitmap.createBitmap(
                            bitmapRotate,
                            0,
                            (bitmapRotate.getHeight() - bitmapRotate
                                    .getWidth()) / 2,
                            bitmapRotate.getWidth(),
                            bitmapRotate.getHeight()
                                    - (bitmapRotate.getHeight() - bitmapRotate
                                    .getWidth()));
                }

            } else if (selectFlags == 0) {
                // Flag 0 keeps the whole rotated bitmap; only 0 and 1 are handled.
                mBitmapFilterFinal = Bitmap.createBitmap(bitmapRotate, 0, 0,
                        bitmapRotate.getWidth(), bitmapRotate.getHeight());

            }
            // Output for camera id 1 is mirrored left to right; any other id passes through as is.
            if (cameraId == 1) {
                flipBitmap = flip(mBitmapFilterFinal, Direction.HORIZONTAL);

            } else {
                flipBitmap = flip(mBitmapFilterFinal, Direction.no_flip);

            }
            // With no_flip, flipBitmap is mBitmapFilterFinal itself, so getBitmapFileAddress
            // recycles both; the later recycleBitmap calls then skip them.
            finalFlipBitmap = getBitmapFileAddress(flipBitmap);
            return finalFlipBitmap;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialogs = new ProgressDialog(Activity_Camera_Preview.this);
            progressDialogs.setMessage("Please wait..");
            progressDialogs.setCanceledOnTouchOutside(false);
            progressDialogs.setIndeterminate(false);
            progressDialogs.setCancelable(false);
            progressDialogs.show();
        }

        @Override
        public void onPostExecute(Bitmap myBitmap) {
            GPUImage mImage = new GPUImage(Activity_Camera_Preview.this);
            mImage.setImage(myBitmap);
            mImage.setFilter(Activity_Camera.gpuImageFilter);
            mBitmapEffects = mImage.getBitmapWithFilterApplied();
            myImageView.setImageBitmap(mBitmapEffects);
            saveImage(mBitmapEffects);
            if (progressDialogs != null && progressDialogs.isShowing()) {
                progressDialogs.dismiss();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // 291 is the selectType set in chooseAlbum. If bitmapChooser is null, a new chooser is
        // built and reinitialized with strPathFile before the result is submitted; the listener
        // callbacks close the dialog opened here.
        if (resultCode == RESULT_OK && requestCode == 291) {
            if (bitmapChooser == null) {
                reinitializeImageChooser();
            }
            showDialog();
            bitmapChooser.submit(requestCode, intent);
        }
        // Any cancelled result except request code 3, including a cancelled gallery pick, goes
        // back to Activity_Camera through the show_INTERSTIAL callback without finishing this
        // activity.
        if (resultCode == RESULT_CANCELED && requestCode != 3) {
            final Intent intents = new Intent(this, Activity_Camera.class);

            AppManage.getInstance(Activity_Camera_Preview.this).show_INTERSTIAL(Activity_Camera_Preview.this, new AppManage.MyCallback() {

                @Override
                public void callbackCall() {
                    startActivity(intents);

                }});
        }
    }

    /**
     * Shown for GIF paths; runOnUiThread lets verifyImagePath run on whichever thread delivers the
     * chooser result.
     */
    class ImageNotSupported implements Runnable {

        @Override
        public void run() {

            showToast("Image format not supported..");
        }
    }

    /**
     * Same toast, used for a null path or an image whose bounds do not decode.
     */
    class ImageNotSupporteds implements Runnable {

        @Override
        public void run() {
            showToast("Image format not supported..");
        }
    }

    /**
     * The checks run in order: null path, GIF ending, then a header-only decode. Only a path that
     * passes all three reaches RunFile; e.g. "a.gif" is rejected before any decoding.
     */
    private void verifyImagePath(String strPath) {
        if (strPath == null) {
            runOnUiThread(new ImageNotSupporteds());
            return;
        }
        if (dontaccept(strPath)) {
            runOnUiThread(new ImageNotSupported());
            return;
        }
        if (verifyImageHeightAndWidth(strPath))
            runOnUiThread(new RunFile(strPath));
        else
            runOnUiThread(new ImageNotSupporteds());
    }

    /**
     * Starts Activity_Crop directly, without the show_INTERSTIAL step, and finishes this activity
     * so it leaves the back stack.
     */
    class RunFile implements Runnable {
        final String strPaths;

        RunFile(String path) {
            strPaths = path;
        }

        @Override
        public void run() {
            flag_camera_crop = true;
            Intent i1 = new Intent(myContex, Activity_Crop.class);
            i1.putExtra("imagePath", strPaths);
            startActivity(i1);
            finish();
            System.gc();
        }
    }

    /**
     * Cancelling the previous toast makes quick successive messages replace each other instead of
     * queueing.
     */
    public void showToast(String message) {
        if (lastToast != null)
            lastToast.cancel();
        lastToast = Toast.makeText(getApplicationContext(), message,
                Toast.LENGTH_SHORT);
        lastToast.show();
    }

    /**
     * Only the exact endings ".gif" and ".GIF" match, so a mixed-case ending such as ".Gif" goes
     * on to the size check.
     */
    public boolean dontaccept(String fpath) {

        if (fpath.endsWith(".GIF") || fpath.endsWith(".gif")) {
            return true;
        } else
            return false;
    }

    /**
     * Decodes only the header. A width or height below one (0 when the file cannot be opened, -1
     * when it does not decode) means the image is rejected.
     */
    private boolean verifyImageHeightAndWidth(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // try-with-resources closes the stream whether or not the header decodes.
        try (FileInputStream in = new FileInputStream(path)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {

            e.printStackTrace();
        }
        return options.outWidth > 0 && options.outHeight > 0;
    }

    @Override
    public void onError(final String s) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {

                dismissDialog();
                if (strSelectBitmapPath == null) {
                    showToast("Please select the image");
                } else
                    showToast("Image not supported");
            }
        });
    }

    @Override
    public void onImageChosen(final ChosenImage chosenimage) {
        dismissDialog();
        strSelectBitmapPath = chosenimage.getFilePathOriginal();

        verifyImagePath(strSelectBitmapPath);
    }

    @Override
    public void onImagesChosen(ChosenImages chosenimages) {

    }

    /**
     * The catch also covers progressDialog still being null, e.g. when onError arrives before any
     * showDialog call.
     */
    public void dismissDialog() {
        try {
            progressDialog.dismiss();
        } catch (Exception e) {
        }
    }

    private void reinitializeImageChooser() {
        bitmapChooser = new ImageChooserManager(this, selectType, true);
        bitmapChooser.setImageChooserListener(this);
        bitmapChooser.reinitialize(strPathFile);
    }

    private void showDialog() {
        // A new dialog replaces the field each time, so dismissDialog closes only the latest one.
        progressDialog = new ProgressDialog(myContex);
        progressDialog.setTitle("Downloading file");
        progressDialog.setMessage("please wait.");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    private void chooseAlbum() {
        // This request code is the one onActivityResult checks for. strPathFile keeps choose()'s
        // return value for reinitialization; if choose throws, the error is printed and nothing is
        // picked.
        selectType = 291;
        bitmapChooser = new ImageChooserManager(this, selectType, true);
        bitmapChooser.setImageChooserListener(this);
        bitmapChooser.clearOldFiles();
        try {
            strPathFile = bitmapChooser.choose();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Skips null and already-recycled bitmaps, so fields that share one bitmap are recycled only
     * once.
     */
    private void recycleBitmap(Bitmap b) {
        if (b != null && !b.isRecycled())
            b.recycle();
    }

    /**
     * Deletes the capture file, the saved mFileView JPEG and the internal files tree, then frees
     * the pipeline bitmaps and returns to Activity_Camera through the show_INTERSTIAL callback. If
     * any step throws, the remaining deletes and recycles are skipped, but the return to
     * Activity_Camera still happens.
     */
    private void deleteImage() {
        try {

            if (strCamera != null) {
                DeleteRecursive(new File(strCamera));
            }
            if (strEditorPath != null) {
                DeleteRecursive(new File(strEditorPath));
            }
            DeleteRecursive(new File(Global.FOLDER_NAME + mFileView + ".jpg"));
            DeleteRecursive(new File(myContex.getFilesDir().getPath()));

            recycleBitmap(myBitmap);
            recycleBitmap(bitmapRotate);
            recycleBitmap(flipBitmap);
            recycleBitmap(finalFlipBitmap);
            recycleBitmap(mBitmapFilterFinal);

            final Intent i1 = new Intent(this, Activity_Camera.class);

            AppManage.getInstance(Activity_Camera_Preview.this).show_INTERSTIAL(Activity_Camera_Preview.this, new AppManage.MyCallback() {

                @Override
                public void callbackCall() {

                    startActivity(i1);
                }});
        } catch (Exception e) {
            final Intent i = new Intent(this, Activity_Camera.class);

            AppManage.getInstance(Activity_Camera_Preview.this).show_INTERSTIAL(Activity_Camera_Preview.this, new AppManage.MyCallback() {

                @Override
                public void callbackCall() {

                    startActivity(i);
                }});
        }
    }
}
