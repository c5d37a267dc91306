// Stand-in for the GL filter library's filter list: the filters GLWrapper can apply. NONE must
// stay out of the first five (the app lists values()[0], then NONE, then values()[1..4]).
package com.martin.ads.omoshiroilib.filter.helper;

public enum FilterType {
    SEPIA,
    GRAYSCALE,
    INVERT,
    CONTRAST,
    VIGNETTE,
    NONE
}
