package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.workgroupcreate;

import android.view.View;

/**
 * Click handler whose target is fixed when it is created: true routes to the activity's
 * onBackToMainClick with a null argument, false just finishes the activity.
 */
class WorkGroupCreateActivity$27 implements View.OnClickListener {
    final /* synthetic */ WorkGroupCreateActivity this$0;
    final /* synthetic */ boolean val$isGoMain;

    WorkGroupCreateActivity$27(WorkGroupCreateActivity this$0, boolean z) {
        this.this$0 = this$0;
        this.val$isGoMain = z;
    }

    public void onClick(View v) {
        if (this.val$isGoMain) {
            this.this$0.onBackToMainClick(null);
        } else {
            this.this$0.finish();
        }
    }
}
