/*
 * Specialises CustomDialog's builder so the privacy notice is preset as the message before any
 * caller setter runs. The overridden setters return this subtype, so a chain of setTitle and the
 * button setters still ends at this class's create(). create() hands a new CustomPrivacyDialog to
 * the parent builder's build to be filled in.
 */
package com.qualeria.culturalPt.customView.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.qualeria.culturalPt.R;
import com.qualeria.culturalPt.customView.CustomDialog;

/**
 * The consent dialog shown before first use: a CustomDialog whose message is the privacy notice.
 */
public class CustomPrivacyDialog extends CustomDialog {

    public CustomPrivacyDialog(Context context) {
        super(context);
    }

    public static class Builder extends CustomDialog.Builder {

        public Builder(Context context) {
            super(context);
            setMessage(context.getString(R.string.privacy_dialog_message));
        }

        @Override
        public Builder setTitle(String title) {
            // Returning this as Builder keeps the chain on the subclass, so create() yields a
            // CustomPrivacyDialog rather than the parent type.
            super.setTitle(title);
            return this;
        }

        @Override
        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            super.setPositiveButton(text, listener);
            return this;
        }

        @Override
        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            super.setNegativeButton(text, listener);
            return this;
        }

        @Override
        public CustomPrivacyDialog create() {
            return build(new CustomPrivacyDialog(context));
        }
    }
}
