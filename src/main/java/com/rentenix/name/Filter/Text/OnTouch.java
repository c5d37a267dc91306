/*
 * Single-method callback; each implementer decides what removeBorder does.
 */
package com.rentenix.name.Filter.Text;

public interface OnTouch {

    public void removeBorder();
}
