// Stand-in for PromptDialog (me.leefeng.promptlibrary): short icon+message prompts, a two-button alert and a bottom sheet, built on android.app.Dialog.
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * This stub draws with android.app.Dialog and AlertDialog, unlike the real PromptDialog, which
 * lays its own prompt view, with its own animations, over the activity's content.
 */
public class PromptDialog {
    /** How long showCustom's prompt stays on screen. */
    private static final long CUSTOM_DURATION_MS = 1500;

    private final Activity activity;
    private Dialog dialog;

    public PromptDialog(Activity activity) {
        this.activity = activity;
    }

    /** Shows the icon and message in a small dark box that closes by itself. */
    public void showCustom(int iconRes, String msg) {
        if (!canShow()) return;
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = dp(16);
        box.setPadding(pad, pad, pad, pad);
        box.setMinimumWidth(dp(120));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(dp(8));
        box.setBackground(bg);
        if (iconRes != 0) {
            ImageView icon = new ImageView(activity);
            icon.setImageResource(iconRes);
            box.addView(icon, new LinearLayout.LayoutParams(dp(40), dp(40)));
        }
        TextView text = new TextView(activity);
        text.setText(msg);
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        text.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = iconRes != 0 ? dp(10) : 0;
        box.addView(text, lp);

        final Dialog d = newDialog(box, Gravity.CENTER, false);
        d.setCancelable(true);
        d.setCanceledOnTouchOutside(true);
        d.show();
        box.postDelayed(new Runnable() {
            @Override public void run() {
                if (d.isShowing() && !activity.isFinishing()) d.dismiss();
            }
        }, CUSTOM_DURATION_MS);
    }

    /** A warning with a message and two buttons; each button closes the dialog, then calls its listener. */
    public void showWarnAlert(String text, final PromptButton cancel, final PromptButton ok) {
        if (!canShow()) return;
        AlertDialog.Builder b = new AlertDialog.Builder(activity).setMessage(text).setCancelable(true);
        if (cancel != null) b.setNegativeButton(cancel.getText(), new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface d, int which) { cancel.click(); }
        });
        if (ok != null) b.setPositiveButton(ok.getText(), new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface d, int which) { ok.click(); }
        });
        AlertDialog alert = b.create();
        dialog = alert;
        alert.show();
        style(alert.getButton(DialogInterface.BUTTON_NEGATIVE), cancel);
        style(alert.getButton(DialogInterface.BUTTON_POSITIVE), ok);
    }

    /** A sheet at the bottom of the screen: the title (when not empty), then the buttons in the order given. */
    public void showAlertSheet(String title, boolean cancelable, PromptButton... buttons) {
        if (!canShow()) return;
        LinearLayout sheet = new LinearLayout(activity);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(Color.WHITE);
        if (!TextUtils.isEmpty(title)) {
            TextView t = row(title);
            t.setTextColor(0xFF999999);
            t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            sheet.addView(t);
        }
        final Dialog d = newDialog(sheet, Gravity.BOTTOM, true);
        d.setCancelable(cancelable);
        d.setCanceledOnTouchOutside(cancelable);
        if (buttons != null) {
            for (final PromptButton button : buttons) {
                if (button == null) continue;
                if (sheet.getChildCount() > 0) {
                    View line = new View(activity);
                    line.setBackgroundColor(0xFFE0E0E0);
                    sheet.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                }
                TextView row = row(button.getText());
                row.setTextColor(button.getTextColor());
                row.setBackground(pressable(button.getFocusBacColor(), Color.WHITE));
                row.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        d.dismiss();
                        button.click();
                    }
                });
                sheet.addView(row);
            }
        }
        d.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    private boolean canShow() {
        return activity != null && !activity.isFinishing();
    }

    private Dialog newDialog(View content, int gravity, boolean fullWidth) {
        Dialog d = new Dialog(activity);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(content);
        Window w = d.getWindow();
        if (w != null) {
            w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            w.setGravity(gravity);
            if (fullWidth) w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog = d;
        return d;
    }

    private TextView row(String text) {
        TextView t = new TextView(activity);
        t.setText(text);
        t.setGravity(Gravity.CENTER);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        t.setMinHeight(dp(50));
        t.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return t;
    }

    private static StateListDrawable pressable(int pressedColor, int normalColor) {
        StateListDrawable s = new StateListDrawable();
        s.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(pressedColor));
        s.addState(new int[0], new ColorDrawable(normalColor));
        return s;
    }

    private static void style(Button b, PromptButton p) {
        if (b == null || p == null) return;
        b.setTextColor(p.getTextColor());
        b.setBackground(pressable(p.getFocusBacColor(), Color.TRANSPARENT));
    }

    private int dp(float v) {
        return (int) (v * activity.getResources().getDisplayMetrics().density + 0.5f);
    }
}
