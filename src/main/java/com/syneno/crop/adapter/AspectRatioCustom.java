package com.syneno.crop.adapter;

import com.steelkiwi.cropiwa.AspectRatio;

/**
 * An aspect ratio that also carries two int values, one for the selected state and one for the
 * unselected state.
 */
class AspectRatioCustom extends AspectRatio{
    private int selectedIem, unselectItem;

    AspectRatioCustom(int widthX, int heightY,int unselectItem, int selectedIem) {
        super(widthX, heightY);
        this.selectedIem = selectedIem;
        this.unselectItem=unselectItem;
    }

    public int getSelectedIem() {
        return selectedIem;
    }
    public int getUnselectItem() {
        return unselectItem;
    }
}
