/*
 * Binds a list of friend-request entries to rows of item_new_contacts. Each row shows the
 * applicant's name, round avatar and attached message, plus either an accept area (status 1) or an
 * "已添加" label (status 2). The adapter keeps the list it was given by reference, so changes the
 * owner makes to that list appear after a notify call. Agree taps go to the IAction set through
 * setIAction. Long presses go through this adapter's own onLongClick, which reads the row position
 * stored in the view tag and passes it to the listener set through setOnItemLongClickListener.
 */
package cn.symedor.brivirel.newsolution.ui.contact.contactitem;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.messagecontent.FriendVerifyMessage;
import cn.symedor.brivirel.newsolution.base.InstanceManager;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.ui.contactdetail.NewContactDetailAty;

import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;

import java.util.List;
import java.util.Map;

public class NewContactsAdapter extends RecyclerView.Adapter<NewContactsAdapter.NewContactsViewHolder> implements View.OnLongClickListener {

    private LayoutInflater inflater;
    private Context mContext;
    /**
     * The same list object NewContactsAty holds, so its in-place removals and status edits are
     * what later binds display.
     */
    private List<FriendVerifyMessage.ResultObjectBean> mDatas;
    /**
     * Receives agree taps; it stays null until setIAction is called, and while it is null the
     * agree button does nothing.
     */
    private IAction action;

    public NewContactsAdapter(Context context, List<FriendVerifyMessage.ResultObjectBean> datas ) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        mDatas = datas;

    }

    @Override
    public NewContactsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = inflater.inflate(R.layout.item_new_contacts, parent, false);
        NewContactsViewHolder viewHolder = new NewContactsViewHolder(view);
        // The adapter itself serves as the long-press listener for every row. It finds the row
        // from the tag written in onBindViewHolder, so the tag must be set before a long press can
        // be handled.
        view.setOnLongClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final NewContactsViewHolder holder, final int position) {
        final FriendVerifyMessage.ResultObjectBean resultObjectBean = mDatas.get(position);
        // The tag is rewritten on every bind, so a recycled row view reports the position it is
        // currently showing, not the one it was first created for.
        holder.itemView.setTag(position);
        holder.tv_contacts_name.setText(resultObjectBean.getContent().getClientName());

        //加载头像
        String avatarUrl = resultObjectBean.getContent().getClientImg();
        // The raw image address is passed through getAvatarImageUrl before loading, with round
        // display options built from the default-avatar and loading drawables.
        ImageLoaderHelper.loadImage(holder.itemView.getContext(),
                ImageSizeConvertHelper.getAvatarImageUrl(avatarUrl),
                holder.iv_contacts_avatar,
                ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar,
                        R.drawable.bg_image_loading));

        //头像点击监听,进入联系人详情页面
        holder.iv_contacts_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String clientID = resultObjectBean.getContent().getClientID();
                Bundle bundle = new Bundle();
                // The detail page receives the signed-in user's ID under "clientID" and the
                // applicant's ID under "friendID".
                bundle.putString("clientID", String.valueOf(InstanceManager.getInstance().getUser().getClientId()));
                bundle.putString("friendID", clientID);
                IntentUtils.showActivity(mContext, NewContactDetailAty.class, bundle);
            }
        });

        //设置附加消息
        holder.tv_attached_message.setText(TextUtils.isEmpty(resultObjectBean.getContent().getApplyMsg()) ?
                "附加消息：无" :
                "附加消息：" + resultObjectBean.getContent().getApplyMsg());
        //按状态显示同意按钮或已添加
        switch (resultObjectBean.getContent().getStatus()) {
            // Status 1 shows the accept/refuse area and hides the done label; status 2 does the
            // reverse and sets the label text. Values other than 1 and 2 change neither view.
            case 1:
                holder.llyt_accept_or_refuse.setVisibility(View.VISIBLE);
                holder.tv_new_complete.setVisibility(View.GONE);
                //同意
                holder.iv_accept.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the position captured at bind time. NewContactsAty.agree uses it
                        // to set that entry's status to 2, so the next bind shows the done label.
                        if (action != null) {
                            action.agree(resultObjectBean.getMessageID(), resultObjectBean.getContent(), holder, position);
                        }
                    }
                });
                break;
            case 2:
                holder.llyt_accept_or_refuse.setVisibility(View.GONE);
                holder.tv_new_complete.setVisibility(View.VISIBLE);
                holder.tv_new_complete.setText("已添加");
                break;
        }
        // Only the final row hides its divider. With 3 entries, position 2 hides it while
        // positions 0 and 1 show it. Both branches set visibility because holders are recycled
        // between positions.
        if (position == mDatas.size() - 1) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public boolean onLongClick(View view) {
        if (onItemLongClickListener != null) {
            // The tag was stored as a boxed int in onBindViewHolder, so this cast unboxes it.
            int position = (int) view.getTag();
            return onItemLongClickListener.onItemLongClickListener(view, position);
        }
        // With no listener set, returning false leaves the long press unconsumed.
        return false;
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must not be null, since its size is read here and in
        // onBindViewHolder.
        return mDatas.size();
    }

    /**
     * Looks up each child view once per inflated row so that binding needs no further lookups. Its
     * public itemView field is set to the same view the superclass receives.
     */
    public class NewContactsViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public RelativeLayout rlyt_project_department;
        public ImageView iv_contacts_avatar;
        public TextView tv_contacts_name;
        public TextView tv_attached_message;
        public LinearLayout llyt_accept_or_refuse;
        public ImageView iv_accept, iv_refuse;
        public TextView tv_new_complete;
        public View line;

        public NewContactsViewHolder(View view) {
            super(view);
            itemView=view;
            rlyt_project_department = (RelativeLayout) view.findViewById(R.id.rlyt_project_department);
            iv_contacts_avatar = (ImageView) view.findViewById(R.id.iv_contacts_avatar);
            tv_contacts_name = (TextView) view.findViewById(R.id.tv_contacts_name);
            tv_attached_message = (TextView) view.findViewById(R.id.tv_attached_message);
            llyt_accept_or_refuse = (LinearLayout) view.findViewById(R.id.llyt_accept_or_refuse);
            iv_accept = (ImageView) view.findViewById(R.id.iv_accept);
            iv_refuse = (ImageView) view.findViewById(R.id.iv_refuse);
            tv_new_complete = (TextView) view.findViewById(R.id.tv_new_complete);
            line = view.findViewById(R.id.line);
        }

    }

    /**
     * 把json数据转化为bean对象
     */
    private FriendVerifyMessage.ResultObjectBean.ContentBean getContentBean(FriendVerifyMessage.ResultObjectBean contentBean) {
        // Round-trips the content through JSON: it casts the content to a Map, serialises it with
        // GsonUtils and parses the result back into a ContentBean.
        String json = GsonUtils.toJson((Map) contentBean.getContent());
        return GsonUtils.parseJson(json, FriendVerifyMessage.ResultObjectBean.ContentBean.class);
    }

    public void setIAction(IAction action) {
        this.action = action;
    }

    public interface IAction {
        /**
         * messageID and content come from the tapped entry; position is the row index at the time
         * the row was bound.
         */
        void agree(String messageID, FriendVerifyMessage.ResultObjectBean.ContentBean content, NewContactsViewHolder holder, int position);

    }

    /**
     * Null until setOnItemLongClickListener is called; onLongClick delegates to it once it is set.
     */
    private RecyclerViewOnItemLongClickListener onItemLongClickListener;

    public void setOnItemLongClickListener(RecyclerViewOnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public interface RecyclerViewOnItemLongClickListener {
        /**
         * Returning true consumes the long press.
         */
        boolean onItemLongClickListener(View view, int position);
    }
}
