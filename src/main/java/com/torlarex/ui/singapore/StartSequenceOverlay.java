/*
 * Shows a full-screen panel over the activity's content container and lists the hardware start-up
 * checks as bus events arrive. show adds the panel and subscribes. onEvent moves each relevant
 * event onto the UI thread, where startLine opens a line and finishLine closes the one open line
 * with a colour and a result. InitCompleted either removes the panel when the machine is ready or
 * turns the headline into a failure count. A later ReadinessChanged with ready set removes the
 * panel, but only once completion has been seen.
 */
package com.torlarex.ui.singapore;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torlarex.smartrecycling.algorithm.EventBus;
import com.torlarex.smartrecycling.events.Event;
import com.torlarex.smartrecycling.events.HardwareEvent;

/**
 * The Singapore machine's start-up banner: every check is announced as it begins and finishes,
 * using text carried by the events, and a failed start stays on screen.
 */
final class StartSequenceOverlay implements EventBus.Listener {

    /**
     * FAILED colours blocking failures and the not-ready headline, OK colours passed and recovered
     * checks, and PENDING colours lines still running and non-blocking failures.
     */
    private static final int FAILED = 0xffef5350;
    private static final int OK = 0xff66bb6a;
    private static final int PENDING = 0xffb0bec5;

    private final Activity activity;
    private final ViewGroup host;
    private final View panel;
    private final LinearLayout list;
    private final TextView headline;
    /**
     * The line that has been started but not yet finished, or null when none is open, so a finish
     * that arrives without a start is ignored.
     */
    private TextView current;
    /**
     * Set once InitCompleted has been handled, and only then may readyAgain remove the panel.
     */
    private boolean completed;
    /**
     * Keeps remove from calling removeView a second time.
     */
    private boolean removed;

    StartSequenceOverlay(Activity activity) {
        this.activity = activity;
        // findViewById returns null when the layout has no such view; show and remove then do
        // nothing.
        this.host = activity.findViewById(R.id.flContent);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(0xf00b1116);
        layout.setPadding(pad(48), pad(32), pad(48), pad(32));
        headline = new TextView(activity);
        headline.setTextColor(Color.WHITE);
        headline.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34);
        headline.setGravity(Gravity.CENTER);
        headline.setText(R.string.start_sequence_running);
        layout.addView(headline);
        list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(list);
        // Height 0 with weight 1 gives the scrolling list all the height left under the headline.
        layout.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        panel = layout;
    }

    /**
     * Adds views directly, so it must run on the UI thread. When the host is missing it also skips
     * subscribing, so no events are handled.
     */
    void show(EventBus bus) {
        if (host == null) {
            return;
        }
        host.addView(panel, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        bus.subscribe(this);
    }

    /**
     * Only stops the events; the panel stays wherever it is.
     */
    void detach(EventBus bus) {
        bus.unsubscribe(this);
    }

    @Override
    public void onEvent(Event event) {
        if (event instanceof HardwareEvent.ParameterStarted) {
            HardwareEvent.ParameterStarted started = (HardwareEvent.ParameterStarted) event;
            activity.runOnUiThread(() -> startLine(started.index, started.total, started.parameter.label));
        } else if (event instanceof HardwareEvent.ParameterOk) {
            HardwareEvent.ParameterOk ok = (HardwareEvent.ParameterOk) event;
            // A value of 42 gives "ok: 42", and a null value gives just "ok".
            activity.runOnUiThread(() -> finishLine(OK, "ok" + (ok.value == null ? "" : ": " + ok.value)));
        } else if (event instanceof HardwareEvent.ParameterFailed) {
            HardwareEvent.ParameterFailed failed = (HardwareEvent.ParameterFailed) event;
            activity.runOnUiThread(() -> finishLine(failed.parameter.blocking ? FAILED : PENDING, failed.reason));
        } else if (event instanceof HardwareEvent.InitCompleted) {
            HardwareEvent.InitCompleted done = (HardwareEvent.InitCompleted) event;
            activity.runOnUiThread(() -> completed(done));
        } else if (event instanceof HardwareEvent.ParameterRecovered) {
            HardwareEvent.ParameterRecovered recovered = (HardwareEvent.ParameterRecovered) event;
            activity.runOnUiThread(() -> recovered(recovered));
        } else if (event instanceof HardwareEvent.ReadinessChanged
                && ((HardwareEvent.ReadinessChanged) event).ready) {
            activity.runOnUiThread(this::readyAgain);
        }
    }

    /**
     * Replaces current without finishing the previous line, which keeps its ellipsis and pending
     * colour. Index 3 of 12 with label "Door" reads "3 / 12   Door  …".
     */
    private void startLine(int index, int total, String label) {
        current = new TextView(activity);
        current.setTextColor(PENDING);
        current.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        current.setText(index + " / " + total + "   " + label + "  …");
        list.addView(current);
    }

    /**
     * Appends after the ellipsis, giving for example "3 / 12   Door  …  ok", then clears current
     * so that a duplicate finish is dropped.
     */
    private void finishLine(int color, String text) {
        if (current == null) {
            return;
        }
        current.setTextColor(color);
        current.setText(current.getText() + "  " + text);
        current = null;
    }

    /**
     * Resetting removed lets this completion remove the panel even if an earlier completion
     * already did.
     */
    private void completed(HardwareEvent.InitCompleted done) {
        completed = true;
        removed = false;
        if (done.ready) {
            remove();
        } else {
            headline.setTextColor(FAILED);
            headline.setText(activity.getString(R.string.start_sequence_not_ready, done.failed.size()));
        }
    }

    /**
     * Adds a separate line and leaves current alone, so a check that is still open can still be
     * finished.
     */
    private void recovered(HardwareEvent.ParameterRecovered recovered) {
        TextView line = new TextView(activity);
        line.setTextColor(OK);
        line.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        line.setText(recovered.parameter.label + "  recovered"
                + (recovered.value == null ? "" : ": " + recovered.value));
        list.addView(line);
    }

    /**
     * Before completion this does nothing, so the panel stays up while the checks are still
     * running.
     */
    private void readyAgain() {
        if (completed) {
            remove();
        }
    }

    private void remove() {
        if (!removed && host != null) {
            removed = true;
            host.removeView(panel);
        }
    }

    /**
     * Converts dp to pixels and truncates; at density 2, for example, 48 dp gives 96 px.
     */
    private int pad(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                activity.getResources().getDisplayMetrics());
    }
}
