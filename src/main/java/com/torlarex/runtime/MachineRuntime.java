/*
 * Ties the deposit algorithm to the machine: create() builds one runtime, registers its algorithm
 * in RvmSession and keeps it as the current runtime, and startInit() then runs three start-up
 * checks on a background thread. Each check's progress goes to the event sink as HardwareEvents,
 * and the backend check also stores the fetched MachineTemplateEntity, whose deposit value later
 * prices each voucher. The runtime listens on the algorithm's bus, and when a deposit ends it
 * renders a voucher through the installed VoucherRenderer and sends it to the installed printer.
 */
package com.torlarex.runtime;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import com.google.gson.Gson;
import com.torlarex.data.entity.MachineTemplateEntity;
import com.torlarex.smartrecycling.algorithm.RvmAlgorithm;
import com.torlarex.smartrecycling.algorithm.host.RvmSession;
import com.torlarex.smartrecycling.events.Event;
import com.torlarex.smartrecycling.events.HardwareEvent;
import com.torlarex.smartrecycling.events.HardwareEvent.Parameter;
import com.torlarex.smartrecycling.events.OutputEvent;
import com.torlarex.smartrecycling.printer.Printers;
import com.torlarex.smartrecycling.printer.VoucherRenderer;
import com.torlarex.smartrecycling.printer.VoucherRenderers;
import com.torlarex.smartrecycling.printer.impl.PrinterManager;
import com.torlarex.smartrecycling.printer.model.VoucherPrintJob;
import com.torlarex.stubs.CameraDevice;
import com.torlarex.stubs.MachineController;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

/**
 * The machine around the algorithm: runs the start-up checks, keeps the machine template, hands
 * the machine's events to the event sink and prints the voucher when a deposit ends.
 */
public final class MachineRuntime {

    /** How long a failed start waits between retries of its failed checks. */
    private static final long RETRY_MILLIS = 3000;

    /**
     * Replaced on every create(), so it refers to the latest runtime built; null before the first.
     */
    private static volatile MachineRuntime current;

    private final Context context;
    private final Consumer<Event> sink;
    private final Consumer<String> log;
    private final String version;
    private final RvmAlgorithm algorithm = new RvmAlgorithm();
    /**
     * Whatever the controller emits goes straight to the sink through emit, not through the
     * algorithm's bus.
     */
    private final MachineController controller = new MachineController(this::emit);
    private final Vision vision = new Vision();
    private final SecureRandom random = new SecureRandom();
    /**
     * Run in this order: controller firmware, backend template, printer; only the printer is
     * non-blocking, so a missing printer alone does not keep the machine from being ready. Each
     * callable returns the value reported with ParameterOk or ParameterRecovered.
     */
    private final List<Check> checks = Arrays.asList(
            new Check(new Parameter("machine controller", true), controller::firmwareVersion),
            new Check(new Parameter("backend", true), this::fetchTemplate),
            new Check(new Parameter("printer", false), this::printerReady));
    /**
     * Written by fetchTemplate on the init thread and read when printing, hence volatile.
     */
    private volatile MachineTemplateEntity template;

    private MachineRuntime(Context context, Consumer<Event> sink, Consumer<String> log,
            String version) {
        this.context = context;
        this.sink = sink;
        this.log = log;
        this.version = version;
        // The listener runs on whichever thread calls algorithm.submit, inside its lock, so the
        // voucher is printed before the algorithm publishes its StateChanged back to IDLE.
        algorithm.events().subscribe(event -> {
            if (event instanceof OutputEvent.DepositEnded) {
                printVoucher(((OutputEvent.DepositEnded) event).accepted);
            }
        });
    }

    /** Builds the runtime around a new algorithm; nothing is emitted until {@link #startInit}. */
    public static MachineRuntime create(Context context, Consumer<Event> sink,
            Consumer<String> log, String version) {
        MachineRuntime runtime = new MachineRuntime(context, sink, log, version);
        // The runtime's algorithm becomes the session's, replacing any earlier one.
        RvmSession.set(runtime.algorithm);
        current = runtime;
        return runtime;
    }

    public static MachineRuntime current() {
        return current;
    }

    public RvmAlgorithm algorithm() {
        return algorithm;
    }

    public String version() {
        return version;
    }

    /** The machine template that the backend served; null until the backend check passed. */
    public MachineTemplateEntity template() {
        return template;
    }

    public Vision vision() {
        return vision;
    }

    /** The machine controller: where measured containers come from. */
    public MachineController controller() {
        return controller;
    }

    /**
     * Runs the start-up checks off the main thread. They begin once the main thread is free, so
     * the first screen has subscribed to the events by then.
     */
    public void startInit() {
        // Posting to the main looper delays the thread until the main thread has finished its
        // current work; the thread is a daemon so it does not hold the process open.
        new Handler(Looper.getMainLooper()).post(() -> {
            Thread thread = new Thread(this::runChecks, "machine-init");
            thread.setDaemon(true);
            thread.start();
        });
    }

    private void runChecks() {
        List<Check> failing = new ArrayList<>();
        List<Parameter> failed = new ArrayList<>();
        // Every check runs once, even after one fails, so the screen sees a ParameterStarted with
        // a 1-based index, e.g. 2 of 3 for the backend, followed by ParameterOk or
        // ParameterFailed.
        for (int i = 0; i < checks.size(); i++) {
            Check check = checks.get(i);
            emit(new HardwareEvent.ParameterStarted(i + 1, checks.size(), check.parameter));
            try {
                emit(new HardwareEvent.ParameterOk(check.run.call()));
            } catch (Exception e) {
                failing.add(check);
                failed.add(check.parameter);
                emit(new HardwareEvent.ParameterFailed(check.parameter, reason(e)));
            }
        }
        // Only blocking failures make ready false: with just the printer failing, ready is true,
        // InitCompleted still lists it, and the retry loop below never runs.
        boolean ready = !blocking(failing);
        log("start-up checks done, " + (ready ? "ready" : failing.size() + " failed"));
        emit(new HardwareEvent.InitCompleted(ready, failed));
        // Every RETRY_MILLIS the failed checks are retried, non-blocking ones too, until no
        // blocking one fails; an interrupt during the wait ends the thread without sending
        // ReadinessChanged.
        while (blocking(failing)) {
            try {
                Thread.sleep(RETRY_MILLIS);
            } catch (InterruptedException e) {
                return;
            }
            // Iterating over a copy lets a recovered check be removed from failing during the same
            // pass.
            for (Check check : new ArrayList<>(failing)) {
                try {
                    String value = check.run.call();
                    failing.remove(check);
                    emit(new HardwareEvent.ParameterRecovered(check.parameter, value));
                } catch (Exception e) {
                    log(check.parameter.label + " still failing: " + reason(e));
                }
            }
        }
        // ReadinessChanged(true) is sent only when the machine started not ready and every
        // blocking check has since recovered.
        if (!ready) {
            emit(new HardwareEvent.ReadinessChanged(true));
        }
    }

    private static boolean blocking(List<Check> failing) {
        for (Check check : failing) {
            if (check.parameter.blocking) {
                return true;
            }
        }
        return false;
    }

    private static String reason(Exception e) {
        // Falls back to the exception's class name when it has no message, so a message-less
        // exception still gets a readable reason.
        return e.getMessage() != null ? e.getMessage() : e.getClass().getSimpleName();
    }

    /** Fetches this machine's template; the value is the backend URL it came from. */
    private String fetchTemplate() throws IOException {
        String base = MachineHosts.backendUrl();
        // A trailing slash on the base is not doubled: a base of "x/" or "x" both give
        // "x/machines/ID/template".
        String url = (base.endsWith("/") ? base : base + "/")
                + "machines/" + MachineProcess.machineId() + "/template";
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        try {
            // Any status other than 200 becomes an IOException, which the catch below rewraps in
            // the same way as a network error.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " from " + url);
            }
            try (Reader reader = new InputStreamReader(
                    connection.getInputStream(), StandardCharsets.UTF_8)) {
                // The template is stored only after a 200 response parses; a failed attempt leaves
                // the previous value in place.
                template = new Gson().fromJson(reader, MachineTemplateEntity.class);
            }
        } catch (IOException e) {
            throw new IOException("backend unreachable at " + base + " (" + reason(e) + ")", e);
        } finally {
            connection.disconnect();
        }
        // The base URL is the value shown with ParameterOk or ParameterRecovered for the backend.
        return base;
    }

    private String printerReady() {
        PrinterManager printer = Printers.get();
        if (printer == null || !printer.isReady()) {
            throw new IllegalStateException("printer not ready");
        }
        // A ready printer reports a null value.
        return null;
    }

    /** Prints the voucher for a deposit of {@code accepted} containers; none for an empty one. */
    private void printVoucher(int accepted) {
        VoucherRenderer renderer = VoucherRenderers.get();
        PrinterManager printer = Printers.get();
        // A missing renderer or printer skips the voucher silently, with no log line.
        if (accepted == 0 || renderer == null || printer == null) {
            return;
        }
        String machineId = MachineProcess.machineId();
        VoucherPrintJob job = new VoucherPrintJob();
        job.setOrderId(machineId + "-"
                + new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date()));
        // floorMod keeps the random long in 0..999999999999 even when it is negative, and %012d
        // pads it to exactly 12 digits, e.g. 42 becomes "000000000042".
        job.setQrCode(String.format(Locale.ROOT, "%012d",
                Math.floorMod(random.nextLong(), 1_000_000_000_000L)));
        job.setSn(machineId);
        // With no template yet, containers are priced at 0; otherwise the amount is count times
        // deposit value, e.g. 3 at 0.25 gives 0.75.
        double depositValue = template == null ? 0 : template.getDepositValue();
        job.setDepositItems(Collections.singletonList(
                new VoucherPrintJob.DepositItem(accepted, accepted * depositValue)));
        Bitmap bitmap = renderer.render(context, job);
        // A renderer may return null, meaning nothing is printed.
        if (bitmap != null) {
            printer.print(bitmap);
            log("voucher " + job.getOrderId() + " printed");
        }
    }

    private void emit(Event event) {
        sink.accept(event);
    }

    private void log(String message) {
        log.accept(message);
    }

    /**
     * Pairs a start-up parameter with the callable that tests it; the callable returns the
     * reported value or throws to fail.
     */
    private static final class Check {
        final Parameter parameter;
        final Callable<String> run;

        Check(Parameter parameter, Callable<String> run) {
            this.parameter = parameter;
            this.run = run;
        }
    }

    /** The camera preview: at most one surface is bound to the camera at a time. */
    public static final class Vision {
        private final CameraDevice camera = new CameraDevice();
        private SurfaceView preview;

        public void attachPreview(Activity activity, SurfaceView surface) {
            // The surface is remembered so detachPreview knows whether a preview is running.
            preview = surface;
            camera.startPreview(surface);
        }

        public void detachPreview() {
            // Detaching twice is harmless: the second call finds no surface and leaves the camera
            // alone.
            if (preview != null) {
                camera.stopPreview();
                preview = null;
            }
        }

        public SurfaceView previewSurface() {
            return preview;
        }
    }
}
