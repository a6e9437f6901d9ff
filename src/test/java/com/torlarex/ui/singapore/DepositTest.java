/*
 * Checks that the welcome screen's status line follows a deposit session. A tap on visitor login
 * starts the session. Containers inserted through the machine controller show as accepted or
 * returned with running counts. A long press leaves the line empty. A TextWatcher records every
 * text the line takes, so the prompts between containers are checked too, not only the final text.
 */
package com.torlarex.ui.singapore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.torlarex.runtime.MachineRuntime;
import com.torlarex.stubs.MachineController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DepositTest {

    @BeforeClass
    public static void backend() throws Exception {
        Kiosk.backendUp();
    }

    @Test
    public void tapInsertAndLongPressDriveTheStatusLine() {
        Activity activity = Kiosk.start().get();
        TextView status = activity.findViewById(R.id.tvMachineStatus);
        List<String> shown = new ArrayList<>();
        // Added before the tap, so the first prompt is recorded too.
        status.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int a, int b, int c) {}
            @Override public void onTextChanged(CharSequence s, int a, int b, int c) {}
            // Every setText on the line passes through here, so each state lands in shown in
            // order.
            @Override public void afterTextChanged(Editable s) {
                shown.add(s.toString());
            }
        });

        activity.findViewById(R.id.llVisitorLogin).performClick();
        // Idling runs the UI work the tap posted before the line is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("please insert a container   ·   0 accepted, 0 returned", status.getText().toString());

        MachineController controller = MachineRuntime.current().controller();
        // All three inserts happen before a single idle, and that idle delivers every resulting
        // update in insert order.
        controller.insert("8886008101053", 24, "PET");
        controller.insert("9556001288547", 15, "ALU");
        // A null barcode is returned as "no barcode" and raises the returned count, not the
        // accepted one.
        controller.insert(null, 30, "PET");
        shadowOf(Looper.getMainLooper()).idle();
        // Each container gives a result line followed by the prompt with the updated counts, so
        // seven texts in all.
        assertEquals(Arrays.asList(
                "please insert a container   ·   0 accepted, 0 returned",
                "accepted 8886008101053   24 g   PET   ·   1 accepted, 0 returned",
                "please insert a container   ·   1 accepted, 0 returned",
                "accepted 9556001288547   15 g   ALU   ·   2 accepted, 0 returned",
                "please insert a container   ·   2 accepted, 0 returned",
                "returned: no barcode   ·   2 accepted, 1 returned",
                "please insert a container   ·   2 accepted, 1 returned"), shown);

        // A long press ends the session and leaves the status line empty.
        activity.findViewById(R.id.llVisitorLogin).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", status.getText().toString());
    }
}
