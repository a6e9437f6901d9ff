package com.torlarex.smartrecycling.events;

/** What the visitor asks of the algorithm through the screen. */
public abstract class InputEvent implements Event {

    private InputEvent() {}

    /** The visitor pressed "start deposit". */
    public static final class DepositStarted extends InputEvent {}

    /** The visitor pressed "end deposit". */
    public static final class DepositFinished extends InputEvent {}
}
