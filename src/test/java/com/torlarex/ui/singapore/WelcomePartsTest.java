/*
 * Robolectric tests that start the welcome screen through Kiosk and check one part of it each: the
 * version label, the refund-mode row, the advertising slot, the language bar and the camera
 * preview. The backend is brought up once for the class, and each test starts its own activity
 * from the controller that Kiosk.start returns. The advertising test reads and writes an image
 * under StoragePaths.BASE_CACHE_DIR, so its outcome depends on that folder. The language test
 * changes Robolectric's resource qualifiers between recreations of a single activity.
 */
package com.torlarex.ui.singapore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.torlarex.runtime.MachineRuntime;

import java.io.File;
import java.io.FileOutputStream;

import leesche.smartrecycling.base.common.StoragePaths;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WelcomePartsTest {

    @BeforeClass
    public static void backend() throws Exception {
        // Runs once before any test here, ahead of every Kiosk.start call below.
        Kiosk.backendUp();
    }

    private static String text(View view) {
        // Because of the cast, any assertion that uses this helper also fails if the view is not a
        // TextView.
        return ((TextView) view).getText().toString();
    }

    @Test
    public void versionsShowTheMachineAndAppVersion() {
        Activity activity = Kiosk.start().get();
        assertEquals("L88-SG · 3.0.0.20260925-1410", text(activity.findViewById(R.id.tvVersions)));
    }

    @Test
    public void refundModesShowThreeCardsWithOrBetween() {
        ViewGroup row = Kiosk.start().get().findViewById(R.id.llRefundMode);
        // Six children: the heading at index 0, three cards at 1, 3 and 5, and an "or" label at 2
        // and 4 between them.
        assertEquals(6, row.getChildCount());
        assertEquals("Get your refund via", text(row.getChildAt(0)));
        String[] cards = {"EZ-Link", "PayLah!", "SimplyGo"};
        for (int i = 0; i < cards.length; i++) {
            // Card i sits at 1 + 2i, so i = 0, 1, 2 gives children 1, 3 and 5.
            ViewGroup card = (ViewGroup) row.getChildAt(1 + i * 2);
            assertTrue(card.getChildAt(0) instanceof ImageView);
            assertEquals(cards[i], text(card.getChildAt(1)));
            // The separator before card i sits at 2i (2 for i = 1, 4 for i = 2); card 0 has none
            // because index 0 is the heading.
            if (i > 0) assertEquals("or", text(row.getChildAt(i * 2)));
        }
    }

    @Test
    public void advertisingPlaysCachedImagesElseThePlaceholderStays() throws Exception {
        File ads = new File(StoragePaths.BASE_CACHE_DIR, "ad");
        File image = new File(ads, "promo.png");
        // Removes an image a previous run may have left, so the first activity starts without a
        // cached ad.
        image.delete();
        Activity plain = Kiosk.start().get();
        assertEquals(1, ((ViewGroup) plain.findViewById(R.id.flAdvertising)).getChildCount());
        assertEquals(View.VISIBLE, plain.findViewById(R.id.tvAdPlaceholder).getVisibility());

        ads.mkdirs();
        try (FileOutputStream out = new FileOutputStream(image)) {
            // Writes a real 64 by 32 PNG so the screen has a decodable image to show.
            Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity withAd = Kiosk.start().get();
        ViewGroup slot = withAd.findViewById(R.id.flAdvertising);
        // The image view is the second child, after the placeholder, and the placeholder is then
        // GONE.
        assertEquals(2, slot.getChildCount());
        assertTrue(((ImageView) slot.getChildAt(1)).getDrawable() != null);
        assertEquals(View.GONE, withAd.findViewById(R.id.tvAdPlaceholder).getVisibility());
        image.delete();
    }

    /** Taps a language cell, then does the system's part: applies the asked locale and recreates. */
    private static Activity tapLanguage(ActivityController<SingaporeWelcomeActivity> controller, int cell) {
        ViewGroup bar = controller.get().findViewById(R.id.llLanguages);
        bar.getChildAt(cell).performClick();
        // The click only records the requested locales, and Robolectric does not reload resources
        // for them, so their tags are added to the current qualifiers through the leading "+".
        RuntimeEnvironment.setQualifiers("+" + AppCompatDelegate.getApplicationLocales().toLanguageTags());
        controller.recreate();
        // Lets the main looper run what the recreated activity posted before its views are read.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    @Test
    public void languageCellsBringTheScreenBackInTheirLanguage() {
        ActivityController<SingaporeWelcomeActivity> controller = Kiosk.start();
        Activity chinese = tapLanguage(controller, 1);
        assertEquals("退出", text(chinese.findViewById(R.id.tvQuit)));
        assertEquals("点击开始", text(chinese.findViewById(R.id.tvVisitorLogin)));
        ViewGroup bar = chinese.findViewById(R.id.llLanguages);
        // The chosen cell is fully opaque and the other is dimmed to 0.55.
        assertEquals(1.0f, bar.getChildAt(1).getAlpha(), 0f);
        assertEquals(0.55f, bar.getChildAt(0).getAlpha(), 0.001f);

        // Reusing the same controller checks that switching back also takes effect after a second
        // recreation.
        Activity english = tapLanguage(controller, 0);
        assertEquals("Quit", text(english.findViewById(R.id.tvQuit)));
        assertEquals(1.0f, ((ViewGroup) english.findViewById(R.id.llLanguages)).getChildAt(0).getAlpha(), 0f);
    }

    @Test
    public void cameraPreviewIsTheSurfaceWhileTheScreenLives() {
        ActivityController<SingaporeWelcomeActivity> controller = Kiosk.start();
        MachineRuntime.Vision vision = MachineRuntime.current().vision();
        assertSame(controller.get().findViewById(R.id.svCamera), vision.previewSurface());
        // Taking the activity through pause, stop and destroy must clear the surface from the
        // vision component.
        controller.pause().stop().destroy();
        assertNull(vision.previewSurface());
    }
}
