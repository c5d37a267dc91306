/*
 * Covers the share screen and the creations gallery that leads to it, both reading image files
 * from the edit folder under external storage. setUp writes two 40x30 PNGs there and sets their
 * modification times apart so their order is known. Each test points the static Glob.shareuri at a
 * file before building the share screen, which reads that path when created. Results are read from
 * started intents, the latest dialog and the latest toast through Robolectric shadows.
 */
package com.rentenix.name.Share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import com.ads.Glob;
import com.jjjagani.selfiecamera.b620photo.R;
import com.rentenix.name.Activity.Activity_Option;
import com.rentenix.name.Filter.Activity_Filter;
import com.rentenix.name.My_Creation.MyCreationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest {

    /**
     * older is given the earlier modification time, newer the later one, so the gallery's order
     * can be checked.
     */
    private File older, newer;

    @Before
    public void saveTwoCreations() throws IOException {
        File folder = new File(Environment.getExternalStorageDirectory(), Glob.Edit_Folder_name);
        folder.mkdirs();
        older = new File(folder, "a.png");
        newer = new File(folder, "b.png");
        for (File file : new File[]{older, newer}) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // Times are set after writing, since writing a file resets its modification time.
        older.setLastModified(1000000L);
        newer.setLastModified(2000000L);
    }

    private Activity_ShareImage share() {
        // The share screen takes no intent extras; it reads Glob.shareuri, so that must be set
        // before this is called.
        return Robolectric.buildActivity(Activity_ShareImage.class).setup().get();
    }

    @Test
    public void myCreationTapSharesThatImage() {
        MyCreationActivity creations = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        android.widget.GridView grid = creations.findViewById(R.id.home_grid);
        // The gallery lists exactly the two files written in setUp.
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        // Position 0 is newer, so the gallery puts the most recently changed file first and stores
        // its absolute path in Glob.shareuri.
        assertEquals(newer.getAbsolutePath(), Glob.shareuri);
        assertEquals(Activity_ShareImage.class.getName(),
                shadowOf(creations).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void showsImageAndPathAndOpensItFullScreen() {
        Glob.shareuri = newer.getAbsolutePath();
        Activity_ShareImage share = share();
        // The screen shows the share path itself as text, unchanged.
        assertEquals(Glob.shareuri, ((TextView) share.findViewById(R.id.tvFinalImagePath)).getText().toString());
        assertNotNull(((ImageView) share.findViewById(R.id.finalimg)).getDrawable());

        share.findViewById(R.id.finalimg).performClick();
        // Tapping the picture opens a dialog that shows the image full size.
        Dialog full = ShadowDialog.getLatestDialog();
        assertTrue(full.isShowing());
        assertNotNull(((ImageView) full.findViewById(R.id.iv_image)).getDrawable());
    }

    @Test
    public void sendsToTheAppThroughFileProviderOrToastsWhenMissing() {
        Glob.shareuri = newer.getAbsolutePath();
        Activity_ShareImage share = share();
        ShadowActivity shadow = shadowOf(share);
        share.findViewById(R.id.iv_instragram).performClick();
        Intent sent = shadow.getNextStartedActivity();
        // Instagram sharing targets that app's package directly instead of showing a chooser.
        assertEquals("com.instagram.android", sent.getPackage());
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // The stream is a content Uri from the app's FileProvider, not a file Uri.
        assertEquals("com.jjjagani.selfiecamera.b620photo.provider", stream.getAuthority());

        share.findViewById(R.id.iv_more).performClick();
        // The more button wraps its share intent in a system chooser.
        assertEquals(Intent.ACTION_CHOOSER, shadow.getNextStartedActivity().getAction());

        // From here, Robolectric throws ActivityNotFoundException for intents no installed
        // activity resolves, as on a device without WhatsApp.
        shadowOf(share.getApplication()).checkActivities(true);
        share.findViewById(R.id.iv_whatsapp).performClick();
        // The screen catches that failure, shows this toast, and no activity is recorded as
        // started.
        assertEquals("WhatsApp doesn't installed", ShadowToast.getTextOfLatestToast());
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void homeOpensAFreshTaskAndBackOpensTheEditor() {
        Glob.shareuri = newer.getAbsolutePath();
        Activity_ShareImage share = share();
        ShadowActivity shadow = shadowOf(share);
        share.findViewById(R.id.Iv_home).performClick();
        Intent home = shadow.getNextStartedActivity();
        assertEquals(Activity_Option.class.getName(), home.getComponent().getClassName());
        // The flags must be exactly these two, so home starts a fresh task and clears the old one.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());

        share.findViewById(R.id.Iv_back_save).performClick();
        assertEquals(Activity_Filter.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // Back starts the editor and also finishes the share screen.
        assertTrue(share.isFinishing());
    }
}
