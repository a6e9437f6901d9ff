package com.torlarex.smartrecycling.printer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.util.ArrayList;
import java.util.List;

/** Plain ticket drawing shared by the renderers. */
public final class VoucherLayout {

    /** The printable width of the ticket paper, in pixels. */
    private static final int TICKET_WIDTH = 629;
    private static final int PADDING = 25;

    private VoucherLayout() {}

    /** Draws the lines one under another, black on white, on a bitmap as wide as the ticket. */
    public static Bitmap generateSimpleLines(Context context, List<String> lines) {
        TextPaint paint = new TextPaint();
        paint.setColor(Color.BLACK);
        paint.setTextSize(25);
        paint.setAntiAlias(true);
        List<StaticLayout> layouts = new ArrayList<>();
        int height = PADDING * 2;
        for (String line : lines) {
            String text = line == null ? "" : line;
            StaticLayout layout = StaticLayout.Builder
                    .obtain(text, 0, text.length(), paint, TICKET_WIDTH - PADDING * 2)
                    .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                    .build();
            layouts.add(layout);
            height += layout.getHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(TICKET_WIDTH, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.translate(PADDING, PADDING);
        for (StaticLayout layout : layouts) {
            layout.draw(canvas);
            canvas.translate(0, layout.getHeight());
        }
        return bitmap;
    }
}
