package com.torlarex.ui.singapore;

import android.view.ViewGroup;

/** What plays in the frame's advertising slot; the application sets it into {@link Holder}. */
public interface FrameAdvertising {

    void playInto(ViewGroup root);

    final class Holder {
        private static volatile FrameAdvertising advertising;

        private Holder() {}

        public static void set(FrameAdvertising installed) {
            advertising = installed;
        }

        public static FrameAdvertising get() {
            return advertising;
        }
    }
}
