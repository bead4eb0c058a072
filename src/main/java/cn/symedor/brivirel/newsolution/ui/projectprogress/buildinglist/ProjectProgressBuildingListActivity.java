package cn.symedor.brivirel.newsolution.ui.projectprogress.buildinglist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.beans.BuildingListResultBean;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;
import cn.symedor.brivirel.newsolution.ui.projectprogress.addbuilding.ProjectProgressAddBuildingAty;
import cn.symedor.brivirel.newsolution.ui.projectprogress.floorstatus.FloorStatusActivity;

import com.alrilin.shinelibrary.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 工程进度楼栋列表: the buildings of a project group with their progress; a tap opens the
 * building's floors, "添加" adds a building. Reloads when a floor status changes.
 */
public class ProjectProgressBuildingListActivity extends BaseExtActivity implements View.OnClickListener,
        BuildListAdapter.RecyclerViewOnItemClickListener {

    @Inject
    SymeDorApi mSymeDorApi;

    private String clientId;
    private String groupId;
    private RecyclerView rlv_building_list;
    private TextView tv_no_data;
    private final List<BuildingListResultBean.ResultObject> buildingList = new ArrayList<>();
    private BuildListAdapter mBuildListAdapter;
    private BroadcastReceiver mRefreshReceiver;

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_project_progress_building_list);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        clientId = bundle.getString("clientId");
        groupId = bundle.getString("groupId");
    }

    @Override
    public void initListener() {
        super.initListener();
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_add_building).setOnClickListener(this);
    }

    @Override
    public void initComponent() {
        DaggerBuildingListComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        super.initComponent();
        tv_no_data = (TextView) findViewById(R.id.tv_no_data);
        rlv_building_list = (RecyclerView) findViewById(R.id.rlv_building_list);
        rlv_building_list.setLayoutManager(new LinearLayoutManager(this));
        mBuildListAdapter = new BuildListAdapter(this, buildingList);
        mBuildListAdapter.setRecyclerViewOnItemClickListener(this);
        rlv_building_list.setAdapter(mBuildListAdapter);

        mRefreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                loadBuildingList();
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(mRefreshReceiver, new IntentFilter("com.union.refresh.floor.status"));
        loadBuildingList();
    }

    private void loadBuildingList() {
        mSymeDorApi.buildingList(clientId, groupId)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<BuildingListResultBean, Boolean>() {
                    @Override
                    public Boolean call(BuildingListResultBean mResultBean) {
                        if (null == mResultBean) return false;
                        boolean bResult = mResultBean.getStatus() == 0;
                        if (!bResult) baseShowMessage(mResultBean.getInfo());
                        return bResult;
                    }
                })
                .subscribe(new Action1<BuildingListResultBean>() {
                    @Override
                    public void call(BuildingListResultBean resultBean) {
                        buildingList.clear();
                        if (resultBean.getResultObject() != null) {
                            buildingList.addAll(resultBean.getResultObject());
                        }
                        tv_no_data.setVisibility(buildingList.isEmpty() ? View.VISIBLE : View.GONE);
                        mBuildListAdapter.notifyDataSetChanged();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        baseShowMessage("请求失败,请稍后再试");
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add_building: {
                Bundle bundle = new Bundle();
                bundle.putString("clientId", clientId);
                bundle.putString("groupId", groupId);
                ArrayList<String> buildingNameList = new ArrayList<>();
                for (BuildingListResultBean.ResultObject building : buildingList) {
                    buildingNameList.add(building.getBuildName());
                }
                bundle.putStringArrayList("buildingNameList", buildingNameList);
                IntentUtils.showActivity(this, ProjectProgressAddBuildingAty.class, bundle);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onItemClickListener(View view, int position) {
        BuildingListResultBean.ResultObject building = buildingList.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("clientId", clientId);
        bundle.putString("groupId", groupId);
        bundle.putString("buildingName", building.getBuildName());
        bundle.putString("buildingId", building.getBuildingID());
        bundle.putInt("landFloors", building.getGroundNumber());
        bundle.putInt("undergroundFloors", building.getUndergroundNumber());
        bundle.putLong("completedTime", building.getFinishTime());
        bundle.putInt("unreadNum", building.getUnreadNum());
        IntentUtils.showActivity(this, FloorStatusActivity.class, bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mRefreshReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mRefreshReceiver);
        }
    }
}
