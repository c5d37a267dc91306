// Stand-in for the GL filter library's file helper: unpacks a zip from the app's assets.
package com.martin.ads.omoshiroilib.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtils {
    private static final String TAG = "FileUtils";

    private FileUtils() {
    }

    /**
     * Unpacks the zip at assetPath into destDir, keeping the folders inside it. Returns false
     * (and logs) when the asset is missing or cannot be read.
     */
    public static boolean upZipFile(Context context, String assetPath, String destDir) {
        try {
            InputStream in = context.getAssets().open(assetPath);
            try {
                unzip(in, new File(destDir));
            } finally {
                in.close();
            }
            return true;
        } catch (IOException e) {
            Log.w(TAG, "Cannot unzip " + assetPath + ": " + e.getMessage());
            return false;
        }
    }

    /** Unpacks a zip stream into destDir; entries that would land outside it are refused. */
    public static void unzip(InputStream source, File destDir) throws IOException {
        String root = destDir.getCanonicalPath() + File.separator;
        ZipInputStream zip = new ZipInputStream(source);
        byte[] buffer = new byte[8192];
        ZipEntry entry;
        while ((entry = zip.getNextEntry()) != null) {
            File target = new File(destDir, entry.getName());
            if (!target.getCanonicalPath().startsWith(root)) {
                throw new IOException("Zip entry outside the folder: " + entry.getName());
            }
            if (entry.isDirectory()) {
                target.mkdirs();
                continue;
            }
            File parent = target.getParentFile();
            if (parent != null && !parent.isDirectory()) {
                parent.mkdirs();
            }
            OutputStream out = new FileOutputStream(target);
            try {
                int read;
                while ((read = zip.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                out.close();
            }
        }
    }
}
