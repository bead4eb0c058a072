/*
 * RecyclerView adapter that shows the title of each feedback page in one row. Tapping a row opens
 * QuestionDetailAty for that row's opinion id. The adapter keeps the caller's list by reference,
 * and addData inserts into that same list.
 */
package cn.symedor.brivirel.newsolution.ui.feedback;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.service.entity.FeedbackBean;

import com.alrilin.shinelibrary.utils.IntentUtils;

import java.util.List;

public class FeedBackAdapter extends RecyclerView.Adapter<FeedBackAdapter.ViewHolder> {
    private Context mContext;
    private List<FeedbackBean.Page> mFeedList;
    private LayoutInflater inflater;


    public FeedBackAdapter(Context mContext, List<FeedbackBean.Page> mFeedList) {
        this.mContext = mContext;
        this.mFeedList = mFeedList;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public FeedBackAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_question, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final FeedbackBean.Page mFeedbackBean = mFeedList.get(position);
        // A null item returns before the title and click listener are set. A recycled holder then
        // keeps the previous row's text and click action.
        if (mFeedbackBean == null || "".equals(mFeedbackBean)) {
            return;
        } else {
            holder.tv_feedback.setText(mFeedbackBean.getTitle());
        }

        holder.linear_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The opinion id is turned into a string by concatenation and passed under the key
                // "opinionId".
                IntentUtils.showActivity(mContext, QuestionDetailAty.class, "opinionId", "" + mFeedbackBean.getOpinionId());

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so nothing is bound.
        if (mFeedList == null) {
            return 0;
        }
        return mFeedList.size();
    }

    /**
     * The whole list is inserted at position, and every inserted item is announced.
     */
    public void addData(int position, List<FeedbackBean.Page> list) {
        // position must lie between 0 and the current size, or addAll throws
        // IndexOutOfBoundsException. For example, inserting 3 items at 0 into a list of 5 moves
        // the old items to positions 3 to 7.
        mFeedList.addAll(position, list);
        notifyItemRangeInserted(position, list.size());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout linear_title;
        public TextView tv_feedback;

        public ViewHolder(View itemView) {
            super(itemView);
            // The two child views are looked up once per holder, not on every bind.
            linear_title = (LinearLayout) itemView.findViewById(R.id.linear_title);
            tv_feedback = (TextView) itemView.findViewById(R.id.tv_feedback);
        }
    }
}
