/*
 * Builds and shows an AlertDialog from optional text and listeners. The full showAlert adds only
 * the title, message and buttons that are non-null, then creates, wires and shows the dialog and
 * returns it. The shorter showAlert and showPrompt overloads call it with no neutral button,
 * readOnly set to true and no show, cancel or dismiss listeners.
 */
package com.alrilin.shinelibrary.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.WindowManager;

/**
 * 弹出dialog工具
 */

public class DialogUtils {
    public static AlertDialog showAlert(final Context ctx, String title,
                                        String message, String positive,
                                        DialogInterface.OnClickListener onPositiveClickListener,
                                        String neutral,
                                        DialogInterface.OnClickListener onNeutralClickListener,
                                        String negative,
                                        DialogInterface.OnClickListener onNegativeClickListener,
                                        DialogInterface.OnShowListener onShowListener,
                                        boolean readOnly,
                                        DialogInterface.OnCancelListener onCancelListener,
                                        DialogInterface.OnDismissListener onDismissListener
    ) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(ctx);
        if (title != null) {
            dialog.setTitle(title);
        }
        if (message != null) {
            dialog.setMessage(message);
        }
        if (positive != null) {
            dialog.setPositiveButton(positive, onPositiveClickListener);
        }
        if (neutral != null) {
            dialog.setNeutralButton(neutral, onNeutralClickListener);
        }
        if (negative != null) {
            dialog.setNegativeButton(negative, onNegativeClickListener);
        }
        // The dialog can always be dismissed with back or an outside tap; the cancel listener is
        // attached only when readOnly is true.
        dialog.setCancelable(true);
        if (readOnly) {
            dialog.setOnCancelListener(onCancelListener);
        }
        AlertDialog alert = dialog.create();
        // A non-Activity context has no activity window to attach to, so the dialog is given the
        // system alert window type. On Android this needs the overlay permission.
        if (!(ctx instanceof Activity)) {
            alert.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        // The dismiss and show listeners are set after create() and before show(), so the show
        // listener runs for this showing.
        alert.setOnDismissListener(onDismissListener);
        alert.setOnShowListener(onShowListener);
        alert.show();
        return alert;
    }

    public static AlertDialog showAlert(final Context ctx, String title,
                                        String message, String positive,
                                        DialogInterface.OnClickListener onPositiveClickListener,
                                        String negative,
                                        DialogInterface.OnClickListener onNegativeClickListener) {
        // readOnly is true here, but the cancel listener is null, so cancelling simply closes the
        // dialog.
        AlertDialog alertDialog = showAlert(ctx, title, message, positive, onPositiveClickListener, null, null, negative, onNegativeClickListener,
                null, true, null, null);
        return alertDialog;
    }

    public static AlertDialog showPrompt(final Context ctx, final String title, String message) {

        // Shows the title and message with a single "OK" button that just closes the dialog.
        AlertDialog alertDialog = showAlert(ctx, title, message, "OK", null, null, null, null, null, null,
                true, null, null);
        return alertDialog;
    }

    public static AlertDialog showPrompt(final Context ctx, final String title) {

        // The single string is shown as the message body, and the dialog has no title.
        AlertDialog alertDialog = showAlert(ctx, null, title, "OK", null, null, null, null, null, null,
                true, null, null);
        return alertDialog;
    }
}
