// Stand-in for the GL filter library's filter list: the filters GLWrapper can apply. NONE must
// stay first (the app puts values()[0] and NONE at the head of its list).
package com.martin.ads.omoshiroilib.filter.helper;

public enum FilterType {
    NONE,
    SEPIA,
    GRAYSCALE,
    INVERT,
    CONTRAST,
    VIGNETTE
}
