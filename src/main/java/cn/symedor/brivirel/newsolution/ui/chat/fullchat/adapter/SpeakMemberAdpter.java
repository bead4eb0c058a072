/*
 * A RecyclerView adapter that shows a list of members allowed to speak, one row per
 * MemberListBean, each row with a visible remove button. setSpeakList replaces the list and
 * refreshes it. Tapping a row's button only passes that row's position to the registered callback,
 * so the caller decides what to change.
 */
package cn.symedor.brivirel.newsolution.ui.chat.fullchat.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.abs.OnClickItemCallBack;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean.MemberListBean;

import com.bumptech.glide.Glide;
import com.alrilin.shinelibrary.widget.RoundedImageView;

import java.util.ArrayList;

public class SpeakMemberAdpter extends RecyclerView.Adapter {

    public final static int USERSTATE_ACTIVE=1;         //用户激活状态
    /**
     * Starts empty so getItemCount works before setSpeakList is first called.
     */
    private ArrayList<MemberListBean> speakList=new ArrayList<>();
    private Activity activity;
    private OnClickItemCallBack onItemClickListener;

    public SpeakMemberAdpter(Activity activity) {
        this.activity = activity;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with a null parent, so the root layout's layout_ attributes are not applied
        // against the RecyclerView.
        View view = View.inflate(activity, R.layout.item_common_user_info, null);
        return new NoSpeakViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        NoSpeakViewHolder noSpeakViewHolder = (NoSpeakViewHolder) holder;
        MemberListBean memberListBean = speakList.get(position);
        //通过Glide加载图片
        if (activity != null) {
            // The avatar is loaded only when an Activity was given.
            Glide.with(activity).load(memberListBean.getImg()).into(noSpeakViewHolder.roundedImageView);
        }
        noSpeakViewHolder.tvInfo.setText(memberListBean.getPosition());
        noSpeakViewHolder.line.setVisibility(View.VISIBLE);
        noSpeakViewHolder.tvuserName.setText(memberListBean.getUserName());
        boolean userState = memberListBean.getIsActive() == USERSTATE_ACTIVE;
        // Active members get INVISIBLE, which hides the state label but keeps its space.
        noSpeakViewHolder.tvUserState.setVisibility(userState==true?View.INVISIBLE:View.VISIBLE);
        //显示移除按钮
        noSpeakViewHolder.btnMoveDelete.setVisibility(View.VISIBLE);
        noSpeakViewHolder.btnMoveDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener!=null){
                    // The callback receives the position this row had when it was last bound.
                    onItemClickListener.onItemClickCallBack(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return speakList.size();
    }

    public void setOnItemClickListener(OnClickItemCallBack onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Returns the live list; changes made through it show only after a notify call.
     */
    public ArrayList<MemberListBean> getSpeakList() {
        return speakList;
    }
    public void setSpeakList(ArrayList<MemberListBean> mSpeakList) {
        // Keeps the caller's list itself rather than a copy.
        this.speakList = mSpeakList;
        notifyDataSetChanged();
    }

    /**
     * Caches the row's child views, looked up once when the holder is created.
     */
    static class NoSpeakViewHolder extends RecyclerView.ViewHolder{

        private RoundedImageView roundedImageView;
        private TextView tvuserName;
        private TextView tvInfo;
        private TextView tvUserState;
        private View line;
        private Button btnMoveDelete;


        public NoSpeakViewHolder(View itemView) {
            super(itemView);
            roundedImageView = (RoundedImageView) itemView.findViewById(R.id.riv_user_img);
            tvuserName = (TextView)itemView.findViewById(R.id.tv_user_name);
            tvInfo = (TextView)itemView.findViewById(R.id.tv_info);
            tvUserState = (TextView)itemView.findViewById(R.id.tv_user_state);
            line = itemView.findViewById(R.id.v_line_long);
            btnMoveDelete = (Button)itemView.findViewById(R.id.btn_move_delete);
        }
    }
}
