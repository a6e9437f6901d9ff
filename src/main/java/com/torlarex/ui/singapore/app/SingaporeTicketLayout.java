/*
 * Turns a voucher print job into a single ticket bitmap in two passes. The first pass measures
 * every piece as a StaticLayout: the header lines, the explanatory blocks and the two-column
 * deposit table. It then sums their heights, together with the optional top and bottom images,
 * into the bitmap height. The second pass allocates the bitmap and draws the same layouts downward
 * with a moving cursorY. Because the lists built in the first pass are drawn in the order they
 * were filled, the measuring and drawing steps must stay in step.
 */
package com.torlarex.ui.singapore.app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.StyleSpan;

import com.torlarex.smartrecycling.printer.PrinterLog;
import com.torlarex.smartrecycling.printer.model.TicketTextBlock;
import com.torlarex.smartrecycling.printer.model.VoucherPrintJob;

import java.util.ArrayList;
import java.util.List;

/**
 * Paints the reverse-vending ticket described by the print job onto a bitmap for printing as an
 * image.
 */
final class SingaporeTicketLayout {

  /**
   * Every horizontal measure comes from this value: the content width is 629 - 2 × 25 = 579 px,
   * and each table column is 289 px.
   */
  private static final int TICKET_WIDTH = 629;

  private static final float PRINTER_DPI = 203f;
  private static final float MM_TO_PX = 7.992126f;

  private static final int LINE_SPACING = 5;
  private static final int EXTRA_SPACING = 15;
  private static final int TITLE_BOTTOM_SPACING = 5;
  private static final int CONTENT_PADDING = 25;
  private static final int TABLE_INNER_PADDING = 20;
  private static final int CELL_VERTICAL_PADDING = 10;
  /**
   * Printed as the separator line and also used as a marker: the draw loop finds the rule line by
   * this text.
   */
  private static final String RULE = "------------------------------------------------------------------------";

  private SingaporeTicketLayout() {}

  /**
   * Returns null instead of a bitmap when either explanatory list is missing or empty.
   */
  static Bitmap render(VoucherPrintJob ticket) {
    // Without the explanatory blocks the ticket would not say how to claim, so nothing is printed.
    List<TicketTextBlock> primary = ticket.getAdditionalExplanatoryList();
    List<TicketTextBlock> secondary = ticket.getAdditionalExplanatoryList2();
    if (primary == null || primary.isEmpty() || secondary == null || secondary.isEmpty()) {
      PrinterLog.get()
          .e(
              "[SingaporeTicketLayout.render] the ticket template carries no explanatory blocks"
                  + " — nothing is printed rather than a ticket that does not say how to claim");
      return null;
    }

    // Body text in two weights, the rule line and the table cells.
    TextPaint body = paint(25, false);
    TextPaint bold = paint(25, true);
    TextPaint rulePaint = paint(20, true);
    TextPaint cell = paint(20, true);
    Paint border = new Paint();
    border.setColor(Color.BLACK);
    border.setStrokeWidth(1.5f);
    border.setStyle(Paint.Style.STROKE);
    border.setAntiAlias(true);

    // Blank or null fields print as an empty value after their label. The currency falls back to
    // "$" and is otherwise used trimmed.
    String ticketCode = notBlank(ticket.getQrCode(), "");
    String transactionId = notBlank(ticket.getOrderId(), "");
    String locationId = notBlank(ticket.getSn(), "");
    String address = notBlank(ticket.getAddress(), "");
    String printTime = notBlank(ticket.getPrintTime(), "");
    String currency =
        ticket.getCurrencySymbol() == null || ticket.getCurrencySymbol().trim().isEmpty()
            ? "$"
            : ticket.getCurrencySymbol().trim();

    // Height of one bold line, used for the RVM ID and Location lines drawn by labelled.
    float boldHeight = Math.abs(bold.descent() - bold.ascent());

    // Two columns of equal width across the table.
    String containersHeader = "Total\nContainers";
    String refundHeader = "Total\nRefund Due";
    // The item text is split on a literal bar, escaped because the bar is regex alternation.
    // "Bottles|Refund" replaces both headers, while text with no bar replaces only the first.
    if (!TextUtils.isEmpty(ticket.getItemText())) {
      String[] headers = ticket.getItemText().split("\\|");
      if (headers.length >= 1) {
        containersHeader = headers[0];
      }
      if (headers.length >= 2) {
        refundHeader = headers[1];
      }
    }

    int tableContentWidth = TICKET_WIDTH - CONTENT_PADDING * 2;
    int columnWidth = tableContentWidth / 2;

    StaticLayout headerContainersLayout = centred(containersHeader, cell, columnWidth);
    StaticLayout headerRefundLayout = centred(refundHeader, cell, columnWidth);
    // The header row takes the taller of the two header cells, so both cells share one row height.
    int headerHeight = Math.max(headerContainersLayout.getHeight(), headerRefundLayout.getHeight());

    List<StaticLayout> countLayouts = new ArrayList<>();
    List<StaticLayout> amountLayouts = new ArrayList<>();
    List<Integer> rowHeights = new ArrayList<>();
    int headerRowHeight = headerHeight + CELL_VERTICAL_PADDING * 2;
    int tableHeight = headerRowHeight;
    // A null list counts as empty, which leaves a table with only its header row.
    List<VoucherPrintJob.DepositItem> depositItems =
        ticket.getDepositItems() == null ? new ArrayList<>() : ticket.getDepositItems();
    for (VoucherPrintJob.DepositItem item : depositItems) {
      StaticLayout countLayout =
          centred(String.valueOf(item.getItemQuantity()), cell, columnWidth);
      StaticLayout amountLayout =
          centred(currency + String.format("%.2f", item.getItemAmount()), cell, columnWidth);
      countLayouts.add(countLayout);
      amountLayouts.add(amountLayout);
      int rowHeight =
          Math.max(countLayout.getHeight(), amountLayout.getHeight()) + CELL_VERTICAL_PADDING * 2;
      rowHeights.add(rowHeight);
      tableHeight += rowHeight;
    }

    List<StaticLayout> topLines = new ArrayList<>();
    // The order here matters: index 2 must stay the spacer below the title, which the draw loop
    // shrinks to half height.
    topLines.add(spacer(body, 3));
    topLines.add(line("Service Ticket", bold, tableContentWidth));
    topLines.add(spacer(body, LINE_SPACING));
    topLines.add(line("Transaction ID.: " + transactionId, bold, tableContentWidth));
    topLines.add(line("Ticket code: " + ticketCode, bold, tableContentWidth));
    topLines.add(spacer(body, EXTRA_SPACING));
    for (TicketTextBlock block : primary) {
      // The upper blocks get null ids, so richText appends nothing to them.
      topLines.add(block(block, body, tableContentWidth, null, null));
    }
    topLines.add(spacer(body, EXTRA_SPACING));
    topLines.add(line(RULE, rulePaint, tableContentWidth));
    topLines.add(line("Date/Time: " + printTime, bold, tableContentWidth));

    List<StaticLayout> bottomLines = new ArrayList<>();
    for (TicketTextBlock block : secondary) {
      // The lower blocks get the transaction id and ticket code, which richText appends to
      // matching pieces.
      bottomLines.add(block(block, body, tableContentWidth, transactionId, ticketCode));
    }

    // The height is summed up front so the bitmap can be allocated before anything is drawn.
    int imageHeight = 0;
    if (ticket.getBitmap() != null) {
      // The extra 20 px matches the gap drawn after the top image.
      imageHeight += ticket.getBitmap().getHeight() + 20;
    }
    for (StaticLayout layout : topLines) {
      imageHeight += layout.getHeight() + LINE_SPACING;
    }
    // The cast binds before the doubling, so each labelled line is truncated on its own; a bold
    // height of 29.6, for example, gives (int) 34.6 = 34 and then 68.
    imageHeight += (int) (boldHeight + LINE_SPACING) * 2;
    imageHeight += 20;
    for (StaticLayout layout : bottomLines) {
      imageHeight += layout.getHeight() + LINE_SPACING;
    }
    imageHeight += tableHeight;

    if (ticket.getBottomBitmap() != null) {
      imageHeight += ticket.getBottomBitmap().getHeight();
    }
    imageHeight += LINE_SPACING;

    // The whole height is allocated here, and drawColor fills it white.
    Bitmap bitmap = Bitmap.createBitmap(TICKET_WIDTH, imageHeight, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    canvas.drawColor(Color.WHITE);
    float cursorY = 10;
    if (ticket.getBitmap() != null) {
      Bitmap top = ticket.getBitmap();
      canvas.drawBitmap(top, (TICKET_WIDTH - top.getWidth()) / 2f, cursorY, null);
      cursorY += top.getHeight() + 20;
    }
    for (int i = 0; i < topLines.size(); i++) {
      StaticLayout layout = topLines.get(i);
      // Any top line whose text starts with RULE gets the RVM ID and Location lines drawn just
      // above it.
      if (layout.getText().toString().startsWith(RULE)) {
        cursorY = labelled(canvas, "RVM ID: ", locationId, cursorY, bold, body, boldHeight);
        cursorY = labelled(canvas, "Location: ", address, cursorY, bold, body, boldHeight);
      }
      canvas.save();
      canvas.translate(CONTENT_PADDING, cursorY);
      layout.draw(canvas);
      canvas.restore();
      // The spacer below the title only takes half its height.
      float gapAfter = i == 2 ? layout.getHeight() / 2f : layout.getHeight();
      cursorY += gapAfter + LINE_SPACING;
    }
    float tableTop = cursorY;

    // The outer rectangle closes the table on every side, so the lines between rows never have to
    // draw the bottom edge.
    canvas.drawRect(
        new RectF(CONTENT_PADDING, cursorY, TICKET_WIDTH - CONTENT_PADDING, cursorY + tableHeight),
        border);
    // The column split falls at 25 + 289 = 314 px.
    int splitX = CONTENT_PADDING + columnWidth;
    canvas.drawLine(splitX, cursorY, splitX, cursorY + tableHeight, border);
    float headerTextY = cursorY + (headerRowHeight - headerHeight) / 2f;
    draw(canvas, headerContainersLayout, CONTENT_PADDING + TABLE_INNER_PADDING, headerTextY);
    draw(canvas, headerRefundLayout, splitX + TABLE_INNER_PADDING, headerTextY);
    cursorY += headerRowHeight;
    canvas.drawLine(CONTENT_PADDING, cursorY, TICKET_WIDTH - CONTENT_PADDING, cursorY, border);

    // Centre each cell on its own row's height, so a one-line count does not hang from the top of
    // a row that wrapped to two.
    for (int i = 0; i < countLayouts.size(); i++) {
      StaticLayout countLayout = countLayouts.get(i);
      StaticLayout amountLayout = amountLayouts.get(i);
      int rowHeight = rowHeights.get(i);
      float contentHeight = Math.max(countLayout.getHeight(), amountLayout.getHeight());
      float rowY = cursorY + (rowHeight - contentHeight) / 2f;
      draw(canvas, countLayout, CONTENT_PADDING + TABLE_INNER_PADDING, rowY);
      draw(canvas, amountLayout, splitX + TABLE_INNER_PADDING, rowY);
      // No line is drawn after the last row, because the rectangle already closes the table there.
      if (i < countLayouts.size() - 1) {
        cursorY += rowHeight;
        canvas.drawLine(CONTENT_PADDING, cursorY, TICKET_WIDTH - CONTENT_PADDING, cursorY, border);
      }
    }

    // The row loop does not advance past the last row, so the cursor is set from the measured
    // table height instead.
    cursorY = tableTop + tableHeight;
    for (StaticLayout layout : bottomLines) {
      draw(canvas, layout, CONTENT_PADDING, cursorY);
      cursorY += layout.getHeight();
    }
    if (ticket.getBottomBitmap() != null) {
      Bitmap bottom = ticket.getBottomBitmap();
      canvas.drawBitmap(bottom, (TICKET_WIDTH - bottom.getWidth()) / 2f, cursorY + LINE_SPACING, null);
    }
    PrinterLog.get()
        .i(
            "[SingaporeTicketLayout.render] ticket "
                + ticketCode
                + " for transaction "
                + transactionId
                + ", "
                + depositItems.size()
                + " line(s), "
                + imageHeight
                + " px high");
    return bitmap;
  }

  /**
   * Draws a bold label and then the value in the body paint, starting where the label's measured
   * width ends. It returns the cursor for the next line.
   */
  private static float labelled(
      Canvas canvas,
      String label,
      String value,
      float cursorY,
      TextPaint bold,
      TextPaint paint,
      float lineHeight) {
    // The baseline is chosen so that the text is vertically centred on cursorY.
    float baseline = cursorY - (bold.ascent() + bold.descent()) / 2f;
    canvas.drawText(label, CONTENT_PADDING, baseline, bold);
    canvas.drawText(value, CONTENT_PADDING + bold.measureText(label), baseline, paint);
    return cursorY + lineHeight + LINE_SPACING;
  }

  /**
   * save and restore keep the translation from leaking into later drawing on the same canvas.
   */
  private static void draw(Canvas canvas, StaticLayout layout, float x, float y) {
    canvas.save();
    canvas.translate(x, y);
    layout.draw(canvas);
    canvas.restore();
  }

  private static TextPaint paint(int textSize, boolean bold) {
    TextPaint paint = new TextPaint();
    paint.setColor(Color.BLACK);
    paint.setTextSize(textSize);
    paint.setAntiAlias(true);
    if (bold) {
      paint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }
    return paint;
  }

  /**
   * The text wraps at the given width, with line spacing multiplier 1, no extra spacing and no
   * font padding.
   */
  private static StaticLayout line(String text, TextPaint paint, int width) {
    return new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
  }

  /**
   * The text size is scaled by height divided by line height. If size 25 gives a 29 px line, for
   * example, a 5 px spacer uses size 25 × 5 / 29 ≈ 4.3.
   */
  private static StaticLayout spacer(TextPaint paint, int height) {
    // An empty line in the paint scaled so that the line is the given height tall.
    TextPaint scaled = new TextPaint(paint);
    scaled.setTextSize(paint.getTextSize() * height / (paint.descent() - paint.ascent()));
    return line("", scaled, TICKET_WIDTH);
  }

  /**
   * A 289 px column leaves 289 - 40 = 249 px for the centred text.
   */
  private static StaticLayout centred(String text, TextPaint paint, int width) {
    // The cell's inner padding comes off both sides of the column width.
    return new StaticLayout(
        text,
        paint,
        width - TABLE_INNER_PADDING * 2,
        Layout.Alignment.ALIGN_CENTER,
        1f,
        0f,
        false);
  }

  /**
   * Uses the builder so the rich text keeps its bold and normal spans, centring the block only
   * when it is marked centred.
   */
  private static StaticLayout block(
      TicketTextBlock block, TextPaint paint, int width, String transactionId, String ticketCode) {
    CharSequence text = richText(block, transactionId, ticketCode);
    Layout.Alignment alignment =
        block.isCentred() ? Layout.Alignment.ALIGN_CENTER : Layout.Alignment.ALIGN_NORMAL;
    return StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
        .setAlignment(alignment)
        .build();
  }

  /**
   * Joins the block's pieces into one styled text and gives each piece its own bold or normal
   * span. A null list counts as empty, and a null piece counts as "".
   */
  private static CharSequence richText(
      TicketTextBlock block, String transactionId, String ticketCode) {
    SpannableStringBuilder sb = new SpannableStringBuilder();
    String[] texts = block.getTextList() == null ? new String[0] : block.getTextList();
    String[] bolds = block.getBoldList() == null ? new String[0] : block.getBoldList();
    for (int i = 0; i < texts.length; i++) {
      String text = texts[i] == null ? "" : texts[i];
      // Matching is case-insensitive, and the transaction check runs first, so a piece naming both
      // gets only the transaction id.
      if (transactionId != null && text.toLowerCase().contains("transaction")) {
        text = text + transactionId;
      } else if (ticketCode != null && text.toLowerCase().contains("ticket code")) {
        text = text + ticketCode;
      }
      int start = sb.length();
      sb.append(text);
      int end = sb.length();

      // Only "y" in any case makes a piece bold; pieces beyond the end of the bold list stay
      // normal.
      boolean isBold = i < bolds.length && "y".equalsIgnoreCase(bolds[i]);
      sb.setSpan(new StyleSpan(isBold ? Typeface.BOLD : Typeface.NORMAL), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    return sb;
  }

  /**
   * Returns the original value untrimmed whenever it has non-space content.
   */
  private static String notBlank(String value, String fallback) {
    return value == null || value.trim().isEmpty() ? fallback : value;
  }
}
