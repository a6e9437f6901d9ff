/*
 * Robolectric tests open the welcome screen, tap the logo to get the code pad and press its keys
 * by view id. One test enters the code served by the test backend and checks the panel's lines and
 * its close button. The other checks the hints for an empty, a wrong and a missing code. Both
 * depend on the backend started in backend and on the template it serves.
 */
package com.torlarex.ui.maintenance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.torlarex.backend.BackendEnvironment;
import com.torlarex.runtime.MachineRuntime;
import com.torlarex.ui.singapore.Kiosk;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MaintenanceTest {
    /**
     * Same order as the pad's keys, so DIGITS[d] is digit d.
     */
    private static final int[] DIGITS = {R.id.tv_zero, R.id.tv_one, R.id.tv_two, R.id.tv_three,
            R.id.tv_four, R.id.tv_five, R.id.tv_six, R.id.tv_seven, R.id.tv_eight, R.id.tv_nine};

    @BeforeClass
    public static void backend() throws Exception {
        Kiosk.backendUp();
    }

    private static Dialog tapLogo(Activity activity) {
        activity.findViewById(com.torlarex.ui.singapore.R.id.ivLogo).performClick();
        // Idling runs the work the click posted, so the dialog is showing before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private static Dialog openPad() throws Exception {
        Activity activity = Kiosk.start().get();
        // Waits up to 15 s for the template; before it arrives, Enter would report that there is
        // no code.
        Kiosk.waitFor(() -> MachineRuntime.current().template() != null, 15000);
        Dialog pad = tapLogo(activity);
        // A second tap must not build another dialog.
        assertSame(pad, tapLogo(activity));
        return pad;
    }

    private static void press(Dialog pad, String keys) {
        for (char key : keys.toCharArray()) {
            // '<' presses delete, '=' presses enter, and any other character is a digit index;
            // e.g. "24689<" leaves 2468.
            pad.findViewById(key == '<' ? R.id.ivDelete : key == '=' ? R.id.tvEnter : DIGITS[key - '0'])
                    .performClick();
        }
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void templateCodeOpensThePanelWithTheMachinesBasicInfo() throws Exception {
        Dialog pad = openPad();
        // Four dots remain after the deletion; 2468 is the code the test backend serves, and the
        // second test relies on it too.
        press(pad, "24689<");
        assertEquals("••••", text(pad, R.id.tvPassword));
        press(pad, "=");
        assertFalse(pad.isShowing());

        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel.isShowing());
        assertEquals("Maintenance", shadowOf(panel).getTitle().toString());
        assertEquals("Basic info", text(panel, R.id.tv_basic_info_title));
        assertEquals("Machine ID: L88-SG", text(panel, R.id.tvDevCode));
        assertEquals("App version: 3.0.0.20260925-1410", text(panel, R.id.tvAppVer));
        // The environment line shows whatever URL backendUp put in the property.
        assertEquals("Backend: " + System.getProperty(BackendEnvironment.URL_PROPERTY),
                text(panel, R.id.tvEnvironment));
        ((android.view.ViewGroup) panel.findViewById(R.id.tvEnvironment).getParent())
                .getChildAt(4).performClick();
        // Child 4 of the panel's layout is the close button, added after the four text lines.
        assertFalse(panel.isShowing());
    }

    @Test
    public void emptyWrongAndMissingCodes() throws Exception {
        Dialog pad = openPad();
        press(pad, "=");
        assertEquals("Please enter the code", text(pad, R.id.tvHint));

        // A wrong code clears the entry and keeps the pad open.
        press(pad, "1111=");
        assertEquals("Wrong code", text(pad, R.id.tvHint));
        assertEquals("", text(pad, R.id.tvPassword));
        assertTrue(pad.isShowing());

        // Replaces the running machine's template with one that has no code; since the pad reads
        // the template at Enter, the right digits now give the no-code hint.
        Kiosk.useTemplate("{}");
        press(pad, "2468=");
        assertEquals("This machine has no maintenance code", text(pad, R.id.tvHint));

        pad.findViewById(R.id.ivCancel).performClick();
        assertFalse(pad.isShowing());
    }
}
