/*
 * An upgrade or download prompt whose content is assembled by Builder. create() takes the dialog
 * from get(), inflates dialog_download, and fills in the title (from the version), the message,
 * the confirm button and the close button, each only when the builder was given it. Because get()
 * can return a dialog made earlier for the same context, a later create() on that context fills
 * the same dialog object again.
 */
package com.evberen.hotwheat.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evberen.hotwheat.R;

/*
下载弹窗
 */
public class DownloadDialog extends Dialog {
    /**
     * One shared dialog for the whole process. It is built on the first get() with that call's
     * Context and returned to every later caller that passes the same Context.
     */
    private static DownloadDialog instance;

    /**
     * A new instance is built when none exists yet or the context differs from the one it was built with.
     */
    public static DownloadDialog get(Context context) {
        // Dialog holds its context wrapped in a ContextThemeWrapper, so the code unwraps it and
        // compares the base context by identity with the one passed in.
        if (instance == null
                || ((ContextWrapper) instance.getContext()).getBaseContext() != context) {
            instance = new DownloadDialog(context, R.style.customDialog);
        }
        return instance;
    }

    /**
     * These constructors build a separate dialog; get() always uses the customDialog theme.
     */
    public DownloadDialog(Context context) {
        super(context);
    }

    public DownloadDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Holds texts and listeners until create(); a setter called again replaces the earlier value.
     */
    public static class Builder {
        private Context context;
        private String message;
        private String version;
        private String positiveButtonText;
        private String negativeButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;
        private DialogInterface.OnClickListener closeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setVersion(String version) {
            this.version = version;
            return this;
        }

        /**
         * Resolves the resource id at once through the builder's context and stores it as a
         * String.
         */
        public Builder setMessage(int message) {
            this.message = (String) context.getText(message);
            return this;
        }

        public Builder setPositiveButton(int positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = (String) context.getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(int negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeButtonText = (String) context.getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * A non-null listener here is the only thing that makes the close button visible.
         */
        public Builder setCloseButton(DialogInterface.OnClickListener listener) {
            this.closeButtonClickListener = listener;
            return this;
        }


        public DownloadDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // reuse the shared dialog instance created with the custom theme
            final DownloadDialog dialog = DownloadDialog.get(context);

            // Inflated with no parent, so the MATCH_PARENT layout params are given explicitly when
            // the view is attached.
            View layout = inflater.inflate(R.layout.dialog_download, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // set the confirm button
            if (positiveButtonText != null) {
                ((TextView) layout.findViewById(R.id.btn_dialog_confirm))
                        .setText(positiveButtonText);
                // With text but no listener, the confirm button is shown but gets no click handler
                // here. Neither button dismisses the dialog on its own; the listener receives the
                // dialog and must close it.
                if (positiveButtonClickListener != null) {
                    layout.findViewById(R.id.btn_dialog_confirm)
                            .setOnClickListener(
                                    v -> positiveButtonClickListener.onClick(
                                            dialog,
                                            DialogInterface.BUTTON_POSITIVE));
                }
            } else {
                // if no confirm button just set the visibility to GONE
                layout.findViewById(R.id.btn_dialog_confirm).setVisibility(
                        View.GONE);
            }

            // With no message, the content view keeps whatever text the layout defines.
            if (message != null) {
                ((TextView) layout.findViewById(R.id.tv_dialog_content)).setText(message);
            }

            // 显示版本号
            if (version != null) {
                // The version is inserted into the upgrade_title_format string, which replaces the
                // layout's title.
                String title = context.getString(R.string.upgrade_title_format, version);
                ((TextView) layout.findViewById(R.id.tv_dialog_title)).setText(title);
            }

            // set the close button
            if (closeButtonClickListener == null) {
                layout.findViewById(R.id.btn_close).setVisibility(View.GONE);
            } else {
                layout.findViewById(R.id.btn_close).setVisibility(View.VISIBLE);
                // A tap on the close button reaches its listener as BUTTON_NEGATIVE.
                layout.findViewById(R.id.btn_close).setOnClickListener(
                        v -> closeButtonClickListener.onClick(
                                dialog,
                                DialogInterface.BUTTON_NEGATIVE));
            }
            dialog.setContentView(layout);
            // Returns the shared instance, so a later get() with the same context returns this
            // configured dialog.
            return dialog;
        }
    }
}
