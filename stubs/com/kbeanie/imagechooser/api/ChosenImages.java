// Small replacement for the image-chooser library: several picked images (the app picks one at
// a time, so this is only passed to the listener's onImagesChosen, which the app leaves empty).
package com.kbeanie.imagechooser.api;

import java.util.ArrayList;
import java.util.List;

public class ChosenImages {
    private final List<ChosenImage> images = new ArrayList<ChosenImage>();

    public void addImage(ChosenImage image) {
        images.add(image);
    }

    public ChosenImage getImage(int index) {
        return images.get(index);
    }

    public int size() {
        return images.size();
    }
}
