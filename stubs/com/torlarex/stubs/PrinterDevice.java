/*
 * Stand-in for the ticket printer: each printed bitmap becomes a PNG file in a folder, named by
 * the setting printer.dir, by default printed/ under the app's cache folder.
 */
package com.torlarex.stubs;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import leesche.smartrecycling.base.common.StoragePaths;

public final class PrinterDevice {

    private int printed;

    public static File folder() {
        return new File(System.getProperty("printer.dir",
                StoragePaths.BASE_CACHE_DIR + File.separator + "printed"));
    }

    public boolean isReady() {
        File folder = folder();
        return folder.isDirectory() || folder.mkdirs();
    }

    public synchronized File print(Bitmap bitmap) throws IOException {
        if (!isReady()) {
            throw new IOException("cannot write to " + folder());
        }
        File file = new File(folder(),
                "ticket-" + System.currentTimeMillis() + "-" + (++printed) + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
