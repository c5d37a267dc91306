// Stand-in for the GL filter library's filter list: one item per filter type, with a thumbnail
// from the unpacked thumbs folder when there is a file for that type, and its name; a tap is
// reported to the OnFilterChangeListener.
package com.martin.ads.omoshiroilib.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.martin.ads.omoshiroilib.filter.helper.FilterType;
import com.martin.ads.omoshiroilib.util.BitmapUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterHolder> {

    public interface OnFilterChangeListener {
        void onFilterChanged(FilterType type);
    }

    private static final String[] THUMB_FOLDERS = {"", "thumbs"};
    private static final String[] THUMB_EXTENSIONS = {".png", ".jpg", ".jpeg", ".webp"};

    private final Context context;
    private final List<FilterType> types;
    private OnFilterChangeListener listener;
    private int selected = -1;

    public FilterAdapter(Context context, List<FilterType> types) {
        this.context = context;
        this.types = types == null ? new ArrayList<FilterType>() : types;
    }

    public void setOnFilterChangeListener(OnFilterChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public FilterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        float density = context.getResources().getDisplayMetrics().density;
        int size = (int) (64 * density);
        int pad = (int) (4 * density);

        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        item.setPadding(pad, pad, pad, pad);
        item.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ImageView thumb = new ImageView(context);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        item.addView(thumb, new LinearLayout.LayoutParams(size, size));

        TextView name = new TextView(context);
        name.setGravity(Gravity.CENTER);
        name.setTextColor(Color.WHITE);
        name.setTextSize(12);
        item.addView(name, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        return new FilterHolder(item, thumb, name);
    }

    @Override
    public void onBindViewHolder(final FilterHolder holder, int position) {
        final FilterType type = types.get(position);
        holder.name.setText(label(type));
        holder.itemView.setSelected(position == selected);
        holder.itemView.setAlpha(position == selected ? 1f : 0.8f);

        File thumbFile = findThumb(type);
        Bitmap thumb = thumbFile == null ? null : BitmapUtils.loadBitmapFromFile(thumbFile.getAbsolutePath());
        if (thumb != null) {
            holder.thumb.setBackgroundColor(Color.TRANSPARENT);
            holder.thumb.setImageBitmap(thumb);
        } else {
            holder.thumb.setImageDrawable(null);
            holder.thumb.setBackgroundColor(Color.DKGRAY);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getBindingAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                int previous = selected;
                selected = position;
                if (previous >= 0) {
                    notifyItemChanged(previous);
                }
                notifyItemChanged(selected);
                if (listener != null) {
                    listener.onFilterChanged(type);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    /** A thumbnail named after the type (e.g. "sepia.png") in the files folder or its thumbs/. */
    private File findThumb(FilterType type) {
        String base = type.name().toLowerCase(Locale.US);
        File filesDir = context.getFilesDir();
        for (String folder : THUMB_FOLDERS) {
            File dir = folder.length() == 0 ? filesDir : new File(filesDir, folder);
            for (String extension : THUMB_EXTENSIONS) {
                File file = new File(dir, base + extension);
                if (file.isFile()) {
                    return file;
                }
            }
        }
        return null;
    }

    private static String label(FilterType type) {
        String name = type.name().toLowerCase(Locale.US).replace('_', ' ');
        return Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }

    public static class FilterHolder extends RecyclerView.ViewHolder {
        final ImageView thumb;
        final TextView name;

        FilterHolder(View itemView, ImageView thumb, TextView name) {
            super(itemView);
            this.thumb = thumb;
            this.name = name;
        }
    }
}
