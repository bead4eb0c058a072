/*
 * Selector used for forwarding. Once one chat target is picked, doneSelect returns the target's
 * id, type and title, together with the stored message id, as the selecting Activity's OK result
 * and closes that Activity.
 */
package cn.symedor.brivirel.newsolution.ui.chat.selector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ForwardMsgSelector extends AbsSelector{

    private static final String TAG = "ForwardMsgSelector";

    /**
     * Id of the message being forwarded, copied into every result under extra_msg_id.
     */
    private String mForwardMsgID;

    public ForwardMsgSelector(Class fromClass, String mForwardMsgID){
        this.fromClass = fromClass;
        this.mForwardMsgID = mForwardMsgID;
    }

    @Override
    public <T> void doneSelect(Context context, String fid, int fType, String fName) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_forwardto_id", fid);
        bundle.putString("extra_msg_id", mForwardMsgID);
        bundle.putInt("extra_forwardto_type", fType);
        bundle.putString("extra_forwardto_title", fName);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        // With a context that is not an Activity, no result is set and nothing is returned.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    @Override
    public boolean canSelectGroup() {
        return true;
    }

    @Override
    public boolean canSelectFriend() {
        return true;
    }

    @Override
    public boolean canSelectRecentChat() {
        return true;
    }

    @Override
    public boolean canSelectMulti() {
        return false;
    }
}
