package cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogramme;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.symedor.brivirel.common.beans.WorksProgrammeListResultBean;

import java.util.List;

/**
 * The comments of a progress record, one line each: "A: text", or "A 回复 B: text" for a
 * reply (type 1). A tap on a line reports its position.
 */
public class CommentListView extends LinearLayout {

    private List<WorksProgrammeListResultBean.ResultObject.CommentList> datas;
    private OnItemClickListener onItemClickListener;

    public CommentListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setDatas(List<WorksProgrammeListResultBean.ResultObject.CommentList> datas) {
        this.datas = datas;
        removeAllViews();
        if (datas == null) {
            return;
        }
        for (int i = 0; i < datas.size(); i++) {
            addView(getView(i));
        }
    }

    public static String commentText(WorksProgrammeListResultBean.ResultObject.CommentList comment) {
        StringBuilder builder = new StringBuilder();
        builder.append(comment.getFromName());
        if (comment.getType() == 1 && !TextUtils.isEmpty(comment.getToName())) {
            builder.append(" 回复 ").append(comment.getToName());
        }
        builder.append(": ").append(comment.getContent());
        return builder.toString();
    }

    private View getView(final int position) {
        TextView textView = new TextView(getContext());
        textView.setText(commentText(datas.get(position)));
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        return textView;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
