/*
 * Drives RvmAlgorithm by submitting one event at a time and records each output event it publishes
 * as a short string. The test checks the deposit session rules. A container measured outside a
 * session is returned, and a repeated start, or a finish while idle, publishes nothing. A
 * container needs a barcode, a weight and a material to be accepted. Finishing reports the
 * accepted count and returns to IDLE.
 */
package com.torlarex.smartrecycling.algorithm;

import static org.junit.Assert.assertEquals;

import com.torlarex.smartrecycling.events.Event;
import com.torlarex.smartrecycling.events.HardwareEvent.ContainerMeasured;
import com.torlarex.smartrecycling.events.InputEvent;
import com.torlarex.smartrecycling.events.OutputEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class RvmAlgorithmTest {
    private final RvmAlgorithm algorithm = new RvmAlgorithm();
    /**
     * Filled by the subscriber and cleared by after before each step.
     */
    private final List<String> seen = new ArrayList<>();

    {
        // Instance initializer, so each test instance subscribes once, before any test method
        // runs.
        algorithm.events().subscribe(event -> {
            // Only OutputEvent is recorded; any other event published on the stream is ignored.
            if (event instanceof OutputEvent) seen.add(describe(event));
        });
    }

    private static String describe(Event event) {
        if (event instanceof OutputEvent.ContainerRejected) {
            return "returned " + ((OutputEvent.ContainerRejected) event).reason;
        } else if (event instanceof OutputEvent.ContainerAccepted) {
            return "accepted " + ((OutputEvent.ContainerAccepted) event).barcode;
        } else if (event instanceof OutputEvent.DepositEnded) {
            return "ended " + ((OutputEvent.DepositEnded) event).accepted;
        } else if (event instanceof OutputEvent.StateChanged) {
            OutputEvent.StateChanged changed = (OutputEvent.StateChanged) event;
            return changed.from + ">" + changed.to;
        }
        // Any other output type is recorded as "ready"; the expectations show one after each
        // accept, reject and start.
        return "ready";
    }

    private List<String> after(Event event) {
        seen.clear();
        algorithm.submit(event);
        // A copy is returned because the next step clears seen; the assertions assume subscribers
        // have run before submit returns.
        return new ArrayList<>(seen);
    }

    @Test
    public void depositSessionRules() {
        // With no session open, the reject is not followed by "ready", and a finish while idle
        // publishes nothing.
        assertEquals(Arrays.asList("returned no deposit open"), after(new ContainerMeasured("1", 20, "PET")));
        assertEquals(Arrays.asList(), after(new InputEvent.DepositFinished()));

        assertEquals(Arrays.asList("IDLE>DEPOSITING", "ready"), after(new InputEvent.DepositStarted()));
        assertEquals(Arrays.asList(), after(new InputEvent.DepositStarted()));

        assertEquals(Arrays.asList("accepted 1", "ready"), after(new ContainerMeasured("1", 20, "PET")));
        // A blank barcode " " counts as missing, as do weight 0 and a null material.
        assertEquals(Arrays.asList("returned no barcode", "ready"), after(new ContainerMeasured(" ", 20, "PET")));
        assertEquals(Arrays.asList("returned no weight", "ready"), after(new ContainerMeasured("2", 0, "PET")));
        assertEquals(Arrays.asList("returned no material", "ready"), after(new ContainerMeasured("3", 20, null)));

        // Only the one accepted container is counted, and the three returned are not; a new
        // session starts again from 0.
        assertEquals(Arrays.asList("ended 1", "DEPOSITING>IDLE"), after(new InputEvent.DepositFinished()));
        assertEquals(Arrays.asList("IDLE>DEPOSITING", "ready"), after(new InputEvent.DepositStarted()));
        assertEquals(Arrays.asList("ended 0", "DEPOSITING>IDLE"), after(new InputEvent.DepositFinished()));
    }
}
