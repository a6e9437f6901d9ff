/*
 * A tap from the activity opens a numeric code dialog. Its key listeners share one StringBuilder,
 * and the display shows one dot per digit. Enter compares the typed digits with the maintenance
 * code of the current runtime's template. On a match the pad closes and a second dialog lists the
 * machine id, app version and backend URL, with a close button. The static pad field is only used
 * so that a tap while a pad is showing does nothing.
 */
package com.torlarex.ui.maintenance;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.torlarex.data.entity.MachineTemplateEntity;
import com.torlarex.runtime.MachineHosts;
import com.torlarex.runtime.MachineProcess;
import com.torlarex.runtime.MachineRuntime;

/**
 * The way into maintenance: a tap opens the code pad, and the machine template's maintenance code
 * opens the maintenance panel.
 */
public final class MaintenanceAccess {
    /**
     * Index i must be the key for digit i, because onTap derives each key's digit from its
     * position; reordering this array would remap the keys.
     */
    private static final int[] DIGIT_KEYS = {
            R.id.tv_zero, R.id.tv_one, R.id.tv_two, R.id.tv_three, R.id.tv_four,
            R.id.tv_five, R.id.tv_six, R.id.tv_seven, R.id.tv_eight, R.id.tv_nine,
    };

    /**
     * Remembers the last pad built; it stays set after dismissal, so only isShowing decides
     * whether a new tap is ignored.
     */
    private static AppCompatDialog pad;

    private MaintenanceAccess() {}

    /** Opens the code pad, unless one is already showing. */
    public static void onTap(Activity activity) {
        // A second tap while the pad shows returns here, so the same dialog stays on top.
        if (pad != null && pad.isShowing()) return;
        AppCompatDialog dialog = new AppCompatDialog(activity, R.style.MaintenanceDialog);
        // The title feature has to be requested before setContentView, or Android rejects the
        // request.
        dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_pwd_input);
        // Typed digits exist only in this builder, which every key listener below captures; it has
        // no length limit.
        StringBuilder code = new StringBuilder();
        TextView password = dialog.findViewById(R.id.tvPassword);
        TextView hint = dialog.findViewById(R.id.tvHint);
        for (int i = 0; i < DIGIT_KEYS.length; i++) {
            // Position becomes the digit character, e.g. i = 7 gives '0' + 7 = '7'.
            char digit = (char) ('0' + i);
            dialog.findViewById(DIGIT_KEYS[i]).setOnClickListener(v -> {
                code.append(digit);
                // Only dots are shown, e.g. after 2, 4, 6, 8 the field reads four dots.
                password.setText(dots(code.length()));
            });
        }
        dialog.findViewById(R.id.ivDelete).setOnClickListener(v -> {
            // Delete on an empty code does nothing; without the guard setLength(-1) would throw.
            if (code.length() > 0) code.setLength(code.length() - 1);
            password.setText(dots(code.length()));
        });
        dialog.findViewById(R.id.ivCancel).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.tvEnter).setOnClickListener(v -> {
            // The template is read at Enter, not when the pad opens, so a template replaced
            // meanwhile is the one checked.
            MachineRuntime runtime = MachineRuntime.current();
            MachineTemplateEntity template = runtime == null ? null : runtime.template();
            String expected = template == null ? null : template.getMaintenanceCode();
            // Order matters: an empty entry is reported before a missing code, and only a wrong
            // code clears the entry; the pad stays open in every case but a match.
            if (code.length() == 0) {
                hint.setText(R.string.please_input_password);
            } else if (expected == null || expected.isEmpty()) {
                hint.setText(R.string.maintenance_no_code);
            } else if (!expected.contentEquals(code)) {
                hint.setText(R.string.maintenance_wrong);
                code.setLength(0);
                password.setText("");
            } else {
                // runtime is non-null here, since a non-empty expected code could only come from
                // it.
                dialog.dismiss();
                openPanel(activity, runtime);
            }
        });
        pad = dialog;
        dialog.show();
    }

    /**
     * One bullet per typed digit; a count of 0 gives an empty string.
     */
    private static String dots(int count) {
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < count; i++) dots.append('•');
        return dots.toString();
    }

    /** The maintenance panel: the machine's basic info and a close button. */
    private static void openPanel(Activity activity, MachineRuntime runtime) {
        // The panel is not stored in pad, so a tap while the panel shows opens a fresh pad.
        AppCompatDialog panel = new AppCompatDialog(activity, R.style.MaintenanceDialog);
        panel.setTitle(R.string.maintenance_title);
        // Views take the dialog's theme, so the text reads on the dialog's background.
        Context themed = panel.getContext();
        LinearLayout content = new LinearLayout(themed);
        content.setOrientation(LinearLayout.VERTICAL);
        // These are raw pixels, not dp.
        content.setPadding(32, 16, 32, 16);
        // Each line gets a fixed id so it can be found with findViewById; the close button is
        // added fifth, at index 4.
        content.addView(line(themed, R.id.tv_basic_info_title,
                themed.getString(R.string.maintenance_basic_info)));
        content.addView(line(themed, R.id.tvDevCode,
                themed.getString(R.string.sn) + ": " + MachineProcess.machineId()));
        content.addView(line(themed, R.id.tvAppVer,
                themed.getString(R.string.app_ver) + ": " + runtime.version()));
        content.addView(line(themed, R.id.tvEnvironment,
                themed.getString(R.string.environment) + ": " + MachineHosts.backendUrl()));
        Button close = new Button(themed);
        close.setText(R.string.maintenance_close);
        close.setOnClickListener(v -> panel.dismiss());
        content.addView(close);
        panel.setContentView(content);
        panel.show();
    }

    /**
     * setTextSize(20) without a unit is in sp.
     */
    private static View line(Context context, int id, String text) {
        TextView line = new TextView(context);
        line.setId(id);
        line.setText(text);
        line.setTextSize(20);
        line.setGravity(Gravity.START);
        return line;
    }
}
