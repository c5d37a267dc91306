// Small replacement for the image-chooser library: one picked image, copied to a local file.
package com.kbeanie.imagechooser.api;

public class ChosenImage {
    private String filePathOriginal;

    public ChosenImage(String filePathOriginal) {
        this.filePathOriginal = filePathOriginal;
    }

    /** Path of the local copy of the picked image. */
    public String getFilePathOriginal() {
        return filePathOriginal;
    }
}
