/*
 * Tests the start-up banner on the welcome screen. startAndTakeBanner grabs the banner right after
 * create, before the checks can remove it. lines reaches the group that holds one line per check.
 * The test waits for the banner to detach, then checks that each of the three lines reads ok.
 * StartSequenceRecoveryTest reuses both helpers.
 */
package com.torlarex.ui.singapore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartSequenceTest {

    @BeforeClass
    public static void backend() throws Exception {
        Kiosk.backendUp();
    }

    /**
     * Creates the welcome screen, takes the start-up banner that StartSequenceOverlay adds on top
     * of flContent, then lets the screen come up.
     */
    static ViewGroup startAndTakeBanner() {
        ActivityController<SingaporeWelcomeActivity> controller =
                Robolectric.buildActivity(SingaporeWelcomeActivity.class).create();
        ViewGroup content = controller.get().findViewById(R.id.flContent);
        // Right after create the banner is the last child of flContent; it has to be taken before
        // the remaining lifecycle steps run, because it is removed once the checks pass.
        ViewGroup banner = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        // Only now do the remaining lifecycle steps run.
        controller.start().postCreate(null).resume().visible();
        return banner;
    }

    static ViewGroup lines(ViewGroup banner) {
        // Child 0 of the banner is the headline; child 1 wraps the group of check lines.
        return (ViewGroup) ((ViewGroup) banner.getChildAt(1)).getChildAt(0);
    }

    @Test
    public void readyStartReportsEachCheckOkAndTheBannerLeaves() throws Exception {
        ViewGroup banner = startAndTakeBanner();
        // The banner reference stays readable after it is detached.
        Kiosk.waitFor(() -> banner.getParent() == null, 15000);

        ViewGroup lines = lines(banner);
        assertNull(banner.getParent());
        assertEquals(3, lines.getChildCount());
        String[] labels = {"1 / 3   machine controller", "2 / 3   backend", "3 / 3   printer"};
        for (int i = 0; i < labels.length; i++) {
            String line = ((TextView) lines.getChildAt(i)).getText().toString();
            assertTrue(line, line.startsWith(labels[i]));
            // Each line must end in two spaces and "ok", optionally followed by ": " and detail.
            assertTrue(line, line.matches(".*  ok(: .*)?"));
        }
    }
}
