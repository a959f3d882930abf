// Stand-in for the maker's base library (com.viterbi.common).
package com.viterbi.common.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PermissionsDialog {
    public interface Callback {
        void onYes();

        void onNo();

        void onYinsi();

        void onXieyi();
    }

    private final AlertDialog dialog;

    public PermissionsDialog(Context context, Callback callback) {
        LinearLayout links = new LinearLayout(context);
        links.setOrientation(LinearLayout.VERTICAL);
        links.addView(link(context, "《隐私政策》", v -> callback.onYinsi()));
        links.addView(link(context, "《用户协议》", v -> callback.onXieyi()));
        dialog = new AlertDialog.Builder(context)
                .setTitle("隐私政策和用户协议")
                .setMessage("请阅读并同意隐私政策和用户协议后使用本应用。")
                .setView(links)
                .setCancelable(false)
                .setPositiveButton("同意", (d, which) -> callback.onYes())
                .setNegativeButton("不同意", (d, which) -> callback.onNo())
                .create();
    }

    private static TextView link(Context context, String text, android.view.View.OnClickListener listener) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(0xFF1976D2);
        view.setPadding(48, 16, 48, 16);
        view.setOnClickListener(listener);
        return view;
    }

    public void show() {
        dialog.show();
    }
}
