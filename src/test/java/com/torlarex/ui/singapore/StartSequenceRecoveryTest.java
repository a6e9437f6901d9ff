/*
 * Starts the welcome screen with the backend URL on a port where nothing listens. It checks that
 * the start-up banner reports the backend check as failed and stays attached. Then it starts a
 * server on that same port and waits for the banner to leave with a "recovered" line. It reuses
 * the banner helpers from StartSequenceTest.
 */
package com.torlarex.ui.singapore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.torlarex.backend.BackendEnvironment;
import com.torlarex.stubs.BackendServer;

import java.net.ServerSocket;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartSequenceRecoveryTest {
    private static int port;

    /** The app starts with its backend setting on a free port where nothing listens yet. */
    @BeforeClass
    public static void backendDown() throws Exception {
        // Port 0 lets the system pick a free port; the socket is closed right away so the backend
        // can bind it later.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // Set before any activity starts; this class does not call backendUp, so the property
        // keeps pointing at the empty port.
        System.setProperty(BackendEnvironment.URL_PROPERTY, "http://127.0.0.1:" + port + "/");
    }

    @Test
    public void failedStartStaysOnScreenUntilTheBackendRecovers() throws Exception {
        ViewGroup banner = StartSequenceTest.startAndTakeBanner();
        TextView headline = (TextView) banner.getChildAt(0);
        ViewGroup lines = StartSequenceTest.lines(banner);
        // Waits up to 15 s for the checks to finish and report failure.
        Kiosk.waitFor(() -> headline.getText().toString().startsWith("Not ready"), 15000);

        assertEquals("Not ready: 1 check(s) failed", headline.getText().toString());
        TextView backendLine = (TextView) lines.getChildAt(1);
        // Backend is the second of three checks, at index 1, and its failed line takes this
        // colour.
        assertTrue(backendLine.getText().toString().startsWith("2 / 3   backend"));
        assertEquals(0xffef5350, backendLine.getCurrentTextColor());
        // A failed start keeps the banner on screen.
        assertNotNull(banner.getParent());

        // Same port as the property, so the app's next attempt reaches this server.
        BackendServer backend = new BackendServer(port).start();
        try {
            Kiosk.waitFor(() -> banner.getParent() == null, 15000);
        } finally {
            // Stopped in finally, so the server does not outlive the test even if the wait throws.
            backend.stop();
        }
        assertNull(banner.getParent());
        // The recovery message is added as the last line of the banner.
        String recovered = ((TextView) lines.getChildAt(lines.getChildCount() - 1)).getText().toString();
        assertTrue(recovered, recovered.startsWith("backend  recovered"));
    }
}
