/*
 * Robolectric tests for the photo picker. Each run starts Activity_PickImage and checks that it
 * asks for an image with ACTION_GET_CONTENT. The test answers that request with a file URI, or
 * with nothing, and then checks that the picker finished and which screen it opened. The "request"
 * extra chooses the target, and four codes are tried: 1001, 1002, 1003 and 1004. Depending on the
 * code, the next screen gets the path, a byte-array image or the bitmap in Glob.
 */
package com.syneno.photopicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import com.ads.Glob;
import com.jjjagani.selfiecamera.b620photo.R;
import com.rentenix.name.Activity.Activity_MakeUp;
import com.rentenix.name.Activity.Activity_Option;
import com.syneno.Activity_PhotoEdit;
import com.syneno.BeutyActivity;
import com.syneno.crop.CropDialogFragment;
import com.syneno.photopicker.activity.Activity_PickImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PickImageTest {

    /** An 800x400 JPEG (the screen is 320 px wide). */
    private File jpeg() throws IOException {
        // 800x400 is 2:1, so fitting it to the 320 px screen width gives 320x160 in the checks
        // below.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Opens the picker with the intent, answers its gallery request and returns what it starts next. */
    private Intent pick(Intent start, int result, File file) {
        Activity_PickImage picker = Robolectric.buildActivity(Activity_PickImage.class, start).setup().get();
        ShadowActivity shadow = shadowOf(picker);
        Intent gallery = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        assertEquals("image/*", gallery.getType());
        // When there is no file the result carries no data, as a cancelled pick does.
        shadow.receiveResult(gallery, result, file == null ? null : new Intent().setData(Uri.fromFile(file)));
        assertTrue(picker.isFinishing());
        // Gives null when the picker started nothing, which the failure tests assert.
        return shadow.getNextStartedActivity();
    }

    private Intent pick(int request, File file) {
        return pick(new Intent(RuntimeEnvironment.getApplication(), Activity_PickImage.class)
                .putExtra("request", request), Activity.RESULT_OK, file);
    }

    @Test
    public void bodyShapeTileShowsPickedPhotoAtScreenWidth() throws IOException {
        Activity_Option home = Robolectric.buildActivity(Activity_Option.class).setup().get();
        // Write permission is granted before the tap, so the tile goes straight on to start the
        // picker.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home.findViewById(R.id.bodyshape).performClick();
        Intent edit = pick(shadowOf(home).getNextStartedActivity(), Activity.RESULT_OK, jpeg());

        assertEquals(Activity_PhotoEdit.class.getName(), edit.getComponent().getClassName());
        byte[] image = edit.getByteArrayExtra("image");
        Bitmap sent = BitmapFactory.decodeByteArray(image, 0, image.length);
        // 800x400 scaled to width 320 keeps 2:1, so the height is 160.
        assertEquals(320, sent.getWidth());
        assertEquals(160, sent.getHeight());

        Activity_PhotoEdit photoEdit = Robolectric.buildActivity(Activity_PhotoEdit.class, edit).setup().get();
        ImageView shown = photoEdit.findViewById(R.id.iv_bitmap);
        // The edit screen, built from the same intent, shows the bitmap at the width it received.
        assertEquals(320, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void cropAndBeautyGetThePathAndMakeupGetsTheBitmap() throws IOException {
        File file = jpeg();
        Class<?>[] screens = {CropDialogFragment.class, BeutyActivity.class};
        // i = 0 sends 1002 and expects the crop screen; i = 1 sends 1003 and expects the beauty
        // screen.
        for (int i = 0; i < 2; i++) {
            Intent next = pick(1002 + i, file);
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            ArrayList<String> paths = next.getStringArrayListExtra("KEY_DATA_RESULT");
            assertEquals(1, paths.size());
            // Equal lengths show the path points to a full copy of the picked bytes; the path
            // itself may differ.
            assertEquals(file.length(), new File(paths.get(0)).length());
        }

        // Clearing Glob.bitmap means the size checks below can only pass if this pick sets it.
        Glob.bitmap = null;
        Intent makeup = pick(1004, file);
        assertEquals(Activity_MakeUp.class.getName(), makeup.getComponent().getClassName());
        assertEquals(320, Glob.bitmap.getWidth());
        assertEquals(160, Glob.bitmap.getHeight());
    }

    @Test
    public void gifToastsAndOpensNothing() throws IOException {
        File gif = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.gif");
        // The bytes stay a valid JPEG, so this expects rejection from the .gif file name rather
        // than from the content.
        jpeg().renameTo(gif);
        assertNull(pick(1003, gif));
        assertEquals("Image format not supported..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void undecodableFileToastsAndCancelOpensNothing() throws IOException {
        // The name passes as a JPEG, but the bytes cannot be decoded, giving the second toast
        // text.
        File text = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.jpg");
        try (FileOutputStream out = new FileOutputStream(text)) {
            out.write("not an image".getBytes());
        }
        assertNull(pick(1001, text));
        assertEquals("Image not supported", ShadowToast.getTextOfLatestToast());

        // A cancel with no data must start nothing.
        assertNull(pick(new Intent().putExtra("request", 1003), Activity.RESULT_CANCELED, null));
        // The count stays at 1, from the earlier toast, so a cancel shows no toast of its own.
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
