package com.torlarex.ui.singapore;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.torlarex.backend.BackendEnvironment;
import com.torlarex.data.entity.MachineTemplateEntity;
import com.torlarex.runtime.MachineRuntime;
import com.torlarex.stubs.BackendServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** What the host does for the tests: the backend stand-in, starting the screen, waiting. */
public final class Kiosk {
    private static BackendServer backend;

    private Kiosk() {}

    /** Starts the backend stand-in once and points the backend setting at it. */
    public static synchronized void backendUp() throws IOException {
        if (backend == null) {
            backend = new BackendServer(0).start();
        }
        System.setProperty(BackendEnvironment.URL_PROPERTY, backend.url());
    }

    public static ActivityController<SingaporeWelcomeActivity> start() {
        return Robolectric.buildActivity(SingaporeWelcomeActivity.class).setup();
    }

    /** Gives the running machine this template, as if the backend had served it. */
    public static void useTemplate(String json) throws ReflectiveOperationException {
        Field template = MachineRuntime.class.getDeclaredField("template");
        template.setAccessible(true);
        template.set(MachineRuntime.current(), new Gson().fromJson(json, MachineTemplateEntity.class));
    }

    /** Runs the main looper until the condition holds, for at most the given time. */
    public static void waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean() || System.currentTimeMillis() > end) return;
            Thread.sleep(20);
        }
    }
}
