/*
 * Shows a red-packet dialog built through a nested Builder. The setters only store a title, a
 * subtitle, button texts and click listeners. create() then reads those fields once, inflates the
 * red-packet layout into a new dialog with the ShareDialog style, fills in the texts, and wires
 * the open button and the close icon to the stored listeners. Setters must therefore be called
 * before create, and later changes to the builder do not reach a dialog that has already been
 * built.
 */
package cn.symedor.brivirel.newsolution.ui.redpackets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.symedor.brivirel.R;

public class RedPacketsDialog extends Dialog {
    public RedPacketsDialog(Context context) {
        super(context);
    }
    /**
     * Constructor that create uses, always passing R.style.ShareDialog.
     */
    public RedPacketsDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static  class Builder {
        private Context context;
        private String title;
        private String subTitle;
        private String closeButtonText;
        private String openButtonText;
        private Button red_page;

        private DialogInterface.OnClickListener closeButtonClickListener;
        private DialogInterface.OnClickListener openButtonClickListener;

        /**
         * Only the context is kept; the dialog theme is chosen inside create, not taken from
         * themeResId.
         */
        public Builder(Context context,int themeResId){
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
        public Builder setSubTitle(String subTitle){
            this.subTitle = subTitle;
            return this;
        }
        public Builder setCloseButton(int resid, DialogInterface.OnClickListener listener) {
            // Resolves the resource immediately through the stored context, so the text is fixed
            // when the setter runs, not when create runs.
            this.closeButtonText = (String) context.getText(resid);
            this.closeButtonClickListener = listener;
            return this;
        }

        public Builder setCloseButton(String closeButtonText, DialogInterface.OnClickListener listener) {
            this.closeButtonText = closeButtonText;
            this.closeButtonClickListener = listener;
            return this;
        }
        public Builder setOpenButton(int resid, DialogInterface.OnClickListener listener) {
            this.openButtonText = (String) context.getText(resid);
            this.openButtonClickListener = listener;
            return this;
        }

        public Builder setOpenButton(String openButtonText, DialogInterface.OnClickListener listener) {
            this.openButtonText = openButtonText;
            this.openButtonClickListener = listener;
            return this;
        }
        /**
         * Each call builds a fresh dialog from the builder's current fields and returns it without
         * showing it.
         */
        public RedPacketsDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final RedPacketsDialog dialog = new RedPacketsDialog(context, R.style.ShareDialog);
            View layout = inflater.inflate(R.layout.layout_red_packets_dialog, null);

            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ((TextView)layout.findViewById(R.id.tv_title)).setText(title);
            ((TextView)layout.findViewById(R.id.tv_sub_title)).setText(subTitle);
            // A null text keeps the button's text from the layout, while an empty string replaces
            // it with blank text.
            if (openButtonText != null) {
                ((Button) layout.findViewById(R.id.open_btn)).setText(openButtonText);
            }
            // If no open listener was given, the open button gets no click handler here.
            if (openButtonClickListener != null) {
                ((Button) layout.findViewById(R.id.open_btn)).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // The listener receives the dialog itself, so it can dismiss it.
                        openButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }
            ((ImageView)layout.findViewById(R.id.iv_close)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The close icon always gets this handler, so setCloseButton must be called
                    // before create. Closing also reports BUTTON_POSITIVE, the same as opening, so
                    // `which` cannot tell the two apart.
                    closeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });

            dialog.setContentView(layout );
            return dialog;
        }
    }
}
