/*
 * Shows the contacts passed in under mAllCheckList, lets the user remove them one at a time, and
 * returns what remains under mSelectList with RESULT_OK. initBundle must run before initComponent,
 * because initComponent uses that list to choose between the RecyclerView with its adapter and the
 * empty image. The adapter and this activity share one ArrayList, so deleteContact removes from
 * the list the adapter reads and then refreshes it. The back key, the back button and submit each
 * finish the same way, with the current list.
 */
package cn.symedor.brivirel.newsolution.ui.contact.contactitem;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.beans.ContacterListBean;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;

import java.util.ArrayList;

/**
 * 主要的功能：已选联系人Activity
 */

public class AlreadySelectContactActivity extends BaseExtActivity implements View.OnClickListener, AlreadySelectContactAdapter.IActionOnclick {

    @BindView(R.id.ibtn_back)
    ImageButton ibtn_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.rlv_rectify_member)
    RecyclerView rlv_rectify_member;
    @BindView(R.id.iv_data_empty)
    ImageView iv_data_empty;

    private AlreadySelectContactAdapter alreadySelectContactAdapter;
    private ArrayList<ContacterListBean> checkContactList;


    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_rectify_member);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // The extra is cast without a check; a missing key leaves the list null, which
        // initComponent treats as empty.
        checkContactList = (ArrayList<ContacterListBean>) bundle.getSerializable("mAllCheckList");
    }

    @Override
    public void initComponent() {
        super.initComponent();
        tv_title.setText("选择联系人");


        LinearLayoutManager linearLayout = new LinearLayoutManager(this);
        rlv_rectify_member.setLayoutManager(linearLayout);
        linearLayout.setOrientation(LinearLayoutManager.VERTICAL);
        rlv_rectify_member.setHasFixedSize(true);
        rlv_rectify_member.setItemAnimator(new DefaultItemAnimator());
        // A non-empty list shows the rows and a green submit button; a null or empty list shows
        // only the empty image and hides submit.
        if (checkContactList != null && checkContactList.size() > 0) {
            rlv_rectify_member.setVisibility(View.VISIBLE);
            iv_data_empty.setVisibility(View.GONE);
            btn_submit.setVisibility(View.VISIBLE);
            btn_submit.setTextColor(getResources().getColor(R.color.theme_green));
            alreadySelectContactAdapter = new AlreadySelectContactAdapter(this, checkContactList);
            alreadySelectContactAdapter.setIAction(this);
            rlv_rectify_member.setAdapter(alreadySelectContactAdapter);
            alreadySelectContactAdapter.notifyDataSetChanged();
        } else {
            btn_submit.setVisibility(View.GONE);
            iv_data_empty.setVisibility(View.VISIBLE);
            rlv_rectify_member.setVisibility(View.GONE);
        }
    }

    /**
     * Handles the back key here so it also returns the current list with RESULT_OK, as the buttons
     * do; other keys get default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("mSelectList", checkContactList);
            setResult(Activity.RESULT_OK, intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void initListener() {
        super.initListener();
        //点击确定，把所有数据带给选择的数据
        btn_submit.setOnClickListener(this);
        ibtn_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both cases return the list as it stands, so submitting and going back give the same
        // result.
        switch (v.getId()) {
            case R.id.btn_submit://点击确定，把所有数据带给选择的数据==点击确定
                Intent intent = new Intent();
                intent.putExtra("mSelectList", checkContactList);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.ibtn_back:
                Intent intentBack = new Intent();
                intentBack.putExtra("mSelectList", checkContactList);
                setResult(Activity.RESULT_OK, intentBack);
                finish();
                break;
        }
    }

    @Override
    public void deleteContact(int position) {
        checkContactList.remove(position);
        alreadySelectContactAdapter.notifyDataSetChanged();
        if (checkContactList != null && checkContactList.size() > 0) {
            btn_submit.setVisibility(View.VISIBLE);
            btn_submit.setTextColor(getResources().getColor(R.color.theme_green));
        } else {
            btn_submit.setVisibility(View.GONE);
            iv_data_empty.setVisibility(View.VISIBLE);
            rlv_rectify_member.setVisibility(View.GONE);
        }
    }
}
