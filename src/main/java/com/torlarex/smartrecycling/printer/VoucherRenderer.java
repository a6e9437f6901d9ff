package com.torlarex.smartrecycling.printer;

import android.content.Context;
import android.graphics.Bitmap;

import com.torlarex.smartrecycling.printer.model.VoucherPrintJob;

import java.util.List;

/** Draws what the printer prints; null means nothing is printed. */
public interface VoucherRenderer {

    Bitmap render(Context context, VoucherPrintJob job);

    Bitmap renderTextLines(Context context, List<String> lines);
}
