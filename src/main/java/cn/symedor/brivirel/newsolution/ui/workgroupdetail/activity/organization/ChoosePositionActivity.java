/*
 * Shows the positions of a project department as a list and hands the tapped one back to the
 * caller as an activity result. initBundle reads the client and department ids, sets up the list,
 * then starts initData, which shows a loading dialog and fetches position groups on an IO thread.
 * parseResponse flattens every group's positions into ChoosePositionListItemBean rows and posts a
 * Message whose arg1 tells the main-thread handler either to fill the adapter or to toast a
 * failure. The lists are written on the worker thread and read in the handler, and sending the
 * message orders the two. The finish text closes the screen without a result.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.abs.OnClickItemCallBack;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean.ChoosePositionListItemBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean.PositionListBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.OrganizationalStructureRequestManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean.OrgStrGetProjectDepartmentPositionListResponseBean;
import cn.symedor.brivirel.newsolution.widget.DialogTool;

import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.Gson;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.mmutils.anewhttp.reflect.TypeBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ChoosePositionActivity extends BaseExtActivity implements OnClickItemCallBack{

    @BindView(R.id.ibtn_back)
    ImageButton ibtnBack;
    @BindView(R.id.iv_backtomain)
    ImageView ivBacktomain;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.rlyt_header)
    RelativeLayout rlytHeader;
    @BindView(R.id.rv_position)
    RecyclerView rvPosition;

    private String currentClientID,projectDepartmentID;
    private ArrayList<OrgStrGetProjectDepartmentPositionListResponseBean> orgStrMemberItemArrayList;
    private ChoosePositionAdater choosePositionAdater;
    private ArrayList<ChoosePositionListItemBean> choosePositionList;

    /**
     * Created on the main thread along with the activity, so handleMessage runs there and may
     * touch views; the worker thread reaches the UI only through this handler.
     */
    private Handler handler= new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismissed for either outcome, since a non-null response always posts exactly one
            // message.
            DialogTool.dismissLoadingDialog();
            switch (msg.arg1){
                case 0:
                    // When the status is 0 but the result object is null, arg1 keeps its default
                    // 0, so this branch runs with no parsed list and leaves the adapter unchanged.
                    if (ObjectUtils.isNotEmpty(orgStrMemberItemArrayList)){
                        choosePositionAdater.setDataList(choosePositionList);
                    }
                    break;
                case 1:
                    ToastUtils.showShort("请求失败");
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_choose_position);
        ButterKnife.bind(this);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // With no bundle, neither the list nor the request is set up, so the screen stays empty.
        if (bundle!=null){
            currentClientID = bundle.getString("currentClientID");
            projectDepartmentID = bundle.getString("projectDepartmentID");
            // initViews must run before initData, because the handler calls
            // choosePositionAdater.setDataList and the adapter has to exist by the time the
            // response arrives.
            initViews();
            initData();
        }
    }

    private void initData() {
        DialogTool.showLoadingDialog(this,"加载中...",true);
        // The request call blocks and returns the response directly, so it runs on an IO executor
        // rather than the main thread.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                ReponseBean responseBean = OrganizationalStructureRequestManage.getInstance().getProjectDepartmentPositionList(currentClientID,projectDepartmentID);
                parseResponse(responseBean);
            }
        });
    }

    private void parseResponse(ReponseBean responseBean) {
        // A null response posts no message, so the handler does not run for it.
        if (responseBean!=null){
            int responseCode = responseBean.getStatus();
            Message message = Message.obtain();
            switch (responseCode){
                case 0:
                    Object resultObject = responseBean.getResultObject();
                    if (resultObject!=null){
                        // The result is turned back into JSON and parsed again so that its generic
                        // structure becomes a typed list; TypeBuilder yields
                        // ArrayList<OrgStrGetProjectDepartmentPositionListResponseBean>, because a
                        // plain class literal would lose the element type.
                        Type type = TypeBuilder.newInstance(ArrayList.class).addTypeParam(OrgStrGetProjectDepartmentPositionListResponseBean.class).build();
                        orgStrMemberItemArrayList = new Gson().fromJson(GsonUtils.toJson(resultObject),type);
                        choosePositionList = new ArrayList<>();
                        // Holds the sort names already given a heading. Only the first row
                        // carrying a name gets it, so groups A{p1,p2} and B{p3} become rows
                        // (A,p1), (none,p2), (B,p3). A later group with a repeated name gets no
                        // heading at all.
                        ArrayList<String> strings = new ArrayList<>();
                        if (ObjectUtils.isNotEmpty(orgStrMemberItemArrayList)){
                            for (int i=0;i<orgStrMemberItemArrayList.size();i++){
                                OrgStrGetProjectDepartmentPositionListResponseBean orgStrGetProjectDepartmentPositionListResponseBean = orgStrMemberItemArrayList.get(i);
                                List<PositionListBean> positionListBeans = orgStrGetProjectDepartmentPositionListResponseBean.getPositionList();
                                int positionSortID = orgStrGetProjectDepartmentPositionListResponseBean.getPositionSortID();
                                String positionSortName = orgStrGetProjectDepartmentPositionListResponseBean.getPositionSortName();
                                // A group with an empty position list adds no rows, and so no
                                // heading.
                                for (int j=0;j<positionListBeans.size();j++){
                                    ChoosePositionListItemBean choosePositionListItemBean = new ChoosePositionListItemBean();
                                    // Every row keeps its group's sort ID, even the rows whose
                                    // name is left unset.
                                    choosePositionListItemBean.setPositionSortID(positionSortID);
                                    if (!strings.contains(positionSortName)){
                                        choosePositionListItemBean.setPositionSortName(positionSortName);
                                        strings.add(positionSortName);
                                    }
                                    choosePositionListItemBean.setPositionListBean(positionListBeans.get(j));
                                    choosePositionList.add(choosePositionListItemBean);
                                }
                            }
                        }
                        message.arg1 = 0;
                    }
                    break;
                default:
                    // Any status other than 0 is treated as a failure and reaches the toast
                    // branch.
                    message.arg1 = 1;
                    break;
            }
            // Sent only after both lists are assigned, so the handler sees them complete.
            handler.sendMessage(message);
        }
    }

    @Override
    protected View getHeaderView() {
        // Supplies no header view to BaseExtActivity.
        return null;
    }

    @OnClick(R.id.tv_finish)
    public void onViewClicked() {
        // Closes without calling setResult, so the caller receives the default canceled result.
        finish();
    }

    private void initViews() {
        choosePositionAdater = new ChoosePositionAdater(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        rvPosition.setLayoutManager(mLayoutManager);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The next line's cast assumes the default item animator, which is a SimpleItemAnimator;
        // turning off change animations stops rows from cross-fading when they are rebound.
        rvPosition.setHasFixedSize(true);
        ((SimpleItemAnimator) rvPosition.getItemAnimator()).setSupportsChangeAnimations(false);
        choosePositionAdater.setOnItemClickCallBack(this);
        rvPosition.setAdapter(choosePositionAdater);
    }

    @Override
    public void onItemClickCallBack(int position) {
        // position is the index captured when the row was bound, read against the adapter's
        // current list.
        ChoosePositionListItemBean choosePositionListItemBean = choosePositionAdater.getDataList().get(position);
        Intent intent = new Intent();
        intent.putExtra("choosePositionListItemBean",choosePositionListItemBean);
        // The caller reads the chosen row from the result intent under the key
        // choosePositionListItemBean.
        this.setResult(RESULT_OK,intent);
        finish();
    }
}
