package leesche.smartrecycling.base.common;

import com.torlarex.runtime.MachineProcess;

/** Where the machine keeps its files. */
public final class StoragePaths {

    /** The app's cache folder: logos under printer/, advertising images under ad/. */
    public static final String BASE_CACHE_DIR =
            MachineProcess.application().getCacheDir().getAbsolutePath();

    private StoragePaths() {}
}
