package com.torlarex.runtime;

import android.app.Application;

/** The application and the machine id, kept for the rest of the program. */
public final class MachineProcess {

    private static volatile Application application;
    private static volatile String machineId;

    private MachineProcess() {}

    public static void install(Application app, String id) {
        application = app;
        machineId = id;
    }

    public static Application application() {
        return application;
    }

    public static String machineId() {
        return machineId;
    }
}
