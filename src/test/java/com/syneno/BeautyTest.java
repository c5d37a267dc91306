/*
 * Robolectric tests, run with native graphics, for the beauty screen. open() builds the activity
 * and drains the main looper. When asked, it first passes the path of an 80x60 grey PNG under
 * "KEY_DATA_RESULT". The tests then work the dialog that ShadowDialog last recorded and check
 * three things: the static Glob.bitmap and Glob.shareuri, and the screen the activity starts next.
 */
package com.syneno;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.widget.SeekBar;

import com.ads.Glob;
import com.jjjagani.selfiecamera.b620photo.R;
import com.rentenix.name.Activity.Activity_Option;
import com.rentenix.name.Share.Activity_ShareImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BeautyTest {
    /**
     * Every channel is 100, so the later "> 100 + 30" checks need a lift of more than 30 at the
     * centre pixel.
     */
    private static final int GREY = Color.rgb(100, 100, 100);

    /**
     * With withPath false the intent carries no extra at all, which is the no-path case checked in
     * the last test.
     */
    private BeutyActivity open(boolean withPath) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BeutyActivity.class);
        if (withPath) {
            Bitmap source = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
            source.eraseColor(GREY);
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                source.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            ArrayList<String> paths = new ArrayList<>();
            paths.add(file.getPath());
            intent.putStringArrayListExtra("KEY_DATA_RESULT", paths);
        }
        // setup() runs create, start and resume. The idle that follows runs any work posted during
        // them, so the dialog is shown before the tests look for it.
        BeutyActivity activity = Robolectric.buildActivity(BeutyActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void whiteningSaveIsBrighterSavedAndShared() throws Exception {
        BeutyActivity activity = open(true);
        // Takes the dialog the activity showed during setup, since nothing else in the test opens
        // one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        ((SeekBar) dialog.findViewById(R.id.beauty_whitening)).setProgress(60);
        // Moving the whitening bar to 60 is expected to tint the preview through a colour filter
        // before anything is saved.
        assertNotNull(((android.widget.ImageView) dialog.findViewById(R.id.beauty_image)).getColorFilter());
        dialog.findViewById(R.id.beauty_save).performClick();
        // Draining the looper lets posted work after the Save click finish: dismissal, the save
        // and the start of the share screen.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertEquals(80, Glob.bitmap.getWidth());
        // (40, 30) is the centre of the 80x60 image, so the brightening is checked away from the
        // edges.
        assertTrue(Color.red(Glob.bitmap.getPixel(40, 30)) > 100 + 30);
        assertEquals(Activity_ShareImage.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        File saved = new File(Glob.shareuri);
        // The saved file must sit directly in the edit folder under external storage, not deeper.
        assertEquals(new File(Environment.getExternalStorageDirectory(), Glob.Edit_Folder_name), saved.getParentFile());
        Bitmap decoded = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(80, decoded.getWidth());
        // Decoding the file from disk shows the brightening reached the saved image, not only the
        // in-memory Glob.bitmap.
        assertTrue(Color.green(decoded.getPixel(40, 30)) > 100 + 30);
    }

    @Test
    public void cancelGoesHome() throws Exception {
        BeutyActivity activity = open(true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.beauty_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertEquals(Activity_Option.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noPathOpensNoDialogAndBackGoesHome() throws Exception {
        BeutyActivity activity = open(false);
        // With no path the screen is expected to show no dialog at all.
        assertNull(ShadowDialog.getLatestDialog());

        activity.onBackPressed();
        assertEquals(Activity_Option.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
