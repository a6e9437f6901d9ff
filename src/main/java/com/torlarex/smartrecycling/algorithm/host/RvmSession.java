package com.torlarex.smartrecycling.algorithm.host;

import com.torlarex.smartrecycling.algorithm.RvmAlgorithm;

/** The algorithm of the running machine; null until the runtime has created one. */
public final class RvmSession {

    private static volatile RvmAlgorithm current;

    private RvmSession() {}

    public static RvmAlgorithm get() {
        return current;
    }

    public static void set(RvmAlgorithm algorithm) {
        current = algorithm;
    }
}
