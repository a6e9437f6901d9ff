package com.torlarex.ui.singapore;

import android.content.Context;

import com.torlarex.runtime.MachineProcess;
import com.torlarex.runtime.MachineRuntime;

/** The machine id and the app version, as the welcome screen shows them. */
final class VersionBadge {

    private VersionBadge() {}

    static String describe(Context context) {
        MachineRuntime runtime = MachineRuntime.current();
        String machineId = MachineProcess.machineId();
        return runtime == null ? machineId : machineId + " · " + runtime.version();
    }
}
