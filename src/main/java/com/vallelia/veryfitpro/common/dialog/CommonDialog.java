/*
 * Builds a message dialog from resource strings, colors and listeners gathered by a Builder.
 * create sets each text view visible or gone by whether its text was set, and wires each button to
 * run its listener with the matching DialogInterface button code before dismissing. Instances can
 * only be made through Builder.create.
 */
package com.vallelia.veryfitpro.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.vallelia.veryfitpro.R;

/**
 * The app's message dialog: a title, a message and one or two buttons; a button dismisses the
 * dialog after its listener ran.
 */
public class CommonDialog extends Dialog {

    /**
     * Private, so instances come only from Builder; the layout is set here so create can find its
     * views right after construction.
     */
    private CommonDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_common);
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private CharSequence left;
        private CharSequence right;
        private DialogInterface.OnClickListener leftListener;
        private DialogInterface.OnClickListener rightListener;
        /**
         * Color resource ids; 0, the default, keeps the layout's own color.
         */
        private int messageColor;
        private int leftColor;
        private int rightColor;
        private Typeface messageTypeface;
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Strings are resolved from the context when the setter is called, not at create.
         */
        public Builder setTitle(int resId) {
            title = context.getString(resId);
            return this;
        }

        public Builder setMessage(int resId) {
            message = context.getString(resId);
            return this;
        }

        /**
         * Defaults to true; false stops the back key and outside touches from closing the dialog.
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setMessageTextColor(int colorRes) {
            messageColor = colorRes;
            return this;
        }

        public Builder setLeftTextColor(int colorRes) {
            leftColor = colorRes;
            return this;
        }

        public Builder setRightTextColor(int colorRes) {
            rightColor = colorRes;
            return this;
        }

        public Builder setMessageTypeface(Typeface typeface) {
            messageTypeface = typeface;
            return this;
        }

        public Builder setLeftButton(int textRes, DialogInterface.OnClickListener listener) {
            return setLeftButton(context.getString(textRes), listener);
        }

        /**
         * A null text leaves out the left button.
         */
        public Builder setLeftButton(String text, DialogInterface.OnClickListener listener) {
            left = text;
            leftListener = listener;
            return this;
        }

        /**
         * Unlike the String form of setLeftButton, the text always comes from a resource, so a
         * right button set this way is always shown.
         */
        public Builder setRightButton(int textRes, DialogInterface.OnClickListener listener) {
            right = context.getString(textRes);
            rightListener = listener;
            return this;
        }

        /**
         * The title gets 0 as its color, so it keeps the layout color. Left maps to
         * BUTTON_NEGATIVE and right to BUTTON_POSITIVE, which listeners receive as which.
         */
        public CommonDialog create() {
            final CommonDialog dialog = new CommonDialog(context);
            dialog.setCancelable(cancelable);
            text(dialog, R.id.dialog_title, title, 0);
            TextView msg = text(dialog, R.id.dialog_message, message, messageColor);
            if (messageTypeface != null) {
                msg.setTypeface(messageTypeface);
            }
            button(dialog, R.id.dialog_left, left, leftColor, leftListener, DialogInterface.BUTTON_NEGATIVE);
            button(dialog, R.id.dialog_right, right, rightColor, rightListener, DialogInterface.BUTTON_POSITIVE);
            return dialog;
        }

        /**
         * Null text hides the view with GONE so it takes no space; the view is returned so the
         * caller can style it further.
         */
        private TextView text(Dialog dialog, int id, CharSequence text, int colorRes) {
            TextView view = dialog.findViewById(id);
            view.setText(text);
            view.setVisibility(text == null ? View.GONE : View.VISIBLE);
            if (colorRes != 0) {
                view.setTextColor(ContextCompat.getColor(context, colorRes));
            }
            return view;
        }

        private void button(final Dialog dialog, int id, CharSequence text, int colorRes,
                            final DialogInterface.OnClickListener listener, final int which) {
            // The listener runs before dismiss, so it still sees the dialog open; with a null
            // listener the button only dismisses.
            text(dialog, id, text, colorRes).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    }
                    dialog.dismiss();
                }
            });
        }
    }
}
