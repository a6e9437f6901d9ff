/*
 * Wires up the machine process at application start. In order, it installs the process, sets the
 * backend URL chosen from the build flags, creates the runtime, installs the printer and voucher
 * renderer, starts init, and sets the frame advertising player.
 */
package com.torlarex.ui.singapore.app;

import android.app.Application;
import android.util.Log;

import com.torlarex.backend.BackendEnvironment;
import com.torlarex.runtime.MachineHosts;
import com.torlarex.runtime.MachineProcess;
import com.torlarex.runtime.MachineRuntime;
import com.torlarex.smartrecycling.advertising.Advertising;
import com.torlarex.smartrecycling.printer.Printers;
import com.torlarex.smartrecycling.printer.VoucherRenderers;
import com.torlarex.smartrecycling.printer.impl.PrinterManager;
import com.torlarex.ui.singapore.FrameAdvertising;

public final class SingaporeApp extends Application {

  @Override
  public void onCreate() {
    super.onCreate();
    MachineProcess.install(this, "L88-SG");
    // The one-element array lets the event callback reach the runtime while that runtime is still
    // being created. The callback reads holder[0] only when it is called, so it relies on the
    // assignment having finished by then.
    MachineRuntime[] holder = new MachineRuntime[1];
    MachineHosts.setBackendUrl(
        BackendEnvironment.baseUrl(
            BuildConfig.IS_SG_SERVER,
            BuildConfig.IS_TEST,
            BuildConfig.SG_SERVER_HOST_DEV,
            BuildConfig.SG_SERVER_HOST_PRO,
            BuildConfig.SERVER_HOST_DEV,
            BuildConfig.SERVER_HOST_PRO));
    holder[0] =
        MachineRuntime.create(
            this,
            event -> holder[0].algorithm().submit(event),
            message -> Log.i("Singapore", "[MachineRuntime] " + message),
            BuildConfig.VERSION_NAME);
    Printers.install(PrinterManager.getInstance());
    VoucherRenderers.install(new SingaporeVoucherLayout());
    holder[0].startInit();
    FrameAdvertising.Holder.set(root -> Advertising.playInto(root));
    Log.i("SingaporeApp", "[SingaporeApp.onCreate] algorithm ready, no machine attached");
  }
}
