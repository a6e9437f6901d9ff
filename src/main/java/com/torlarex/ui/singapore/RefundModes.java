/*
 * Fills the llRefundMode row with a leading label, then one card per MODES entry with an "or"
 * label between neighbours. install clears the row first, so calling it again rebuilds the row
 * instead of adding duplicates. Sizes are given in dp and converted to pixels through
 * LanguageBar.dp.
 */
package com.torlarex.ui.singapore;

import static com.torlarex.ui.singapore.LanguageBar.dp;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows, in {@code llRefundMode}, the ways a visitor can take the refund: one card each, with
 * "or" between them. Nothing is chosen here.
 */
final class RefundModes {
    /**
     * Each row is {label string, logo image}, and row order is display order; adding a row adds
     * one card and one more "or".
     */
    private static final int[][] MODES = {
            {R.string.sg_refund_ezlink, R.mipmap.ezlink_icon},
            {R.string.sg_refund_paylah, R.mipmap.paylah_icon},
            {R.string.sg_refund_simplygo, R.mipmap.simply_go},
    };

    private RefundModes() {}

    static void install(Activity activity) {
        LinearLayout row = activity.findViewById(R.id.llRefundMode);
        // A layout without the row is left as it is.
        if (row == null) return;
        row.removeAllViews();
        row.addView(text(activity, R.string.sg_refund_via));
        for (int i = 0; i < MODES.length; i++) {
            // Three modes give six views: via, card, or, card, or, card.
            if (i > 0) row.addView(text(activity, R.string.sg_refund_or));
            row.addView(card(activity, MODES[i][0], MODES[i][1]));
        }
    }

    private static LinearLayout card(Activity activity, int label, int logo) {
        LinearLayout card = new LinearLayout(activity);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER);
        card.setBackgroundResource(R.drawable.refund_mode_card);
        // The card's padding and its icon, size and margins all go through dp, so they scale with
        // screen density.
        int pad = dp(activity, 8);
        card.setPadding(pad, pad, pad, pad);
        ImageView icon = new ImageView(activity);
        icon.setImageResource(logo);
        card.addView(icon, new LinearLayout.LayoutParams(dp(activity, 48), dp(activity, 48)));
        TextView name = new TextView(activity);
        name.setText(label);
        name.setTextColor(0xFF212121);
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        card.addView(name);
        // Fixed 110 x 90 dp, so the 48 dp icon and the 16 sp label have to fit inside it.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(activity, 110), dp(activity, 90));
        lp.setMargins(dp(activity, 8), 0, dp(activity, 8), 0);
        card.setLayoutParams(lp);
        return card;
    }

    private static TextView text(Activity activity, int label) {
        TextView text = new TextView(activity);
        text.setText(label);
        // Connecting labels are white and 18 sp, unlike the dark 16 sp text on the cards.
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        text.setGravity(Gravity.CENTER_VERTICAL);
        return text;
    }
}
