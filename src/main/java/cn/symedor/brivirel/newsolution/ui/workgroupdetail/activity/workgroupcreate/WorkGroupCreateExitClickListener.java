package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.workgroupcreate;

import android.view.View;

/**
 * Click handler whose target is fixed when it is created: true routes to the activity's
 * onBackToMainClick with a null argument, false just finishes the activity.
 */
class WorkGroupCreateExitClickListener implements View.OnClickListener {
    final WorkGroupCreateActivity activity;
    final boolean isGoMain;

    WorkGroupCreateExitClickListener(WorkGroupCreateActivity activity, boolean isGoMain) {
        this.activity = activity;
        this.isGoMain = isGoMain;
    }

    public void onClick(View v) {
        if (this.isGoMain) {
            this.activity.onBackToMainClick(null);
        } else {
            this.activity.finish();
        }
    }
}
