/*
 * Binds a list of group chats into RecyclerView rows that show the name, member count, creation
 * time, a type label and either one round image or a tiled multi-image view. The list is kept by
 * reference, so changes to it appear only after a notify call. In choice mode 1 each row shows a
 * checkbox, and a tap toggles that group in choiceMap, keyed by group ID. The caller supplies the
 * map through setChoice and reads it back through getChoiceMap. In every mode a tap is passed to
 * the IActionOnclick listener if one is set.
 */
package cn.symedor.brivirel.newsolution.ui.contact.contactitem;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.beans.AllGroupDataResultBean;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.widget.SImageView.SImageView;
import cn.symedor.brivirel.newsolution.widget.SImageView.range.WeChatLayoutManager;

import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.widget.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class AllMemChatAdapter extends RecyclerView.Adapter<AllMemChatAdapter.AllMemChatHolder> {
    private LayoutInflater inflater;
    private String clientID;

    private ArrayList<AllGroupDataResultBean.ResultObjectBean> mGroupList;
    private IActionOnclick action;
    private Context mContext;

    /**
     * Only mode 1 shows checkboxes and toggles selection; 0 and any other value hide them.
     */
    private int choiceMode = 0;// 0:默认；1:选择；
    /**
     * A row counts as checked when its group ID is a key here; the stored value is the bean
     * itself.
     */
    private HashMap<String, AllGroupDataResultBean.ResultObjectBean> choiceMap = new HashMap<>();//选择缓存

    public AllMemChatAdapter(Context context, String clientID, ArrayList<AllGroupDataResultBean.ResultObjectBean> mGroupList) {
        this.mContext = context;
        this.clientID = clientID;

        inflater = LayoutInflater.from(mContext);
        this.mGroupList = mGroupList;
    }

    /**
     * A null map is replaced with an empty one so binding and clicks never call containsKey or put
     * on null. The map is kept by reference, so the caller sees later toggles. Rows already on
     * screen change only after a notify call.
     */
    public void setChoice(int choiceMode, HashMap<String, AllGroupDataResultBean.ResultObjectBean> choiceMap) {
        this.choiceMode = choiceMode;
        if (choiceMap == null)
            choiceMap = new HashMap<>();
        this.choiceMap = choiceMap;
    }

    public HashMap<String, AllGroupDataResultBean.ResultObjectBean> getChoiceMap() {
        return choiceMap;
    }


    @Override
    public AllMemChatHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_all_group_chat, parent, false);
        AllMemChatHolder memberHolder = new AllMemChatHolder(view);
        return memberHolder;
    }


    @Override
    public void onBindViewHolder(final AllMemChatHolder holder, final int position) {
        final AllGroupDataResultBean.ResultObjectBean resultObjectBean = mGroupList.get(position);
        int type = resultObjectBean.getType();
        String groupName = resultObjectBean.getGroupName();
        ArrayList<String> groupImg = resultObjectBean.getGroupImg();
        int  groupNumber = resultObjectBean.getGroupNumber();
        long createtime = resultObjectBean.getCreateTime();

        // Resets the weight to 1 first so a weight of 0 left on a recycled row does not carry into
        // this bind; the call with false below measures again after layout.
        this.setTvNameLayout(true, holder.tv_name);
        String date = com.alrilin.shinelibrary.utils.DateUtils.getDate(createtime, com.alrilin.shinelibrary.utils.DateUtils.FORMAT_HM);
        holder.tv_name.setText(groupName);
        holder.tv_num.setText(String.valueOf(groupNumber) + "人");
        holder.tv_time.setVisibility(View.VISIBLE);
        holder.tv_time.setText(date);
        // There are three image cases. With no URLs the round view shows the default icon for the
        // type; with more than one URL the tiled SImageView is shown; with exactly one URL that
        // URL is loaded as a round image. Each branch sets the visibility of both views because
        // holders are reused.
        if (groupImg == null || groupImg.size() <= 0) {
            holder.ivGroupChatImg.setVisibility(View.VISIBLE);
            holder.mImageView.setVisibility(View.GONE);
            // No URL is passed, and the options carry the default drawable chosen by type: the
            // chat-group icon for type 1, the department icon for any other type.
            ImageLoaderHelper.loadImage(holder.itemView.getContext(), null, holder.ivGroupChatImg,
                    ImageLoaderHelper.getRoundDefaultOptions(type == 1 ? R.drawable.ic_selectchatgroup_default : R.drawable.ic_project_department_default,
                            R.drawable.bg_image_loading));
        }else{
            if (groupImg.size() > 1) {
                holder.ivGroupChatImg.setVisibility(View.GONE);
                holder.mImageView.setVisibility(View.VISIBLE);
                // The list is converted to an array because setImageUrls takes String[]; the shape
                // and a new layout manager are set on every bind.
                String[] imageUrls = groupImg.toArray(new String[0]);
                holder.mImageView.setDisplayShape(2);
                holder.mImageView.setLayoutManager(new WeChatLayoutManager(mContext));
                holder.mImageView.setImageUrls(imageUrls);
            } else{
                holder.ivGroupChatImg.setVisibility(View.VISIBLE);
                holder.mImageView.setVisibility(View.GONE);
                // Uses the same icon choice by type as the empty case, but the single URL first
                // goes through getAvatarImageUrl.
                if (type == 1) {
                    ImageLoaderHelper.loadImage(holder.itemView.getContext(), ImageSizeConvertHelper.getAvatarImageUrl(groupImg.get(0)),
                            holder.ivGroupChatImg,
                            ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_selectchatgroup_default,
                                    R.drawable.bg_image_loading));
                } else {
                    ImageLoaderHelper.loadImage(holder.itemView.getContext(), ImageSizeConvertHelper.getAvatarImageUrl(groupImg.get(0)),
                            holder.ivGroupChatImg,
                            ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_project_department_default,
                                    R.drawable.bg_image_loading));
                }
            }
        }

        // Type 1 gets one label and every other type the other, matching the icon choice above.
        if (type == 1) {
            holder.tv_chat_type.setText("选人聊");
        } else {
            holder.tv_chat_type.setText("全员");
        }
        // Runs the posted check after layout. If the name was cut off, it keeps weight 1;
        // otherwise the weight drops to 0 so the name takes only its own width.
        this.setTvNameLayout(false, holder.tv_name);
        if (choiceMode != 0) {

            if (choiceMode == 1) {
                holder.checkIv.setVisibility(View.VISIBLE);
                if (choiceMap.containsKey(resultObjectBean.getGroupID())) {
                    holder.checkIv.setImageResource(R.drawable.icon_cb_checked);
                } else {
                    holder.checkIv.setImageResource(R.drawable.icon_cb_normal);
                }
            } else {
                holder.checkIv.setVisibility(View.GONE);
            }

        } else {
            holder.checkIv.setVisibility(View.GONE);
        }
        holder.rlyt_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In mode 1 the tap toggles this group in choiceMap and rebinds only this row so
                // its checkbox image updates, then tells the listener. In other modes it only
                // tells the listener.
                if (choiceMode == 1) {
                    if (choiceMap.containsKey(resultObjectBean.getGroupID())) {
                        choiceMap.remove(resultObjectBean.getGroupID());
                    } else {
                        choiceMap.put(resultObjectBean.getGroupID(), resultObjectBean);
                    }
                    notifyItemChanged(position);
                    if (action!=null){
                        action.clickItem(resultObjectBean,holder);
                    }
                } else {
                    if (action != null) {
                        action.clickItem(resultObjectBean, holder);
                    }
                }
            }
        });
    }

    /**
     * Changes the name TextView's LinearLayout weight, so the parent must be a LinearLayout or the
     * cast throws. With isSet true the weight becomes 1 at once. With false a check is posted to
     * run after layout, because getLayout is null before the view is laid out; if it is still null
     * then, nothing changes.
     */
    public void setTvNameLayout(boolean isSet, final TextView view) {
        final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        if (isSet) {
            params.weight = 1;
            view.setLayoutParams(params);
        } else {
            view.post(new Runnable() {
                @Override
                public void run() {
                    if (view.getLayout() != null) {
                        if (!view.getLayout().getText().equals(view.getText())) {
                            //说明有省略的文字,weight设为1
                            params.weight = 1;
                        } else {
                            //说明无省略的文字
                            params.weight = 0;
                        }
                        view.setLayoutParams(params);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mGroupList.size();
    }

    public void setIAction(IActionOnclick action) {
        this.action = action;
    }

    /**
     * Called on every row tap, after the toggle in mode 1. The holder is passed so the receiver
     * can reach the row's views.
     */
    public interface IActionOnclick {
        void clickItem(AllGroupDataResultBean.ResultObjectBean resultObjectBean, AllMemChatHolder holder);
    }

    /**
     * Looks up the row's views once for each inflated item_all_group_chat view.
     */
    public class AllMemChatHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rlyt_item;
        public TextView tv_name;
        public TextView tv_chat_type, tv_num, tv_time;
        public RoundedImageView ivGroupChatImg;
        public SImageView mImageView;
        public ImageView checkIv;
        public AllMemChatHolder(View view) {
            super(view);
            rlyt_item = (RelativeLayout) view.findViewById(R.id.rlyt_item);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_chat_type = (TextView) view.findViewById(R.id.tv_chat_type);
            tv_num = (TextView) view.findViewById(R.id.tv_num);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            ivGroupChatImg = (RoundedImageView) view.findViewById(R.id.iv_group_chat_img);
            mImageView = (SImageView) view.findViewById(R.id.siv_main);
            checkIv = (ImageView) view.findViewById(R.id.iv_check);
        }
    }
}
