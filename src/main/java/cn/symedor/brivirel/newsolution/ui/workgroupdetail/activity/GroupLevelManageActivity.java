/*
 * Shows a group's level and function management screen and turns each of its three entries into a
 * route to an HTML page. Every entry builds a query string with moduleType set to the LEVEL value,
 * a pageType chosen per entry and the groupID injected from the intent. It then wraps that query
 * with RouteTableConstant.getJumpHTMLAty and opens it through UIRouter.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;

import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.luojilab.router.facade.annotation.Autowired;
import com.luojilab.router.facade.annotation.RouteNode;
import com.welvotor.mmlib.constant.RouteTableConstant;
import com.welvotor.mmlib.xzenum.XZ_H5_MODULE_PAGE_TYPE;
import com.welvotor.mmlib.xzenum.XZ_H5_MODULE_TYPE;

@RouteNode(path = "/GroupLevelManageActivity", desc = "等级与功能管理页面")
public class GroupLevelManageActivity extends BaseExtActivity implements View.OnClickListener {

    /**
     * Filled by the router injector from the "groupID" intent extra; when the extra is absent,
     * StringBuilder appends the text "null" into the queries below.
     */
    @Autowired
    String groupID;

    @BindView(R.id.ibtn_back)
    ImageButton ibtnBack;
    @BindView(R.id.rlyt_level_manager)
    RelativeLayout rlytLevelManager;
    @BindView(R.id.rlyt_function_manager)
    RelativeLayout rlytFunctionManager;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_group_level_manage);
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // The two manager rows go through this activity's onClick, while the records button is
        // wired separately by its @OnClick binding.
        rlytLevelManager.setOnClickListener(this);
        rlytFunctionManager.setOnClickListener(this);
    }

    @OnClick(R.id.btn_transaction_records)
    void jumpTransactionRecordsActivity() {
        // Produces ?moduleType=<LEVEL value>&pageType=<PayRecords value>&groupID=<id>, with the
        // values taken from each enum's getValue.
        StringBuilder builder = new StringBuilder();
        builder.append("?");
        builder.append("moduleType").append("=").append(XZ_H5_MODULE_TYPE.LEVEL.getValue());
        builder.append("&");
        builder.append("pageType").append("=").append(XZ_H5_MODULE_PAGE_TYPE.PayRecords.getValue());
        builder.append("&");
        builder.append("groupID").append("=").append(groupID);
        String str = RouteTableConstant.getJumpHTMLAty(builder.toString());
        UIRouter.getInstance().openUri(GroupLevelManageActivity.this, str, null);
    }

    @Override
    public void onClick(View v) {

        StringBuilder builder = new StringBuilder();
        builder.append("?");
        builder.append("moduleType").append("=").append(XZ_H5_MODULE_TYPE.LEVEL.getValue());
        // Only the two manager rows open a page; any other id falls through, and the moduleType
        // prefix built above is discarded.
        switch (v.getId()) {
            case R.id.rlyt_level_manager:
                builder.append("&");
                // The level row asks for the GroupLevel page; the function row below differs only
                // in asking for FunList.
                builder.append("pageType").append("=").append(XZ_H5_MODULE_PAGE_TYPE.GroupLevel.getValue());
                builder.append("&");
                builder.append("groupID").append("=").append(groupID);
                UIRouter.getInstance().openUri(this, RouteTableConstant.getJumpHTMLAty(builder.toString()), null);
                break;
            case R.id.rlyt_function_manager:
                builder.append("&");
                builder.append("pageType").append("=").append(XZ_H5_MODULE_PAGE_TYPE.FunList.getValue());
                builder.append("&");
                builder.append("groupID").append("=").append(groupID);
                UIRouter.getInstance().openUri(this, RouteTableConstant.getJumpHTMLAty(builder.toString()), null);
                break;

        }
    }
}
