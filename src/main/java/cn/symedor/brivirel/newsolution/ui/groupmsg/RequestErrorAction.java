/*
 * Error callback for Rx subscriptions that shows the activity's generic request-failed message for
 * any throwable.
 */
package cn.symedor.brivirel.newsolution.ui.groupmsg;

import rx.functions.Action1;

class RequestErrorAction implements Action1<Throwable> {

    final GroupBizMsgActivity activity;

    RequestErrorAction(GroupBizMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable) {
        activity.baseShowMessage("请求失败,请稍后再试");
    }
}
