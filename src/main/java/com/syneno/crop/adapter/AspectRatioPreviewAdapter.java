/*
 * Holds a fixed list of six AspectRatioCustom entries and one selected entry. onBindViewHolder
 * draws each item according to that selection. A tap in a ViewHolder changes the selection,
 * rebinds the whole list and notifies the listener set through setListener.
 */
package com.syneno.crop.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jjjagani.selfiecamera.b620photo.R;
import com.steelkiwi.cropiwa.AspectRatio;

import java.util.Arrays;
import java.util.List;

/**
 * The row of crop ratios under the crop view. 10:10 stands for free cropping and is selected at
 * first. Each item is drawn with its unselected drawable, the selected one with its selected
 * drawable; a tap selects the item and reports its ratio to the listener.
 */
public class AspectRatioPreviewAdapter extends RecyclerView.Adapter<AspectRatioPreviewAdapter.ViewHolder> {
    /**
     * Order matters: adapter positions index this list, and the first entry is the initial
     * selection. 10:10 and 1:1 share drawables and differ only in the label bound for them.
     */
    private final List<AspectRatioCustom> ratios = Arrays.asList(
            new AspectRatioCustom(10, 10, R.drawable.crop_ratio_1_1, R.drawable.crop_ratio_1_1_selected),
            new AspectRatioCustom(1, 1, R.drawable.crop_ratio_1_1, R.drawable.crop_ratio_1_1_selected),
            new AspectRatioCustom(3, 4, R.drawable.crop_ratio_3_4, R.drawable.crop_ratio_3_4_selected),
            new AspectRatioCustom(4, 3, R.drawable.crop_ratio_4_3, R.drawable.crop_ratio_4_3_selected),
            new AspectRatioCustom(9, 16, R.drawable.crop_ratio_9_16, R.drawable.crop_ratio_9_16_selected),
            new AspectRatioCustom(16, 9, R.drawable.crop_ratio_16_9, R.drawable.crop_ratio_16_9_selected));
    /**
     * onBindViewHolder compares this by reference, so it must always be an element of ratios
     * itself, not an equal copy.
     */
    private AspectRatioCustom selectedRatio = ratios.get(0);
    private OnNewSelectedListener listener;

    public void setListener(OnNewSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.crop_item_ratio, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AspectRatioCustom ratio = ratios.get(position);
        holder.ratioView.setBackgroundResource(ratio == selectedRatio ? ratio.getSelectedItem() : ratio.getUnselectItem());
        if (ratio.getWidth() == 10 && ratio.getHeight() == 10) {
            holder.ratioView.setText(R.string.crop_ratio_free);
        } else {
            holder.ratioView.setText(ratio.getWidth() + ":" + ratio.getHeight());
        }
    }

    @Override
    public int getItemCount() {
        return ratios.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView ratioView;

        ViewHolder(View itemView) {
            super(itemView);
            // The root of the item layout must itself be a TextView, or this cast throws
            // ClassCastException.
            ratioView = (TextView) itemView;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getBindingAdapterPosition();
            // NO_POSITION is returned when the holder is not currently bound to this adapter's
            // data; the tap is ignored then.
            if (position == RecyclerView.NO_POSITION) return;
            selectedRatio = ratios.get(position);
            // Rebinds every item, not only the tapped one, so the previous selection goes back to
            // its unselected drawable.
            notifyDataSetChanged();
            // The listener receives the AspectRatioCustom as an AspectRatio. With no listener set,
            // a tap still moves the highlight.
            if (listener != null) listener.onNewAspectRatioSelected(selectedRatio);
        }
    }

    public interface OnNewSelectedListener {
        void onNewAspectRatioSelected(AspectRatio aspectRatio);
    }
}
