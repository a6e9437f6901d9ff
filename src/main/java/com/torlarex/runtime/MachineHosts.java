package com.torlarex.runtime;

/** The backend URL that the runtime talks to. */
public final class MachineHosts {

    private static volatile String backendUrl;

    private MachineHosts() {}

    public static void setBackendUrl(String url) {
        backendUrl = url;
    }

    public static String backendUrl() {
        return backendUrl;
    }
}
