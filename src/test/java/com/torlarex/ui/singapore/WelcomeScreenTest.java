/*
 * One Robolectric test checks that the application built from the manifest is SingaporeApp. It
 * then starts the welcome screen through Kiosk and looks up each view id the screen is expected to
 * have.
 */
package com.torlarex.ui.singapore;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.torlarex.ui.singapore.app.SingaporeApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WelcomeScreenTest {

    @BeforeClass
    public static void backend() throws Exception {
        Kiosk.backendUp();
    }

    @Test
    public void startsThroughTheManifestAppAndFindsEachView() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof SingaporeApp);
        Activity activity = Kiosk.start().get();
        int[] ids = {R.id.flContent, R.id.tvMachineStatus, R.id.flAdvertising, R.id.tvAdPlaceholder,
                R.id.tvVersions, R.id.tvQuit, R.id.svCamera, R.id.llLanguages, R.id.ivLogo,
                R.id.llVisitorLogin, R.id.llRefundMode};
        for (int id : ids) {
            // The resource entry name is the failure message, so a missing view is reported by its
            // id name rather than its number.
            assertNotNull(activity.getResources().getResourceEntryName(id), activity.findViewById(id));
        }
        assertTrue(activity.findViewById(R.id.flContent) instanceof ViewGroup);
        assertTrue(activity.findViewById(R.id.svCamera) instanceof SurfaceView);
    }
}
