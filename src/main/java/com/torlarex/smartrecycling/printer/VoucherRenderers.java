/*
 * Holds the installed VoucherRenderer in a volatile field; get returns null until install runs,
 * and MachineRuntime then skips printing the voucher.
 */
package com.torlarex.smartrecycling.printer;

/** The voucher renderer that this build installed. */
public final class VoucherRenderers {

    private static volatile VoucherRenderer renderer;

    private VoucherRenderers() {}

    public static void install(VoucherRenderer installed) {
        renderer = installed;
    }

    public static VoucherRenderer get() {
        return renderer;
    }
}
