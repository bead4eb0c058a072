package cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogramme;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.symedor.brivirel.common.beans.WorksProgrammeListResultBean;

import java.util.List;

/**
 * The names of those who liked a progress record, in one line: "♥ A, B, C".
 */
public class PraiseListView extends TextView {

    private List<WorksProgrammeListResultBean.ResultObject.ZanList> datas;

    public PraiseListView(Context context) {
        super(context);
    }

    public PraiseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDatas(List<WorksProgrammeListResultBean.ResultObject.ZanList> datas) {
        this.datas = datas;
        StringBuilder builder = new StringBuilder("\u2665 ");
        if (datas != null) {
            for (int i = 0; i < datas.size(); i++) {
                if (i > 0) {
                    builder.append(", ");
                }
                builder.append(datas.get(i).getClientName());
            }
        }
        setText(builder.toString());
    }
}
