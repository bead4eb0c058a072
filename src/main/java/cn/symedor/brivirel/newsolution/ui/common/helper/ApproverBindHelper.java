/*
 * Launches the approver picker and stores the person it returns. showSelectedApprover starts
 * ApproverSelectActivity for a result. The caller passes the returned Intent to requestAction,
 * after which getApprover yields the chosen client.
 */
package cn.symedor.brivirel.newsolution.ui.common.helper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.symedor.brivirel.common.service.entity.LoginUser;
import cn.symedor.brivirel.newsolution.ui.approval.select.ApproverSelectActivity;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.welvotor.mmlib.constant.Constant;

import java.util.ArrayList;

/**
 * 审批人数据绑定
 */

public class ApproverBindHelper {
    private Activity mActivity;
    private LoginUser.ResultObjectEntity.ClientEntity mApprover;

    public ApproverBindHelper(Activity activity) {
        this.mActivity = activity;
    }


    public LoginUser.ResultObjectEntity.ClientEntity getApprover() {
        return mApprover;
    }

    public void requestAction(Intent data) {
        Bundle extras = data.getExtras();
        if (extras == null){
            return;
        }
        // A result without this key sets the approver to null and replaces any earlier choice.
        this.mApprover = (LoginUser.ResultObjectEntity.ClientEntity) extras.getSerializable("EXTRA_SELECT_PERSON");//获取选择人
    }

    public void showSelectedApprover(ArrayList<String> clientList, String photoUrlCode) {
        ArrayList<String> disPlayPerson = new ArrayList<>();
        for (String client : clientList) {
            // String.valueOf copies each id; a null entry becomes the text "null".
            disPlayPerson.add(String.valueOf(client));
        }

        Bundle extras = new Bundle();
        extras.putString("groupId",photoUrlCode);
        extras.putStringArrayList("EXTRA_FILTER_DISPLAY_PERSON", disPlayPerson);
        // The caller must route results with this request code back to requestAction.
        IntentUtils.showActivityForResult(mActivity, ApproverSelectActivity.class,Constant.SELECT_APPROVER_REQUEST_CODE, extras);
    }
}
