/*
 * Runs Activity_MakeUp on a solid 200 × 200 picture passed through Glob.bitmap, with face
 * detection finishing during setup. It checks where each makeup tool places StickerImageView
 * children on the frame relative to the detected landmarks, and how hair colour tints the hair
 * sticker. It also checks that finishing writes the combined picture to a file and opens
 * Activity_Filter. Each tap and pick idles the main looper afterwards, so posted work such as
 * onPostExecute and adapter layout is done before the assertions.
 */
package com.rentenix.name.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ads.Glob;
import com.jjjagani.selfiecamera.b620photo.R;
import com.rentenix.adapter.base.BeautyHelper;
import com.rentenix.adapter.base.ColorAdapter;
import com.rentenix.adapter.base.StickerImageView;
import com.rentenix.name.Filter.Activity_Filter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * NATIVE graphics mode gives real bitmap pixels, which the colour and saved-image checks read.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MakeUpTest {

    /**
     * Opaque colour that fills the whole test picture, used to recognise untouched pixels in the
     * saved file.
     */
    private static final int SKIN = 0xFF88AACC;
    private Activity_MakeUp activity;

    @Before
    public void start() {
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(SKIN);
        // Activity_MakeUp takes its picture from this static field, as the picker sets it for
        // request 1004.
        Glob.bitmap = photo;
        // FaceDetectTask's background work runs in place; its onPostExecute waits for the looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity = Robolectric.buildActivity(Activity_MakeUp.class).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Taps the item at position in the sticker / colour row. */
    private void pick(int position) {
        RecyclerView row = (RecyclerView) activity.findViewById(R.id.recycleMakeUpBottom);
        // The item must already be laid out; findViewByPosition returns null for a position that
        // has no view.
        View item = row.getLayoutManager().findViewByPosition(position);
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down event and an up event 10 ms apart at the item's centre reach the row the way a
        // finger tap would, through its touch handling.
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private List<StickerImageView> stickers() {
        ViewGroup frame = (ViewGroup) activity.findViewById(R.id.frameMakeUpBitmap);
        List<StickerImageView> list = new ArrayList<StickerImageView>();
        // Children of other types are skipped; stickers stay in frame child order, which the pair
        // checks rely on.
        for (int i = 0; i < frame.getChildCount(); i++) {
            if (frame.getChildAt(i) instanceof StickerImageView) {
                list.add((StickerImageView) frame.getChildAt(i));
            }
        }
        return list;
    }

    private static PointF point(int index) {
        // Read from the static landmark list that face detection filled during start.
        return Activity_MakeUp.facePointLandMarks.get(index).getPosition();
    }

    /** Centre of the sticker's image (the view reaches its padding beyond it) in frame pixels. */
    private static PointF imageCentre(StickerImageView sticker) {
        return new PointF(sticker.getLeft() + sticker.getWidth() / 2f, sticker.getTop() + sticker.getHeight() / 2f);
    }

    @Test
    public void gogglesSitOnTheReportedEyesAndASecondPickReplacesThem() {
        tap(R.id.linMakeUpGoggles);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relMakeUpBottom).getVisibility());
        pick(0);

        List<StickerImageView> placed = stickers();
        assertEquals(1, placed.size());
        StickerImageView goggles = placed.get(0);
        PointF centre = imageCentre(goggles);
        // Centred between the inner eye corners, on the eye line, as wide as jaw point 1 to 15.
        assertEquals((point(39).x + point(42).x) / 2, centre.x, 1.5f);
        assertEquals(point(36).y, centre.y, 1.5f);
        // The image area is the view width minus its padding, and it must match the jaw span from
        // point 1 to point 15 to within 1 px.
        assertEquals(point(15).x - point(1).x, goggles.getWidth() - goggles.getPaddingLeft() - goggles.getPaddingRight(), 1f);

        // A second goggles pick replaces the first rather than adding one: exactly one sticker
        // remains, it is a new instance, and the old one is detached from the frame.
        pick(1);
        placed = stickers();
        assertEquals(1, placed.size());
        assertTrue(placed.get(0) != goggles);
        assertNull(goggles.getParent());
    }

    @Test
    public void eyebrowsAndEarringsComeInPairsThatCloseOrASingleStickerRemoves() {
        tap(R.id.linMakeUpEyeBrow);
        pick(0);
        // Picking another brow style still leaves exactly one pair.
        pick(1);
        List<StickerImageView> brows = stickers();
        assertEquals(2, brows.size());
        // One over each eye.
        assertEquals((point(36).x + point(39).x) / 2, imageCentre(brows.get(0)).x, 1.5f);
        assertEquals((point(42).x + point(45).x) / 2, imageCentre(brows.get(1)).x, 1.5f);

        tap(R.id.linMakeUpClose);
        // Close removes every sticker and hides the bottom row.
        assertEquals(0, stickers().size());
        assertEquals(View.GONE, activity.findViewById(R.id.relMakeUpBottom).getVisibility());

        tap(R.id.linMakeUpEaring);
        pick(2);
        List<StickerImageView> rings = stickers();
        assertEquals(2, rings.size());
        // Hanging at the sides of the jaw.
        assertEquals(point(1).x, imageCentre(rings.get(0)).x, 1.5f);
        assertEquals(point(15).x, imageCentre(rings.get(1)).x, 1.5f);

        // Tapping the bar round close and done only folds the row away.
        tap(R.id.relMakeUpCloseDone);
        // The earring pair survives this tap, and the tool bar comes back.
        assertEquals(2, stickers().size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.hscMakeUpBottom).getVisibility());

        // A single sticker then takes the whole pair's place.
        tap(R.id.linMakeUpNecklace);
        pick(0);
        assertEquals(1, stickers().size());
    }

    @Test
    public void hairColourNeedsAHairPatternThenTintsIt() {
        tap(R.id.linMakeUpHairFashion);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linearMakeUpHairStyle).getVisibility());
        tap(R.id.linMakeUpHairColor);
        // Before any hair sticker exists, the colour tool only shows a toast.
        assertEquals("select hair pattern first", ShadowToast.getTextOfLatestToast());

        pick(0);
        StickerImageView hair = stickers().get(0);
        // A point of the hair above the forehead.
        int x = hair.getImageBitmap().getWidth() / 2;
        // One eighth of the way down the hair image, centred horizontally; the pixel must be
        // opaque for the tint to have a visible effect.
        int y = hair.getImageBitmap().getHeight() / 8;
        int before = hair.getImageBitmap().getPixel(x, y);
        assertEquals(255, Color.alpha(before));

        tap(R.id.linMakeUpHairColor);
        RecyclerView row = (RecyclerView) activity.findViewById(R.id.recycleMakeUpBottom);
        assertTrue(row.getAdapter() instanceof ColorAdapter);
        // The extra idle lets the new ColorAdapter lay out its items before pick looks them up.
        idle();
        pick(0);

        assertEquals(1, stickers().size());
        // Colouring tints the existing hair sticker in place instead of adding another one.
        assertTrue(stickers().get(0) == hair);
        int tint = BeautyHelper.colorPaletteHairColor[0];
        int after = hair.getImageBitmap().getPixel(x, y);
        // Each channel ends near before × tint / 255 + 1, within 2. For example, red 200 under a
        // tint red of 128 gives 200 × 128 / 255 = 100 in integer division, plus 1 = 101, so any
        // value from 99 to 103 passes.
        assertEquals(Color.red(before) * Color.red(tint) / 255 + 1, Color.red(after), 2);
        assertEquals(Color.green(before) * Color.green(tint) / 255 + 1, Color.green(after), 2);
        assertEquals(Color.blue(before) * Color.blue(tint) / 255 + 1, Color.blue(after), 2);
    }

    @Test
    public void doneBarFixesTheGogglesIntoThePictureDoneHandsToTheEditor() {
        tap(R.id.linMakeUpGoggles);
        pick(0);
        tap(R.id.linMakeUpDone1);
        // The done bar merges the goggles into the picture, so no sticker views remain and the
        // tool bar returns.
        assertEquals(0, stickers().size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.hscMakeUpBottom).getVisibility());

        tap(R.id.linMakeUpDone);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Activity_Filter.class.getName(), next.getComponent().getClassName());
        // The editor receives a file path, not bytes. The file must decode at the original 200 px
        // width, and corner pixel (5, 5) must still be exactly SKIN.
        Bitmap saved = BitmapFactory.decodeFile(next.getStringExtra("imagePath"));
        assertNotNull(saved);
        assertEquals(200, saved.getWidth());
        assertEquals(SKIN, saved.getPixel(5, 5));
        // The lens over the left eye is goggle1's dark grey.
        assertEquals(0xFF202020, saved.getPixel((int) ((point(36).x + point(39).x) / 2), (int) point(36).y));
    }
}
