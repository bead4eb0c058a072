/*
 * Lets the user pick one of four unit types and returns the choice to the calling activity as the
 * int extra unitType, with RESULT_OK. initListener makes this activity the click listener of all
 * four bound rows. onClick maps the tapped row to a code and finishes the page.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.workgroupcreate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;

public class ProjectTypeActivity extends BaseExtActivity implements View.OnClickListener {

    @BindView(R.id.rlyt_construct)
    RelativeLayout rlytConstruct;
    @BindView(R.id.rlyt_labour)
    RelativeLayout rlytLabour;
    @BindView(R.id.rlyt_developers)
    RelativeLayout rlytDevelopers;
    @BindView(R.id.rlyt_supervisor)
    RelativeLayout rlytSupervisor;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_project_type);
    }

    @Override
    public void initListener() {
        super.initListener();
        rlytConstruct.setOnClickListener(this);
        rlytLabour.setOnClickListener(this);
        rlytDevelopers.setOnClickListener(this);
        rlytSupervisor.setOnClickListener(this);
    }

    @Override
    public void initComponent() {
        super.initComponent();
    }

    /**
     * Each row maps to a fixed code: construct 1, labour 2, developers 3, supervisor 4. A caller
     * must start this page for a result in order to read the code. Any other view id leaves the
     * result unset and the page open.
     */
    @Override
    public void onClick(View v) {
        // A new Intent is made for each click and carries only unitType.
        Intent data = new Intent();
        switch (v.getId()) {
            case R.id.rlyt_construct:  //建设单位选择
                data.putExtra("unitType",1);
                setResult(RESULT_OK, data);
                finish();
                break;
            case R.id.rlyt_labour://劳务企业

                data.putExtra("unitType",2);
                setResult(RESULT_OK, data);
                finish();
                break;
            case R.id.rlyt_developers:
                data.putExtra("unitType",3);
                setResult(RESULT_OK, data);
                finish();
                break;
            case R.id.rlyt_supervisor:
                data.putExtra("unitType",4);
                setResult(RESULT_OK, data);
                finish();
                break;
        }

    }

    @Override
    protected View getHeaderView() {
        return null;
    }
}
