/*
 * Lists the members of a group being created, acting as a list adapter over OrgStrMemberItemTmp
 * entries. getView reuses rows through ViewHolder tags, fills in the avatar and a shortened
 * "name(department)" label, and flags rows whose department is empty. A tap anywhere on a row
 * passes the row position to the registered IActionOnclick. The caller owns the list: setData
 * swaps the reference and refreshes, and getData returns that same list.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.workgroupcreate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;

import com.blankj.utilcode.util.ObjectUtils;
import com.alrilin.shinelibrary.widget.RoundedImageView;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItemTmp;

import java.util.ArrayList;

public class GroupMemberAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    private ArrayList<OrgStrMemberItemTmp> mAddMemberList;

    private IActionOnclick action;

    public GroupMemberAdapter(Context Context, ArrayList<OrgStrMemberItemTmp> mAddMemberList) {
        this.mContext = Context;
        this.mAddMemberList = mAddMemberList;
        this.inflater = LayoutInflater.from(mContext);
    }

    public void setData(ArrayList<OrgStrMemberItemTmp> userInfoList) {
        this.mAddMemberList = userInfoList;
        notifyDataSetChanged();
    }

    public ArrayList<OrgStrMemberItemTmp> getData() {
        return mAddMemberList;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both count as zero rows, so getView is never asked for a
        // position.
        if (mAddMemberList != null && mAddMemberList.size() > 0) {
            return mAddMemberList.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns null, and getItemId returns 0. Rows are read straight from the list by position
        // instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        ViewHolder holder;
        // Child views are looked up once for each inflated row and kept in its tag. Recycled rows
        // read them back, which is why every visible state below is set again on each call.
        if (v == null) {
            holder = new ViewHolder();
            v = inflater.inflate(R.layout.team_item, parent, false);
            holder.rllyBackgroud = (RelativeLayout) v.findViewById(R.id.rlly_backgroud);
            holder.imLinkman = (RoundedImageView) v.findViewById(R.id.im_linkman);
            holder.tvLinkman = (TextView) v.findViewById(R.id.tv_linkman);
            holder.tvAlreadyInvite = (TextView) v.findViewById(R.id.tv_already_invite);
            holder.imDelete = (ImageView) v.findViewById(R.id.im_delete);
            holder.vLine = v.findViewById(R.id.v_line);

            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        holder.vLine.setVisibility(View.GONE);
        int isInvite = mAddMemberList.get(position).getIsInvite();//1：已邀请   0：未邀请
        String headUrl = mAddMemberList.get(position).getImg();
        String userName = mAddMemberList.get(position).getUserName();
        String deptName = mAddMemberList.get(position).getDeptName();
        // The visibility set here is overwritten below by the department check, which sets the
        // same view again.
        if (isInvite == 1) {
            holder.tvAlreadyInvite.setVisibility(View.VISIBLE);
        } else {
            holder.tvAlreadyInvite.setVisibility(View.GONE);
        }
        ImageLoaderHelper.loadImage(v.getContext(), ImageSizeConvertHelper.getAvatarImageUrl(headUrl), holder.imLinkman,
                ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar, R.drawable.ic_image_loading));
        holder.tvLinkman.setText(getLinkManShowText(userName,deptName));


        holder.imDelete.setVisibility(View.VISIBLE);
        holder.imDelete.setImageResource(R.drawable.ic_member_edit);
        // A missing department reuses the badge view for a notice that the department is required.
        // Otherwise the badge is hidden, whatever isInvite was.
        if (ObjectUtils.isEmpty(deptName) ){
            holder.tvAlreadyInvite.setVisibility(View.VISIBLE);
            holder.tvAlreadyInvite.setText("未设置部门(必选)");
        }else {
            holder.tvAlreadyInvite.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind so that it reports the current position. Nothing
        // happens until setIAction registers a callback.
        holder.rllyBackgroud.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (action != null){
                    action.deleteMember(position);
                }
            }
        });
        return v;
    }

    /**
     * Names and departments longer than five characters are cut to five characters plus an
     * ellipsis. The bracketed department is added only when it is non-empty. For example, a
     * seven-character name with the department Sales gives its first five characters, then
     * "...(Sales)". name must not be null.
     */
    public String getLinkManShowText(String name, String deptName) {
        StringBuilder spanString = new StringBuilder();
        if (name.length()>5){
            name =  name.substring(0,5)+"...";
        }
        spanString.append(name);
        if (ObjectUtils.isNotEmpty(deptName)) {
            spanString.append("(");
            if (deptName.length()>5){
                deptName = deptName.substring(0,5) +"...";
            }
            spanString.append(deptName).append(")");
        }
        return spanString.toString();

    }

    public void setIAction(IActionOnclick iAction) {
        this.action = iAction;
    }

    public interface IActionOnclick {

        /**
         * Receives the position of the row that was tapped.
         */
        void deleteMember(int position);
    }


    public static class ViewHolder {
        public RelativeLayout rllyBackgroud;
        public RoundedImageView imLinkman;
        public TextView tvLinkman;
        public TextView tvAlreadyInvite;
        public ImageView imDelete;
        public View vLine;
    }

}
