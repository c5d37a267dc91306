// Small replacement for the image-chooser library: choose() opens the gallery with the chooser
// type as request code, submit() copies the picked content into a folder of its own (keeping
// the source's file name and extension) and hands the copy's path to the listener.
package com.kbeanie.imagechooser.api;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageChooserManager {
    private static final String FOLDER_NAME = "chosen_images";

    private final Activity activity;
    private final int chooserType;
    private ImageChooserListener listener;
    private File folder;

    /** The third argument (keep a thumbnail) is accepted but ignored: no thumbnails are made. */
    public ImageChooserManager(Activity activity, int chooserType, boolean shouldCreateThumbnails) {
        this.activity = activity;
        this.chooserType = chooserType;
        this.folder = defaultFolder();
    }

    public void setImageChooserListener(ImageChooserListener listener) {
        this.listener = listener;
    }

    /** Opens the gallery and returns the folder the picked image will be copied into. */
    public String choose() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, chooserType);
        return folder.getAbsolutePath();
    }

    /** Restores the folder that choose() returned, e.g. after the activity was recreated. */
    public void reinitialize(String path) {
        if (path != null) {
            folder = new File(path);
        }
    }

    /** Deletes the files left in the folder by earlier picks. */
    public void clearOldFiles() {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile()) {
                file.delete();
            }
        }
    }

    /** Copies the picked content and reports it; requests of other codes are ignored. */
    public void submit(int requestCode, Intent data) {
        if (requestCode != chooserType) {
            return;
        }
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            reportError("No image was picked");
            return;
        }
        try {
            File copy = copyToFolder(uri);
            if (listener != null) {
                listener.onImageChosen(new ChosenImage(copy.getAbsolutePath()));
            }
        } catch (IOException | SecurityException e) {
            reportError("Could not read the image: " + e.getMessage());
        }
    }

    private File copyToFolder(Uri uri) throws IOException {
        ContentResolver resolver = activity.getContentResolver();
        InputStream in = resolver.openInputStream(uri);
        if (in == null) {
            throw new IOException("No data for " + uri);
        }
        if (!folder.isDirectory() && !folder.mkdirs()) {
            in.close();
            throw new IOException("Cannot create " + folder);
        }
        File target = new File(folder, displayName(uri));
        OutputStream out = new FileOutputStream(target);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
            out.close();
        }
        return target;
    }

    /** The source's file name, from the content resolver or the path of a file: URI. */
    private String displayName(Uri uri) {
        String name = null;
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            Cursor cursor = null;
            try {
                cursor = activity.getContentResolver().query(uri,
                        new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int column = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (column >= 0) {
                        name = cursor.getString(column);
                    }
                }
            } catch (RuntimeException e) {
                name = null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        if (name == null) {
            name = uri.getLastPathSegment();
        }
        if (name != null) {
            // Keep only the last part, so a name can never leave the folder.
            name = new File(name).getName();
        }
        if (name == null || name.length() == 0) {
            name = "image_" + System.currentTimeMillis() + ".jpg";
        }
        return name;
    }

    private File defaultFolder() {
        File base = activity.getExternalFilesDir(null);
        if (base == null) {
            base = activity.getCacheDir();
        }
        return new File(base, FOLDER_NAME);
    }

    private void reportError(String reason) {
        if (listener != null) {
            listener.onError(reason);
        }
    }
}
