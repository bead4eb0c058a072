/*
 * Shows must-arrive messages in a RecyclerView as an optional header row (present when
 * unreadReceiveNum is above zero), one row per MustArrivedListItem, and a load-more footer that is
 * left out in the NO_MORE_DATA state. getItemCount and getItemViewType derive that layout from the
 * list, unreadReceiveNum and mLoadMoreStatus, so a change to any of them needs a notify call. Each
 * item row is reset, laid out by message type, and filled by setDataFromType from its body parsed
 * with Gson. Sender details load from a contact cache off the UI thread. Taps go to a
 * MustArriveOnClickCallBack with list indices, and taps on a work card go to MustArriveJumpHelper.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.activity;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.easeui.bean.MessageConversationTempBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgLocation;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgMettingAppointment;
import cn.symedor.brivirel.easeui.utils.McloudFileTypeManage;
import cn.symedor.brivirel.newsolution.base.InstanceManager;
import cn.symedor.brivirel.newsolution.comment.enumeration.XZ_MUSTARRIVE_TYPE;
import cn.symedor.brivirel.newsolution.ui.chat.helper.ChatTimeHelper;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.MustArrivedListItem;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.impl.SubMsgVoiceBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.MustArriveJumpHelper;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.BaseMustArriveRequsetBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgFunLevelList;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgGroupFunction;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgGroupLevel;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgMustArriveFuture;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestApproval;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestConstructionLog;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestConstructionPlan;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestDeviceManage;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestEvent;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestFileSend;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestFileShare;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestNewApproval;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestNewLog;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestNewQuality;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestProgress;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestProgressBackUp;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestQuality;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestReport;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.widget.ExpandableTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.alrilin.shinelibrary.widget.RoundedImageView;
import com.welvotor.mmlib.beans.organizationbean.OrgStrCacheManage;
import com.welvotor.mmlib.beans.organizationbean.cachebean.UserDetailItem;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;

import java.util.ArrayList;

public class MustArriveListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; they only
     * need to differ from one another.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_HEADER = 2;
    /**
     * The activity supplies resources and Glide requests, and runOnUiThread for the cache lookup;
     * the inflater is built from it once in the constructor.
     */
    private Activity activity;
    private LayoutInflater inflater;

    /**
     * Listeners call this without a null check, so setOnClickCallBack must run before the user can
     * tap a row, the header or a button.
     */
    private MustArriveOnClickCallBack onClickCallBack;
    /**
     * Every position passed here is an index into the item list with the header offset already
     * removed, not an adapter position.
     */
    public interface MustArriveOnClickCallBack {
        void onItemClick(int position);

        void onLongClick(int position);

        void attentionOnClick(int position);

        void unreadReceiveNumOnClick();

        /**
         * Besides the index, the row's record icon view is handed over so the caller can work on
         * that exact view.
         */
        void voiceOnClick(int position, ImageView ivIcon);

        void userIconOnClick(int position);

        void meetingNoJoninOnClick(int position);

        void meetingJoinOnClick(int position);

        void affirmOnClick(int position);
    }

    /**
     * Null until setData runs; while it is null or empty, getItemCount returns 0 and no header or
     * footer is shown either.
     */
    private ArrayList<MustArrivedListItem> mustArrivedItemList;

    /**
     * When this is above zero a header row takes adapter position 0, which moves every item down
     * by one position.
     */
    private int unreadReceiveNum;
    /**
     * Width of the expandable text view, measured once after the first row is laid out and then
     * shared by all rows; 0 means not measured yet.
     */
    private int etvWidth;

    /**
     * Read once at construction, so a user must already be present then; setListItem and the
     * meeting card compare sender ids against it.
     */
    private String currentUserID = String.valueOf(InstanceManager.getInstance().getUser().getClientId());

    public static final int PULL_UP_LOAD_MORE = 0;//上拉加载更多
    public static final int LOADING_MORE = 1;//正在加载更多
    public static final int NO_LOAD_MORE = 2;//加载没有更多
    public static final int NO_MORE_DATA = 3;//没有更多数据

    /**
     * Starting in PULL_UP_LOAD_MORE means a footer row is counted as soon as the first non-empty
     * list arrives.
     */
    private int mLoadMoreStatus = PULL_UP_LOAD_MORE;

    public MustArriveListAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * Keeps the caller's list object and the count, then redraws every row, since both values can
     * change the number of rows.
     */
    public void setData(ArrayList<MustArrivedListItem> mustArrivedItemList, int unreadReceiveNum) {
        this.mustArrivedItemList = mustArrivedItemList;
        this.unreadReceiveNum = unreadReceiveNum;
        notifyDataSetChanged();
    }

    public ArrayList<MustArrivedListItem> getMustArrivedItemList() {
        return mustArrivedItemList;
    }

    /**
     * Changes no rows by itself; because the count decides whether a header exists, a notify call
     * must follow before the RecyclerView asks for positions again.
     */
    public void setUnreadReceiveNum(int unreadReceiveNum) {
        this.unreadReceiveNum = unreadReceiveNum;
    }

    public void setOnClickCallBack(MustArriveOnClickCallBack callBack) {
        this.onClickCallBack = callBack;
    }

    @Override
    public int getItemCount() {
        // Worked counts: 10 items with 3 unread while loading gives 12 (header, 10 items, footer);
        // the same in NO_MORE_DATA gives 11; with 0 unread in NO_MORE_DATA it gives 10.
        if (mustArrivedItemList != null && mustArrivedItemList.size() > 0) {
            if (mLoadMoreStatus == NO_MORE_DATA) {
                if (unreadReceiveNum > 0) {
                    return mustArrivedItemList.size() + 1;
                } else {
                    return mustArrivedItemList.size();
                }
            } else {
                if (unreadReceiveNum > 0) {
                    return mustArrivedItemList.size() + 2;
                } else {
                    return mustArrivedItemList.size() + 1;
                }
            }
        }
        // An empty list suppresses the header and footer as well, even when unread replies exist.
        return 0;
    }

    @Override
    public long getItemId(int position) {
        // The id follows the row position, so an item that moves to another position gets a new
        // id.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // In NO_MORE_DATA there is no footer, so only position 0 can be special, and only while a
        // header exists.
        if (mLoadMoreStatus == NO_MORE_DATA) {
            if (unreadReceiveNum > 0) {
                if (position == 0) {
                    return TYPE_HEADER;
                }
            }
            return TYPE_ITEM;
        } else {
            if (unreadReceiveNum > 0) {
                if (position == 0) {
                    return TYPE_HEADER;
                }
                // Comparing with getItemCount puts the footer on the last position; for 10 items
                // and 3 unread, position 0 is the header, 1 to 10 are items and 11 is the footer.
                if (position + 1 == getItemCount()) {
                    return TYPE_FOOTER;
                }
            } else {
                if (position + 1 == getItemCount()) {
                    return TYPE_FOOTER;
                }
            }
            return TYPE_ITEM;
        }

    }

    /**
     * A full refresh is used because switching into or out of NO_MORE_DATA adds or removes the
     * footer row.
     */
    public void changeMoreStatus(int status) {
        mLoadMoreStatus = status;
        notifyDataSetChanged();
    }

    public int getLoadStatus() {
        return mLoadMoreStatus;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Stays null only for a view type outside the three constants, which getItemViewType never
        // returns.
        RecyclerView.ViewHolder viewHolder = null;

        if (viewType == TYPE_ITEM) {
            View view = inflater.inflate(R.layout.item_must_arrive_list, parent, false);
            viewHolder = new MustArriveListHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = inflater.inflate(R.layout.layout_load_more, parent, false);
            viewHolder = new FooterViewHolder(view);
        } else if (viewType == TYPE_HEADER) {
            View view = inflater.inflate(R.layout.item_receive_header, parent, false);
            viewHolder = new HeaderViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        // The holder's class decides which filler runs, so the filler always matches the layout
        // inflated in onCreateViewHolder.
        if (holder instanceof MustArriveListHolder) {
            setListItem((MustArriveListHolder) holder, position);
        } else if (holder instanceof FooterViewHolder) {
            setFooterView((FooterViewHolder) holder);
        } else if (holder instanceof HeaderViewHolder) {
            setHeaderView((HeaderViewHolder) holder);
        }

    }

    private void setListItem(MustArriveListHolder holder, int position) {
        // The header occupies position 0, so with 2 unread, adapter position 1 becomes list index
        // 0; the adjusted index is also what handleClick gives the callback.
        if (unreadReceiveNum > 0) {
            position--;
        }
        MustArrivedListItem listItem = mustArrivedItemList.get(position);


        // Name and avatar fill in asynchronously and can arrive after this bind has finished.
        getUserCacheAndsetData(activity, holder.ivIcon, holder.tvName, listItem.getPostClientID());
        holder.tvTimestamp.setText(ChatTimeHelper.getInstance().convertToday(listItem.getSendTime()));

        // attentionStatus 0 shows the green follow button; any other value shows the grey followed
        // state.
        if (listItem.getAttentionStatus() == 0) {
            holder.btAttention.setBackgroundResource(R.drawable.shape_green_box);
            holder.btAttention.setText("关注");
            holder.btAttention.setTextColor(activity.getResources().getColor(R.color.theme_green));
        } else {
            holder.btAttention.setBackgroundResource(R.drawable.shape_gary_box);
            holder.btAttention.setText("已关注");
            holder.btAttention.setTextColor(activity.getResources().getColor(R.color.text_gray_color));
        }

        String title = null;
        // The enum decides the row's layout branch below, while setDataFromType switches on the
        // raw integer type.
        XZ_MUSTARRIVE_TYPE type = XZ_MUSTARRIVE_TYPE.valueOf(listItem.getType());
        // The body is turned back into JSON text so the voice branch can parse it into
        // SubMsgVoiceBean.
        String content = GsonUtils.toJson(listItem.getBody());


        // Recycled holders keep the visibility left by their previous item, so the common layout
        // is restored first; the meeting card in setDataFromType then overrides it.
        holder.llytMustArrive.setVisibility(View.VISIBLE);
        holder.llytMeeting.setVisibility(View.GONE);
        holder.rlMeeting.setVisibility(View.GONE);
        holder.llMeetingbtn.setVisibility(View.GONE);
        holder.rltyCompleteBtn.setVisibility(View.VISIBLE);


        // Status 0 highlights the row with the #FFFFDB background and prompts for confirmation;
        // otherwise the row uses #FFFFFF and shows who is still pending.
        if (listItem.getStatus() == 0) {
            holder.ivConfirm.setVisibility(View.GONE);
            holder.tvConfirm.setText("点击确认收到");
            holder.backgroudcard.setBackgroundColor(Color.parseColor("#FFFFDB"));
        } else {
            holder.backgroudcard.setBackgroundColor(Color.parseColor("#FFFFFF"));
            if (listItem.getUnconfirmNumber() > 0) {
                holder.ivConfirm.setVisibility(View.GONE);
                // For example, 3 unconfirmed receivers give "3人未确认"; with 0 the confirm icon shows
                // together with "全部已确认".
                String text = String.valueOf(listItem.getUnconfirmNumber()) + "人未确认";
                holder.tvConfirm.setText(text);
            } else {
                holder.ivConfirm.setVisibility(View.VISIBLE);
                holder.tvConfirm.setText("全部已确认");
            }
        }


        // The badge shows the image count, so 4 images display "4"; with none it is hidden.
        if (listItem.getImgs().size() > 0) {
            holder.tvImage.setVisibility(View.VISIBLE);
            String text = String.valueOf(listItem.getImgs().size());
            holder.tvImage.setText(text);
        } else {
            holder.tvImage.setVisibility(View.GONE);
        }

        switch (type) {
            case NORMAL_TEXT:
            case NORMAL_MSG_TEXT:
            case NORMAL_MSG_IMG:
                // Plain text and image messages have no card; their expandable text is the item's
                // own title.
                holder.flytCard.setVisibility(View.GONE);
                title = listItem.getTitle();
                break;
            case NORMAL_MSG_VOICE:
                SubMsgVoiceBean voiceBean = GsonUtils.parseJson(content, SubMsgVoiceBean.class);
                title = listItem.getTitle();
                holder.flytCard.setVisibility(View.VISIBLE);
                holder.rltyWorkCard.setVisibility(View.GONE);
                holder.rltyRecord.setVisibility(View.VISIBLE);
                // The voice length is shown with a trailing ″ mark, so 12 becomes "12″".
                holder.tvRecordTitle.setText(String.valueOf(voiceBean.getVoiceLenth()) + "″");
                break;
            // Every other type shows the work card, and the text returned by setDataFromType (the
            // bean's text, not the card title) becomes the expandable content.
            default:
                holder.flytCard.setVisibility(View.VISIBLE);
                holder.rltyWorkCard.setVisibility(View.VISIBLE);
                holder.rltyRecord.setVisibility(View.GONE);
                title = setDataFromType(listItem, holder);
                break;
        }


        // An empty result hides the expandable text; setDataFromType returns "" for meeting,
        // location and unmatched types.
        if (TextUtils.isEmpty(title)) {
            holder.tvMustarriveContent.setVisibility(View.GONE);
        } else {
            holder.tvMustarriveContent.setVisibility(View.VISIBLE);

            // The width can only be read after layout, so the post runs later and this first bind
            // still passes 0; every later bind reuses the stored width.
            if (etvWidth == 0) {
                holder.tvMustarriveContent.post(new Runnable() {
                    @Override
                    public void run() {
                        etvWidth = holder.tvMustarriveContent.getWidth();
                    }
                });
            }

            holder.tvMustarriveContent.updateForRecyclerView(title, etvWidth);

        }

        String text;
        // timeDelay 0 is a normal message: the reply card appears only when there are comments, so
        // 5 comments show "5条回复".
        switch (listItem.getTimeDelay()) {
            case 0:
                if (listItem.getCommentNum() > 0) {
                    holder.flytReplyCard.setVisibility(View.VISIBLE);
                    holder.rlytDelayCard.setVisibility(View.GONE);
                    holder.tvReplyNum.setVisibility(View.VISIBLE);
                    text = String.valueOf(listItem.getCommentNum()) + "条回复";
                    holder.tvReplyNum.setText(text);
                } else {
                    holder.flytReplyCard.setVisibility(View.GONE);
                }
                break;
            case 1:

                // The stored offset, 0 when none was saved, is added to the local clock to get the
                // current time that the send time is compared with.
                long dTime = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp", 0);
                long currentTimeMillis = dTime + DateUtils.getTimeInMillis();

                // Only the sender of a message whose send time is still in the future sees its
                // scheduled time; everyone else falls through to the reply count.
                if (listItem.getSendTime() > currentTimeMillis && listItem.getPostClientID().equals(currentUserID)) {
                    holder.flytReplyCard.setVisibility(View.VISIBLE);
                    holder.rlytDelayCard.setVisibility(View.VISIBLE);
                    holder.tvReplyNum.setVisibility(View.GONE);
                    text = DateUtils.getDate(listItem.getSendTime(), DateUtils.FORMAT_YMDHM_SLASH);
                    holder.tvDelay.setText(text);
                } else if (listItem.getCommentNum() > 0) {
                    holder.flytReplyCard.setVisibility(View.VISIBLE);
                    holder.rlytDelayCard.setVisibility(View.GONE);
                    holder.tvReplyNum.setVisibility(View.VISIBLE);
                    text = String.valueOf(listItem.getCommentNum()) + "条回复";
                    holder.tvReplyNum.setText(text);
                } else {
                    holder.flytReplyCard.setVisibility(View.GONE);
                }
                break;
        }

        // Listeners are attached last, using the list index computed at the start of this method.
        handleClick(holder, position);
    }

    private void setFooterView(FooterViewHolder holder) {
        // Each load state sets the footer text, spinner and side lines together so a recycled
        // footer shows no leftovers from another state.
        switch (mLoadMoreStatus) {
            case PULL_UP_LOAD_MORE:
                holder.llytLoad.setVisibility(View.VISIBLE);
                holder.tvLoadText.setText("———— 加载更多 ————");
                holder.pbLoad.setVisibility(View.GONE);
                holder.vLineLeft.setVisibility(View.GONE);
                holder.vLineRight.setVisibility(View.GONE);
                break;
            case LOADING_MORE:
                holder.llytLoad.setVisibility(View.VISIBLE);
                holder.tvLoadText.setText("加载中...");
                holder.pbLoad.setVisibility(View.VISIBLE);
                holder.vLineLeft.setVisibility(View.GONE);
                holder.vLineRight.setVisibility(View.GONE);
                break;
            // getItemCount adds no footer row in this state, so this branch only hides the
            // contents of a footer holder that is bound anyway.
            case NO_MORE_DATA:
                holder.llytLoad.setVisibility(View.GONE);
                break;
            case NO_LOAD_MORE:
                holder.llytLoad.setVisibility(View.VISIBLE);
                holder.tvLoadText.setText("到底了");
                holder.pbLoad.setVisibility(View.GONE);
                holder.vLineLeft.setVisibility(View.VISIBLE);
                holder.vLineRight.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * The text is rebuilt on each bind, so for example 7 unread shows "7条回复"; the listener
     * forwards taps without a position.
     */
    private void setHeaderView(HeaderViewHolder holder) {
        String text = unreadReceiveNum + "条回复";
        holder.tvUreadReceive.setText(text);
        holder.tvUreadReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCallBack.unreadReceiveNumOnClick();
            }
        });
    }

    /**
     * Fields are looked up with findViewById rather than ButterKnife, so layout_load_more must
     * contain all five ids or setFooterView meets a null field.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {

        LinearLayout llytLoad;
        ProgressBar pbLoad;
        TextView tvLoadText;
        View vLineLeft;
        View vLineRight;

        public FooterViewHolder(View itemView) {
            super(itemView);
            llytLoad = (LinearLayout) itemView.findViewById(R.id.llyt_load);
            pbLoad = (ProgressBar) itemView.findViewById(R.id.pb_load);
            tvLoadText = (TextView) itemView.findViewById(R.id.tv_load_text);
            vLineLeft = itemView.findViewById(R.id.v_line_left);
            vLineRight = itemView.findViewById(R.id.v_line_right);

        }
    }

    /**
     * ButterKnife fills these package-visible fields through the matching view binder; each id
     * must exist in item_must_arrive_list with the declared class.
     */
    public class MustArriveListHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rlty_record)
        RelativeLayout rltyRecord;
        @BindView(R.id.iv_record_iocn)
        ImageView ivRecordIocn;
        @BindView(R.id.tv_record_title)
        TextView tvRecordTitle;
        @BindView(R.id.bt_join)
        Button btJoin;
        @BindView(R.id.bt_no_join)
        Button btNoJoin;
        @BindView(R.id.ll_meetingbtn)
        LinearLayout llMeetingbtn;
        @BindView(R.id.tv_meeting_status)
        TextView tvMeetingStatus;
        @BindView(R.id.backgroudcard)
        LinearLayout backgroudcard;
        @BindView(R.id.rl_meeting)
        RelativeLayout rlMeeting;

        @BindView(R.id.iv_icon)
        RoundedImageView ivIcon;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_timestamp)
        TextView tvTimestamp;
        @BindView(R.id.iv_confirm)
        ImageView ivConfirm;
        @BindView(R.id.tv_confirm)
        TextView tvConfirm;
        @BindView(R.id.bt_attention)
        Button btAttention;
        @BindView(R.id.rl_up)
        RelativeLayout rlUp;
        @BindView(R.id.v_view)
        View vView;
        @BindView(R.id.tv_meeting)
        TextView tvMeeting;
        @BindView(R.id.tv_meeting_sign)
        TextView tvMeetingSign;
        @BindView(R.id.tv_meeting_content)
        TextView tvMeetingContent;
        @BindView(R.id.tv_meeting_adress)
        TextView tvMeetingAdress;
        @BindView(R.id.tv_meeting_time)
        TextView tvMeetingTime;
        @BindView(R.id.llyt_meeting)
        LinearLayout llytMeeting;
        @BindView(R.id.tv_mustarrive_content)
        ExpandableTextView tvMustarriveContent;
        @BindView(R.id.iv_workcard_iocn)
        ImageView ivWorkcardIocn;
        @BindView(R.id.tv_workcard_title)
        TextView tvWorkcardTitle;
        @BindView(R.id.tv_workcard_content)
        TextView tvWorkcardContent;
        @BindView(R.id.rlty_work_card)
        RelativeLayout rltyWorkCard;
        @BindView(R.id.flyt_card)
        FrameLayout flytCard;
        @BindView(R.id.llyt_must_arrive)
        LinearLayout llytMustArrive;
        @BindView(R.id.flyt_content)
        FrameLayout flytContent;
        @BindView(R.id.tv_image)
        TextView tvImage;
        @BindView(R.id.tv_reply_num)
        TextView tvReplyNum;
        @BindView(R.id.iv_delay)
        ImageView ivDelay;
        @BindView(R.id.tv_delay)
        TextView tvDelay;
        @BindView(R.id.rlyt_delay_card)
        RelativeLayout rlytDelayCard;
        @BindView(R.id.flyt_reply_card)
        FrameLayout flytReplyCard;
        @BindView(R.id.rlty_complete_btn)
        RelativeLayout rltyCompleteBtn;

        public MustArriveListHolder(View view) {
            super(view);
            // Binding happens once per holder; setListItem then only changes the contents and
            // visibility of these views.
            ButterKnife.bind(this, view);
        }

    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_uread_receive)
        TextView tvUreadReceive;

        public HeaderViewHolder(View view) {
            super(view);
            // Binds only the unread-count text; setHeaderView fills it on each bind.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Fills the work card for one message: the card title and message line go into the card views,
     * a click on the card opens MustArriveJumpHelper with the parsed bean, and the bean's text is
     * returned as the row's expandable content. Most branches turn the untyped body back into JSON
     * and parse it into a type-specific bean. Branches that set no body (meeting, location,
     * unmatched types) return "".
     */
    private String setDataFromType(MustArrivedListItem listItem, MustArriveListHolder holder) {

        Object content = listItem.getBody();
        BaseMustArriveRequsetBean baseBean = null;
        String title = "";
        String body = "";
        String messageBody = "";
        // This object is the payload handed to MustArriveJumpHelper when the card is tapped; its
        // fields are set after the switch.
        MessageConversationTempBean.ResultObjectBean tempBean = new MessageConversationTempBean.ResultObjectBean();

        switch (listItem.getType()) {

            case 1005: {
                title = "公告";

                holder.ivWorkcardIocn.setImageResource(R.drawable.ic_notice_logo);

                SubMsgRequestEvent bean = GsonUtils.parseJson(GsonUtils.toJson(content), SubMsgRequestEvent.class);
                // The sender id is copied onto the bean so that the jump payload carries it.
                bean.setPostClientID(listItem.getPostClientID());
                body = bean.getTextStr();
                messageBody = bean.getTitle();
                baseBean = bean;
            }
            break;
            case 1006: {
                title = "工程进度";

                holder.ivWorkcardIocn.setImageResource(R.drawable.ic_project_progress_logo);

                SubMsgRequestProgress bean = GsonUtils.parseJson(GsonUtils.toJson(content), SubMsgRequestProgress.class);
                bean.setPostClientID(listItem.getPostClientID());
                body = bean.getTextStr();
                // Layer "0" is shown as the base level: building "A" with layer "0" gives
                // "A基础层有一条新进度", and layer "3" gives "A3层有一条新进度".
                if (bean.getLayer().equals("0")) {
                    messageBody = bean.getBuildingName() + "基础" + "层有一条新进度";
                } else {
                    messageBody = bean.getBuildingName() + bean.getLayer() + "层有一条新进度";
                }
                baseBean = bean;
            }
            break;
            case 1007: {
                title = "工程进度备忘";

                holder.ivWorkcardIocn.setImageResource(R.drawable.ic_project_progress_logo);

                SubMsgRequestProgressBackUp bean = GsonUtils.parseJson(GsonUtils.toJson(content), SubMsgRequestProgressBackUp.class);
                bean.setPostClientID(listItem.getPostClientID());
                body = bean.getTextStr();
                tempBean.setMessageType(5005);
                if (bean.getLayer().equals("0")) {
                    messageBody = bean.getBuildingName() + "基础" + "层有一条新的备注";
                } else {
                    messageBody = bean.getBuildingName() + bean.getLayer() + "层有一条新的备注";
                }
                baseBean = bean;
            }
            break;
            case 1008: {
                title = "质量安全";
                holder.ivWorkcardIocn.setImageResource(R.drawable.ic_safety_logo);

                SubMsgRequestQuality bean = GsonUtils.parseJson(GsonUtils.toJson(content), SubMsgRequestQuality.class);
                bean.setPostClientID(listItem.getPostClientID());
                body = bean.getTextStr();
                messageBody = bean.getShowTitle();
                baseBean = bean;
            }
            break;
            case 1009: {
                title = "工作汇报";

                holder.ivWorkcardIocn.setImageResource(R.drawable.ic_workreport_logo);

                SubMsgRequestReport bean = GsonUtils.parseJson(GsonUtils.toJson(content), SubMsgRequestReport.class);
                bean.setPostClientID(listItem.getPostClientID());
                body = bean.getTextStr();
                messageBody = bean.getTitle();
                baseBean = bean;
            }
            break;
            case 1011: {
                title = "施工日志";

                holder.ivWorkcardIocn.setImageResource(R.drawable.ic_construction_logo);

                SubMsgRequestConstructionLog bean = GsonUtils.parseJson(GsonUtils.toJson(content), SubMsgRequestConstructionLog.class);

                bean.setPostClientID(listItem.getPostClientID());
                body = bean.getTextStr();
                messageBody = bean.getTitle();
                baseBean = bean;
                // The check passes only for a non-null title starting with "[转发][施工日志]";
                // substring(10) removes exactly those ten characters.
                if (!(messageBody == null || !messageBody.startsWith("[转发][施工日志]"))) {
                    messageBody = messageBody.substring(10, messageBody.length());
                }
            }
            break;
            case 1012: {
                title = "设备管理";

                holder.ivWorkcardIocn.setImageResource(R.drawable.ic_device_manage_logo);

                SubMsgRequestDeviceManage bean = GsonUtils.parseJson(GsonUtils.toJson(content), SubMsgRequestDeviceManage.class);

                bean.setPostClientID(listItem.getPostClientID());
                body = bean.getTextStr();
                messageBody = bean.getTitle();
                baseBean = bean;
            }
            break;
            // Three type codes share one layout and one bean class.
            case 1013://施工计划
            case 1014:
            case 1022: {
                title = "施工计划";

                holder.ivWorkcardIocn.setImageResource(R.drawable.ic_construction_plan_logo);

                // The body may arrive as a JSON string containing escaped JSON. In that case the
                // outer string is decoded back to the inner JSON before parsing.
                String json = GsonUtils.toJson(content);
                if (json.startsWith("\"") && json.endsWith("\"")) {
                    json = GsonUtils.parseJson(json, String.class);
                }
                SubMsgRequestConstructionPlan bean = GsonUtils.parseJson(json, SubMsgRequestConstructionPlan.class);

                bean.setPostClientID(listItem.getPostClientID());
                body = bean.getTextStr();
                messageBody = bean.getTitle();
                baseBean = bean;
            }
            break;
            case 1015://会议
            {
                // The meeting card replaces the usual content block; title and body stay "", so
                // the work-card title is cleared and the expandable text is hidden.
                holder.rlMeeting.setVisibility(View.VISIBLE);
                holder.llytMustArrive.setVisibility(View.GONE);
                holder.llytMeeting.setVisibility(View.VISIBLE);
                SubMsgMettingAppointment bean = GsonUtils.parseJson(GsonUtils.toJson(content), SubMsgMettingAppointment.class);
                holder.tvMeetingContent.setText("会议内容：" + bean.getMeetingContent());

                // Without an address the address line is hidden rather than shown with an empty
                // value.
                if (StringUtils.checkEmpty(bean.getMeetingAddress())) {
                    holder.tvMeetingAdress.setVisibility(View.GONE);
                } else {
                    holder.tvMeetingAdress.setVisibility(View.VISIBLE);
                    holder.tvMeetingAdress.setText("会议地点：" + bean.getMeetingAddress());
                }
                String stringTimeFromLong = getStringTimeFromLong(bean.getMeetingStartTime(), bean.getMeetingEndTime());

                holder.tvMeetingTime.setText("会议时间：" + stringTimeFromLong);

                bean.getReciveList();

                holder.tvMeetingStatus.setVisibility(View.VISIBLE);
                holder.llMeetingbtn.setVisibility(View.GONE);
                holder.rltyCompleteBtn.setVisibility(View.VISIBLE);
                holder.ivConfirm.setVisibility(View.GONE);

                // Shows joined over invited, so 3 joined out of 8 receivers gives "3/8参加".
                String s = String.valueOf(bean.getJoinClientList().size()) + "/" + String.valueOf(bean.getReciveList().size()) + "参加";
                holder.tvConfirm.setText(s);
                switch (bean.getStatus()) {
                    case 1:
                        holder.tvMeetingStatus.setVisibility(View.GONE);
                        // Status 1 with the current user as sender keeps a #FFFFFF card; another
                        // user gets the #FFFFDB highlight and the join and decline buttons instead
                        // of the confirm area.
                        if (bean.getPostClientID().equals(currentUserID)) {
                            holder.backgroudcard.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        } else {
                            holder.backgroudcard.setBackgroundColor(Color.parseColor("#FFFFDB"));
                            holder.llMeetingbtn.setVisibility(View.VISIBLE);
                            holder.rltyCompleteBtn.setVisibility(View.GONE);
                        }
                        break;
                    case 2://参加
                        holder.tvMeetingStatus.setText("参加");
                        holder.tvMeetingStatus.setTextColor(activity.getResources().getColor(R.color.theme_green));
                        holder.tvMeetingStatus.setBackgroundColor(Color.parseColor("#e5f8e5"));
                        holder.backgroudcard.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        break;
                    case 3://不参加
                        holder.tvMeetingStatus.setTextColor(Color.parseColor("#666666"));
                        holder.tvMeetingStatus.setBackgroundColor(Color.parseColor("#F2F2F2"));
                        holder.tvMeetingStatus.setText("不参加");
                        holder.backgroudcard.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        break;
                }

                // This switch runs after the status switch, so a meeting status of 2 or 3
                // overrides the buttons, label and background set above.
                switch (bean.getMeetingStatus()) {//2 取消 3 结束
                    case 2:
                        holder.llMeetingbtn.setVisibility(View.GONE);
                        holder.rltyCompleteBtn.setVisibility(View.VISIBLE);
                        holder.tvMeetingStatus.setVisibility(View.VISIBLE);
                        holder.tvMeetingStatus.setTextColor(Color.parseColor("#666666"));
                        holder.tvMeetingStatus.setBackgroundColor(Color.parseColor("#F2F2F2"));
                        holder.tvMeetingStatus.setText("已取消");
                        holder.backgroudcard.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        break;
                    case 3:
                        holder.llMeetingbtn.setVisibility(View.GONE);
                        holder.rltyCompleteBtn.setVisibility(View.VISIBLE);
                        holder.tvMeetingStatus.setVisibility(View.VISIBLE);
                        holder.tvMeetingStatus.setTextColor(Color.parseColor("#F3A52C"));
                        holder.tvMeetingStatus.setBackgroundColor(Color.parseColor("#FCF8F3"));
                        holder.tvMeetingStatus.setText("已结束");
                        holder.backgroudcard.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        break;
                }


            }
            break;
            case 1016: {
                title = "审批";

                holder.ivWorkcardIocn.setImageResource(R.drawable.ic_approval_logo);

                String json = GsonUtils.toJson(content);
                // The body may again be a quoted JSON string and is unwrapped the same way as in
                // the plan case before parsing.
                if (json.startsWith("\"") && json.endsWith("\"")) {
                    json = GsonUtils.parseJson(json, String.class);
                }

                SubMsgRequestApproval bean = GsonUtils.parseJson(json, SubMsgRequestApproval.class);

                bean.setPostClientID(listItem.getPostClientID());
                body = bean.getTextStr();
                messageBody = bean.getTitle();
                baseBean = bean;
            }
            break;
            case 1017: {
                // Unlike most cases, the card title is the item's own title rather than a fixed
                // label.
                title = listItem.getTitle();

                String json = GsonUtils.toJson(content);
                if (json.startsWith("\"") && json.endsWith("\"")) {
                    json = GsonUtils.parseJson(json, String.class);
                }

                SubMsgRequestFileSend bean = GsonUtils.parseJson(json, SubMsgRequestFileSend.class);

                body = bean.getTextStr();

                String suffix = bean.getSuffix();
                // The general file category picks the icon; any category outside 1 to 6 falls back
                // to the unknown-file icon.
                switch (McloudFileTypeManage.getInstance().getFileType(suffix)) {
                    case 1://文档文件
                        // Within documents, detail types 12 to 15 each have their own icon; any
                        // other detail type gets the text-file icon.
                        int fileType = McloudFileTypeManage.getInstance().getFileDetailTypeBySuffix(suffix);
                        if (fileType == 12) {
                            holder.ivWorkcardIocn.setImageResource(R.drawable.ic_wordfile_smalllogo);
                        } else if (fileType == 13) {
                            holder.ivWorkcardIocn.setImageResource(R.drawable.ic_pptfile_smalllogo);
                        } else if (fileType == 14) {
                            holder.ivWorkcardIocn.setImageResource(R.drawable.ic_excel_logo);
                        } else if (fileType == 15) {
                            holder.ivWorkcardIocn.setImageResource(R.drawable.ic_pdf_smalllogo);
                        } else {
                            holder.ivWorkcardIocn.setImageResource(R.drawable.ic_maipan_file_txt);
                        }
                        break;
                    case 2://压缩包类文件
                        holder.ivWorkcardIocn.setImageResource(R.drawable.ic_maipan_file_zip);
                        break;
                    case 3://图片文件
                        holder.ivWorkcardIocn.setImageResource(R.drawable.ic_maipan_file_picture);
                        break;
                    case 4://视频文件
                        holder.ivWorkcardIocn.setImageResource(R.drawable.ic_maipan_file_video);
                        break;
                    case 5://音频文件
                        holder.ivWorkcardIocn.setImageResource(R.drawable.ic_maipan_file_music);
                        break;
                    case 6://apk文件
                        holder.ivWorkcardIocn.setImageResource(R.drawable.ic_maipan_file_apk);
                        break;
                    default://无法识别文件
                        holder.ivWorkcardIocn.setImageResource(R.drawable.ic_maipan_file_unknown);
                        break;
                }

                double fileSize = bean.getFileSize();
                // The size is multiplied by 1000 and cast to long before formatting, so 1.5
                // becomes 1500 and any fraction left after multiplying is dropped.
                messageBody = Formatter.formatFileSize(UnionApplication.getContext(), (long) (fileSize * 1000));
                baseBean = bean;
            }
            break;
            case 1018: {
                title = "我分享了文件";

                String json = GsonUtils.toJson(content);
                if (json.startsWith("\"") && json.endsWith("\"")) {
                    json = GsonUtils.parseJson(json, String.class);
                }
                SubMsgRequestFileShare bean = GsonUtils.parseJson(json, SubMsgRequestFileShare.class);

                baseBean = bean;
                body = bean.getTextStr();
                String suffix = bean.getSuffix();
                // The suffix is added only when present, so name "plan" with suffix "pdf" shows
                // "plan.pdf", while an empty suffix leaves "plan".
                messageBody = bean.getFileName();
                if (!StringUtils.checkEmpty(suffix)) {
                    messageBody = messageBody + "." + suffix;
                }
                switch (McloudFileTypeManage.getInstance().getFileType(suffix)) {
                    case 1://文档文件
                        int fileType = McloudFileTypeManage.getInstance().getFileDetailTypeBySuffix(suffix);
                        if (fileType == 12) {
                            holder.ivWorkcardIocn.setImageResource(R.drawable.ic_wordfile_smalllogo);
                        } else if (fileType == 13) {
                            holder.ivWorkcardIocn.setImageResource(R.drawable.ic_pptfile_smalllogo);
                        } else if (fileType == 14) {
                            holder.ivWorkcardIocn.setImageResource(R.drawable.ic_excel_logo);
                        } else if (fileType == 15) {
                            holder.ivWorkcardIocn.setImageResource(R.drawable.ic_pdf_smalllogo);
                        } else {
                            holder.ivWorkcardIocn.setImageResource(R.drawable.ic_maipan_file_txt);
                        }
                        break;
                    case 2://压缩包类文件
                        holder.ivWorkcardIocn.setImageResource(R.drawable.ic_maipan_file_zip);
                        break;
                    case 3://图片文件
                        holder.ivWorkcardIocn.setImageResource(R.drawable.ic_maipan_file_picture);
                        break;
                    case 4://视频文件
                        holder.ivWorkcardIocn.setImageResource(R.drawable.ic_maipan_file_video);
                        break;
                    case 5://音频文件
                        holder.ivWorkcardIocn.setImageResource(R.drawable.ic_maipan_file_music);
                        break;
                    case 6://apk文件
                        holder.ivWorkcardIocn.setImageResource(R.drawable.ic_maipan_file_apk);
                        break;
                    default://无法识别文件
                        holder.ivWorkcardIocn.setImageResource(R.drawable.ic_maipan_file_unknown);
                        break;
                }
            }
            break;
            case 1019: {
                title = "日志";

                holder.ivWorkcardIocn.setImageResource(R.drawable.ic_construction_logo);

                SubMsgRequestNewLog bean = GsonUtils.parseJson(GsonUtils.toJson(content), SubMsgRequestNewLog.class);

                baseBean = bean;
                body = bean.getTextStr();
                messageBody = bean.getTitle();

                // substring(4) removes the four characters of the "[转发]" prefix.
                if (messageBody != null && messageBody.startsWith("[转发]")) {
                    messageBody = messageBody.substring(4, messageBody.length());
                }
            }
            break;
            case 1020: {

                SubMsgRequestNewQuality bean = GsonUtils.parseJson(GsonUtils.toJson(content), SubMsgRequestNewQuality.class);
                baseBean = bean;
                // quaType 1 gets the quality icon; every other value gets the safety icon.
                if (bean.getQuaType() == 1) {
                    holder.ivWorkcardIocn.setImageResource(R.drawable.ic_quality_logo);
                } else {
                    holder.ivWorkcardIocn.setImageResource(R.drawable.ic_safety_logo);
                }

                body = bean.getTextStr();
                title = bean.getShowTitle();
                messageBody = bean.getShowContent();
            }
            break;
            case 1021: {
                title = "审批";

                holder.ivWorkcardIocn.setImageResource(R.drawable.ic_approval_logo);

                SubMsgRequestNewApproval bean = GsonUtils.parseJson(GsonUtils.toJson(content), SubMsgRequestNewApproval.class);
                baseBean = bean;
                body = bean.getTextStr();
                messageBody = bean.getShowTitle();

                if (messageBody != null && messageBody.startsWith("[转发]")) {
                    messageBody = messageBody.substring(4, messageBody.length());
                }
            }
            break;
            case 1023: {

                holder.ivWorkcardIocn.setImageResource(R.drawable.ic_group_level);

                String json = GsonUtils.toJson(content);
                if (json.startsWith("\"") && json.endsWith("\"")) {
                    json = GsonUtils.parseJson(json, String.class);
                }

                SubMsgGroupLevel bean = GsonUtils.parseJson(json, SubMsgGroupLevel.class);

                bean.setPostClientID(listItem.getPostClientID());
                body = bean.getTextStr();
                // No message line is set here, so the card's second line shows "".
                title = bean.getShowTitle();
                baseBean = bean;
            }
            break;
            case 1024: {
                String json = GsonUtils.toJson(content);
                if (json.startsWith("\"") && json.endsWith("\"")) {
                    json = GsonUtils.parseJson(json, String.class);
                }
                SubMsgGroupFunction bean = GsonUtils.parseJson(json, SubMsgGroupFunction.class);

                bean.setPostClientID(listItem.getPostClientID());
                // The card image comes from a URL; the placeholder shows until Glide finishes
                // loading into the icon view.
                Glide.with(activity)
                        .load(bean.getCardImg())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.default_error)
                                .centerCrop()
                        )
                        .into(holder.ivWorkcardIocn);

                body = bean.getTextStr();
                title = bean.getShowTitle();
                messageBody = bean.getShowContent();
                baseBean = bean;
            }
            break;
            case 1025: {
                String json = GsonUtils.toJson(content);
                if (json.startsWith("\"") && json.endsWith("\"")) {
                    json = GsonUtils.parseJson(json, String.class);
                }
                SubMsgFunLevelList bean = GsonUtils.parseJson(json, SubMsgFunLevelList.class);

                bean.setPostClientID(listItem.getPostClientID());
                Glide.with(activity)
                        .load(bean.getCardImg())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.default_error)
                                .centerCrop()
                        )
                        .into(holder.ivWorkcardIocn);


                body = bean.getTextStr();
                title = bean.getShowTitle();
                baseBean = bean;
            }
            break;
            case 1026: {

                String json = GsonUtils.toJson(content);
                if (json.startsWith("\"") && json.endsWith("\"")) {
                    json = GsonUtils.parseJson(json, String.class);
                }

                SubMsgMustArriveFuture bean = GsonUtils.parseJson(json, SubMsgMustArriveFuture.class);

                bean.setPostClientID(listItem.getPostClientID());

                Glide.with(activity)
                        .load(bean.getImage())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.default_error)
                                .centerCrop()
                        )
                        .into(holder.ivWorkcardIocn);

                body = bean.getTextStr();
                title = bean.getTitle();
                messageBody = bean.getContent();
                baseBean = bean;
            }
            break;

            // Location messages show a fixed title and the location text; no bean is kept, so the
            // jump payload's content is null.
            case 1033: {
                holder.ivWorkcardIocn.setImageResource(R.drawable.default_error);
                title = "定位消息";

                String json = GsonUtils.toJson(content);
                if (json.startsWith("\"") && json.endsWith("\"")) {
                    json = GsonUtils.parseJson(json, String.class);
                }

                SubMsgLocation bean = GsonUtils.parseJson(json, SubMsgLocation.class);
                messageBody = bean.locationStr;
            }
            break;
            // Unmatched types leave the title, message line and returned text all "" and the
            // payload's content null.
            default:
                break;
        }

        // Applied for every type, which also resets text a recycled holder may still show from
        // another message.
        holder.tvWorkcardTitle.setText(title);
        holder.tvWorkcardContent.setText(messageBody);
        tempBean.setMessageID("");
        tempBean.setContent(baseBean);
        tempBean.setMessageType(listItem.getType());

        // A fresh tempBean per bind, captured in the listener, so each card opens its own message.
        final MessageConversationTempBean.ResultObjectBean item = tempBean;
        holder.rltyWorkCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MustArriveJumpHelper.getInstance(activity).jumpTo(item);
            }
        });

        return body;
    }

    /**
     * Listeners are replaced on every bind and capture the list index as it was then; the index
     * stays correct only until the list changes and the rows are bound again.
     */
    private void handleClick(final MustArriveListHolder holder, final int position) {

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCallBack.onItemClick(position);
            }
        });


        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onClickCallBack.onLongClick(position);
                // Returning true consumes the long press, so a normal click does not also fire for
                // it.
                return true;
            }
        });


        holder.btAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCallBack.attentionOnClick(position);
            }
        });

        holder.rltyRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener sits on the record card, which is only visible for voice messages.
                onClickCallBack.voiceOnClick(position, holder.ivRecordIocn);
            }
        });

        holder.btJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCallBack.meetingJoinOnClick(position);
            }
        });

        holder.btNoJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCallBack.meetingNoJoninOnClick(position);
            }
        });

        holder.rltyCompleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCallBack.affirmOnClick(position);
            }
        });

    }

    /**
     * Looks up the sender's cached profile on an IO thread, then sets the name and avatar on the
     * UI thread. A result is applied only if the row is still bound to the same sender.
     */
    public void getUserCacheAndsetData(final Activity context, final ImageView imageView, final TextView textView, String clientID) {

        final String uid = clientID;
        // The row is tagged with this exact uid object so a late result can tell whether the row
        // still belongs to the same sender.
        textView.setTag(uid);
        // The cache lookup runs on an IO executor, and views are only touched after switching back
        // through runOnUiThread.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // The logged-in user's id is read when the task runs and passed to the cache
                // lookup with the sender's uid.
                String clientID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());
                UserDetailItem detailItem = OrgStrCacheManage.getInstance().getContactorDetailInfo(uid, clientID, false);
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A missing cache entry resets the views to the defaults.
                        if (textView.getTag() != uid) {
                            // A rebound row carries a different tag object, so a stale result is
                            // dropped; the reference comparison works because the tag was set to
                            // this same uid object.
                            return;
                        }
                        if (detailItem == null) {
                            textView.setText("");
                            // Any pending Glide load on the avatar is cancelled before the default
                            // image is set, so a late load cannot replace it.
                            Glide.with(UnionApplication.getContext()).clear(imageView);
                            imageView.setImageResource(R.drawable.ic_user_default_avatar);
                        } else {
                            textView.setText(detailItem.getUserName());
                            String url = detailItem.getImg();
                            // The avatar URL gets a fixed suffix appended before it is loaded.
                            Glide.with(UnionApplication.getContext())
                                    .load(url+"?imageView/1/w/100/h/100")
                                    .apply(new RequestOptions()
                                            .centerCrop()
                                            .placeholder(R.drawable.ic_user_default_avatar))
                                    .into(imageView);
                        }
                    }
                });
            }
        });
    }

    @NonNull
    private String getStringTimeFromLong(long timeStart, long timeEnd) {
        String stringTimeFromLong = "";
        String monthStart = DateUtils.getDate(timeStart, DateUtils.FORMAT_M);
        String dayStart = DateUtils.getDate(timeStart, DateUtils.FORMAT_d);
        String hmStart = DateUtils.getDate(timeStart, DateUtils.FORMAT_HM);//9：15
        String monthEnd = DateUtils.getDate(timeEnd, DateUtils.FORMAT_M);
        String dayEnd = DateUtils.getDate(timeEnd, DateUtils.FORMAT_d);
        String hmEnd = DateUtils.getDate(timeEnd, DateUtils.FORMAT_HM);//9：31
        // Integer.valueOf requires the formatted month and day to be plain digits, or it throws
        // NumberFormatException.
        int startMonth = Integer.valueOf(monthStart);
        int endMonth = Integer.valueOf(monthEnd);
        int sDay = Integer.valueOf(dayStart);
        int eDay = Integer.valueOf(dayEnd);
        // The weekday is used only in the same-day format.
        String week = DateUtils.getWeekOfDate(timeStart);
        // A later end month, or the same month with a later end day, counts as spanning days and
        // prints both dates.
        if (startMonth < endMonth)// 跨月 输出起止的月日、时分
        {
            stringTimeFromLong = monthStart + "月" + dayStart + "日" + hmStart + "~" + monthEnd + "月" + dayEnd + "日" + hmEnd;
        } else if (sDay < eDay) //跨日 输出起止的月日、时分
        {
            stringTimeFromLong = monthStart + "月" + dayStart + "日" + hmStart + "~" + monthEnd + "月" + dayEnd + "日" + hmEnd;
        } else {//不跨日 输出日期、时分  周
            stringTimeFromLong = monthStart + "月" + dayStart + "日" + week + hmStart + "~" + hmEnd;
        }
        return stringTimeFromLong;
    }

}
