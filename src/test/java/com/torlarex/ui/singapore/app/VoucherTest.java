/*
 * Robolectric tests for SingaporeVoucherLayout cover three things: a deposit made through the
 * welcome screen that must end as a printed PNG file, the plain text-line bitmap, and how fields
 * of the machine template's printVoucherTemplate change a rendered job. Printed tickets are found
 * by listing PrinterDevice.folder() before and after an action and keeping only the new files, so
 * files left by earlier runs don't count. Logos are written as one-colour PNGs into the printer
 * folder under StoragePaths.BASE_CACHE_DIR and recognised on the ticket by that colour.
 */
package com.torlarex.ui.singapore.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.torlarex.runtime.MachineRuntime;
import com.torlarex.smartrecycling.printer.model.VoucherPrintJob;
import com.torlarex.stubs.MachineController;
import com.torlarex.stubs.PrinterDevice;
import com.torlarex.ui.singapore.Kiosk;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import leesche.smartrecycling.base.common.StoragePaths;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * NATIVE graphics mode makes Robolectric draw real pixels into bitmaps, and the getPixel checks
 * below depend on that.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VoucherTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void backend() throws Exception {
        Kiosk.backendUp();
    }

    /**
     * Writes a 120 by 40 PNG of a single colour into the printer cache folder under the given
     * name.
     */
    private static void cacheLogo(String name, int color) throws Exception {
        File folder = new File(StoragePaths.BASE_CACHE_DIR, "printer");
        folder.mkdirs();
        Bitmap logo = Bitmap.createBitmap(120, 40, Bitmap.Config.ARGB_8888);
        logo.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
            logo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static List<File> printed() {
        File[] files = PrinterDevice.folder().listFiles();
        // listFiles gives null when the folder does not exist yet. The result is copied into an
        // ArrayList because callers use removeAll on it, and the fixed-size list from
        // Arrays.asList throws UnsupportedOperationException when asked to remove.
        return files == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(files));
    }

    private static void deposit(Activity activity, int containers) {
        View start = activity.findViewById(com.torlarex.ui.singapore.R.id.llVisitorLogin);
        start.performClick();
        MachineController controller = MachineRuntime.current().controller();
        // Index i is appended to the barcode so that containers differ: for three containers the
        // barcodes end in 1050, 1051 and 1052, each weighing 24 with material PET.
        for (int i = 0; i < containers; i++) controller.insert("888600810105" + i, 24, "PET");
        start.performLongClick();
        // Runs work that the clicks queued on the main looper before the caller lists printed
        // files.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void depositOfThreePrintsTheTicketAndAnEmptyOneNothing() throws Exception {
        cacheLogo("top_logo.png", Color.BLUE);
        Activity activity = Kiosk.start().get();
        // Waits, up to the given limit, until the runtime holds a machine template before
        // depositing.
        Kiosk.waitFor(() -> MachineRuntime.current().template() != null, 15000);
        List<File> before = printed();

        deposit(activity, 3);
        List<File> after = printed();
        after.removeAll(before);
        assertEquals(1, after.size());
        Bitmap ticket = BitmapFactory.decodeFile(after.get(0).getAbsolutePath());

        VoucherPrintJob same = new VoucherPrintJob();
        same.setOrderId("L88-SG-20261217120000");
        same.setQrCode("123456789012");
        same.setSn("L88-SG");
        // The count of three matches the deposit; the expected bitmap is used only for its height,
        // not compared pixel by pixel.
        same.setDepositItems(Collections.singletonList(new VoucherPrintJob.DepositItem(3, 0.3)));
        Bitmap expected = new SingaporeVoucherLayout().render(context, same);
        assertEquals(629, ticket.getWidth());
        assertEquals(expected.getHeight(), ticket.getHeight());
        // Column 314 is the middle of the 629-pixel width (629 / 2 = 314 in integer division), and
        // the blue top logo must cover that point.
        assertEquals(Color.BLUE, ticket.getPixel(314, 30));
        int dark = 0;
        for (int y = 0; y < ticket.getHeight(); y += 2) {
            for (int x = 0; x < ticket.getWidth(); x += 2) {
                // Every second row and column is sampled, a quarter of the pixels. A pixel counts
                // as dark only if both red and blue are below 80, which leaves out the blue logo.
                if (Color.red(ticket.getPixel(x, y)) < 80 && Color.blue(ticket.getPixel(x, y)) < 80) dark++;
            }
        }
        assertTrue("dark pixels: " + dark, dark > 2000);
        // Tops of the first text lines: title, transaction id, ticket code, first block.
        List<Integer> tops = new ArrayList<>();
        boolean inLine = false;
        for (int y = 0; y < ticket.getHeight() && tops.size() < 4; y++) {
            boolean ink = false;
            // Columns 25 to 603 leave 25 pixels out at each edge, ink uses a looser threshold of
            // 128, and the row scan stops at the first inked pixel.
            for (int x = 25; x < 604 && !ink; x++) {
                ink = Color.red(ticket.getPixel(x, y)) < 128 && Color.blue(ticket.getPixel(x, y)) < 128;
            }
            // A line's top is the first inked row after a blank one; inLine carries the previous
            // row's result, and the loop stops once four tops are found.
            if (ink && !inLine) tops.add(y);
            inLine = ink;
        }
        // The 15 px spacer after the ticket code adds less than a line to the step between lines.
        int step = tops.get(2) - tops.get(1);
        // The gap from the third to the fourth top must be under twice the step: with a step of
        // 30, a gap of 45 passes and a gap of 60 fails.
        assertTrue("line tops " + tops, tops.get(3) - tops.get(2) - step < step);

        deposit(activity, 0);
        List<File> afterEmpty = printed();
        afterEmpty.removeAll(before);
        // There is still exactly one new file since the first snapshot, so a deposit with no
        // containers adds no ticket.
        assertEquals(1, afterEmpty.size());
    }

    @Test
    public void renderTextLinesDrawsEachLineOnATicketWideBitmap() {
        SingaporeVoucherLayout layout = new SingaporeVoucherLayout();
        Bitmap one = layout.renderTextLines(context, Collections.singletonList("Out of paper"));
        Bitmap three = layout.renderTextLines(context, Arrays.asList("Out of paper", "", "Call staff"));
        assertEquals(629, three.getWidth());
        assertTrue(three.getHeight() > one.getHeight());
        int dark = 0;
        for (int y = 0; y < three.getHeight(); y++) {
            for (int x = 0; x < three.getWidth(); x++) {
                // Only exact opaque black counts, and the top-left pixel must be the white
                // background.
                if (three.getPixel(x, y) == Color.BLACK) dark++;
            }
        }
        assertTrue(dark > 50);
        assertEquals(Color.WHITE, three.getPixel(0, 0));
    }

    /** Renders a job with the given voucher template in the machine template. */
    private VoucherPrintJob renderWith(String voucherTemplate) throws Exception {
        // The given JSON becomes the value of printVoucherTemplate in an otherwise empty machine
        // template.
        Kiosk.useTemplate("{\"printVoucherTemplate\": " + voucherTemplate + "}");
        VoucherPrintJob job = new VoucherPrintJob();
        // RM is set first so a test can see whether the template's currency replaces it.
        job.setCurrencySymbol("RM");
        // The bitmap is dropped; the tests read the fields that render sets on the job.
        new SingaporeVoucherLayout().render(context, job);
        return job;
    }

    @Test
    public void templateRules() throws Exception {
        Kiosk.waitFor(() -> MachineRuntime.current().template() != null, 15000);
        // Only bottom.png is written, into the printer cache folder, while the templates below
        // name "a/bottom.png".
        cacheLogo("bottom.png", Color.RED);
        Date now = new Date();
        assertTrue(renderWith("{\"dateFormat\": \"MDY\"}").getPrintTime()
                .startsWith(new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH).format(now)));
        assertTrue(renderWith("{\"dateFormat\": \"DMY\"}").getPrintTime()
                .startsWith(new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(now)));
        // Lowercase "mdy" is not taken as MDY and gives year-month-day, and startsWith leaves room
        // for whatever follows the date.
        assertTrue(renderWith("{\"dateFormat\": \"mdy\"}").getPrintTime()
                .startsWith(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(now)));

        // "Y" and "y" both turn a field on, and "n" leaves the address and the bottom bitmap null.
        assertEquals("1 Main St", renderWith("{\"showAddress\": \"Y\", \"address\": \"1 Main St\"}").getAddress());
        assertNull(renderWith("{\"showAddress\": \"n\", \"address\": \"1 Main St\"}").getAddress());
        assertNotNull(renderWith("{\"showBottomLogo\": \"y\", \"bottomLogo\": \"a/bottom.png\"}").getBottomBitmap());
        assertNull(renderWith("{\"showBottomLogo\": \"n\", \"bottomLogo\": \"a/bottom.png\"}").getBottomBitmap());
        // A currency of only spaces keeps the job's RM, while a non-blank one replaces it.
        assertEquals("RM", renderWith("{\"currency\": \"  \"}").getCurrencySymbol());
        assertEquals("S$", renderWith("{\"currency\": \"S$\"}").getCurrencySymbol());

        Kiosk.useTemplate("{}");
        // A machine template without printVoucherTemplate makes render return null.
        assertNull(new SingaporeVoucherLayout().render(context, new VoucherPrintJob()));
    }
}
