package com.torlarex.ui.singapore;

import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torlarex.runtime.MachineRuntime;
import com.torlarex.smartrecycling.algorithm.RvmAlgorithm;
import com.torlarex.smartrecycling.algorithm.host.RvmSession;
import com.torlarex.ui.maintenance.MaintenanceAccess;

/**
 * The Singapore kiosk's welcome screen.
 *
 *   1. Subscribes to the algorithm's {@link com.torlarex.smartrecycling.algorithm.EventBus}
 *      through {@link DepositScreenBinding}, which translates events into
 *      updates of the machine-status text.
 *
 *   2. Forwards the visitor's "start deposit" / "end deposit" gestures into
 *      the algorithm as {@link com.torlarex.smartrecycling.events.InputEvent}s.
 *
 *   3. Shows the {@link StartSequenceOverlay} on the algorithm's events.
 */
public class SingaporeWelcomeActivity extends AppCompatActivity {
    private DepositScreenBinding deposit;
    private StartSequenceOverlay startSequence;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The kiosk display must stay on for as long as this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.screen_frame_singapore);

        // The machine-status text doubles as the feedback line during a deposit.
        TextView machineStatus = findViewById(R.id.tvMachineStatus);

        // Advertising plays inside flAdvertising.
        playAdvertising();
        showVersions();

        installQuitButton();

        // Hand the vision preview to this activity's SurfaceView.
        attachCamera();

        LanguageBar.install(this);

        installMaintenanceEntry();

        RefundModes.install(this);

        // This must follow setContentView(), because the status view comes from the inflated
        // layout. The binding writes every deposit message into that view.
        deposit = new DepositScreenBinding(this, machineStatus);
        // The result is ignored. Without an algorithm the status shows the binding's notice, and
        // both visitor gestures become no-ops.
        deposit.attach();

        RvmAlgorithm alg = RvmSession.get();
        if (alg != null) {
            // The overlay exists only when there is an algorithm. onDestroy checks startSequence
            // for null for that reason.
            startSequence = new StartSequenceOverlay(this);
            startSequence.show(alg.events());
        }

        // Tap on the visitor-login area starts a deposit, long-press finishes it.
        View visitorLogin = findViewById(R.id.llVisitorLogin);
        if (visitorLogin != null) {
            // These listeners read the deposit field. They must be installed after the field is
            // assigned above.
            visitorLogin.setOnClickListener(v -> deposit.startDeposit("START"));
            visitorLogin.setOnLongClickListener(v -> {
                deposit.finishDeposit();
                return true;
            });
        }
    }

    /**
     * Installs the maintenance entry gesture on the Singapore frame's logo
     * (R.id.ivLogo).
     */
    private void installMaintenanceEntry() {
        View logo = findViewById(R.id.ivLogo);
        if (logo == null) return;
        logo.setOnClickListener(v -> MaintenanceAccess.onTap(this));
    }

    @Override
    protected void onDestroy() {
        MachineRuntime runtime = MachineRuntime.current();
        // Releases this activity's SurfaceView from the vision runtime before the window goes
        // away.
        if (runtime != null) runtime.vision().detachPreview();
        if (deposit != null) deposit.detach();
        if (startSequence != null) {
            RvmAlgorithm alg = RvmSession.get();
            if (alg != null) {
                startSequence.detach(alg.events());
            }
        }
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Immersive flags can be cleared while another window holds focus. They are reapplied each
        // time focus returns.
        if (hasFocus) {
            fullScreen();
        }
    }

    private void fullScreen() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }


    /** Plays the frame's advertising into the {@code flAdvertising} slot. */
    private void playAdvertising() {
        FrameAdvertising ad = FrameAdvertising.Holder.get();
        if (ad == null) return;
        ViewGroup container = findViewById(R.id.flAdvertising);
        View placeholder = findViewById(R.id.tvAdPlaceholder);
        if (container == null) return;
        int before = container.getChildCount();
        ad.playInto(container);
        // Hide the placeholder text once the slot has content of its own.
        if (placeholder != null && container.getChildCount() > before) {
            placeholder.setVisibility(View.GONE);
        }
    }

    /** Shows the version description in {@code tvVersions}. */
    private void showVersions() {
        String text = VersionBadge.describe(this);
        TextView tv = findViewById(R.id.tvVersions);
        if (tv != null) tv.setText(text);
        Log.i("SingaporeWelcomeActivity", "[SingaporeWelcomeActivity.showVersions] " + text);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also follows onCreate, so on first launch attachCamera() runs twice. The
        // identity check below turns the second call into a no-op.
        attachCamera();
    }

    /** Attaches the vision preview to the {@code svCamera} {@code SurfaceView}. */
    private void attachCamera() {
        MachineRuntime runtime = MachineRuntime.current();
        SurfaceView preview = findViewById(R.id.svCamera);
        if (runtime == null || preview == null) return;
        // The same surface is already attached, so a detach/attach cycle is skipped.
        if (runtime.vision().previewSurface() == preview) return;
        // Detaching first keeps at most one preview surface bound to the vision runtime.
        runtime.vision().detachPreview();
        runtime.vision().attachPreview(this, preview);
    }

    /** Wires the {@code tvQuit} button. */
    private void installQuitButton() {
        View quit = findViewById(R.id.tvQuit);
        if (quit == null) return;
        quit.setOnClickListener(v -> {
            // finishAffinity() closes every activity in the task. The exit that follows then ends
            // the process as well.
            finishAffinity();
            System.exit(0);
        });
    }
}
