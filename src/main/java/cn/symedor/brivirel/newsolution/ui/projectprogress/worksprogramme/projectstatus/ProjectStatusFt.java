package cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogramme.projectstatus;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.beans.FloorsProgressAllResultBean;
import cn.symedor.brivirel.newsolution.base.BaseExtFragment;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;
import cn.symedor.brivirel.newsolution.ui.projectprogress.floorstatus.FloorStatusListAdapter;
import cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogramme.WorksProgrammeListComponent;

import com.alrilin.shinelibrary.utils.IntentUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 工程状况: the building's floors (top floor first, the foundation last) with their four
 * progresses; a tap opens the floor's progress (FloorStatusAty).
 */
public class ProjectStatusFt extends BaseExtFragment implements FloorStatusListAdapter.IActionOnclick {

    @Inject
    SymeDorApi mSymeDorApi;

    private String clientId;
    private String groupId;
    private String buildingID;
    private String buildName;
    private int groundNumber;
    private int undergroundNumber;
    private RecyclerView rlv_project_status;
    private final ArrayList<FloorsProgressAllResultBean.ResultObject> floorList = new ArrayList<>();
    private FloorStatusListAdapter mAdapter;

    public static ProjectStatusFt newInstance() {
        return new ProjectStatusFt();
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_project_status, container, false);
    }

    @Override
    public void initBundle(Bundle args) {
        super.initBundle(args);
        if (args == null) {
            return;
        }
        clientId = args.getString("clientId");
        groupId = args.getString("groupId");
        buildingID = args.getString("buildingID");
        buildName = args.getString("buildName");
        groundNumber = args.getInt("groundNumber");
        undergroundNumber = args.getInt("undergroundNumber");
    }

    @Override
    public void initComponent() {
        getComponent(WorksProgrammeListComponent.class).inject(this);
        super.initComponent();
        rlv_project_status = (RecyclerView) getParentView().findViewById(R.id.rlv_project_status);
        rlv_project_status.setLayoutManager(new LinearLayoutManager(getActivity()));
        Bundle bundle = new Bundle();
        bundle.putString("clientId", clientId);
        bundle.putString("groupId", groupId);
        bundle.putString("buildingName", buildName);
        bundle.putString("buildingId", buildingID);
        bundle.putInt("landFloors", groundNumber);
        bundle.putInt("undergroundFloors", undergroundNumber);
        mAdapter = new FloorStatusListAdapter(getActivity(), floorList, bundle);
        mAdapter.setIAction(this);
        rlv_project_status.setAdapter(mAdapter);
        loadFloors();
    }

    private void loadFloors() {
        mSymeDorApi.floorsProgressAll(clientId, groupId, buildingID)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<FloorsProgressAllResultBean, Boolean>() {
                    @Override
                    public Boolean call(FloorsProgressAllResultBean mResultBean) {
                        return null != mResultBean && mResultBean.getStatus() == 0;
                    }
                })
                .subscribe(new Action1<FloorsProgressAllResultBean>() {
                    @Override
                    public void call(FloorsProgressAllResultBean resultBean) {
                        floorList.clear();
                        floorList.addAll(buildFloorList(resultBean.getResultObject(), groundNumber, undergroundNumber));
                        mAdapter.notifyDataSetChanged();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    /**
     * Every floor from -underground to ground gets a row with four details (types 0..3, progress 0
     * unless the server has one); top floor first, the foundation (0) last.
     */
    public static ArrayList<FloorsProgressAllResultBean.ResultObject> buildFloorList(List<FloorsProgressAllResultBean.ResultObject> server,
                                                                                     int ground, int underground) {
        ArrayList<FloorsProgressAllResultBean.ResultObject> list = new ArrayList<>();
        FloorsProgressAllResultBean.ResultObject foundation = null;
        for (int i = -underground; i <= ground; i++) {
            FloorsProgressAllResultBean.ResultObject row = new FloorsProgressAllResultBean.ResultObject();
            row.setLayerNum(i);
            ArrayList<FloorsProgressAllResultBean.ResultObject.Detail> details = new ArrayList<>();
            for (int j = 0; j < 4; j++) {
                FloorsProgressAllResultBean.ResultObject.Detail detail = new FloorsProgressAllResultBean.ResultObject.Detail();
                detail.setConstructionType(j);
                detail.setProgress(0);
                details.add(detail);
            }
            if (server != null) {
                for (FloorsProgressAllResultBean.ResultObject item : server) {
                    if (item.getLayerNum() != i) continue;
                    row.setBackInfoUnread(item.getBackInfoUnread());
                    row.setNewProgressUnread(item.getNewProgressUnread());
                    row.setNewZanOrPost(item.getNewZanOrPost());
                    if (item.getDetail() == null) continue;
                    for (FloorsProgressAllResultBean.ResultObject.Detail d : item.getDetail()) {
                        if (d.getConstructionType() >= 0 && d.getConstructionType() < 4) {
                            details.get(d.getConstructionType()).setProgress(d.getProgress());
                        }
                    }
                }
            }
            row.setDetail(details);
            if (i == 0) {
                foundation = row;
            } else {
                list.add(row);
            }
        }
        Collections.reverse(list);
        if (foundation != null) {
            list.add(foundation);
        }
        return list;
    }

    @Override
    public void clickLayer(FloorsProgressAllResultBean.ResultObject mObject, FloorStatusListAdapter.FloorStatusListHolder mHolder) {
        clickProgress(mObject, mHolder);
    }

    @Override
    public void clickProgress(FloorsProgressAllResultBean.ResultObject mObject, FloorStatusListAdapter.FloorStatusListHolder mHolder) {
        Bundle bundle = new Bundle();
        bundle.putString("clientId", clientId);
        bundle.putString("groupId", groupId);
        bundle.putString("buildingId", buildingID);
        bundle.putInt("layerNum", mObject.getLayerNum());
        bundle.putInt("basisProgress", mObject.getDetail().get(0).getProgress());
        bundle.putInt("subjectProgress", mObject.getDetail().get(1).getProgress());
        bundle.putInt("twiceProgress", mObject.getDetail().get(2).getProgress());
        bundle.putInt("decorateProgress", mObject.getDetail().get(3).getProgress());
        bundle.putInt("landFloors", groundNumber);
        bundle.putInt("undergroundFloors", undergroundNumber);
        IntentUtils.showActivity(getActivity(), FloorStatusAty.class, bundle);
    }
}
