// A plain stand-in for the maker's ad and statistics SDK (com.viterbi.basecore): no ads.
package com.viterbi.basecore.widget;

import android.app.AlertDialog;
import android.content.Context;

public class ConfirmDialog {
    public interface OnDialogClickListener {
        void confirm();

        void cancel();
    }

    private final AlertDialog dialog;

    private ConfirmDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {
        private final AlertDialog.Builder builder;
        private String confirmBtn = "确定";
        private String cancelBtn = "取消";
        private OnDialogClickListener listener;

        public Builder(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public Builder setTitleName(String title) {
            builder.setTitle(title);
            return this;
        }

        public Builder setMessage(String message) {
            builder.setMessage(message);
            return this;
        }

        public Builder setConfirmBtn(String text) {
            confirmBtn = text;
            return this;
        }

        public Builder setCancelBtn(String text) {
            cancelBtn = text;
            return this;
        }

        public Builder setOnDialogClickListener(OnDialogClickListener listener) {
            this.listener = listener;
            return this;
        }

        public ConfirmDialog create() {
            builder.setPositiveButton(confirmBtn, (d, which) -> listener.confirm());
            builder.setNegativeButton(cancelBtn, (d, which) -> listener.cancel());
            return new ConfirmDialog(builder.create());
        }
    }
}
