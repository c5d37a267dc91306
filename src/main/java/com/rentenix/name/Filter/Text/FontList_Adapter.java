/*
 * ListView adapter that previews fonts. Each row shows the same sample text, set in the Typeface
 * at that row's position in the given list. The row count is the list size, and an item's id is
 * its position.
 */
package com.rentenix.name.Filter.Text;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jjjagani.selfiecamera.b620photo.R;

import java.util.ArrayList;

public class FontList_Adapter extends BaseAdapter {

    private LayoutInflater inflater;
    ArrayList<Typeface> fonts;
    Context context;
    private final String sampleText;
    TextView txtFont;


    public FontList_Adapter(Context context, ArrayList<Typeface> fonts, String sampleText) {
        this.context = context;
        this.fonts = fonts;
        this.sampleText = sampleText;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return fonts.size();
    }

    @Override
    public Object getItem(int position) {
        return fonts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_font, null);
        }
        txtFont = convertView.findViewById(R.id.menu_item_title);
        txtFont.setText(sampleText);
        txtFont.setTypeface(fonts.get(position));
        System.gc();
        return convertView;

    }
}
