package com.jalvaren;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

/**
 * Deletes a media file and has the media scanner drop it, so galleries stop showing it.
 */
public final class FileDeleter {

    private FileDeleter() {
    }

    public static boolean delete(Context context, File file) {
        boolean deleted = file.delete();
        // Scanned even when delete fails, so the media store follows the disk either way; the scan
        // runs asynchronously.
        MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, null, null);
        return deleted;
    }
}
