/*
 * Binds an array of drawable resource ids to a horizontal row of makeup_item views, one item per
 * array entry, with an optional frame behind each; ColorAdapter reuses the holder and fields but
 * binds colour values instead.
 */
package com.rentenix.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jjjagani.selfiecamera.b620photo.R;

/**
 * A row of drawable thumbnails; framed puts each on a frame.
 */
public class StickersAdapter extends RecyclerView.Adapter<StickersAdapter.ViewHolder> {

    private final Context context;
    /**
     * These are package-private so that ColorAdapter can read them; the array is stored as given,
     * not copied.
     */
    final int[] drawables;
    final boolean framed;

    public StickersAdapter(Context context, int[] drawables, boolean framed) {
        this.context = context;
        this.drawables = drawables;
        this.framed = framed;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because the RecyclerView attaches the item itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.makeup_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.image.setImageResource(drawables[position]);
        // A resource id of 0 clears the background, which recycled holders need.
        holder.image.setBackgroundResource(framed ? R.drawable.makeup_item_frame : 0);
    }

    @Override
    public int getItemCount() {
        return drawables.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.makeupItemImage);
        }
    }
}
