package com.rentenix.name.Activity;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * Keeps the gallery in step with a file that was written or deleted.
 */
public class ScanFile {

    /**
     * Has the media scanner look at the path, so the gallery adds or drops it. The SDK level is
     * accepted for the callers; every supported level (21 and up) uses the scanner connection.
     */
    public void refreshAlbum(Context context, String path, int sdkInt) {
        // With no MIME type, the scanner takes it from the file extension; with no callback,
        // nothing reports completion.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
