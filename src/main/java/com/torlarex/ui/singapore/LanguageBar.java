package com.torlarex.ui.singapore;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

/**
 * The Singapore shell's language picker.
 *
 * The languages are laid out horizontally in {@code llLanguages}. The current
 * choice is highlighted; the others are dimmed.
 *
 * Selecting a language is one call to
 * {@code AppCompatDelegate.setApplicationLocales(...)}.
 */
final class LanguageBar {
    private static final String[][] LANGUAGES = {
            {"en", "English"},
            {"zh", "中文"},
    };

    private LanguageBar() {}

    /**
     * Fills the existing {@code llLanguages} container with one cell per
     * language, styled with {@code btn_end_style}.
     */
    static void install(Activity activity) {
        LinearLayout bar = activity.findViewById(R.id.llLanguages);
        if (bar == null) return;
        // Clearing first means a repeated install() rebuilds the row instead of appending a second
        // set of cells.
        bar.removeAllViews();
        String current = currentTag();
        for (String[] lang : LANGUAGES) {
            String tag = lang[0];
            // Only the language part is compared. An application locale of "zh-SG" still lights
            // the "zh" cell.
            bar.addView(slot(activity, tag, lang[1], tag.equals(current)));
        }
    }

    private static TextView slot(Activity activity, String tag, String label, boolean active) {
        TextView slot = new TextView(activity);
        slot.setText(label);
        slot.setGravity(Gravity.CENTER);
        // 24 sp bold white.
        slot.setTextColor(Color.WHITE);
        slot.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        slot.setTypeface(slot.getTypeface(), Typeface.BOLD);
        slot.setBackgroundResource(R.drawable.btn_end_style);
        // Active language stays fully lit; the rest are dimmed.
        slot.setAlpha(active ? 1.0f : 0.55f);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(activity, 160), dp(activity, 65));
        lp.setMarginEnd(dp(activity, 25));
        slot.setLayoutParams(lp);
        slot.setOnClickListener(v ->
                AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(tag)));
        return slot;
    }

    static int dp(Activity activity, int value) {
        // The cast truncates rather than rounds. 25 dp at density 1.5 gives 37.5, which becomes 37
        // px.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, value, activity.getResources().getDisplayMetrics());
    }

    private static String currentTag() {
        LocaleListCompat locales = AppCompatDelegate.getApplicationLocales();
        // With no app-specific locale set, the first entry (English) is shown as active.
        if (locales.isEmpty()) return LANGUAGES[0][0];
        String tag = locales.get(0).getLanguage();
        return tag == null ? LANGUAGES[0][0] : tag;
    }
}
