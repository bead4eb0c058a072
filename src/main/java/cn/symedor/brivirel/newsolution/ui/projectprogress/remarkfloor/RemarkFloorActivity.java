package cn.symedor.brivirel.newsolution.ui.projectprogress.remarkfloor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.beans.RemakeInfoResultBean;
import cn.symedor.brivirel.common.beans.RemakeListResultBean;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;

import com.alrilin.shinelibrary.utils.IntentUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 楼层进度记录(备注)列表: the remarks of one floor of a building; a tap opens the remark, "新建"
 * writes a new one. The list reloads when a remark is created.
 */
public class RemarkFloorActivity extends BaseExtActivity implements View.OnClickListener {

    @Inject
    SymeDorApi mSymeDorApi;

    private String clientId;
    private String groupId;
    private String buildingId;
    private int layer;
    private RecyclerView rlv_remark_list;
    private TextView tv_no_data;
    private TextView tv_title;
    private final List<RemakeInfoResultBean.ResultObjectBean> remarkList = new ArrayList<>();
    private RemarkListAdapter mAdapter;
    private BroadcastReceiver mRefreshReceiver;

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_remark_floor);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        clientId = bundle.getString("clientId");
        groupId = bundle.getString("groupId");
        buildingId = bundle.getString("buildingId");
        layer = bundle.getInt("layer");
    }

    @Override
    public void initListener() {
        super.initListener();
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_create_remark).setOnClickListener(this);
    }

    @Override
    public void initComponent() {
        DaggerRemarkFloorComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        super.initComponent();
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(layer == 0 ? "基础进度记录" : layer + "层进度记录");
        tv_no_data = (TextView) findViewById(R.id.tv_no_data);
        rlv_remark_list = (RecyclerView) findViewById(R.id.rlv_remark_list);
        rlv_remark_list.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RemarkListAdapter();
        rlv_remark_list.setAdapter(mAdapter);

        mRefreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                showRemakeList();
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(mRefreshReceiver, new IntentFilter("com.union.refresh.floor.remake"));
        showRemakeList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_create_remark: {
                Bundle bundle = new Bundle();
                bundle.putString("clientId", clientId);
                bundle.putString("groupId", groupId);
                bundle.putString("buildingId", buildingId);
                bundle.putInt("layer", layer);
                IntentUtils.showActivity(this, CreateRemarkFloorActivity.class, bundle);
                break;
            }
            default:
                break;
        }
    }

    private void showRemakeList() {
        mSymeDorApi.showRemakeList(clientId, groupId, buildingId, layer, 0)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<RemakeListResultBean, Boolean>() {
                    @Override
                    public Boolean call(RemakeListResultBean mResultBean) {
                        if (null == mResultBean) return false;
                        boolean bResult = mResultBean.getStatus() == 0;
                        if (!bResult) baseShowMessage(mResultBean.getInfo());
                        return bResult;
                    }
                })
                .subscribe(new Action1<RemakeListResultBean>() {
                    @Override
                    public void call(RemakeListResultBean resultBean) {
                        remarkList.clear();
                        if (resultBean.getResultObject() != null) {
                            remarkList.addAll(resultBean.getResultObject());
                        }
                        tv_no_data.setVisibility(remarkList.isEmpty() ? View.VISIBLE : View.GONE);
                        mAdapter.notifyDataSetChanged();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        baseShowMessage("请求失败,请稍后再试");
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mRefreshReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mRefreshReceiver);
        }
    }

    class RemarkListAdapter extends RecyclerView.Adapter<RemarkListAdapter.RemarkHolder> {

        @Override
        public RemarkHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RemarkHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_remark_floor, parent, false));
        }

        @Override
        public void onBindViewHolder(RemarkHolder holder, int position) {
            final RemakeInfoResultBean.ResultObjectBean item = remarkList.get(position);
            holder.tv_remark_name.setText(item.getBuildingName());
            holder.tv_remark_content.setText(item.getDetail());
            holder.tv_remark_time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(item.getCreatTime())));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("layer", layer);
                    bundle.putString("backupId", item.getBackupID());
                    bundle.putString("groupId", groupId);
                    IntentUtils.showActivity(RemarkFloorActivity.this, RemarkFloorDetailActivity.class, bundle);
                }
            });
        }

        @Override
        public int getItemCount() {
            return remarkList.size();
        }

        class RemarkHolder extends RecyclerView.ViewHolder {
            TextView tv_remark_name;
            TextView tv_remark_content;
            TextView tv_remark_time;

            RemarkHolder(View itemView) {
                super(itemView);
                tv_remark_name = (TextView) itemView.findViewById(R.id.tv_remark_name);
                tv_remark_content = (TextView) itemView.findViewById(R.id.tv_remark_content);
                tv_remark_time = (TextView) itemView.findViewById(R.id.tv_remark_time);
            }
        }
    }
}
