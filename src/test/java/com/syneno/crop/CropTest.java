/*
 * Robolectric tests for the crop screen, run on a 300x200 blue image with a red 150x100 top-left
 * quarter. open() writes the image, clears Glob and starts the activity with its path. The tests
 * then tap ratio items in the RecyclerView, rotate or flip, and call save(). save() runs AsyncTask
 * work inline and checks the share hand-off and the JPEG written under the edit folder. Crop size
 * and where the red ends up show what the crop did.
 */
package com.syneno.crop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ads.Glob;
import com.jjjagani.selfiecamera.b620photo.R;
import com.rentenix.name.Share.Activity_ShareImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The crop screen on a picked 300x200 image whose top-left quarter is red and the rest blue. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropTest {
    /**
     * Adapter positions in fixed_ratio_list; the other positions are not used by these tests.
     */
    private static final int FREE = 0, RATIO_1_1 = 1, RATIO_3_4 = 2, RATIO_16_9 = 5;
    private CropDialogFragment activity;

    private void open() throws Exception {
        Bitmap source = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.BLUE);
        // Red covers x 0..149 and y 0..99 of the source; the rest stays blue.
        for (int x = 0; x < 150; x++) for (int y = 0; y < 100; y++) source.setPixel(x, y, Color.RED);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file.getPath());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropDialogFragment.class)
                .putStringArrayListExtra("KEY_DATA_RESULT", paths);
        // Clearing both statics means a result left by an earlier test cannot satisfy save()'s
        // checks.
        Glob.bitmap = null;
        Glob.shareuri = null;
        activity = Robolectric.buildActivity(CropDialogFragment.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView.ViewHolder ratioItem(int position) {
        RecyclerView list = activity.findViewById(R.id.fixed_ratio_list);
        // Scrolling first makes the item bound; findViewHolderForAdapterPosition gives null for an
        // item not laid out.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position);
    }

    private void tapRatio(int position) {
        ratioItem(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int ratioColour(int position) {
        // The item background must be a GradientDrawable, or the cast throws; its ColorStateList's
        // default colour is the fill.
        return ((GradientDrawable) ratioItem(position).itemView.getBackground()).getColor().getDefaultColor();
    }

    /** Clicks Save; checks that Share opens and the JPEG under the edit folder decodes to the crop. */
    private Bitmap save() {
        // Makes AsyncTask background work run at once on the calling thread, so the idle after the
        // click only has the posted result left to run.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity.findViewById(R.id.imgSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A hidden loading view shows the save task has finished.
        assertEquals(View.GONE, activity.findViewById(R.id.loadingView).getVisibility());
        assertEquals(Activity_ShareImage.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        File saved = new File(Glob.shareuri);
        assertEquals(new File(Environment.getExternalStorageDirectory(), Glob.Edit_Folder_name), saved.getParentFile());
        Bitmap decoded = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(Glob.bitmap.getWidth(), decoded.getWidth());
        assertEquals(Glob.bitmap.getHeight(), decoded.getHeight());
        return Glob.bitmap;
    }

    private static boolean reddish(int colour) {
        // Loose limits allow for JPEG and scaling blur at the pixel checked.
        return Color.red(colour) > 200 && Color.blue(colour) < 60;
    }

    @Test
    public void fixedRatioIsCroppedFromTheMiddleAndShared() throws Exception {
        open();
        int unselected = activity.getColor(R.color.crop_ratio_unselected);
        int selected = activity.getColor(R.color.crop_ratio_selected);
        // Free is the selected item when the screen opens.
        assertEquals(selected, ratioColour(FREE));
        assertEquals(unselected, ratioColour(RATIO_1_1));

        tapRatio(RATIO_1_1);
        assertEquals(unselected, ratioColour(FREE));
        assertEquals(selected, ratioColour(RATIO_1_1));

        Bitmap crop = save();
        // A 1:1 crop of 300x200 from the middle starts at x (300-200)/2 = 50. Crop (40, 40) is
        // source (90, 40), which is red; crop (160, 40) is source (210, 40), which is blue.
        assertEquals(200, crop.getWidth());
        assertEquals(200, crop.getHeight());
        assertTrue(reddish(crop.getPixel(40, 40)));
        assertTrue(!reddish(crop.getPixel(160, 40)));
    }

    @Test
    public void rotateThenCropSwapsTheSides() throws Exception {
        open();
        activity.findViewById(R.id.rotate).performClick();
        tapRatio(RATIO_3_4);

        Bitmap crop = save();
        assertEquals(200, crop.getWidth());
        // After the turn the image is 200x300. A 3:4 crop keeps width 200 and height 200*4/3 ≈
        // 266.7, so the tolerance is 1 pixel.
        assertEquals(200 * 4 / 3f, crop.getHeight(), 1f);
        // The colours match a clockwise turn: the red quarter moves to x 100..199 and y 0..149, so
        // (150, 10) is red and (50, 10) is blue.
        assertTrue(reddish(crop.getPixel(150, 10)));
        assertTrue(!reddish(crop.getPixel(50, 10)));
    }

    @Test
    public void freeRatioKeepsTheWholeFlippedImage() throws Exception {
        open();
        tapRatio(RATIO_16_9);
        // Going back to Free after 16:9 must drop the fixed ratio and keep the whole image.
        tapRatio(FREE);
        activity.findViewById(R.id.h_flip).performClick();
        activity.findViewById(R.id.v_flip).performClick();

        Bitmap crop = save();
        assertEquals(300, crop.getWidth());
        assertEquals(200, crop.getHeight());
        // Both flips move the red quarter to x 150..299 and y 100..199, so (290, 190) is red and
        // (10, 10) is blue.
        assertTrue(reddish(crop.getPixel(290, 190)));
        assertTrue(!reddish(crop.getPixel(10, 10)));
    }
}
