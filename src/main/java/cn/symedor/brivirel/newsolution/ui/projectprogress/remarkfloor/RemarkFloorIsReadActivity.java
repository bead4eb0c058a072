package cn.symedor.brivirel.newsolution.ui.projectprogress.remarkfloor;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.beans.RemakeInfoResultBean;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.mustarrive.activity.NewMustArriveActivity;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.H5MustArriveBean;

import com.alrilin.shinelibrary.utils.GsonUtils;
import com.welvotor.mmlib.beans.organizationbean.OrgStrCacheManage;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItem;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;

import java.util.ArrayList;

/**
 * 标记楼层-查看未读 页面
 */
public class RemarkFloorIsReadActivity extends BaseExtActivity implements View.OnClickListener{

    @BindView(R.id.btn_remark_must)
    Button btn_remark_must;

    @BindView(R.id.rlyt_remark_unRead)
    RelativeLayout rlyt_remark_unRead;

    @BindView(R.id.tv_remark_unRead)
    TextView tv_remark_unRead;

    @BindView(R.id.rlyt_remark_read)
    RelativeLayout rlyt_remark_read;

    @BindView(R.id.tv_remark_read)
    TextView tv_remark_read;

    @BindView(R.id.rlv_remark_isRead)
    RecyclerView rlv_remark_isRead;

    @BindView(R.id.iv_data_empty)
    TextView iv_data_empty;

    private ArrayList<String> readList;
    private ArrayList<OrgStrMemberItem> readGroupMemList;
    private ArrayList<String> unReadList = new ArrayList<>();
    private ArrayList<OrgStrMemberItem> unReadGroupMemList;
    private RemarkFloorIsReadAdapter remarkFloorIsReadAdapter;

    private String clientId;
    private String groupID;
    private ArrayList<String> mShareList ;
    private RemakeInfoResultBean.ResultObjectBean resultObject;

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }
    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_remarkfloor_isread);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        clientId = bundle.getString("clientId");
        readList = bundle.getStringArrayList("readList");
        mShareList = bundle.getStringArrayList("mShareList");
        resultObject = (RemakeInfoResultBean.ResultObjectBean) bundle.getSerializable("resultObject");
        groupID =resultObject.getGroupID();
    }

    @Override
    public void initComponent() {
        super.initComponent();
        //未读
        rlyt_remark_unRead.setBackground(getResources().getDrawable(R.drawable.bg_unselected_right1));
        tv_remark_unRead.setTextColor(getResources().getColor(R.color.theme_green));
        //已读
        rlyt_remark_read.setBackgroundColor(Color.WHITE);
        tv_remark_read.setTextColor(getResources().getColor(R.color.text_black));

        LinearLayoutManager manager = new LinearLayoutManager(this);
        rlv_remark_isRead.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rlv_remark_isRead.setHasFixedSize(true);
        rlv_remark_isRead.setItemAnimator(new DefaultItemAnimator());

        //mShareList(所有成员)--readList(已读)-->unReadList(未读)
        unReadList.clear();
        for (String mShareItem : mShareList) {
            if(!readList.contains(mShareItem)){
                unReadList.add(mShareItem);
            }
        }

        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final ArrayList<OrgStrMemberItem> memberItemList = OrgStrCacheManage.getInstance().getDepartmentProjectMemberList(groupID,
                        clientId, true);
                if (memberItemList != null  && memberItemList.size()>0){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setDataToUI(memberItemList);
                        }
                    });
                }
            }
        });

    }

    private void setDataToUI(ArrayList<OrgStrMemberItem> memberItemList) {
        unReadGroupMemList = new ArrayList<>();
        readGroupMemList = new ArrayList<>();
        for (OrgStrMemberItem memberItem : memberItemList) {
            String clientID = memberItem.getClientID();
            //未读
            if(unReadList.contains(clientID)){
                unReadGroupMemList.add(memberItem);
            }
            //已读
            if(readList.contains(clientID)){
                readGroupMemList.add(memberItem);
            }
        }
        tv_remark_unRead.setText("未读（"+String.valueOf(unReadGroupMemList.size())+"人）");
        tv_remark_read.setText("已读（"+String.valueOf(readGroupMemList.size())+"人）");

        if(unReadGroupMemList!=null && unReadGroupMemList.size()>0){
            btn_remark_must.setVisibility(View.VISIBLE);
            rlv_remark_isRead.setVisibility(View.VISIBLE);
            iv_data_empty.setVisibility(View.GONE);

            remarkFloorIsReadAdapter = new RemarkFloorIsReadAdapter(this,unReadGroupMemList);
            rlv_remark_isRead.setAdapter(remarkFloorIsReadAdapter);
            remarkFloorIsReadAdapter.notifyDataSetChanged();
        }else{
            btn_remark_must.setVisibility(View.GONE);
            rlv_remark_isRead.setVisibility(View.GONE);
            iv_data_empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        btn_remark_must.setOnClickListener(this);
        rlyt_remark_unRead.setOnClickListener(this);
        rlyt_remark_read.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_remark_must:
                //必达
                H5MustArriveBean mustArriveBean = new H5MustArriveBean();
                String groupID = resultObject.getGroupID();
                String detail = resultObject.getDetail();
                String buildingName = resultObject.getBuildingName();
                String buildingID = resultObject.getBuildingID();
                String backupID = resultObject.getBackupID();
                int layer = resultObject.getLayer();
                mustArriveBean.setGroupID(groupID);
                mustArriveBean.setDetail(detail);
                mustArriveBean.setBuildingName(buildingName);
                mustArriveBean.setBuildingID(buildingID);
                mustArriveBean.setBackupID(backupID);
                mustArriveBean.setLayer(String.valueOf(layer));
                H5MustArriveBean.ReceiveList receiveList = new H5MustArriveBean().new ReceiveList();
                receiveList.values = unReadList;
                mustArriveBean.setReciveList(receiveList);
                mustArriveBean.setMustArriveType(1007);

                ArrayList<String> imgList = resultObject.getImg();
                String imgT = "";
                String img ="" ;
                if(imgList!=null  && imgList.size()>0){
                    for (String  imgL : imgList) {
                        imgT =imgL + ",";
                        img+=imgT;
                    }
                    img = img.substring(0, img.length() - 1);
                }
                mustArriveBean.setImg(img);

                String newJsMustArriveMsgItem = GsonUtils.toJson(mustArriveBean);
                Intent intent = new Intent(RemarkFloorIsReadActivity.this, NewMustArriveActivity.class);
                intent.putExtra("fromQualityWebViewActivity",true);
                intent.putExtra("newJsMustArriveMsgItem",newJsMustArriveMsgItem);
                startActivity(intent);

                break;
            case R.id.rlyt_remark_unRead:
                rlyt_remark_unRead.setBackground(getResources().getDrawable(R.drawable.bg_unselected_right1));
                tv_remark_unRead.setTextColor(getResources().getColor(R.color.theme_green));
                rlyt_remark_read.setBackgroundColor(Color.WHITE);
                tv_remark_read.setTextColor(getResources().getColor(R.color.text_black));
                if(unReadGroupMemList!=null && unReadGroupMemList.size()>0){
                    btn_remark_must.setVisibility(View.VISIBLE);
                    rlv_remark_isRead.setVisibility(View.VISIBLE);
                    iv_data_empty.setVisibility(View.GONE);

                    remarkFloorIsReadAdapter = new RemarkFloorIsReadAdapter(RemarkFloorIsReadActivity.this,unReadGroupMemList);
                    rlv_remark_isRead.setAdapter(remarkFloorIsReadAdapter);
                    remarkFloorIsReadAdapter.notifyDataSetChanged();

                }else{
                    rlv_remark_isRead.setVisibility(View.GONE);
                    btn_remark_must.setVisibility(View.GONE);
                    iv_data_empty.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.rlyt_remark_read:
                btn_remark_must.setVisibility(View.GONE);
                rlyt_remark_read.setBackground(getResources().getDrawable(R.drawable.bg_unselected_right1));
                tv_remark_read.setTextColor(getResources().getColor(R.color.theme_green));
                rlyt_remark_unRead.setBackgroundColor(Color.WHITE);
                tv_remark_unRead.setTextColor(getResources().getColor(R.color.text_black));
                if(readGroupMemList!=null && readGroupMemList.size()>0){
                    rlv_remark_isRead.setVisibility(View.VISIBLE);
                    iv_data_empty.setVisibility(View.GONE);

                    remarkFloorIsReadAdapter = new RemarkFloorIsReadAdapter(RemarkFloorIsReadActivity.this,readGroupMemList);
                    rlv_remark_isRead.setAdapter(remarkFloorIsReadAdapter);
                    remarkFloorIsReadAdapter.notifyDataSetChanged();
                }else{
                    rlv_remark_isRead.setVisibility(View.GONE);
                    iv_data_empty.setVisibility(View.VISIBLE);
                }

                break;
        }
    }
}
