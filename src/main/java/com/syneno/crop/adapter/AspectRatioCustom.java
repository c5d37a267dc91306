/*
 * An AspectRatio that also carries two ints for a ratio item's unselected and selected states.
 * Note that the constructor takes unselectItem before selectedItem.
 */
package com.syneno.crop.adapter;

import com.steelkiwi.cropiwa.AspectRatio;

class AspectRatioCustom extends AspectRatio{
    private int selectedItem, unselectItem;

    AspectRatioCustom(int widthX, int heightY,int unselectItem, int selectedItem) {
        super(widthX, heightY);
        this.selectedItem = selectedItem;
        this.unselectItem=unselectItem;
    }

    public int getSelectedItem() {
        return selectedItem;
    }
    public int getUnselectItem() {
        return unselectItem;
    }
}
