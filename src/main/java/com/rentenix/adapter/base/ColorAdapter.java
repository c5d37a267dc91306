package com.rentenix.adapter.base;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jjjagani.selfiecamera.b620photo.R;

/**
 * A row of colour swatches; framed puts each on a frame.
 */
public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ViewHolder> {

    private final Context context;
    private final int[] colours;
    private final boolean framed;

    public ColorAdapter(Context context, int[] colours, boolean framed) {
        this.context = context;
        this.colours = colours;
        this.framed = framed;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.makeup_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.image.setImageDrawable(new ColorDrawable(colours[position]));
        holder.image.setBackgroundResource(framed ? R.drawable.makeup_item_frame : 0);
    }

    @Override
    public int getItemCount() {
        return colours.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.makeupItemImage);
        }
    }
}
