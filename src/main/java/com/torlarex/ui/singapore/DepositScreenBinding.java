package com.torlarex.ui.singapore;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.TextView;

import com.torlarex.smartrecycling.algorithm.EventBus;
import com.torlarex.smartrecycling.algorithm.RvmAlgorithm;
import com.torlarex.smartrecycling.algorithm.host.RvmSession;
import com.torlarex.smartrecycling.events.Event;
import com.torlarex.smartrecycling.events.InputEvent;
import com.torlarex.smartrecycling.events.OutputEvent;

/**
 * The Singapore welcome screen's view of the algorithm.
 *
 * Bridges {@link EventBus} to the welcome screen's status text and forwards
 * "start / end deposit" gestures inward as {@link InputEvent}s.
 *
 * The screen reacts to events:
 *   - {@link OutputEvent.ReadyForNextContainer}: show "please insert a container"
 *   - {@link OutputEvent.ContainerAccepted}:     barcode / weight / material
 *   - {@link OutputEvent.ContainerRejected}:     rejection reason
 *   - {@link OutputEvent.DepositEnded}:          clear the status text
 *   - {@link OutputEvent.StateChanged}:          debug log of the transition
 */
final class DepositScreenBinding implements EventBus.Listener {
    private static final String TAG = "SingaporeWelcome";
    private final Activity activity;
    private final TextView status;
    /**
     * Bound to the main looper so that show() can be called from whatever thread delivers events.
     * The view is only touched on the main thread.
     */
    private final Handler ui = new Handler(Looper.getMainLooper());
    private int accepted;
    private int returned;

    DepositScreenBinding(Activity activity, TextView status) {
        this.activity = activity;
        this.status = status;
    }

    /** Subscribes to the algorithm's events. Returns false if there is no algorithm. */
    boolean attach() {
        RvmAlgorithm alg = RvmSession.get();
        if (alg == null) {
            show("no algorithm in this build");
            return false;
        }
        alg.events().subscribe(this);
        // Clears any earlier text once the subscription is in place.
        show("");
        return true;
    }

    /** Unsubscribes from the algorithm's events. */
    void detach() {
        RvmAlgorithm alg = RvmSession.get();
        // Does nothing without an algorithm. This matches attach(), which subscribes only when one
        // exists.
        if (alg != null) alg.events().unsubscribe(this);
    }

    /** Tells the algorithm: the visitor pressed "start deposit". */
    void startDeposit(String deviceId) {
        RvmAlgorithm alg = RvmSession.get();
        if (alg == null) return;
        // The tally resets only when the start actually reaches the algorithm. With no algorithm,
        // the previous counts stay on screen.
        accepted = 0;
        returned = 0;
        Log.i(TAG, "[DepositScreenBinding.startDeposit] " + deviceId);
        alg.submit(new InputEvent.DepositStarted());
    }

    /** Tells the algorithm: the visitor pressed "end deposit". */
    void finishDeposit() {
        RvmAlgorithm alg = RvmSession.get();
        if (alg == null) return;
        alg.submit(new InputEvent.DepositFinished());
    }

    @Override
    public void onEvent(Event evt) {
        if (evt instanceof OutputEvent.ReadyForNextContainer) {
            show("please insert a container   ·   " + tally());
        } else if (evt instanceof OutputEvent.ContainerAccepted) {
            OutputEvent.ContainerAccepted a = (OutputEvent.ContainerAccepted) evt;
            // The counter rises before tally() is built, so the text already includes this
            // container. The first accept reads "1 accepted, 0 returned".
            accepted++;
            show("accepted " + a.barcode + "   " + a.weightGrams + " g   " + a.material
                    + "   ·   " + tally());
        } else if (evt instanceof OutputEvent.ContainerRejected) {
            OutputEvent.ContainerRejected r = (OutputEvent.ContainerRejected) evt;
            returned++;
            show("returned: " + r.reason + "   ·   " + tally());
        } else if (evt instanceof OutputEvent.DepositEnded) {
            show("");
        } else if (evt instanceof OutputEvent.StateChanged) {
            OutputEvent.StateChanged s = (OutputEvent.StateChanged) evt;
            Log.d(TAG, "[DepositScreenBinding.onEvent] " + s.from + " -> " + s.to);
        }
    }

    private String tally() {
        return accepted + " accepted, " + returned + " returned";
    }

    /** Sets the status text on the main thread unless the activity is finishing. */
    private void show(String text) {
        // The text is captured now but applied later. The finishing check runs at that later
        // moment, so a post queued just before finish() is dropped.
        ui.post(() -> {
            if (!activity.isFinishing()) {
                status.setText(text);
            }
        });
    }
}
