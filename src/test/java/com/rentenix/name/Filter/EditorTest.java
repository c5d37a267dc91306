/*
 * Drives the photo editor screen under Robolectric with native graphics: one helper writes a solid
 * blue PNG and opens the editor on its path, and another reads back the bitmap in the editor's
 * main image view. One test follows the text tool out and back, then the save button into the
 * share screen. The other follows the effect tool through the effect screen's done button. Data
 * moves between these screens through static holders (the text screen's result bitmap, Glob's
 * share path and bitmap, the filtercommom singleton), so the tests set and read those directly.
 */
package com.rentenix.name.Filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

import com.ads.Glob;
import com.jjjagani.selfiecamera.b620photo.R;
import com.martin.ads.omoshiroilib.filtercommom;
import com.rentenix.name.Filter.Text.Activity_TextEffect;
import com.rentenix.name.Share.Activity_ShareImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

    /** A 100x80 blue picture, opened in the editor as "imagePath". */
    private Activity_Filter openEditor() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        // The editor receives only this file's path through the extra, not the bitmap, so the
        // picture must be on disk before the activity is built.
        File file = new File(context.getCacheDir(), "edit.png");
        Bitmap picture = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality argument, so the editor decodes exactly BLUE
            // pixels, which the pixel checks below rely on.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // setup() runs create, start and resume, so the views exist and their click listeners are
        // set before any test clicks them.
        return Robolectric.buildActivity(Activity_Filter.class,
                new Intent(context, Activity_Filter.class).putExtra("imagePath", file.getPath())).setup().get();
    }

    private static Bitmap shown(Activity activity) {
        // Both casts assume the view holds a BitmapDrawable; any other drawable fails the test
        // with a ClassCastException rather than an assertion.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.imgFilter)).getDrawable()).getBitmap();
    }

    @Test
    public void textIsDrawnCentredAndSaveOpensShareWithTheFile() throws IOException {
        Activity_Filter editor = openEditor();
        ShadowActivity shadow = shadowOf(editor);
        editor.findViewById(R.id.btnFilterText).performClick();
        // The text button starts the text screen for a result; this recorded intent is reused
        // below to deliver that result back to the editor.
        Intent text = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Activity_TextEffect.class.getName(), text.getComponent().getClassName());

        Bitmap written = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        written.eraseColor(Color.RED);
        // The text screen returns its drawing through this static field, not the result intent,
        // which is why the result below carries null data.
        Activity_TextEffect.finalBitmapText = written;
        shadow.receiveResult(text, Activity.RESULT_OK, null);
        // The 20x10 red patch is centred on the 100x80 picture at x 40 to 59 and y 35 to 44, so
        // (50, 40) is red while (35, 40), left of it, stays blue.
        assertEquals(Color.RED, shown(editor).getPixel(50, 40));
        assertEquals(Color.BLUE, shown(editor).getPixel(35, 40));

        // The save writes into this folder and does not create it, so the test makes it first.
        new File(Environment.getExternalStorageDirectory(), Glob.Edit_Folder_name).mkdirs();
        editor.findViewById(R.id.btnFilterSave).performClick();
        assertEquals(Activity_ShareImage.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(Glob.shareuri.contains("/" + Glob.Edit_Folder_name + "/"));
        Bitmap saved = BitmapFactory.decodeFile(Glob.shareuri);
        // The saved file keeps the picture's full 100 pixel width, not the text patch's 20.
        assertEquals(100, saved.getWidth());
        // Save stores the very bitmap on screen in Glob.bitmap, not a copy.
        assertSame(shown(editor), Glob.bitmap);
    }

    @Test
    public void effectDoneCapturesIntoFiltercommomAndTheEditorShowsIt() throws Exception {
        ActivityManager manager = (ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo gles2 = new ConfigurationInfo();
        // reqGlEsVersion keeps the major version in its upper 16 bits, so this reports OpenGL ES
        // 2.0 to the effect screen.
        gles2.reqGlEsVersion = 0x20000;
        shadowOf(manager).setDeviceConfigurationInfo(gles2);
        // Gives the singleton a 1x1 bitmap before the editor opens; the capture's width check
        // below shows it was replaced.
        filtercommom.getInstance().bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);

        Activity_Filter editor = openEditor();
        editor.findViewById(R.id.btnFilterEffect).performClick();
        Intent effect = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Activity_Effect.class.getName(), effect.getComponent().getClassName());
        // Pressing the effect button copies the editor's image path into the singleton for the
        // effect screen to load.
        assertEquals(editor.getIntent().getStringExtra("imagePath"), filtercommom.getInstance().path);

        // The effect screen is built from the exact intent the editor started, so it gets the same
        // extras.
        Activity_Effect screen = Robolectric.buildActivity(Activity_Effect.class, effect).setup().get();
        screen.findViewById(R.id.btndone).performClick();
        assertTrue(screen.isFinishing());
        // Done and the back it calls each copy the view on a "PixelCopier" thread: wait for both.
        for (Thread copier : Thread.getAllStackTraces().keySet()) {
            if (copier.getName().equals("PixelCopier")) {
                copier.join();
            }
        }
        Bitmap capture = filtercommom.getInstance().bitmap;
        assertNotNull(capture);
        // The capture is as wide as the effect screen's GL view, so the view itself was copied,
        // not the source picture.
        assertEquals(screen.glRootView.getWidth(), capture.getWidth());

        // Even a cancelled result makes the editor show the singleton's bitmap, the same object
        // and not a copy.
        shadowOf(editor).receiveResult(effect, Activity.RESULT_CANCELED, null);
        assertSame(capture, shown(editor));
    }
}
