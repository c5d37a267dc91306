package com.rentenix.adapter.base;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;

import com.jjjagani.selfiecamera.b620photo.R;

/**
 * A row of colour swatches, laid out like the sticker thumbnails; framed puts each on a frame.
 */
public class ColorAdapter extends StickersAdapter {

    /**
     * The array holds ARGB colours here, not drawable ids, in the field the base adapter reads.
     */
    public ColorAdapter(Context context, int[] colours, boolean framed) {
        super(context, colours, framed);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each swatch is a plain colour drawable, because the entries are colours and not
        // resources.
        holder.image.setImageDrawable(new ColorDrawable(drawables[position]));
        holder.image.setBackgroundResource(framed ? R.drawable.makeup_item_frame : 0);
    }
}
