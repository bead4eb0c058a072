/*
 * A title-less Dialog that, when given a layout resource ID, uses that layout as its whole content
 * view.
 */
package cn.symedor.brivirel.newsolution.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

public class InputDialog extends Dialog {

    Context context;
    private int layout;

    public InputDialog(Context context) {
        super(context);
        this.context = context;
    }

    public InputDialog(Context context, int resLayout) {
        super(context);
        this.layout = resLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate and setContentView, because Android requires window
        // features to be requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // With the one-argument constructor layout stays 0, so no content view is set here.
        if (layout != 0) {
            setContentView(layout);
        }
    }

}
