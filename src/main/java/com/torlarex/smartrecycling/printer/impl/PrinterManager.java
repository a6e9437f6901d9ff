package com.torlarex.smartrecycling.printer.impl;

import android.graphics.Bitmap;

import com.torlarex.smartrecycling.printer.PrinterLog;
import com.torlarex.stubs.PrinterDevice;

import java.io.File;
import java.io.IOException;

/** The machine's printer: prints bitmaps on the printer device. */
public final class PrinterManager {

    private static final PrinterManager INSTANCE = new PrinterManager();

    private final PrinterDevice device = new PrinterDevice();

    private PrinterManager() {}

    public static PrinterManager getInstance() {
        return INSTANCE;
    }

    public boolean isReady() {
        return device.isReady();
    }

    /** Prints the bitmap; false when the device could not print it. */
    public boolean print(Bitmap bitmap) {
        try {
            File printed = device.print(bitmap);
            PrinterLog.get().i("[PrinterManager.print] printed " + printed);
            return true;
        } catch (IOException e) {
            PrinterLog.get().e("[PrinterManager.print] " + e.getMessage());
            return false;
        }
    }
}
