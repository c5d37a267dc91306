/*
 * Walks the selfie camera path up to where the GPU would render: capture on the camera screen, the
 * preview that turns and mirrors the picture, gallery picks, cropping, the filter thumbnails, the
 * save that leads to beauty, and the SavePic screen's done button. setUp reports GLES 2.0 and
 * routes every AsyncTask into the tasks list, so a test runs the preview's background work itself
 * with tasks.get(0).run(). The jpeg helper writes pictures with a known red top-left quarter, and
 * red() tests a pixel loosely enough to survive JPEG loss. Where the GPU would draw,
 * ShadowGPUImage records the filter it was given and returns the picture unchanged.
 */
package com.rentenix.name.selfie;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.jjjagani.selfiecamera.b620photo.R;
import com.rentenix.adapter.base.Global;
import com.rentenix.name.Activity.Activity_Beauty;
import com.rentenix.name.Crop.Activity_Crop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The camera flow up to the GPU boundary: camera, preview, crop, filters, beauty. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraFlowTest {
    /**
     * The Robolectric application, used to reach system services such as the activity and sensor
     * managers.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    // AsyncTasks (the preview's turn, GPUImage's save) are held here instead of running.
    private final List<Runnable> tasks = new ArrayList<>();

    @Before
    public void setUp() {
        ConfigurationInfo info = new ConfigurationInfo();
        // reqGlEsVersion keeps the major version in its upper 16 bits, so 0x20000 reports OpenGL
        // ES 2.0.
        info.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(info);
        // JUnit creates a new test instance per test, so each test starts with an empty list; a
        // test that runs tasks.get(0) depends on exactly one task having been queued first.
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
    }

    /** A w x h JPEG, white with a red top-left quarter. */
    private static File jpeg(String name, int w, int h) throws IOException {
        // Pictures go under external storage, where the screens read and write; the name keeps the
        // pictures of different tests apart.
        File file = new File(Environment.getExternalStorageDirectory(), name);
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        // Integer halves: for 40x30 the red rectangle covers x 0 to 20 and y 0 to 15.
        new Canvas(bitmap).drawRect(0, 0, w / 2, h / 2, paint);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG is lossy even at quality 100, so colours come back near, not equal, which is
            // why red() uses thresholds.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    private static boolean red(int pixel) {
        // Strong red with little green counts as red; white fails the green bound, so white pixels
        // read as not red.
        return Color.red(pixel) > 200 && Color.green(pixel) < 80;
    }

    private static <T extends Activity> T start(Class<T> type, String path) {
        // Robolectric sets the component from the class, so the intent only carries the image path
        // extra.
        return Robolectric.buildActivity(type, new Intent().putExtra("imagePath", path)).setup().get();
    }

    @Test
    public void captureWritesTheFileAndOpensThePreviewWithItsExtras() {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The camera screen reads orientation from an accelerometer, so one must be registered
        // before it is built.
        shadowOf(sensors).addSensor(accelerometer);
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        // Two cameras, ids 0 and 1, so the switch button has a second camera to move to.
        ShadowCamera.addCameraInfo(1, new Camera.CameraInfo());
        Activity_Camera camera = Robolectric.buildActivity(Activity_Camera.class).setup().get();
        // device turned onto its side: 90 degrees
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{-9.8f, 0f, 0f}).setTimestamp(1).build());

        // Switch selects camera 1 and square sets flag 1, both checked among the preview's extras.
        camera.findViewById(R.id.btnCameraSwitch).performClick();
        camera.findViewById(R.id.btnCameraSquare).performClick();
        camera.findViewById(R.id.btnCameraCapture).performClick();

        Intent preview = shadowOf(camera).getNextStartedActivity();
        assertEquals(Activity_Camera_Preview.class.getName(), preview.getComponent().getClassName());
        // Capture writes the picture to disk before starting the preview and passes its path as
        // file_cap.
        assertTrue(new File(preview.getStringExtra("file_cap")).isFile());
        assertEquals(1, preview.getIntExtra("cameraId", -1));
        assertEquals(90, preview.getIntExtra("rotation", -1));
        assertEquals(1, preview.getIntExtra("flag", -1));
        // The camera screen finishes itself after handing off to the preview.
        assertTrue(camera.isFinishing());
    }

    /** Where the GPU would render, notes the filter the picture was handed with and gives the picture back. */
    @Implements(GPUImage.class)
    public static class ShadowGPUImage {
        /**
         * Static so the test can read the filter after the preview is gone, without holding the
         * GPUImage object.
         */
        static GPUImageFilter handed;
        @RealObject
        GPUImage real;

        @Implementation
        protected Bitmap getBitmapWithFilterApplied() {
            // Reads GPUImage's private filter and currentBitmap fields by reflection, since the
            // shadow has no other way to see them.
            handed = ReflectionHelpers.getField(real, "filter");
            return ReflectionHelpers.getField(real, "currentBitmap");
        }
    }

    @Test
    @Config(shadows = ShadowGPUImage.class, instrumentedPackages = "jp.co.cyberagent.android.gpuimage")
    public void theFilterChosenOnTheCameraIsTheOneThePreviewApplies() throws IOException {
        // One camera is enough here; only the filter button is used.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        Activity_Camera camera = Robolectric.buildActivity(Activity_Camera.class).setup().get();
        Button filter = camera.findViewById(R.id.btnCameraFilter);
        filter.performClick();
        // Two presses step the filter button from its starting choice to MONOCHROME.
        filter.performClick();
        assertEquals("MONOCHROME", filter.getText().toString());

        Robolectric.buildActivity(Activity_Camera_Preview.class,
                new Intent().putExtra("file_cap", jpeg("filtered.jpg", 40, 30).getPath())).setup();
        tasks.get(0).run();
        // Running the task queues its completion on the main looper; idling delivers it, which
        // hands the picture to GPUImage and so to the shadow.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(GPUImageMonochromeFilter.class, ShadowGPUImage.handed.getClass());
    }

    @Test
    @Config(shadows = ShadowGPUImage.class, instrumentedPackages = "jp.co.cyberagent.android.gpuimage")
    public void deleteRemovesTheSavedPictureAndReturnsToTheCamera() throws IOException {
        Activity_Camera_Preview preview = Robolectric.buildActivity(Activity_Camera_Preview.class,
                new Intent().putExtra("file_cap", jpeg("deleted.jpg", 40, 30).getPath())).setup().get();
        // The preview saves its result under Global.FOLDER_NAME with the name in mFileView only
        // once its task and completion have run.
        tasks.get(0).run();
        shadowOf(Looper.getMainLooper()).idle();
        File saved = new File(Global.FOLDER_NAME + preview.mFileView + ".jpg");
        assertTrue(saved.isFile());

        preview.findViewById(R.id.linCameraDelete).performClick();
        // Delete removes that saved file from disk, then returns to the camera screen.
        assertFalse(saved.exists());
        assertEquals(Activity_Camera.class.getName(), shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void galleryButtonOpensThePreviewsGalleryPick() {
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        Activity_Camera camera = Robolectric.buildActivity(Activity_Camera.class).setup().get();
        camera.findViewById(R.id.btnCameraGallery).performClick();
        // The gallery button hands off to the preview and finishes the camera screen.
        assertTrue(camera.isFinishing());

        Intent next = shadowOf(camera).getNextStartedActivity();
        Activity_Camera_Preview preview = Robolectric.buildActivity(Activity_Camera_Preview.class, next).setup().get();
        // Started from the camera's intent, the preview at once opens the system picker with
        // ACTION_GET_CONTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(preview).getNextStartedActivity().getAction());
    }

    @Test
    public void previewTurnsSquaresAndMirrorsAFrontCapture_thenEditOpensCrop() throws IOException {
        File capture = jpeg("capture.jpg", 40, 30);
        Activity_Camera_Preview preview = Robolectric.buildActivity(Activity_Camera_Preview.class,
                new Intent().putExtra("file_cap", capture.getPath()).putExtra("cameraId", 1).putExtra("flag", 1))
                .setup().get();
        // Only the background step is run, so the preview's bitmap field can be checked before any
        // GPU step.
        tasks.get(0).run(); // doInBackground; onPostExecute would hand the picture to the GPU

        Bitmap shown = preview.finalFlipBitmap;
        assertEquals(30, shown.getWidth());
        // The 40x30 capture becomes a 30x30 square, the shorter side.
        assertEquals(30, shown.getHeight());
        // turned 270 degrees, the red quarter lies bottom-left; mirrored, bottom-right
        assertTrue(red(shown.getPixel(24, 24)));
        assertFalse(red(shown.getPixel(5, 24)));
        assertFalse(red(shown.getPixel(24, 5)));

        preview.findViewById(R.id.linCameraEdit).performClick();
        Intent crop = shadowOf(preview).getNextStartedActivity();
        assertEquals(Activity_Crop.class.getName(), crop.getComponent().getClassName());
        // Edit passes crop a path under Global.FOLDER_NAME.
        assertTrue(crop.getStringExtra("imagePath").startsWith(Global.FOLDER_NAME));
    }

    @Test
    public void galleryPickRejectsGifAndUndecodableFiles_andSendsAPictureToCrop() throws IOException {
        Activity_Camera_Preview preview = Robolectric.buildActivity(Activity_Camera_Preview.class).setup().get();
        // Built without file_cap, the preview opens the gallery picker straight away.
        Intent gallery = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());

        // Holds valid JPEG bytes, so only its .gif name sets it apart from the picture accepted
        // below.
        File gif = jpeg("picked.gif", 20, 20);
        shadowOf(preview).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(gif)));
        assertEquals("Image format not supported..", ShadowToast.getTextOfLatestToast());
        File broken = new File(gif.getParent(), "broken.jpg");
        // An empty file, which cannot be decoded as an image.
        new FileOutputStream(broken).close();
        shadowOf(preview).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(broken)));
        // The undecodable pick starts nothing, so the screen stays on the preview.
        assertNull(shadowOf(preview).getNextStartedActivity());

        File picture = jpeg("picked.jpg", 20, 20);
        shadowOf(preview).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = shadowOf(preview).getNextStartedActivity();
        assertEquals(Activity_Crop.class.getName(), crop.getComponent().getClassName());
        // The accepted pick reaches crop through a path whose file decodes at the picture's 20
        // pixel width.
        assertEquals(20, BitmapFactory.decodeFile(crop.getStringExtra("imagePath")).getWidth());
    }

    @Test
    public void cropSaveWritesUnderTheFolderAndOpensFilters() throws IOException {
        Activity_Crop crop = start(Activity_Crop.class, jpeg("crop.jpg", 40, 30).getPath());
        crop.findViewById(R.id.imgSave).performClick();

        Intent filters = shadowOf(crop).getNextStartedActivity();
        assertEquals(Activity_Filters.class.getName(), filters.getComponent().getClassName());
        String saved = filters.getStringExtra("imagePath");
        assertTrue(saved.startsWith(Global.FOLDER_NAME));
        // Crop save writes under Global.FOLDER_NAME at the source's 40 pixel width and opens the
        // filter screen on that path.
        assertEquals(40, BitmapFactory.decodeFile(saved).getWidth());
    }

    @Test
    public void eachThumbnailSetsAFilterOfItsOwnClass_andSavedPictureGoesToBeauty() throws IOException {
        Activity_Filters filters = start(Activity_Filters.class, jpeg("filters.jpg", 40, 30).getPath());
        Set<Class<? extends GPUImageFilter>> classes = new HashSet<>();
        // The filter thumbnails carry view ids 0 to 20, so findViewById(i) reaches each in turn.
        for (int i = 0; i < 21; i++) {
            filters.findViewById(i).performClick();
            classes.add(filters.gpuImageFilter.getClass());
        }
        // 21 distinct classes show that no two thumbnails set the same filter class.
        assertEquals(21, classes.size());
        // The last thumbnail, id 20, names its filter SEPIA, and the name label is made visible.
        assertEquals("SEPIA", filters.txtFilterName.getText().toString());
        assertEquals(View.VISIBLE, filters.txtFilterName.getVisibility());

        View done = filters.findViewById(R.id.linHeaderGPUDone);
        done.performClick();
        assertFalse(done.isEnabled()); // no second save while this one is written
        // The GPU's save callback is called directly; it enables done again and starts beauty.
        filters.onPictureSaved(null); // the GPU's save callback
        assertTrue(done.isEnabled());
        Intent beauty = shadowOf(filters).getNextStartedActivity();
        assertEquals(Activity_Beauty.class.getName(), beauty.getComponent().getClassName());
        String path = beauty.getStringExtra("imagePath");
        // Beauty receives a path under the public Pictures directory.
        assertTrue(path.startsWith(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath()));

        // the saved picture opens in the beauty dialog
        new File(path).getParentFile().mkdirs();
        // No GPU save ran, so a fresh JPEG is moved to the expected path for beauty to load.
        jpeg("filters.jpg", 40, 30).renameTo(new File(path));
        Robolectric.buildActivity(Activity_Beauty.class, beauty).setup();
        ImageView image = ShadowDialog.getLatestDialog().findViewById(R.id.beauty_image);
        // Beauty opens its picture in a dialog at the file's 40 pixel width.
        assertEquals(40, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void savePicDoneDeletesTheSource() throws IOException {
        File source = jpeg("savepic.jpg", 40, 30);
        Activity_Filters_SavePic savePic = start(Activity_Filters_SavePic.class, source.getPath());
        savePic.findViewById(R.id.linHeaderGPUDone).performClick();
        // Done on the SavePic screen deletes the source picture it was opened with.
        assertFalse(source.exists());
    }
}
