/*
 * Exercises the text-styling screen: each test builds a fresh activity, takes its editable text
 * view, and presses controls through a helper that idles the main looper so posted work ends
 * before the checks. Results are read from the view's typeface, paint and colour, from the static
 * bitmap the screen fills on save, and from the activity's fontList and arrayfortv fields. Because
 * that bitmap lives in a static field, setUp clears it so a value left by an earlier test cannot
 * satisfy the empty-save check.
 */
package com.rentenix.name.Filter.Text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.jjjagani.selfiecamera.b620photo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextEffectTest {

    private Activity_TextEffect activity;
    private EditText text;

    @Before
    public void setUp() {
        Activity_TextEffect.finalBitmapText = null;
        activity = Robolectric.buildActivity(Activity_TextEffect.class).setup().get();
        // Every test works on this one view: its text, typeface, paint, colour and error are what
        // the screen changes.
        text = activity.findViewById(R.id.texteffect_tabtxt_demo);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Click handlers may post work to the main thread; idling runs it so the assertions see
        // the finished state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void saveReturnsTheTextCroppedToItsInk() {
        text.setText("Hello");
        // Idles after setting text so any update posted on text change runs before the save reads
        // the view.
        shadowOf(Looper.getMainLooper()).idle();
        click(R.id.ivSave);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Bitmap saved = Activity_TextEffect.finalBitmapText;
        assertNotNull(saved);
        // Saved width is strictly less than the view's, showing the blank space around "Hello" was
        // cut off, while the height may equal the view's.
        assertTrue(saved.getWidth() < text.getWidth());
        assertTrue(saved.getHeight() <= text.getHeight());
    }

    @Test
    public void saveWithEmptyTextStaysWithAnError() {
        // Nothing was typed, so this save finds the text empty.
        click(R.id.ivSave);

        assertFalse(activity.isFinishing());
        // The screen reports empty text as an error on the view itself and stays open without
        // filling the result field.
        assertEquals("Please Enter Text", text.getError().toString());
        assertNull(Activity_TextEffect.finalBitmapText);
    }

    /** The typeface's drawing of a sample, so fonts are told apart by their glyphs. */
    private static Bitmap render(Typeface typeface) {
        // A fixed 160x40 canvas, size 24 and baseline 30 make any two renders comparable pixel for
        // pixel with sameAs.
        Bitmap bitmap = Bitmap.createBitmap(160, 40, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setTypeface(typeface);
        paint.setTextSize(24);
        // The sample mixes capitals, lower case and a descender so differing glyph shapes show up
        // in the pixels.
        new Canvas(bitmap).drawText("Font Wg", 2, 30, paint);
        return bitmap;
    }

    @Test
    public void everyFontPositionSetsTheTypefaceOfItsAsset() {
        Spinner spinner = activity.findViewById(R.id.spinnerFont);
        // The spinner offers exactly 18 fonts, the count the loop below walks.
        assertEquals(18, spinner.getAdapter().getCount());
        // Starts from the view's typeface before any pick, so position 0 must also change the
        // drawing.
        Bitmap previous = render(text.getTypeface());
        for (int i = 0; i < 18; i++) {
            // Calls the listener directly with position and id i, so each pick is applied at once
            // without waiting for the spinner.
            spinner.getOnItemSelectedListener().onItemSelected(spinner, null, i, i);
            Bitmap shown = render(text.getTypeface());
            // fontList entry i is loaded from asset i + 1, the same one the spinner shows at i.
            assertTrue("position " + i, shown.sameAs(render(activity.fontList.get(i))));
            // Each pick must differ from the one before, so no two neighbouring positions share a
            // font.
            assertFalse("position " + i, shown.sameAs(previous));
            previous = shown;
        }
    }

    @Test
    public void boldAndItalicToggleTheirOwnBitOnly() {
        // Each click flips only its own style bit: bold, bold, italic, bold, italic, italic, bold,
        // italic gives BOLD, NORMAL, ITALIC, BOLD_ITALIC, BOLD, BOLD_ITALIC, ITALIC, NORMAL,
        // ending where it began.
        int[] clicks = {R.id.bold, R.id.bold, R.id.italic, R.id.bold, R.id.italic, R.id.italic, R.id.bold, R.id.italic};
        int[] styles = {Typeface.BOLD, Typeface.NORMAL, Typeface.ITALIC, Typeface.BOLD_ITALIC,
                Typeface.BOLD, Typeface.BOLD_ITALIC, Typeface.ITALIC, Typeface.NORMAL};
        for (int i = 0; i < clicks.length; i++) {
            click(clicks[i]);
            assertEquals("click " + i, styles[i], text.getTypeface().getStyle());
        }
    }

    @Test
    public void shaderThenColourPresetRepaintTheText() {
        text.setText("Hello");
        click(R.id.sh1);
        // A shader button paints the text through a BitmapShader on the view's Paint.
        assertTrue(text.getPaint().getShader() instanceof BitmapShader);

        click(R.id.c1);
        // Picking a plain colour removes the shader, or the shader would keep covering the colour.
        assertNull(text.getPaint().getShader());
        assertEquals(Color.RED, text.getCurrentTextColor());
    }

    @Test
    public void opacityDragKeepsThePickedColour() {
        // c3 picks blue, the colour the opacity check expects to keep.
        click(R.id.c3);
        SeekBar opacity = activity.findViewById(R.id.opacity_seek);
        shadowOf(opacity).getOnSeekBarChangeListener().onProgressChanged(opacity, 100, true);
        // Progress 100 becomes the alpha while red, green and blue stay those of the picked blue.
        assertEquals(Color.argb(100, 0, 0, 255), text.getCurrentTextColor());
    }

    @Test
    public void partSelectionIsRecordedOnce() {
        text.setText("Hello World");
        text.requestFocus();
        // Characters 6 to 11 of "Hello World" select "World".
        text.setSelection(6, 11);
        click(R.id.c1);
        text.requestFocus();
        // The same range is selected again before a second colour pick.
        text.setSelection(6, 11);
        click(R.id.c2);

        // Picking twice on the same range adds one entry, not two.
        assertEquals(1, activity.arrayfortv.size());
        SelectedTextData data = activity.arrayfortv.get(0);
        assertEquals(6, data.getStart());
        assertEquals(11, data.getEnd());
        // Recorded with the colour the text had before the first pick.
        assertEquals(Color.WHITE, data.getText_color());
    }
}
