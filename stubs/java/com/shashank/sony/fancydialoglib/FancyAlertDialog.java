// Stand-in for the FancyAlertDialog library, which no registry here serves: the builder the homes
// call, shown as a platform AlertDialog (the animation is not drawn).
package com.shashank.sony.fancydialoglib;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * build() shows the platform dialog, then replaces its button handlers, so each click dismisses it
 * before running the stored listener, if any.
 */
public class FancyAlertDialog {

    public static class Builder {
        private final AlertDialog.Builder dialog;
        private FancyAlertDialogListener positiveListener, negativeListener;

        public Builder(Activity activity) {
            dialog = new AlertDialog.Builder(activity);
        }

        public Builder setTitle(String title) {
            dialog.setTitle(title);
            return this;
        }

        public Builder setMessage(String message) {
            dialog.setMessage(message);
            return this;
        }

        public Builder setPositiveBtnText(String text) {
            dialog.setPositiveButton(text, null);
            return this;
        }

        public Builder setNegativeBtnText(String text) {
            dialog.setNegativeButton(text, null);
            return this;
        }

        public Builder setAnimation(Animation animation) {
            return this;
        }

        public Builder isCancellable(boolean cancellable) {
            dialog.setCancelable(cancellable);
            return this;
        }

        /**
         * The visibility is ignored here, while the library hides the icon unless it is Visible.
         */
        public Builder setIcon(int icon, Icon visibility) {
            dialog.setIcon(icon);
            return this;
        }

        public Builder OnPositiveClicked(FancyAlertDialogListener listener) {
            positiveListener = listener;
            return this;
        }

        public Builder OnNegativeClicked(FancyAlertDialogListener listener) {
            negativeListener = listener;
            return this;
        }

        public FancyAlertDialog build() {
            AlertDialog shown = dialog.create();
            shown.show();
            shown.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
                shown.dismiss();
                if (positiveListener != null) positiveListener.OnClick();
            });
            shown.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(v -> {
                shown.dismiss();
                if (negativeListener != null) negativeListener.OnClick();
            });
            return new FancyAlertDialog();
        }
    }
}
