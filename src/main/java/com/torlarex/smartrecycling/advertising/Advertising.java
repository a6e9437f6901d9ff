package com.torlarex.smartrecycling.advertising;

import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import leesche.smartrecycling.base.common.StoragePaths;

/** Plays the advertising images cached on the machine, one at a time. */
public final class Advertising {

    /** How long each image stays in the slot. */
    private static final long SLIDE_MILLIS = 5000;

    private Advertising() {}

    /** The cached images, by name; an empty list when there are none. */
    private static List<File> images() {
        File[] files = new File(StoragePaths.BASE_CACHE_DIR, "ad").listFiles((dir, name) ->
                name.toLowerCase(Locale.ROOT).matches(".*\\.(png|jpe?g|webp)"));
        List<File> images = new ArrayList<>(files == null ? new ArrayList<>() : Arrays.asList(files));
        images.sort(null);
        return images;
    }

    /** Adds the slideshow to the slot; with no image it adds nothing. */
    public static void playInto(ViewGroup root) {
        List<File> images = images();
        if (images.isEmpty()) return;
        ImageView slide = new ImageView(root.getContext());
        slide.setScaleType(ImageView.ScaleType.CENTER_CROP);
        root.addView(slide, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        show(slide, images, 0);
    }

    private static void show(ImageView slide, List<File> images, int index) {
        slide.setImageBitmap(BitmapFactory.decodeFile(images.get(index).getAbsolutePath()));
        // A view's posts stop running once it leaves the window, which ends the slideshow.
        slide.postDelayed(() -> show(slide, images, (index + 1) % images.size()), SLIDE_MILLIS);
    }
}
