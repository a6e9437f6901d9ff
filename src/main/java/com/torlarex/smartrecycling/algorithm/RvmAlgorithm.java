/*
 * Keeps an IDLE/DEPOSITING state and an accepted count, changes them only inside the synchronized
 * submit, and reports every change and verdict on its EventBus, so listeners run while the lock is
 * held.
 */
package com.torlarex.smartrecycling.algorithm;

import com.torlarex.smartrecycling.events.Event;
import com.torlarex.smartrecycling.events.HardwareEvent;
import com.torlarex.smartrecycling.events.InputEvent;
import com.torlarex.smartrecycling.events.OutputEvent;
import com.torlarex.smartrecycling.events.OutputEvent.State;

/**
 * The deposit session: the visitor opens a deposit, the machine measures containers, each is
 * accepted or returned, and the visitor closes the deposit. Hardware events are passed on to the
 * bus unchanged.
 */
public final class RvmAlgorithm {

    private final EventBus events = new EventBus();
    private State state = State.IDLE;
    private int accepted;

    public EventBus events() {
        return events;
    }

    public synchronized void submit(Event event) {
        if (event instanceof HardwareEvent) {
            // Hardware events are published before being handled, so a ContainerMeasured reaches
            // listeners ahead of its verdict.
            events.publish(event);
        }
        // A start while already depositing, or a finish while idle, is ignored without any event.
        if (event instanceof InputEvent.DepositStarted && state == State.IDLE) {
            accepted = 0;
            moveTo(State.DEPOSITING);
            events.publish(new OutputEvent.ReadyForNextContainer());
        } else if (event instanceof InputEvent.DepositFinished && state == State.DEPOSITING) {
            // DepositEnded is published before StateChanged to IDLE, so a listener that prints the
            // voucher finishes first.
            events.publish(new OutputEvent.DepositEnded(accepted));
            moveTo(State.IDLE);
        } else if (event instanceof HardwareEvent.ContainerMeasured) {
            measured((HardwareEvent.ContainerMeasured) event);
        }
    }

    private void measured(HardwareEvent.ContainerMeasured container) {
        if (state == State.IDLE) {
            events.publish(new OutputEvent.ContainerRejected("no deposit open"));
            return;
        }
        // The first missing reading wins, in the order barcode, weight, material: barcode "123",
        // weight 0, material null is rejected as "no weight".
        String missing = blank(container.barcode) ? "no barcode"
                : container.weightGrams <= 0 ? "no weight"
                : blank(container.material) ? "no material"
                : null;
        if (missing == null) {
            accepted++;
            events.publish(new OutputEvent.ContainerAccepted(
                    container.barcode, container.weightGrams, container.material));
        } else {
            events.publish(new OutputEvent.ContainerRejected(missing));
        }
        // Accepted or rejected, a measurement in an open deposit ends with ReadyForNextContainer;
        // one while idle does not.
        events.publish(new OutputEvent.ReadyForNextContainer());
    }

    private void moveTo(State next) {
        State previous = state;
        state = next;
        events.publish(new OutputEvent.StateChanged(previous, next));
    }

    private static boolean blank(String value) {
        return value == null || value.trim().isEmpty();
    }
}
