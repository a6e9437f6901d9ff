/*
 * Defines the hardware event types as nested final classes; the private constructor means no other
 * subclass can exist. MachineRuntime emits the start-up ones as ParameterStarted followed by
 * ParameterOk or ParameterFailed for each check, then InitCompleted, then ParameterRecovered and
 * ReadinessChanged while retrying.
 */
package com.torlarex.smartrecycling.events;

import java.util.List;

/** What the machine reports: its start-up checks and the containers it measures. */
public abstract class HardwareEvent implements Event {

    private HardwareEvent() {}

    /** One start-up check; a blocking one keeps the machine from being ready while it fails. */
    public static final class Parameter {
        public final String label;
        public final boolean blocking;

        public Parameter(String label, boolean blocking) {
            this.label = label;
            this.blocking = blocking;
        }
    }

    public static final class ParameterStarted extends HardwareEvent {
        /**
         * 1-based position of this check among total checks.
         */
        public final int index;
        public final int total;
        public final Parameter parameter;

        public ParameterStarted(int index, int total, Parameter parameter) {
            this.index = index;
            this.total = total;
            this.parameter = parameter;
        }
    }

    public static final class ParameterOk extends HardwareEvent {
        /**
         * Carries no Parameter, so listeners pair it with the ParameterStarted just before it;
         * value may be null, as it is for the printer.
         */
        public final String value;

        public ParameterOk(String value) {
            this.value = value;
        }
    }

    public static final class ParameterFailed extends HardwareEvent {
        public final Parameter parameter;
        public final String reason;

        public ParameterFailed(Parameter parameter, String reason) {
            this.parameter = parameter;
            this.reason = reason;
        }
    }

    public static final class InitCompleted extends HardwareEvent {
        public final boolean ready;
        /**
         * Every check that failed on its first run, blocking or not; ready is false only when one
         * of them is blocking.
         */
        public final List<Parameter> failed;

        public InitCompleted(boolean ready, List<Parameter> failed) {
            this.ready = ready;
            this.failed = failed;
        }
    }

    public static final class ParameterRecovered extends HardwareEvent {
        public final Parameter parameter;
        public final String value;

        public ParameterRecovered(Parameter parameter, String value) {
            this.parameter = parameter;
            this.value = value;
        }
    }

    public static final class ReadinessChanged extends HardwareEvent {
        /**
         * MachineRuntime sends it with true once the last blocking check recovers after a
         * not-ready start.
         */
        public final boolean ready;

        public ReadinessChanged(boolean ready) {
            this.ready = ready;
        }
    }

    /** A container the machine has measured; a missing reading is null or 0. */
    public static final class ContainerMeasured extends HardwareEvent {
        public final String barcode;
        /**
         * RvmAlgorithm treats 0 or less as a missing weight, and a null or blank barcode or
         * material as missing.
         */
        public final int weightGrams;
        public final String material;

        public ContainerMeasured(String barcode, int weightGrams, String material) {
            this.barcode = barcode;
            this.weightGrams = weightGrams;
            this.material = material;
        }
    }
}
