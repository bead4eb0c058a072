/*
 * Shared support for a screen whose host is an activity or fragment. It finds that host through
 * IBase.getCurrentObject, binds ButterKnife views to it, and shows or hides one reusable progress
 * dialog. Call initConfiguration before using the bound views, and call dispose to release the
 * binding it made.
 */
package cn.symedor.brivirel.newsolution.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.support.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.symedor.brivirel.R;

import com.afollestad.materialdialogs.MaterialDialog;

public class BaseHelper {

    private Unbinder mUnbinder;

    private IBase mBase;
    private MaterialDialog mMaterialDialog;
    ProgressDialog progressDialog;

    public BaseHelper(@NonNull IBase base) {
        mBase = base;
    }

    /**
     * init helper
     */
    public void initConfiguration() {
        bindButterKnife();
    }

    public void showProgress(@NonNull String title, boolean progress) {
        if (progressDialog == null) {
            // The dialog is created once and then reused, so later calls only show it again and
            // reset its message.
            progressDialog = new ProgressDialog(getActivity());
        }
        progressDialog.show();
        progressDialog.setMessage(getActivity().getApplicationContext().getString(R.string.loading));
    }


    public void hideProgress() {
        // Dismiss is skipped when the dialog was never made, when there is no host activity, when
        // the activity is finishing, or when the dialog is already hidden.
        if (progressDialog != null && getActivity() != null && !getActivity().isFinishing() && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * True once the dialog was shown and is gone before the work ended (the user cancelled it).
     */
    public boolean isDialogCancelled() {
        // This also returns true after hideProgress has dismissed the dialog, and false before the
        // first showProgress.
        return progressDialog != null && !progressDialog.isShowing();
    }

    //unbind butterknife
    public void dispose() {
        if (null != mUnbinder) {
            mUnbinder.unbind();
            // Clearing the field makes a second dispose do nothing.
            mUnbinder = null;
        }
    }

    private Activity getActivity() {
        Object object = mBase.getCurrentObject();
        // A fragment resolves to its hosting activity, and any other host type gives null.
        if (object instanceof BaseExtActivity)
            return (BaseExtActivity) object;
        if (object instanceof BaseExtFragment)
            return ((BaseExtFragment) object).getActivity();
        return null;

    }

    /**
     * bind butterknife
     */
    private void bindButterKnife() {
        Object object = mBase.getCurrentObject();
        // Any other host type leaves mUnbinder null, so dispose has nothing to release.
        if (object instanceof BaseExtActivity)
            mUnbinder = ButterKnife.bind((BaseExtActivity) object);
        else if (object instanceof BaseExtFragment)
            mUnbinder = ButterKnife.bind((BaseExtFragment) object, ((BaseExtFragment) object).getParentView());
    }
}
