/*
 * Stand-in for the machine controller, the board that drives the feed and measures each
 * container. It answers its firmware version and sends each container it is given, measured,
 * through the runtime's event sink.
 */
package com.torlarex.stubs;

import com.torlarex.smartrecycling.events.Event;
import com.torlarex.smartrecycling.events.HardwareEvent;

import java.util.function.Consumer;

public final class MachineController {

    private static final String FIRMWARE = "controller stand-in 1.0";

    private final Consumer<Event> sink;

    public MachineController(Consumer<Event> sink) {
        this.sink = sink;
    }

    public String firmwareVersion() {
        return FIRMWARE;
    }

    /** A container arrives at the machine: a missing barcode or material is null, no weight 0. */
    public void insert(String barcode, int grams, String material) {
        sink.accept(new HardwareEvent.ContainerMeasured(barcode, grams, material));
    }
}
