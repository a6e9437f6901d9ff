/*
 * It subscribes to the session's events before the activity starts, so the start-up completion
 * cannot be missed. It waits for that event, runs the looper briefly so late updates draw, then
 * prints the outcome and draws the decor view into a PNG. Native graphics mode is what makes draw
 * produce real pixels, and the qualifiers fix the screen at 600 x 1024 dp at mdpi. It asserts
 * nothing; its results are the printed line and the image.
 */
package com.torlarex.ui.singapore;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.torlarex.smartrecycling.algorithm.host.RvmSession;
import com.torlarex.smartrecycling.events.HardwareEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the kiosk as its host would: the backend stand-in, then SingaporeApp from the manifest
 * and the welcome screen; prints the start-up result and writes target/kiosk.png. Run it with
 * {@code mvn -B test -Dtest=KioskLauncher}; the plain test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w600dp-h1024dp-mdpi")
public class KioskLauncher {

    @BeforeClass
    public static void backend() throws Exception {
        Kiosk.backendUp();
    }

    @Test
    public void run() throws Exception {
        // The lambda can only set a captured holder; AtomicReference also makes the value visible
        // if the event arrives on another thread.
        AtomicReference<HardwareEvent.InitCompleted> done = new AtomicReference<>();
        RvmSession.get().events().subscribe(event -> {
            if (event instanceof HardwareEvent.InitCompleted) {
                done.set((HardwareEvent.InitCompleted) event);
            }
        });
        Activity activity = Kiosk.start().get();
        // Gives up after 15 s without failing; the print below handles a null event.
        Kiosk.waitFor(() -> done.get() != null, 15000);
        // The condition is never true, so this just keeps the looper running for about 300 ms.
        Kiosk.waitFor(() -> false, 300);
        TextView versions = activity.findViewById(R.id.tvVersions);
        System.out.println("kiosk " + versions.getText() + ": "
                + (done.get() == null ? "start-up did not report"
                : done.get().ready ? "ready" : "not ready, " + done.get().failed.size() + " failed"));
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the laid-out decor view's size, in ARGB_8888.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // Relative to the working directory; FileOutputStream creates no folders, so target must
        // already exist.
        File file = new File("target/kiosk.png");
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }
}
