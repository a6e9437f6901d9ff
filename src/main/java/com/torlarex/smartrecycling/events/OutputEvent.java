/*
 * Defines the session event types as nested final classes behind a private constructor;
 * RvmAlgorithm publishes them while it holds its lock.
 */
package com.torlarex.smartrecycling.events;

/** What the algorithm tells the screen about the deposit session. */
public abstract class OutputEvent implements Event {

    private OutputEvent() {}

    /** The deposit session's states. */
    public enum State { IDLE, DEPOSITING }

    /**
     * Sent after a deposit opens and after every measurement in an open deposit, meaning the
     * machine takes the next container.
     */
    public static final class ReadyForNextContainer extends OutputEvent {}

    public static final class ContainerAccepted extends OutputEvent {
        public final String barcode;
        public final int weightGrams;
        public final String material;

        public ContainerAccepted(String barcode, int weightGrams, String material) {
            this.barcode = barcode;
            this.weightGrams = weightGrams;
            this.material = material;
        }
    }

    public static final class ContainerRejected extends OutputEvent {
        /**
         * One of "no deposit open", "no barcode", "no weight" or "no material" when it comes from
         * RvmAlgorithm.
         */
        public final String reason;

        public ContainerRejected(String reason) {
            this.reason = reason;
        }
    }

    /** The deposit is closed; {@code accepted} containers were taken in it. */
    public static final class DepositEnded extends OutputEvent {
        public final int accepted;

        public DepositEnded(int accepted) {
            this.accepted = accepted;
        }
    }

    public static final class StateChanged extends OutputEvent {
        public final State from;
        /**
         * Published by each transition, e.g. IDLE to DEPOSITING when a deposit opens.
         */
        public final State to;

        public StateChanged(State from, State to) {
            this.from = from;
            this.to = to;
        }
    }
}
