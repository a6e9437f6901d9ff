package com.torlarex.ui.singapore.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.torlarex.data.entity.AdditionalExplanatory;
import com.torlarex.data.entity.PrintTicketConfigEntity;
import com.torlarex.runtime.MachineRuntime;
import com.torlarex.smartrecycling.printer.PrinterLog;
import com.torlarex.smartrecycling.printer.VoucherLayout;
import com.torlarex.smartrecycling.printer.VoucherRenderer;
import com.torlarex.smartrecycling.printer.model.TicketTextBlock;
import com.torlarex.smartrecycling.printer.model.VoucherPrintJob;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import leesche.smartrecycling.base.common.StoragePaths;

/**
 * Singapore's {@link VoucherRenderer}.
 * <p>
 * Everything printed here comes from the machine's ticket template: the header and footer
 * text, the site and address, the points and DSR notes, the currency and the date format.
 * The template is re-read on each render.
 * <p>
 * The logos are looked up by the last path segment of the template's {@code topLogo} /
 * {@code bottomLogo} values in {@link #LOGO_DIR}; a logo that is not cached arrives as
 * {@code null} and is left off the ticket.
 */
final class SingaporeVoucherLayout implements VoucherRenderer {

    /** Where the template's logos are cached. */
    private static final String LOGO_DIR =
            StoragePaths.BASE_CACHE_DIR + File.separator + "printer";

    @Override
    public Bitmap render(final Context context, final VoucherPrintJob job) {
        final PrintTicketConfigEntity template = template();
        if (template == null) {
            // Without the template there is nothing to print from, so no ticket is drawn.
            PrinterLog.get().e("[SingaporeVoucherLayout.render] no ticket template — the machine "
                    + "template carries no printVoucherTemplate, so there is nothing to print from");
            return null;
        }
        apply(template, job);
        // The template must be applied first, because the layout draws only from the job's fields.
        return SingaporeTicketLayout.render(job);
    }

    @Override
    public Bitmap renderTextLines(final Context context, final List<String> lines) {
        return VoucherLayout.generateSimpleLines(context, lines);
    }

    private void apply(final PrintTicketConfigEntity template, final VoucherPrintJob job) {
        // Locale.ENGLISH keeps the digits and separators of the pattern independent of the device
        // locale.
        job.setPrintTime(new SimpleDateFormat(
                dateFormat(template.getDateFormat()), Locale.ENGLISH).format(new Date()));

        // A blank currency leaves whatever symbol the job already carries.
        if (isSet(template.getCurrency())) {
            job.setCurrencySymbol(template.getCurrency());
        }
        job.setSite(template.getStation());
        // Only a case-insensitive "y" shows the address; otherwise the job's address is not
        // touched.
        if ("y".equalsIgnoreCase(template.getShowAddress())) {
            job.setAddress(template.getAddress());
        }

        job.setDesc(join(template.getTitleText(), template.getWelcomeText()));
        // A trailing newline separates the closing text from what follows; null gives an empty
        // string.
        job.setDesc2(template.getPerorationText() == null ? ""
                : template.getPerorationText() + "\n");

        // The tail explanations are only meant to appear while their switch is on.
        job.setRemark("y".equalsIgnoreCase(template.getAdditionalExplanatoryStatus())
                ? template.getAdditionalExplanatoryText() : "");
        job.setAdditionalExplanatoryText("y".equalsIgnoreCase(template.getAdditionalExplanatoryStatus02())
                ? template.getAdditionalExplanatoryText02() : "");

        // Points and DSR are displayed only when the template switches them on.
        job.setDisplayPoint("y".equalsIgnoreCase(template.getPoints()));
        job.setDisplayDSR("y".equalsIgnoreCase(template.getDSR()));
        job.setPointsText(template.getPointsText());
        job.setDSRText(template.getDSRText());

        // Item and quantity headings, separated by '|'.
        if (isSet(template.getItemText())) {
            // A missing quantity heading still yields "Items|", keeping the two-column split.
            job.setItemText(template.getItemText()
                    + "|" + orEmpty(template.getQtyText()));
        }

        job.setAdditionalExplanatoryList(blocks(template.getAdditionalExplanatoryList()));
        job.setAdditionalExplanatoryList2(blocks(template.getAdditionalExplanatoryList2()));

        // The top logo has no show switch; only the bottom one does.
        job.setBitmap(logo(template.getTopLogo()));
        job.setBottomBitmap("y".equalsIgnoreCase(template.getShowBottomLogo())
                ? logo(template.getBottomLogo()) : null);
    }

    private static List<TicketTextBlock> blocks(final List<AdditionalExplanatory> source) {
        // A missing list stays null rather than becoming empty.
        if (source == null) {
            return null;
        }
        List<TicketTextBlock> result = new ArrayList<>();
        for (AdditionalExplanatory block : source) {
            result.add(new TicketTextBlock(
                    block.getTextList(), block.getBoldList(), "y".equalsIgnoreCase(block.getCenter())));
        }
        return result;
    }

    /** The site's artwork, read from the local cache; {@code null} if it is not cached. */
    private static Bitmap logo(final String source) {
        if (!isSet(source)) {
            return null;
        }
        // Keeps only the text after the last '/', so "a/b/logo.png" looks up "logo.png"; with no
        // '/' the index is -1 and the whole value is used as the name.
        String name = source.substring(source.lastIndexOf("/") + 1);
        File file = new File(LOGO_DIR, name);
        if (!file.exists()) {
            PrinterLog.get().i("[SingaporeVoucherLayout.logo] " + name
                    + " is not cached yet — the ticket prints without it");
            return null;
        }
        // BitmapFactory returns null for a file it cannot decode, so a damaged cached file also
        // leaves the logo off.
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    private static String dateFormat(final String template) {
        if ("MDY".equals(template)) {
            return "MM/dd/yyyy HH:mm";
        }
        if ("DMY".equals(template)) {
            return "dd/MM/yyyy HH:mm";
        }
        // Any other code, including null or a lower-case "mdy", falls back to this year-first
        // pattern.
        return "yyyy-MM-dd HH:mm";
    }

    private static PrintTicketConfigEntity template() {
        MachineRuntime runtime = MachineRuntime.current();
        // Null when the runtime, its machine template or the voucher template is missing; render
        // treats all three the same.
        return runtime == null || runtime.template() == null ? null : runtime.template().getPrintVoucherTemplate();
    }

    private static String join(final String first, final String second) {
        // "Title" and "Welcome" give "Title\nWelcome"; a blank part is dropped with its newline.
        if (!isSet(first)) {
            return orEmpty(second);
        }
        if (!isSet(second)) {
            return first;
        }
        return first + "\n" + second;
    }

    private static boolean isSet(final String value) {
        // Whitespace-only values count as unset.
        return value != null && !value.trim().isEmpty();
    }

    private static String orEmpty(final String value) {
        return value == null ? "" : value;
    }
}
