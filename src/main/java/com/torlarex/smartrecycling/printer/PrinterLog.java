/*
 * Writes printer messages to Android's log under the tag "Printer" through one shared instance: i
 * at info level, e at error level.
 */
package com.torlarex.smartrecycling.printer;

import android.util.Log;

/** The printing log: every line under one tag. */
public final class PrinterLog {

    private static final String TAG = "Printer";
    private static final PrinterLog INSTANCE = new PrinterLog();

    private PrinterLog() {}

    public static PrinterLog get() {
        return INSTANCE;
    }

    public void i(String message) {
        Log.i(TAG, message);
    }

    public void e(String message) {
        Log.e(TAG, message);
    }
}
