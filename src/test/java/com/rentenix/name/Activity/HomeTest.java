/*
 * Runs the home screen Activity_Option under Robolectric and checks three things. The first is the
 * rate dialog that the back key opens, with each of its buttons. The second is the dialog shown
 * after storage permission is refused. The third is which screen each tile starts and with which
 * request extra. getNextStartedActivity hands back started intents one at a time, so each check
 * consumes what the previous click started.
 */
package com.rentenix.name.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;

import com.jjjagani.selfiecamera.b620photo.R;
import com.rentenix.name.My_Creation.MyCreationActivity;
import com.rentenix.name.selfie.Activity_Camera;
import com.syneno.photopicker.activity.Activity_PickImage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private Activity_Option home;

    @Before
    public void setUp() {
        // setup takes the activity through create, start and resume, so views are inflated and
        // their entry animations are set.
        home = Robolectric.buildActivity(Activity_Option.class).setup().get();
    }

    /**
     * Returns the dialog so a test can check straight away whether the click dismissed it.
     */
    private Dialog click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        return dialog;
    }

    private Dialog rateDialog() {
        // Back opens the rate dialog every time here, even after a rating has already been stored.
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void tilesAnimateAndBackOpensRateDialog() {
        assertNotNull(home.findViewById(R.id.linMyCreation).getAnimation());
        ShadowActivity shadow = shadowOf(home);
        String pkg = home.getPackageName();

        assertFalse(click(rateDialog(), R.id.img).isShowing());
        assertEquals("market://details?id=" + pkg, shadow.getNextStartedActivity().getDataString());
        assertTrue(home.getSharedPreferences("israteus", 0).getBoolean("rate", false));

        // No store app: rate falls back to the web page.
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + pkg));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(home.getApplication()).checkActivities(true);
        click(rateDialog(), R.id.rateus);
        assertEquals(web.getData(), shadow.getNextStartedActivity().getData());
        // Switched back off so later clicks can start unresolved intents without throwing.
        shadowOf(home.getApplication()).checkActivities(false);

        click(rateDialog(), R.id.exit);
        Intent launcher = shadow.getNextStartedActivity();
        // Exit starts the launcher's home screen.
        assertEquals(Intent.ACTION_MAIN, launcher.getAction());
        assertTrue(launcher.hasCategory(Intent.CATEGORY_HOME));

        assertFalse(click(rateDialog(), R.id.cancel).isShowing());
        // Cancel only dismisses the dialog; nothing is started.
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void deniedPermissionOpensPermissionDialog() {
        ShadowActivity shadow = shadowOf(home);
        // Both buttons of the permission dialog go through the same denial, and each must dismiss
        // the dialog.
        for (int button : new int[]{R.id.btnLater, R.id.btnDone}) {
            home.findViewById(R.id.cropcrop).performClick();
            // The click's permission request appears as a started intent only after the main
            // looper runs.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Intent ask = shadow.getNextStartedActivity();
            Intent denied = new Intent()
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES",
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS",
                            new int[]{PackageManager.PERMISSION_DENIED});
            // Answers the request as if storage had been refused, using the framework's
            // permission-result extras.
            shadow.receiveResult(ask, android.app.Activity.RESULT_OK, denied);
            assertFalse(click(ShadowDialog.getLatestDialog(), button).isShowing());
        }
        // After both rounds, the latest started intent opens this app's page in system settings,
        // and the last toast is the permission reminder.
        Intent settings = shadow.getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + home.getPackageName(), settings.getDataString());
        assertEquals("Please Give Permission First !!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachTileAsksPermissionThenOpensItsScreen() {
        ShadowActivity shadow = shadowOf(home);
        home.findViewById(R.id.mainOptionCamera).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent ask = shadow.getNextStartedActivity();
        // The camera tile asks for storage and camera together, and it starts nothing until both
        // are granted.
        assertTrue(Arrays.asList(ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"))
                .containsAll(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)));
        assertNull(shadow.getNextStartedActivity());

        shadowOf(home.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        int[] ids = {R.id.mainOptionCamera, R.id.fi, R.id.sti, R.id.cropcrop, R.id.bodyshape, R.id.linMyCreation};
        Class<?>[] screens = {Activity_Camera.class, Activity_PickImage.class, Activity_PickImage.class,
                Activity_PickImage.class, Activity_PickImage.class, MyCreationActivity.class};
        // These request codes match Activity_PickImage's routing: fi is 1003 beauty, sti is 1004
        // makeup, cropcrop is 1002 crop and bodyshape is 1001 photo edit. Camera and My Creation
        // carry no request, which reads as 0.
        int[] requests = {0, 1003, 1004, 1002, 1001, 0};
        for (int i = 0; i < ids.length; i++) {
            // With the permissions granted, each screen starts within the click itself, so no
            // looper idle is needed before reading the intent.
            home.findViewById(ids[i]).performClick();
            Intent next = shadow.getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals(requests[i], next.getIntExtra("request", 0));
        }
    }
}
