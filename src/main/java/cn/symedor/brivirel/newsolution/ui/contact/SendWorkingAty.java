/*
 * Sends one contact's business card to a department or project group chat the user picks. The
 * contact's id, name and avatar come from intent extras. initData loads the groups for clientID on
 * an IO executor and posts them to the handler, which shows the list or an empty-state view.
 * Tapping a row forwards a BusinessCard to that group's all-chat session, shows a toast and
 * finishes. The handler also accepts GROUP_DETAIL_MESSAGE, which sends the card through
 * SendBusinessCardMsg and opens GroupChatAty.
 */
package cn.symedor.brivirel.newsolution.ui.contact;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.messagecontent.BusinessCard;
import cn.symedor.brivirel.msguikit.bean.XZSession;
import cn.symedor.brivirel.msguikit.helper.XZMessageForWardHelper;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.ui.chat.group.GroupChatAty;
import cn.symedor.brivirel.newsolution.ui.chat.message.SendBusinessCardMsg;
import cn.symedor.brivirel.newsolution.ui.mine.SetClientIdUtils;
import cn.symedor.brivirel.newsolution.widget.DialogTool;

import com.alrilin.shinelibrary.utils.ToastUtils;
import com.alrilin.shinelibrary.widget.RoundedImageView;
import com.welvotor.mmlib.beans.organizationbean.OrgStrCacheManage;
import com.welvotor.mmlib.beans.organizationbean.cachebean.GroupListItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.ProjectDepartmentItem;
import com.welvotor.mmlib.hydra.enumdefine.XZ_MSG_BTYPE;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;

import java.util.ArrayList;

public class SendWorkingAty extends BaseExtActivity {

    @BindView(R.id.llyt_group_list)
    LinearLayout llytGroupList;
    @BindView(R.id.lv_group_list)
    ListView lvGroupList;
    @BindView(R.id.iv_empty_project)
    TextView ivEmptyProject;

    /**
     * The what codes the handler switches on; each code defines what msg.obj holds.
     */
    public static final int PROJECT_DEPARTMENT_LIST_MESSAGE = 1;
    public static final int GROUP_DETAIL_MESSAGE = 2;
    /**
     * All four are read from intent extras in initView and are null when an extra is missing.
     */
    private String userId;
    private String clientID;
    private String userName;
    private String userImg;
    private ProjectGroupAdapter projectGroupAdapter;

    /**
     * The same list object the adapter shows, kept here so a row click can look up its group by
     * position.
     */
    private ArrayList<GroupListItem> projectDepartmentList;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case PROJECT_DEPARTMENT_LIST_MESSAGE:
                    // The cast holds because initData only posts an ArrayList of GroupListItem
                    // under this code.
                    projectDepartmentList = (ArrayList<GroupListItem>) msg.obj;
                    setDataToUI(projectDepartmentList);
                    DialogTool.dismissLoadingDialog();
                    break;
                case GROUP_DETAIL_MESSAGE:
                    // Expects a ProjectDepartmentItem in obj. userId must be a decimal integer
                    // string, since Integer.valueOf throws otherwise.
                    DialogTool.dismissLoadingDialog();
                    ProjectDepartmentItem projectDepartmentItem = (ProjectDepartmentItem) msg.obj;
                    String groupId = projectDepartmentItem.getGroupID();
                    String allchatGroupID = projectDepartmentItem.getAllChatGroupID();
                    //跳转到群组中
                    Bundle bundle = new Bundle();
                    // GroupChatAty reads the current client, the all-chat conversation id and the
                    // group id from these keys.
                    bundle.putString("current_id", clientID);
                    bundle.putString("conversation_id", allchatGroupID);
                    bundle.putString("groupID", groupId);
                    Intent intent = new Intent(SendWorkingAty.this, GroupChatAty.class);
                    intent.putExtras(bundle);

                    String transformClientID = SetClientIdUtils.transformClientID(userId);
                    SendBusinessCardMsg.getInstance(SendWorkingAty.this)
                            .setChatType(1)
                            .setReceipt(allchatGroupID)
                            .setContent("发送了[" + userName + "]的名片")
                            .setClientId(Integer.valueOf(userId))
                            .setNickName(userName)
                            .setAvatarImg(userImg)
                            .setClientCode(transformClientID)
                            .sendTextMessage();
                    // The card is sent before the chat opens, and finish removes this picker, so
                    // pressing back in the chat does not return here.
                    startActivity(intent);

                    finish();
                    break;
            }
        }
    };

    /**
     * The caller posts only a non-null list, so size() is safe; an empty list shows the
     * empty-state view instead of the list.
     */
    private void setDataToUI(ArrayList<GroupListItem> groupListItemList) {
        if (groupListItemList.size() > 0) {
            llytGroupList.setVisibility(View.VISIBLE);
            ivEmptyProject.setVisibility(View.GONE);
            projectGroupAdapter.setData(groupListItemList);
        } else {
            ivEmptyProject.setVisibility(View.VISIBLE);
            llytGroupList.setVisibility(View.GONE);
        }
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_sendworking);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        initView();
        initData();
    }

    private void initView() {
        userId = getIntent().getStringExtra("userId");
        userName = getIntent().getStringExtra("userName");
        userImg = getIntent().getStringExtra("userImg");
        clientID = getIntent().getStringExtra("clientID");

        // The adapter has no data until the load finishes, so the list starts empty.
        projectGroupAdapter = new ProjectGroupAdapter();
        lvGroupList.setAdapter(projectGroupAdapter);
        projectGroupAdapter.notifyDataSetChanged();

        lvGroupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows exist only after the load set projectDepartmentList, and the adapter shows
                // that same list, so the click position indexes the tapped group.
                String chatGroupId = projectDepartmentList.get(position).getAllChatGroupID();
                BusinessCard businessCard = new BusinessCard();
                businessCard.setAvatarImg(userImg);
                businessCard.setClientCode("");
                businessCard.setClientID(userId);
                businessCard.setNickName(userName);
                // The card goes to a group-type session keyed by the group's all-chat id, not by
                // its group id.
                XZSession session = new XZSession(chatGroupId, XZ_MSG_BTYPE.Group);

                XZMessageForWardHelper.getInstance().sendBusnessionCardMessage(session, businessCard);
                // The toast and finish follow the send call at once, without waiting for it to be
                // confirmed.
                ToastUtils.showShort("已发送");
                finish();

            }
        });
    }

    private void initData() {
        DialogTool.showLoadingDialog(this, "加载中...", true);
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Runs on an IO thread; the list is handed to the main thread only through the
                // handler.
                ArrayList<GroupListItem> groupDetailItems = OrgStrCacheManage.getInstance().getDepartmentProjectItemList(clientID, true);
                if (groupDetailItems != null) {
                    if (handler == null) return;
                    Message message = Message.obtain();
                    message.obj = groupDetailItems;
                    message.what = PROJECT_DEPARTMENT_LIST_MESSAGE;
                    handler.sendMessage(message);
                } else {
                    DialogTool.dismissLoadingDialog();
                }
            }
        });
    }

    /**
     * Caches a row's avatar and name views so a reused row skips the findViewById lookups.
     */
    public static class ViewHolder {
        RoundedImageView rivAvatar;
        TextView tvName;
    }

    /**
     * Renders the group rows. getItem and getItemId carry no data, so the click handler reads from
     * the activity's list instead.
     */
    private class ProjectGroupAdapter extends BaseAdapter {

        private ArrayList<GroupListItem> projectDepartmentList;

        public void setData(ArrayList<GroupListItem> projectDepartmentList) {
            this.projectDepartmentList = projectDepartmentList;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Reports 0 while no list has been set.
            return (projectDepartmentList != null && projectDepartmentList.size() > 0) ? projectDepartmentList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated only when there is no view to reuse; a reused view carries its
            // holder in the tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(SendWorkingAty.this, R.layout.item_sendworking, null);
                holder.rivAvatar = (RoundedImageView) convertView.findViewById(R.id.riv_avatar);
                holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }



            String groupImg = projectDepartmentList.get(position).getGroupImg();
            String groupName = projectDepartmentList.get(position).getGroupName();

            String headImgUrl = ImageSizeConvertHelper.getAvatarImageUrl(groupImg);
            // Loads the group avatar, using the project-department drawable when there is no
            // image.
            ImageLoaderHelper.loadImage(holder.rivAvatar.getContext(), headImgUrl, holder.rivAvatar,
                    ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_project_department_default, R.drawable.bg_image_loading));
            holder.tvName.setText(groupName);
            return convertView;
        }
    }

}
