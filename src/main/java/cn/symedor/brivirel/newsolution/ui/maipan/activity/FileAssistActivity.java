/*
 * Shows the file assistant screen: setRootView sets its layout, and initComponent then wires its
 * controls. The bound view fields must already be filled when initComponent runs, because it calls
 * methods on them directly. Tapping the back-to-main image returns to MainActivity, but only while
 * that activity is still on the activity stack. The pin toggle of the top CommonItem records its
 * state in an int and shows a short toast with the new value.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.ui.widget.CommonItem;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;

import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.ToastUtils;

/**
 * 文件助手
 */

public class FileAssistActivity extends BaseExtActivity implements View.OnClickListener {
    @BindView(R.id.ibtn_back)
    ImageButton ibtnBack;
    @BindView(R.id.iv_backtomain)
    ImageView ivBacktomain;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rlyt_header)
    RelativeLayout rlytHeader;
    @BindView(R.id.iv_file_assist)
    ImageView ivFileAssist;
    @BindView(R.id.item_file_assist_top)
    CommonItem itemFileAssistTop;


    private int top;//置顶开关 0 关 1 开
    @Override
    protected View getHeaderView() {
        // No header view is supplied here; the layout itself contains the rlyt_header view.
        return null;
    }

    @Override
    public void setRootView(Bundle bundle) {
        setContentView(R.layout.activity_file_assist);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
    }

    //初始化view
    @Override
    public void initComponent() {
        super.initComponent();

        // Only the back-to-main image is registered with this activity's onClick; ibtnBack gets no
        // listener in this method.
        ivBacktomain.setOnClickListener(this);

        itemFileAssistTop.setToggleButtonChangeListener(new CommonItem.IToggleButtonChangeListener() {
            @Override
            public void valueChanged(boolean isOn) {
                // Toggling on stores 1 and shows a toast reading 置顶：开; toggling off stores 0 and
                // shows 置顶：关.
                top = isOn ? 1 : 0;
                ToastUtils.showShort("置顶：" + (top == 1 ? "开" : "关"));
            }
        });
    }


    @Override
    public void onClick(View view) {
        //返回首页
        switch (view.getId()) {
            case R.id.iv_backtomain:
                // If MainActivity is no longer on the activity stack, nothing is done.
                MainActivity mainActivity = (MainActivity) ActivityStack.getInstance().getActivityByClass(MainActivity.class);
                if (mainActivity != null) {
                    mainActivity.onKeyBack2MainActivity(null);
                }
                break;
        }
    }
}
