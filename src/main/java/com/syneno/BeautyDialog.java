/*
 * show builds the dialog, attaches anonymous listeners that capture the dialog, the SeekBar and
 * the original bitmap, and then displays it. whitening supplies the single colour matrix used both
 * for the live preview and for the saved copy. The saved picture therefore matches the preview at
 * the same progress.
 */
package com.syneno;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.jjjagani.selfiecamera.b620photo.R;

/**
 * Full-screen whitening dialog: the SeekBar lifts every colour of the picture toward white as it
 * moves, Save hands the whitened bitmap to OnBeautySave, and Cancel (or back) leaves the way the
 * activity's back does.
 */
public class BeautyDialog {

    public interface OnBeautySave {
        void onBeautySave(Bitmap bitmap);
    }

    public static void show(final Activity activity, final Bitmap bitmap, final OnBeautySave onBeautySave) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View view = activity.getLayoutInflater().inflate(R.layout.beauty_dialog, null);
        dialog.setContentView(view);
        final ImageView imageView = view.findViewById(R.id.beauty_image);
        final SeekBar seekBar = view.findViewById(R.id.beauty_whitening);
        imageView.setImageBitmap(bitmap);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only the ImageView's drawing is tinted. The bitmap passed in is never modified,
                // so every move starts again from the original.
                imageView.setColorFilter(whitening(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        view.findViewById(R.id.beauty_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Draws the original through the current filter into a new ARGB_8888 bitmap of the
                // same size, leaving the source bitmap unchanged.
                Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Paint paint = new Paint();
                paint.setColorFilter(whitening(seekBar.getProgress()));
                new Canvas(result).drawBitmap(bitmap, 0, 0, paint);
                // Unlike cancel, dismiss does not fire the OnCancelListener, so saving does not
                // also back out of the activity.
                dialog.dismiss();
                onBeautySave.onBeautySave(result);
            }
        });
        view.findViewById(R.id.beauty_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through cancel so the OnCancelListener below runs, which is the same path
                // the back key takes.
                dialog.cancel();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                activity.onBackPressed();
            }
        });
        dialog.show();
    }

    /** Moves each colour channel progress/200 of the way to white (at most half way). */
    private static ColorMatrixColorFilter whitening(int progress) {
        // For example, progress 50 gives 0.25, so a channel value of 100 becomes 100 × 0.75 +
        // 63.75 = 138.75. Progress 0 gives the identity matrix, and alpha always passes through
        // unchanged.
        float amount = progress / 200f;
        return new ColorMatrixColorFilter(new float[]{
                1 - amount, 0, 0, 0, 255 * amount,
                0, 1 - amount, 0, 0, 255 * amount,
                0, 0, 1 - amount, 0, 255 * amount,
                0, 0, 0, 1, 0});
    }
}
