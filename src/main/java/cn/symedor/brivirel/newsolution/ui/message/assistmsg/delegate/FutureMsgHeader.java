/*
 * Fills a fixed layout of ten text rows, each with its own separator line, from a list of detail
 * models. The owner first constructs the helper with a container view and inflates the layout from
 * getHeaderContentResId into that container. It then calls inflateContentView, which collects the
 * ten TextViews and ten separators into parallel lists. Finally it calls bindContentView with the
 * rows to show, where list index i in the data drives text view i and separator i.
 */
package cn.symedor.brivirel.newsolution.ui.message.assistmsg.delegate;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubFutureMsgBean;
import cn.symedor.brivirel.newsolution.ui.common.ColorUtils;

import java.util.ArrayList;

public class FutureMsgHeader {

    private Context mContext;
    private View view;

    private ArrayList<TextView> tvArray;
    private ArrayList<LinearLayout> lineArray;
    private LinearLayout llytContent;
    private TextView tv_first;
    private TextView tv_second;
    private TextView tv_third;
    private TextView tv_fourth;
    private TextView tv_fifth;
    private TextView tv_sixth;
    private TextView tv_seventh;
    private TextView tv_eighth;
    private TextView tv_ninth;
    private TextView tv_tenth;
    private LinearLayout llyt_firstLine;
    private LinearLayout llyt_secondLine;
    private LinearLayout llyt_thirdLine;
    private LinearLayout llyt_fourthLine;
    private LinearLayout llyt_fifthLine;
    private LinearLayout llyt_sixthLine;
    private LinearLayout llyt_seventhLine;
    private LinearLayout llyt_eighthLine;
    private LinearLayout llyt_ninthLine;
    private LinearLayout llyt_tenthLine;

    public FutureMsgHeader(Context mContext, View view) {
        this.mContext = mContext;
        this.view = view;
    }

    public int getHeaderContentResId() {
        return R.layout.future_msg_header;
    }

    /**
     * Searches only inside the view passed to the constructor; the unchecked cast returns whatever
     * type the caller assigns it to.
     */
    private <T extends View> T  findViewById(int id) {
        return (T) view.findViewById(id);
    }

    public void inflateContentView() {


        // 获取初始化的TextView, 用于显示数据
        tvArray = new ArrayList<TextView>();
        // tvArray and lineArray are filled in the same order, so that bindContentView can pair the
        // i-th text with the i-th separator.
        lineArray = new ArrayList<LinearLayout>();
        llytContent = (LinearLayout) findViewById(R.id.llyt_content);

        tv_first = (TextView) findViewById(R.id.tv_frist);
        tv_second = (TextView) findViewById(R.id.tv_second);
        tv_third = (TextView) findViewById(R.id.tv_third);
        tv_fourth = (TextView) findViewById(R.id.tv_fourth);
        tv_fifth = (TextView) findViewById(R.id.tv_fifth);
        tv_sixth = (TextView) findViewById(R.id.tv_sixth);
        tv_seventh = (TextView) findViewById(R.id.tv_seventh);
        tv_eighth = (TextView) findViewById(R.id.tv_eighth);
        tv_ninth = (TextView) findViewById(R.id.tv_ninth);
        tv_tenth = (TextView) findViewById(R.id.tv_tenth);

        llyt_firstLine = (LinearLayout) findViewById(R.id.llyt_frist_line);
        llyt_secondLine = (LinearLayout) findViewById(R.id.llyt_second_line);
        llyt_thirdLine = (LinearLayout) findViewById(R.id.llyt_third_line);
        llyt_fourthLine = (LinearLayout) findViewById(R.id.llyt_fourth_line);
        llyt_fifthLine = (LinearLayout) findViewById(R.id.llyt_fifth_line);
        llyt_sixthLine = (LinearLayout) findViewById(R.id.llyt_sixth_line);
        llyt_seventhLine = (LinearLayout) findViewById(R.id.llyt_seventh_line);
        llyt_eighthLine = (LinearLayout) findViewById(R.id.llyt_eighth_line);
        llyt_ninthLine = (LinearLayout) findViewById(R.id.llyt_ninth_line);
        llyt_tenthLine = (LinearLayout) findViewById(R.id.llyt_tenth_line);
        tvArray.add(tv_first);
        tvArray.add(tv_second);
        tvArray.add(tv_third);
        tvArray.add(tv_fourth);
        tvArray.add(tv_fifth);
        tvArray.add(tv_sixth);
        tvArray.add(tv_seventh);
        tvArray.add(tv_eighth);
        tvArray.add(tv_ninth);
        tvArray.add(tv_tenth);

        lineArray.add(llyt_firstLine);
        lineArray.add(llyt_secondLine);
        lineArray.add(llyt_thirdLine);
        lineArray.add(llyt_fourthLine);
        lineArray.add(llyt_fifthLine);
        lineArray.add(llyt_sixthLine);
        lineArray.add(llyt_seventhLine);
        lineArray.add(llyt_eighthLine);
        lineArray.add(llyt_ninthLine);
        lineArray.add(llyt_tenthLine);
    }

    public void bindContentView( ArrayList<SubFutureMsgBean.XZFutureDetailModel> xzFutureDetailModels) {

        // An empty or null list hides the whole content block and returns before touching the
        // individual rows.
        if (xzFutureDetailModels == null || xzFutureDetailModels.size() == 0) {
            llytContent.setVisibility(View.GONE);
            return;
        }
        llytContent.setVisibility(View.VISIBLE);

        // Every row and separator is hidden first, so rows left over from a longer earlier list do
        // not stay visible. With three models, rows 0 to 2 are then shown and rows 3 to 9 stay
        // gone.
        for (TextView tv : tvArray) {
            tv.setVisibility(View.GONE);
        }

        for (LinearLayout lly : lineArray) {
            lly.setVisibility(View.GONE);
        }

        // At most ten models fit, because only ten views were collected; an eleventh makes
        // tvArray.get throw IndexOutOfBoundsException.
        for (int i = 0; i < xzFutureDetailModels.size(); i++) {
            SubFutureMsgBean.XZFutureDetailModel model = xzFutureDetailModels.get(i);
            TextView tv = tvArray.get(i);
            LinearLayout line = lineArray.get(i);
            tv.setVisibility(View.VISIBLE);

            tv.setText(model.getDetailText());

            // Color.parseColor throws IllegalArgumentException if the processed colour string is
            // not a recognised colour.
            tv.setTextColor(Color.parseColor(ColorUtils.handleColorStr(model.getWordColor())));

            float fontSize=model.fetchWordSize();

            // The model's size is applied in scale-independent pixels, so it follows the user's
            // font scale setting.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,fontSize);

            tv.setMaxLines(model.getLineLimit());

            // Text longer than the model's line limit is cut off at the end with an ellipsis.
            tv.setEllipsize(TextUtils.TruncateAt.END);

            // A hasPartLine of 0 hides this row's separator; any other value shows it.
            if (model.getHasPartLine() == 0) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }
        }

    }
}
