/*
 * Holds the installed PrinterManager in a volatile field; get returns null until install runs, and
 * MachineRuntime then skips the voucher and fails its printer check.
 */
package com.torlarex.smartrecycling.printer;

import com.torlarex.smartrecycling.printer.impl.PrinterManager;

/** The printer that this build installed. */
public final class Printers {

    private static volatile PrinterManager printer;

    private Printers() {}

    public static void install(PrinterManager installed) {
        printer = installed;
    }

    public static PrinterManager get() {
        return printer;
    }
}
