/*
 * Delivers events synchronously: publish calls each listener in subscription order on the caller's
 * thread, and an exception from one listener stops delivery to the rest and reaches the publisher.
 */
package com.torlarex.smartrecycling.algorithm;

import com.torlarex.smartrecycling.events.Event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Hands each published event to every subscribed listener, on the publishing thread. */
public final class EventBus {

    public interface Listener {
        void onEvent(Event event);
    }

    /**
     * Copy-on-write, so listeners may subscribe or unsubscribe while an event is being delivered,
     * and that delivery still uses the old list.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public void subscribe(Listener listener) {
        // Subscribing the same listener twice is ignored.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unsubscribe(Listener listener) {
        listeners.remove(listener);
    }

    public void publish(Event event) {
        for (Listener listener : listeners) {
            listener.onEvent(event);
        }
    }
}
