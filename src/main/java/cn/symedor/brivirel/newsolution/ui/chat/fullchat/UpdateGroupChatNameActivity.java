/*
 * Lets the user rename a group chat. The current name and the conversation ID arrive in the launch
 * bundle, and the save button validates the edited text. A valid name is sent to the server on a
 * background executor, and then the screen closes. Validation and the request are split so that
 * only a name passing every check reaches the network call.
 */
package cn.symedor.brivirel.newsolution.ui.chat.fullchat;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.ui.widget.ClearEditText;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.OrganizationalStructureRequestManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.requestbean.OrgStrUpdateGroupChatInfoRequestBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean.OrgStrUpdateGroupChatInfoResponseBean;
import cn.symedor.brivirel.newsolution.widget.DialogTool;

import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;

/**
 * @描述 修改全员聊名称
 */

public class UpdateGroupChatNameActivity extends BaseExtActivity  implements View.OnClickListener {

    @BindView(R.id.ibtn_back)
    ImageButton ibtnBack;
    @BindView(R.id.iv_backtomain)
    ImageView ivBacktomain;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save_name)
    Button tvSaveName;
    @BindView(R.id.rlyt_header)
    RelativeLayout rlytHeader;
    @BindView(R.id.et_modify_full_chat_name)
    ClearEditText etModifyFullChatName;


    /**
     * Both bounds are inclusive and measured in Java string length, so "ab" fails and "abc"
     * passes.
     */
    public static final int GROUP_NAME_LENGTH_MIN = 3;      //群名称最小值 -----> 3
    public static final int GROUP_NAME_LENGTH_MAX = 40;     //群名称最大值 -----> 40


    /**
     * Both fields are read from bundle keys of the same names; the request uses conversationID as
     * the group ID.
     */
    private String oldGroupName;            //原 名称
    private String conversationID;

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_update_groupchat_name);
        // Binding must run after setContentView so the view fields exist before the listener is
        // attached on the next line.
        ButterKnife.bind(this);

        tvSaveName.setOnClickListener(this);

    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);

        // With no bundle, oldGroupName stays null, so any non-empty text counts as a change in
        // onClick.
        if (bundle != null) {
            oldGroupName = bundle.getString("oldGroupName");
            conversationID = bundle.getString("conversationID");

            etModifyFullChatName.setText(oldGroupName);
        }
    }

    @Override
    public void initComponent() {
        super.initComponent();

        etModifyFullChatName.setText(oldGroupName);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_save_name:
                String groupName = etModifyFullChatName.getText().toString();

                String msg;
                // Checks run in a fixed order (empty, unchanged, then length), and the first
                // failure picks the toast text; for example, an unchanged two-letter name reports
                // no change rather than a length error.
                if (StringUtils.checkEmpty(groupName)) {
                    msg = "全员聊名称不能为空";
                } else {
                    if (groupName.equals(oldGroupName)) {
                        msg = "您未做任何更改";

                    } else {
                        if (groupName.length() >= GROUP_NAME_LENGTH_MIN && groupName.length() <= GROUP_NAME_LENGTH_MAX) {
                            upDateGroupChatImg(groupName);
                            // Returning here skips the toast below; every other branch falls
                            // through with msg set.
                            return;

                        } else {
                            msg = "请输入" + GROUP_NAME_LENGTH_MIN + "-" + GROUP_NAME_LENGTH_MAX + "个字符";

                        }
                    }

                }
                ToastUtils.showShort(msg);
                break;
        }


    }

    /**
     * Shows a loading dialog, then builds and sends the update request on an IO executor thread.
     */
    private void upDateGroupChatImg(final String groupName) {
        DialogTool.showLoadingDialog(this, "加载中...", true);
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // The request always carries an empty image string alongside the new name.
                String img = "";

                OrgStrUpdateGroupChatInfoRequestBean requestBean = new OrgStrUpdateGroupChatInfoRequestBean.Builder()
                        .withGroupImg(img)    //群头像为为String类型空值
                        .withClientID(UserInstance.getInstance().getNowLoginClientIDStr())
                        .withGroupID(conversationID)
                        .withGroupName(groupName)
                        .build();
                OrganizationalStructureRequestManage requestManage = OrganizationalStructureRequestManage.getInstance();
                // Calls updateGroupChatInfo directly on this worker thread and waits for its
                // response; a null response is treated as failure.
                OrgStrUpdateGroupChatInfoResponseBean responseBean = requestManage.updateGroupChatInfo(requestBean);
                DialogTool.dismissLoadingDialog();
                if (responseBean == null) {
                    ToastUtils.showShort("修改失败,请稍后重试");
                }
                // The activity closes after both success and failure; on failure a toast is shown
                // first.
                finish();
            }
        });
    }
}
