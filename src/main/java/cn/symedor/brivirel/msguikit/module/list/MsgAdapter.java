package cn.symedor.brivirel.msguikit.module.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.msguikit.bean.XZMessage;
import cn.symedor.brivirel.msguikit.common.ui.imageview.HeadImageView;
import cn.symedor.brivirel.msguikit.module.Container;
import cn.symedor.brivirel.msguikit.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import cn.symedor.brivirel.msguikit.recyclerview.holder.BaseViewHolder;
import cn.symedor.brivirel.msguikit.viewholder.MsgViewHolderBase;
import cn.symedor.brivirel.msguikit.viewholder.MsgViewHolderFactory;

import java.util.List;

/**
 * The messages of a chat: each message gets the view holder its kind registers in MsgViewHolderFactory, inside
 * the common row (time, avatars, nick, content, send progress and failure mark, read receipt). A time line is
 * shown over a message that comes more than five minutes after the one before it.
 */
public class MsgAdapter extends BaseMultiItemFetchLoadAdapter<XZMessage, BaseViewHolder> {
    private static final long SHOW_TIME_INTERVAL_MS = 5 * 60 * 1000;

    private final List<Class<? extends MsgViewHolderBase>> holderTypes = MsgViewHolderFactory.getAllViewHolders();
    private Container container;
    private ViewHolderEventListener eventListener;

    public MsgAdapter(RecyclerView recyclerView, List<XZMessage> data, Container container) {
        super(recyclerView, data);
        this.container = container;
    }

    public Container getContainer() {
        return container;
    }

    public void setContainer(Container container) {
        this.container = container;
    }

    public ViewHolderEventListener getEventListener() {
        return eventListener;
    }

    public void setEventListener(ViewHolderEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /** The first message, and one more than five minutes after the message before it, shows its time. */
    public boolean needShowTime(XZMessage message) {
        int position = getPosition(message);
        if (position <= 0) {
            return true;
        }
        XZMessage previous = getItem(position - 1);
        return message.getMessageTime() - previous.getMessageTime() > SHOW_TIME_INTERVAL_MS;
    }

    @Override
    public int getItemViewType(int position) {
        return holderTypes.indexOf(MsgViewHolderFactory.getViewHolderByType(getItem(position)));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = new BaseViewHolder(buildRow(parent.getContext()));
        try {
            MsgViewHolderBase content = holderTypes.get(viewType)
                    .getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance(this);
            holder.itemView.setTag(R.id.message_item_content, content);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("view holder " + holderTypes.get(viewType) + " cannot be made", e);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        MsgViewHolderBase content = (MsgViewHolderBase) holder.itemView.getTag(R.id.message_item_content);
        content.convert(holder, getItem(position), position, isScrolling());
    }

    /** The common row around a message's content; MsgViewHolderBase finds its parts by their ids. */
    private static View buildRow(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setPadding(16, 8, 16, 8);

        TextView time = new TextView(context);
        time.setId(R.id.message_item_time);
        time.setGravity(Gravity.CENTER);
        row.addView(time, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout line = new LinearLayout(context);
        line.setOrientation(LinearLayout.HORIZONTAL);
        HeadImageView left = new HeadImageView(context);
        left.setId(R.id.message_item_portrait_left);
        HeadImageView right = new HeadImageView(context);
        right.setId(R.id.message_item_portrait_right);

        LinearLayout middle = new LinearLayout(context);
        middle.setOrientation(LinearLayout.VERTICAL);
        LinearLayout nameLayout = new LinearLayout(context);
        nameLayout.setId(R.id.message_item_name_layout);
        TextView nick = new TextView(context);
        nick.setId(R.id.message_item_nickname);
        ImageView nameIcon = new ImageView(context);
        nameIcon.setId(R.id.message_item_name_icon);
        nameLayout.addView(nick);
        nameLayout.addView(nameIcon);
        middle.addView(nameLayout);

        FrameLayout bodyFrame = new FrameLayout(context);
        LinearLayout body = new LinearLayout(context);
        body.setId(R.id.message_item_body);
        body.setOrientation(LinearLayout.HORIZONTAL);
        body.setGravity(Gravity.CENTER_VERTICAL);
        FrameLayout content = new FrameLayout(context);
        content.setId(R.id.message_item_content);
        ProgressBar progress = new ProgressBar(context);
        progress.setId(R.id.message_item_progress);
        progress.setVisibility(View.GONE);
        ImageView alert = new ImageView(context);
        alert.setId(R.id.message_item_alert);
        alert.setVisibility(View.GONE);
        body.addView(content);
        body.addView(progress, new LinearLayout.LayoutParams(48, 48));
        body.addView(alert, new LinearLayout.LayoutParams(48, 48));
        bodyFrame.addView(body, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        middle.addView(bodyFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView read = new TextView(context);
        read.setId(R.id.textViewAlreadyRead);
        TextView ack = new TextView(context);
        ack.setId(R.id.team_ack_msg);
        middle.addView(read);
        middle.addView(ack);

        line.addView(left, new LinearLayout.LayoutParams(96, 96));
        line.addView(middle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        line.addView(right, new LinearLayout.LayoutParams(96, 96));
        row.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    /** What happens on a row: the failure mark of a message that was not sent, a long press. */
    public interface ViewHolderEventListener {
        void onFailedBtnClick(XZMessage message);

        void onViewHolderLongClick(View clickView, View viewHolderView, XZMessage item);
    }
}
