package com.rentenix.name.selfie;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.jjjagani.selfiecamera.b620photo.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Camera screen: previews the device camera, captures a JPEG into the files directory and opens
 * Activity_Camera_Preview on it with the camera id, the device rotation and the full/square flag.
 * The chosen filter is applied by the preview; the gallery button opens the preview's gallery pick.
 */
public class Activity_Camera extends Activity implements SurfaceHolder.Callback, View.OnClickListener {
    // Applied by the preview to the captured picture; a plain filter leaves it as it is.
    public static GPUImageFilter gpuImageFilter = new GPUImageFilter();
    /**
     * Null while released, or after opening failed; capture then does nothing.
     */
    private Camera mCamera;
    private SurfaceHolder surfaceHolder;
    private OrientationEventListener orientationListener;
    private Button btnSquare, btnFilter;
    // camera id, device orientation in degrees and 0 full / 1 square
    int cameraId = 0, rotation = 0, selectFlags = 0;
    // 0 the plain filter, then GPUImageFilterTools' types in order
    private int filterIndex = 0;
    /**
     * Lets the preview start on whichever arrives second, the camera or the surface.
     */
    private boolean surfaceReady = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        SurfaceView surfaceView = findViewById(R.id.surfaceCamera);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        btnSquare = findViewById(R.id.btnCameraSquare);
        btnSquare.setOnClickListener(this);
        findViewById(R.id.btnCameraCapture).setOnClickListener(this);
        findViewById(R.id.btnCameraGallery).setOnClickListener(this);
        btnFilter = findViewById(R.id.btnCameraFilter);
        btnFilter.setOnClickListener(this);
        // A new camera screen starts with the plain filter, as its button says.
        gpuImageFilter = new GPUImageFilter();
        View btnSwitch = findViewById(R.id.btnCameraSwitch);
        btnSwitch.setOnClickListener(this);
        // The switch button shows only when there is more than one camera.
        btnSwitch.setVisibility(Camera.getNumberOfCameras() > 1 ? View.VISIBLE : View.GONE);
        orientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int orientation) {
                // ORIENTATION_UNKNOWN comes when the device lies nearly flat; the last known angle
                // is kept.
                if (orientation != ORIENTATION_UNKNOWN) {
                    // 0 to 359 degrees, sent along with the capture.
                    rotation = orientation;
                }
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        orientationListener.enable();
        // The camera is opened on resume and released on pause, so it is free while this screen is
        // hidden.
        openCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        orientationListener.disable();
        releaseCamera();
    }

    private void openCamera() {
        try {
            // Camera.open throws a RuntimeException when the camera is in use or missing; the
            // catch below handles it.
            mCamera = Camera.open(cameraId);
            // The screen is portrait and the sensors lie landscape.
            mCamera.setDisplayOrientation(90);
            // The surface may not exist yet; surfaceCreated starts the preview once it does.
            if (surfaceReady) {
                startPreview();
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            // Leaves mCamera null, so the capture button does nothing.
            releaseCamera();
            Toast.makeText(getApplicationContext(), "Camera not available", Toast.LENGTH_SHORT).show();
        }
    }

    private void startPreview() {
        try {
            mCamera.setPreviewDisplay(surfaceHolder);
            mCamera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void releaseCamera() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            // Nulled so the capture button and surfaceCreated both treat the camera as gone.
            mCamera = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCameraCapture:
                if (mCamera != null) {
                    // one capture at a time: enabled again only if the picture cannot be written
                    v.setEnabled(false);
                    mCamera.takePicture(null, null, new ClassPictureTaken());
                }
                break;
            case R.id.btnCameraSwitch:
                // The open camera must be released before another one can be opened.
                releaseCamera();
                // Example: with two cameras the id goes 0, 1, 0.
                cameraId = (cameraId + 1) % Camera.getNumberOfCameras();
                openCamera();
                break;
            case R.id.btnCameraSquare:
                // Toggles between 0 and 1.
                selectFlags = 1 - selectFlags;
                btnSquare.setText(selectFlags == 1 ? R.string.camera_square : R.string.camera_full);
                break;
            case R.id.btnCameraFilter:
                GPUImageFilterTools.FilterType[] types = GPUImageFilterTools.FilterType.values();
                // There is one extra step for the plain filter: with five types the index runs 0
                // to 5 and then wraps to 0.
                filterIndex = (filterIndex + 1) % (types.length + 1);
                if (filterIndex == 0) {
                    gpuImageFilter = new GPUImageFilter();
                    btnFilter.setText(R.string.camera_no_filter);
                } else {
                    // Index 1 maps to the first type.
                    gpuImageFilter = GPUImageFilterTools.createFilterForType(this, types[filterIndex - 1]);
                    // The label is the enum constant's name.
                    btnFilter.setText(types[filterIndex - 1].name());
                }
                break;
            case R.id.btnCameraGallery:
                // Without capture extras the preview picks from the gallery.
                startActivity(new Intent(this, Activity_Camera_Preview.class));
                finish();
                break;
        }
    }

    /**
     * Writes the JPEG and hands it to the preview, which turns, squares and mirrors it.
     */
    class ClassPictureTaken implements Camera.PictureCallback {

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            // A millisecond-based name in the app's private files directory, which needs no
            // storage permission.
            File file = new File(getFilesDir(), System.currentTimeMillis() + ".jpg");
            try {
                FileOutputStream fos = new FileOutputStream(file);
                fos.write(data);
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
                // takePicture stops the preview, so it is restarted here to allow another try.
                camera.startPreview();
                findViewById(R.id.btnCameraCapture).setEnabled(true);
                return;
            }
            Intent intent = new Intent(Activity_Camera.this, Activity_Camera_Preview.class);
            intent.putExtra("file_cap", file.getAbsolutePath());
            intent.putExtra("cameraId", cameraId);
            intent.putExtra("rotation", rotation);
            intent.putExtra("flag", selectFlags);
            startActivity(intent);
            // The preview's delete opens a new camera screen.
            finish();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The preview can only start once the surface exists.
        surfaceReady = true;
        if (mCamera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared so that openCamera does not start a preview without a surface.
        surfaceReady = false;
    }
}
