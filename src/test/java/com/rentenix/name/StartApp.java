package com.rentenix.name;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: Robolectric is the Android host here. Launches the activity that the manifest names as
 * MAIN/LAUNCHER and writes a PNG of its screen to target/start-screen.png.
 * Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Throws ClassCastException if the launcher component is not an Activity.
        Class<? extends Activity> home = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // visible() attaches and lays out the window. Without it the decor view is 0 x 0 and
        // createBitmap throws.
        Activity activity = Robolectric.buildActivity(home, launch).setup().visible().get();

        View screen = activity.getWindow().getDecorView();
        // One bitmap is reused for every frame. Each draw paints over the last.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws frames as a device would, one every 20 ms for two seconds, so the screen's
        // animations run to their end, and lets go of ended ones as the device's frame loop does.
        for (int frame = 0; frame < 100; frame++) {
            // Drawing before each 20 ms idle lets each frame see the animation's progress.
            screen.draw(new Canvas(bitmap));
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
        clearEndedAnimations(screen);
        // A last draw after clearing, so the PNG shows the settled screen.
        screen.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, the project root under mvn.
        File out = new File("target/start-screen.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Start screen of " + home.getName() + " written to " + out.getAbsolutePath());
    }

    private static void clearEndedAnimations(View view) {
        // Only ended animations are cleared. Running ones are left in place.
        if (view.getAnimation() != null && view.getAnimation().hasEnded()) {
            view.clearAnimation();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clearEndedAnimations(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
