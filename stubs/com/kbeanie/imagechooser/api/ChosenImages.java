// Small replacement for the image-chooser library: the app picks one image at a time and only
// receives this in onImagesChosen, which it leaves empty, so it holds nothing.
package com.kbeanie.imagechooser.api;

public class ChosenImages {
}
