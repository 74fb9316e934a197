package com.crowdfire.cfalertdialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;

import androidx.appcompat.app.AlertDialog;

/**
 * Stand-in for the CFAlertDialog library, which no registry here serves: the Builder calls and
 * enums that the app makes, handed on to AppCompat's AlertDialog. A bottom sheet shows at the
 * bottom of the screen, and each button closes the dialog before its listener runs.
 */
public class CFAlertDialog {

    public enum CFAlertStyle { BOTTOM_SHEET }

    public enum CFAlertActionStyle { DEFAULT }

    public enum CFAlertActionAlignment { JUSTIFIED }

    public static class Builder {

        private final AlertDialog.Builder builder;
        private CFAlertStyle style;

        public Builder(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public Builder setCancelable(boolean cancelable) {
            builder.setCancelable(cancelable);
            return this;
        }

        public Builder setDialogStyle(CFAlertStyle dialogStyle) {
            style = dialogStyle;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            builder.setTitle(title);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        /**
         * The colours and the style and alignment of the button are left to AppCompat.
         */
        public Builder addButton(String buttonText, int textColor, int backgroundColor, CFAlertActionStyle actionStyle,
                                 CFAlertActionAlignment alignment, DialogInterface.OnClickListener onClickListener) {
            builder.setPositiveButton(buttonText, onClickListener);
            return this;
        }

        public AlertDialog show() {
            AlertDialog dialog = builder.show();
            if (style == CFAlertStyle.BOTTOM_SHEET && dialog.getWindow() != null) {
                dialog.getWindow().setGravity(Gravity.BOTTOM);
            }
            return dialog;
        }
    }
}
