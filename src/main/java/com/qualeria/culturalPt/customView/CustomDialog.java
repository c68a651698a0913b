/*
 * Builds a no-title dialog from the dialog_custom layout: the Builder collects the title, the
 * message and each button's text and listener, and create applies them all to a new CustomDialog
 * in one pass. Setters return the Builder so calls chain; no view is touched until create.
 */
package com.qualeria.culturalPt.customView;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.qualeria.culturalPt.R;

/**
 * A title, a message and two buttons. Each button calls its listener with the dialog, which the
 * listener dismisses itself.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    /**
     * Values left unset stay null and reach the views as null.
     */
    public static class Builder {
        protected final Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public CustomDialog create() {
            return build(new CustomDialog(context));
        }

        /**
         * Generic so the same filling can be applied to any Dialog type passed in; the dialog
         * comes back as given, not yet shown.
         */
        protected <D extends Dialog> D build(D dialog) {
            // Must come before setContentView, since Android rejects window features requested
            // once content is set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_custom);
            ((TextView) dialog.findViewById(R.id.dialog_title_tv)).setText(title);
            ((TextView) dialog.findViewById(R.id.dialog_message_tv)).setText(message);
            // Each button passes the standard DialogInterface constant, so one listener shared by
            // both buttons can tell them apart by which.
            setButton(dialog, R.id.dialog_positive_btn, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            setButton(dialog, R.id.dialog_negative_btn, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            return dialog;
        }

        private static void setButton(Dialog dialog, int id, String text, DialogInterface.OnClickListener listener, int which) {
            Button button = dialog.findViewById(id);
            button.setText(text);
            // The dialog, not the clicked view, is passed on, matching the
            // DialogInterface.OnClickListener signature.
            button.setOnClickListener(v -> listener.onClick(dialog, which));
        }
    }
}
