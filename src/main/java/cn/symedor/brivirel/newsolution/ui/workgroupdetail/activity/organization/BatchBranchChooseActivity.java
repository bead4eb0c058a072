/*
 * Lets the user walk a department tree one level at a time and pick either one department (single
 * mode) or several (multi mode), then hands the picks back to the caller as an activity result.
 * initBundle reads the launch extras, then initComponent fills the list. The first level is either
 * a locally built pair of entries or a level fetched on an IO thread; that reply is parsed on the
 * main thread and handed to the handler, which refreshes the list. Entering a child pushes its ID
 * onto depIdList, and back pops it. chooseDepMap is the shared selection that row taps, the
 * select-all header and the line rules edit, and sure() returns it together with lastLabour.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean.SubDepListBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.OrganizationalStructureRequestManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean.OrgStrGetDepartmentProjectBranchInfoResponseBean;
import cn.symedor.brivirel.newsolution.widget.DialogTool;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.constant.VersionUIConfig;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BatchBranchChooseActivity extends BaseExtActivity implements View.OnClickListener {

    @BindView(R.id.ibtn_back)
    ImageButton ibtnBack;
    @BindView(R.id.iv_backtomain)
    ImageView ivBacktomain;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;

    @BindView(R.id.rv_branchs_choose)
    RecyclerView rvBranchChoose;
    @BindView(R.id.tv_select_num)
    TextView tvChooseNum;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    /**
     * The adapter is built on this exact list, so levels replace its contents with clear and add
     * instead of assigning a new list.
     */
    private ArrayList<OrgStrDataItemBean> orgStrDataItemBeenList = new ArrayList<>();
    /**
     * Stack of the levels entered below the top: the child-arrow handler pushes, onBackPressed
     * pops, and an empty stack means the top level is shown.
     */
    private List<String> depIdList = new ArrayList<>();  //层级ID
    private List<String> titleList = new ArrayList<>();
    private List<Integer> labourList = new ArrayList<>();
    /**
     * Keyed by department ID, so tapping a chosen department again removes it, and size() is the
     * count shown in the bottom bar.
     */
    private Map<String, SubDepListBean> chooseDepMap = new HashMap<>();
    /**
     * Keyed by branchID; refreshUI reads it to restore the select-all icon when a level is shown
     * again.
     */
    private Map<String, Boolean> isSelectAllMap = new HashMap<>(); //部门下全选标记的地图
    private String projectDepartmentName;    //默认显示的团队名称或者分支部门
    private String projectDepartmentID;
    private String currentClientID;
    private String branchID;    //团队部门（分支部门）
    private boolean isJoinMember;
    private OrgStrGetDepartmentProjectBranchInfoResponseBean branchInfo;
    /**
     * DEFAULT_LABOUR (-1) means no line is chosen yet. Entering the project or labour entry sets
     * it to 0 or 1, and backing out to the top resets it unless the screen was opened for joining
     * members.
     */
    private int isLabour;  //0=项目，1=劳务
    /**
     * The line of the preselected departments. The child handler compares it with isLabour to
     * decide whether to drop the preselection, and initLastLabourType sets it to 0 or 1 when it
     * starts as -1.
     */
    private int isChooseLabour;
    /**
     * 0 means no limit: the tap handler only enforces it when it is above 0, and the select-all
     * header is offered only when it is 0.
     */
    private int maxNum; //最多可选择多少数量
    public static final int DEFAULT_LABOUR = -1;
    private int companyType;

    private int selectMode;//0=单选，1=多选

    private ImageView ivChoose; //全选键
    /**
     * Sent back as "labour" in the result; set when a level is loaded or entered.
     */
    private int lastLabour; //上次的条线
    private boolean isSelectAll = false; //是否全选

    private boolean isMoveMemberHasAdmin = false;//是否是移交管理员身份之后的转移成员
    /**
     * The locally built labour entry. Rows are compared with it to show an unselectable icon, and
     * select-all skips it.
     */
    private OrgStrDataItemBean labourItemBean;
    private boolean isExcludeSelect = false; //是否屏蔽部门条线的影响

    /**
     * While true, an empty branchID makes initData build the local top-level list instead of
     * fetching it.
     */
    private boolean isFirst = true;

    /**
     * Short form: both lines are -1, there is no preselection and all flags are false.
     */
    public static void callActivity(Activity ctx, String projectDepartmentName, String projectDepartmentID,
                                    String currentClientID, String branchID, int companyType, int selectMode, int requestCode) {
        callActivity(ctx, null, projectDepartmentName, projectDepartmentID, currentClientID, branchID,
                DEFAULT_LABOUR, DEFAULT_LABOUR, companyType, selectMode, false, false, requestCode);
    }

    public static void callActivity(Activity ctx, Map<String, SubDepListBean> chooseDepMap, String projectDepartmentName, String projectDepartmentID,
                                    String currentClientID, String branchID, final int isChooseLabour, int companyType, int selectMode, int requestCode) {
        callActivity(ctx, chooseDepMap, projectDepartmentName, projectDepartmentID, currentClientID, branchID, isChooseLabour,
                DEFAULT_LABOUR, companyType, selectMode, false, false, requestCode);

    }

    public static void callActivity(Activity ctx, Map<String, SubDepListBean> chooseDepMap, String projectDepartmentName, String projectDepartmentID,
                                    String currentClientID, String branchID, final int isChooseLabour, int isLabour, int companyType, int selectMode, boolean isJoinMember,
                                    boolean isExcludeSelect, int requestCode) {
        callActivity(ctx, chooseDepMap, projectDepartmentName, projectDepartmentID, currentClientID, branchID, isChooseLabour,
                isLabour, companyType, selectMode, isJoinMember, isExcludeSelect, false, requestCode);
    }

    /**
     * This form stores maxNum 0 (no limit) and no isFirst, so initBundle falls back to true.
     */
    public static void callActivity(Activity ctx, Map<String, SubDepListBean> chooseDepMap, String projectDepartmentName, String projectDepartmentID,
                                    String currentClientID, String branchID, final int isChooseLabour, int isLabour,
                                    int companyType, int selectMode, boolean isJoinMember, boolean isExcludeSelect, boolean isMoveMemberHasAdmin, int requestCode) {
        Intent intent = new Intent(ctx, BatchBranchChooseActivity.class);

        Bundle extras = new Bundle();
        extras.putString("projectDepartmentName", projectDepartmentName);
        extras.putString("projectDepartmentID", projectDepartmentID);
        extras.putString("currentClientID", currentClientID);
        extras.putString("branchID", branchID);
        extras.putInt("isChooseLabour", isChooseLabour);
        extras.putInt("isLabour", isLabour);
        extras.putInt("companyType", companyType);
        extras.putInt("selectMode", selectMode);
        extras.putBoolean("isJoinMember", isJoinMember);
        extras.putBoolean("isExcludeSelect", isExcludeSelect);
        extras.putBoolean("isMoveMemberHasAdmin", isMoveMemberHasAdmin);
        extras.putInt("maxNum", 0);
        // The cast throws ClassCastException if the caller's map type is not Serializable.
        if (chooseDepMap != null) {
            extras.putSerializable("chooseDepMap", (Serializable) chooseDepMap);
        }
        intent.putExtras(extras);
        ctx.startActivityForResult(intent, requestCode);
    }

    public static void callActivity(Activity ctx, Map<String, SubDepListBean> chooseDepMap, String projectDepartmentName, String projectDepartmentID,
                                    String currentClientID, String branchID, final int isChooseLabour, int isLabour,
                                    int companyType, int selectMode, int maxNum, boolean isJoinMember, boolean isExcludeSelect, boolean isMoveMemberHasAdmin, int requestCode) {
        Intent intent = new Intent(ctx, BatchBranchChooseActivity.class);

        Bundle extras = new Bundle();
        extras.putString("projectDepartmentName", projectDepartmentName);
        extras.putString("projectDepartmentID", projectDepartmentID);
        extras.putString("currentClientID", currentClientID);
        extras.putString("branchID", branchID);
        extras.putInt("isChooseLabour", isChooseLabour);
        extras.putInt("isLabour", isLabour);
        extras.putInt("companyType", companyType);
        extras.putInt("selectMode", selectMode);
        extras.putInt("maxNum", maxNum);
        extras.putBoolean("isJoinMember", isJoinMember);
        extras.putBoolean("isExcludeSelect", isExcludeSelect);
        extras.putBoolean("isMoveMemberHasAdmin", isMoveMemberHasAdmin);
        // With isFirst false, initData skips the local top-level list and fetches the level for
        // branchID straight away.
        extras.putBoolean("isFirst", false);
        if (chooseDepMap != null) {
            extras.putSerializable("chooseDepMap", (Serializable) chooseDepMap);
        }
        intent.putExtras(extras);
        ctx.startActivityForResult(intent, requestCode);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_batch_branch_choose);
        // Must follow setContentView, because binding looks the views up in the layout just set.
        ButterKnife.bind(this);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (bundle != null) {
            projectDepartmentName = bundle.getString("projectDepartmentName");
            projectDepartmentID = bundle.getString("projectDepartmentID");
            currentClientID = bundle.getString("currentClientID");
            branchID = bundle.getString("branchID");
            isLabour = bundle.getInt("isLabour");
            // Only this line passes an explicit default; the other getInt calls give 0 when the
            // key is absent, so a missing isLabour reads as the project line.
            isChooseLabour = bundle.getInt("isChooseLabour", DEFAULT_LABOUR);
            companyType = bundle.getInt("companyType");
            selectMode = bundle.getInt("selectMode");
            isJoinMember = bundle.getBoolean("isJoinMember");
            isExcludeSelect = bundle.getBoolean("isExcludeSelect");
            isMoveMemberHasAdmin = bundle.getBoolean("isMoveMemberHasAdmin");
            maxNum = bundle.getInt("maxNum");
            isFirst = bundle.getBoolean("isFirst", true);
            // Entries are copied into the field map that the adapter and the handlers read, so the
            // field keeps its own HashMap.
            Map<String, SubDepListBean> depListBeanMap = (Map<String, SubDepListBean>) bundle.getSerializable("chooseDepMap");
            if (depListBeanMap != null && depListBeanMap.size() > 0) {
                for (String key : depListBeanMap.keySet()) {
                    chooseDepMap.put(key, depListBeanMap.get(key));
                }
            }
        }
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // initView attaches the adapter before initData fills the list, and refreshBottomUI then
        // shows the count of any preselected departments.
        initView();
        initData();
        initRvListener();
        refreshBottomUI();
    }

    private void initView() {
        // Single mode needs no confirm bar, because a tap returns at once.
        rl_bottom.setVisibility(selectMode == 0 ? View.GONE : View.VISIBLE);
        rvBranchChoose.setLayoutManager(new LinearLayoutManager(this));
        rvBranchChoose.setAdapter(chooseAdapter);
        setTitle(projectDepartmentName);
        tvCancle.setOnClickListener(this);
    }

    /**
     * 设置title
     *
     * @param title
     */
    private void setTitle(String title) {
        tvTitle.setText(title);
    }


    /**
     * 初始化RecyclerView的监听器
     */
    private void initRvListener() {
        chooseAdapter.setOnItemClickListener((adapter, view, position) -> {
            OrgStrDataItemBean dataBean = (OrgStrDataItemBean) adapter.getItem(position);

            SubDepListBean subDepListBean = dataBean.getSubDepListBean();
            if (subDepListBean != null) {
                String depName = subDepListBean.getDepName();
                boolean projectDepartment = false;   //是否是新的项目条线
                boolean isCantClick = false;
                // Only while no line is chosen are the two default top-level entries told apart,
                // by comparing names with the string resources; the labour entry is then ignored
                // here.
                if (isLabour == DEFAULT_LABOUR) {   //劳务条线本身不允许选择
                    if (depName.equals(getString(R.string.text_team_project))) {
                        projectDepartment = true;
                    } else if (depName.equals(getString(R.string.text_team_labour))) {
                        isCantClick = true;
                    }
                }
                if (isCantClick) {
                    return;
                }
                if (projectDepartment && !isExcludeSelect) {
                    isClearLabourMap(subDepListBean);
                }
                // Single mode replaces the whole selection with the tapped department and returns
                // it right away.
                if (selectMode == 0) {    //若是单选模式，则可以直接返回带回上页面
                    chooseDepMap.clear();
                    chooseDepMap.put(subDepListBean.getDepID(), subDepListBean);
                    sure();
                } else {    //多选模式
                    // The limit is checked only when adding. With maxNum 3 and three chosen,
                    // tapping a new department shows the toast and changes nothing, while tapping
                    // a chosen one still removes it.
                    if (chooseDepMap.containsKey(subDepListBean.getDepID())) { //若集合中已经存在选择的部门，则将其移除
                        chooseDepMap.remove(subDepListBean.getDepID());
                    } else if (maxNum > 0 && chooseDepMap.size() >= maxNum) {
                        ToastUtils.showShort("最多可选择" + maxNum + "个部门");
                    } else {
                        if (isClearLabourMap(subDepListBean) && !isExcludeSelect) {

                        }
                        chooseDepMap.put(subDepListBean.getDepID(), subDepListBean); //若集合中不存在该部门，则直接放入集合中
                    }
                    // A full redraw is needed because each row's check icon is read from
                    // chooseDepMap in convert.
                    adapter.notifyDataSetChanged();
                    refreshBottomUI();
                }
            }
        });

        chooseAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only the arrow child view is handled, and rows whose getHasSubDep() is 0 are
            // ignored, so leaf departments cannot be entered.
            if (view.getId() == R.id.tv_next_branch) {
                OrgStrDataItemBean dataBean = (OrgStrDataItemBean) adapter.getItem(position);
                SubDepListBean subDepListBean = dataBean.getSubDepListBean();
                if (subDepListBean != null && subDepListBean.getHasSubDep() != 0) {
                    // The entry's line is worked out first and kept only once entering is allowed.
                    int labour = isLabour;
                    if (isLabour == DEFAULT_LABOUR) {
                        if (subDepListBean.getDepName().equals(getString(R.string.text_team_project))) {
                            labour = 0;
                        } else if (subDepListBean.getDepName().equals(getString(R.string.text_team_labour))) {
                            labour = 1;
                        }
                    }
                    // Returns before the line, the preselection or the stack change, so the screen
                    // stays on the current level as it was.
                    if (isMoveMemberHasAdmin && labour == 1) {  //转移的申请成员含有管理员的，不能去选择劳务队/劳务公司
                        Toast.makeText(this, "请确认该成员已转让主管理员身份！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The line is fixed only on the first step down from the top. Example:
                    // isChooseLabour -1 and entering the project entry sets isLabour to 0; since
                    // -1 differs from 0, the preselection is cleared unless isExcludeSelect is
                    // set.
                    if (isLabour == DEFAULT_LABOUR) {
                        isLabour = labour;
                        if (isChooseLabour != isLabour && !isExcludeSelect) {
                            chooseDepMap.clear();
                        }
                    }
                    lastLabour = isLabour;
                    // branchID must change before initData, which fetches the level it names;
                    // pushing it also lets back return here.
                    branchID = subDepListBean.getDepID();
                    depIdList.add(branchID);
                    initData();
                }
            }
        });
    }

    /**
     * Binds one department row: arrow colour and icon depend on whether the department has
     * children, and in multi mode a check icon reflects chooseDepMap.
     */
    BaseQuickAdapter chooseAdapter = new BaseQuickAdapter<OrgStrDataItemBean, BaseViewHolder>(R.layout.inflate_orgstr_branch_select_item, orgStrDataItemBeenList) {
        @Override
        protected void convert(BaseViewHolder helper, OrgStrDataItemBean item) {
            ImageView ivChoose = helper.getView(R.id.iv_choose);
            TextView nextBranch = helper.getView(R.id.tv_next_branch);

            SubDepListBean subDepListBean = item.getSubDepListBean();
            if (subDepListBean != null) {
                // Despite its name, this holds a resolved colour value, not a resource ID.
                int textColorId = getResources().getColor(R.color.theme_green);
                int drawableId = R.drawable.ic_lower_select_no;
                if (subDepListBean.getHasSubDep() == 0) {
                    textColorId = getResources().getColor(R.color.gray_color);
                } else {
                    drawableId = R.drawable.ic_lower_select;
                }
                helper.setText(R.id.tv_branch_name, subDepListBean.getDepName())
                        .setTextColor(R.id.tv_next_branch, textColorId)
                        .addOnClickListener(R.id.tv_next_branch);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its intrinsic size first or the icon would not show.
                BitmapDrawable singleUserIcon1 = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), drawableId));
                singleUserIcon1.setBounds(0, 0, singleUserIcon1.getIntrinsicWidth(), singleUserIcon1.getIntrinsicHeight());
                nextBranch.setCompoundDrawables(singleUserIcon1, null, null, null);

                if (selectMode == 0) {
                    ivChoose.setVisibility(View.GONE);
                } else {
                    ivChoose.setVisibility(View.VISIBLE);
                    int imageRes = R.drawable.ic_normal_photo;
                    // Both default entries carry projectDepartmentID as their ID, so the labour
                    // entry is tested first; otherwise choosing the project entry would also show
                    // it as checked.
                    if (labourItemBean != null && labourItemBean.equals(item)) {
                        imageRes = R.drawable.ic_nochecked_photo;
                    } else if (chooseDepMap.containsKey(subDepListBean.getDepID())) {
                        imageRes = R.drawable.ic_checked_photo;
                    }
                    ivChoose.setImageResource(imageRes);
                }
            }
        }
    };


    /**
     * 刷新UI
     */
    private void refreshUI() {
        chooseAdapter.notifyDataSetChanged();
        if (branchInfo != null) {
            // At the project department level the title follows the line and is left as it is
            // while the line is still -1; deeper levels show the department's own name.
            if (branchInfo.getDepID().equals(projectDepartmentID)) {
                if (isLabour != DEFAULT_LABOUR) {
                    setTitle(isLabour == 1 ? "选择劳务公司/劳务队" : "选择部门");
                }
            } else {
                setTitle(branchInfo.getDepName());
            }
        } else {
            setTitle("选择部门/公司");
        }
        refreshBottomUI();
        // ivChoose stays null until the select-all header has been inflated, so earlier refreshes
        // skip the icon restore.
        if (!TextUtils.isEmpty(branchID) && ivChoose != null) {
            Boolean allSelect = isSelectAllMap.get(branchID);
            ivChoose.setImageResource(allSelect != null && allSelect ? R.drawable.ic_checked_photo : R.drawable.ic_normal_photo);
        }

        if (chooseAdapter.getEmptyView() == null) {
            TextView emptyView = new TextView(this);
            emptyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            emptyView.setTextColor(getResources().getColor(R.color.text_gray));
            emptyView.setGravity(Gravity.CENTER);
            chooseAdapter.setEmptyView(emptyView);
        }
        // 适配器会把空布局包裹在FrameLayout中
        FrameLayout frameLayout = (FrameLayout) chooseAdapter.getEmptyView();

        if (selectMode == 1) {
            rl_bottom.setVisibility(View.VISIBLE);
        }
        // The empty-list hint is set only at the project department level, and an empty list there
        // also hides the confirm bar.
        if (projectDepartmentID.equals(branchID)) {
            String text = isLabour == 1 ? "您的团队没有添加劳务公司/劳务队，请\n先添加劳务公司或劳务队" : "您的团队项目部中还未添加部门，请先添加部门";
            ((TextView) frameLayout.getChildAt(0)).setText(text);
            if (chooseAdapter.getData() == null || chooseAdapter.getData().size() == 0) {
                if (frameLayout.getChildCount() > 0) {
                    frameLayout.getChildAt(0).setVisibility(View.VISIBLE);
                }
                rl_bottom.setVisibility(View.GONE);
            }
        }

        //多选且不限数量时，根据条线决定是否显示全选
        if (selectMode == 1 && maxNum == 0) {
            boolean isShowCheckAll;
            if (isJoinMember) { //申请成员
                isShowCheckAll = !(isLabour == 1 && projectDepartmentID.equals(branchID));
            } else {
                isShowCheckAll = !(projectDepartmentID.equals(branchID) && isLabour != 0);
            }
            if (isExcludeSelect) {
                isShowCheckAll = true;
            }
            int headerCount = 0;
            // The header layout's child count ensures the header is inflated only once and emptied
            // when it must be hidden.
            if (chooseAdapter.getHeaderLayout() != null) {
                headerCount = chooseAdapter.getHeaderLayout().getChildCount();
            }
            if (isShowCheckAll) {
                if (headerCount == 0) {
                    View view = LayoutInflater.from(this).inflate(R.layout.inflate_orgstr_branch_select_item, null);
                    chooseAdapter.addHeaderView(view);
                    TextView tv_branch_name = view.findViewById(R.id.tv_branch_name);
                    view.findViewById(R.id.tv_next_branch).setVisibility(View.GONE);
                    // The field now points to the header's icon; its ID is iv_choose, so its
                    // clicks reach the select-all branch of onClick.
                    ivChoose = view.findViewById(R.id.iv_choose);
                    tv_branch_name.setText("全选");
                    ivChoose.setOnClickListener(this);
                }
            } else {
                if (headerCount > 0) {
                    chooseAdapter.getHeaderLayout().removeAllViews();
                }
            }
        }
    }


    /**
     * With nothing chosen the button is made unclickable and grey; the click listener is attached
     * only once something is chosen.
     */
    private void refreshBottomUI() {
        if (chooseDepMap.size() == 0) {
            tvChooseNum.setText("");
            btnSure.setClickable(false);
            btnSure.setBackgroundResource(R.drawable.bg_button_gray);
        } else {
            tvChooseNum.setText(chooseDepMap.size() + "个部门");
            btnSure.setClickable(true);
            btnSure.setOnClickListener(this);
            btnSure.setBackgroundResource(R.drawable.select_shape_bg_green);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancle:
                finish();
                break;
            case R.id.btn_sure:
                sure();
                break;
            case R.id.iv_choose:
                ImageView im = (ImageView) v;
                // The flag flips on each header click, and the new state is stored for this level
                // at the end in isSelectAllMap.
                isSelectAll = !isSelectAll;
                if (isSelectAll) {
                    for (int i = 0; i < orgStrDataItemBeenList.size(); i++) {
                        SubDepListBean subDepListBean = orgStrDataItemBeenList.get(i).getSubDepListBean();
                        if (isClearLabourMap(subDepListBean) && !isExcludeSelect) {  //条线互斥时清空已选名单
                            chooseDepMap.clear();
                        }
                        // 排除条线的选中
                        if (labourItemBean == null || !labourItemBean.equals(orgStrDataItemBeenList.get(i))) {
                            chooseDepMap.put(subDepListBean.getDepID(), subDepListBean);
                        }
                    }
                    im.setImageResource(R.drawable.ic_checked_photo);
                } else {
                    // Deselecting removes only this level's departments; picks made on other
                    // levels stay in the map.
                    for (int i = 0; i < orgStrDataItemBeenList.size(); i++) {
                        SubDepListBean subDepListBean = orgStrDataItemBeenList.get(i).getSubDepListBean();
                        chooseDepMap.remove(subDepListBean.getDepID());
                    }
                    im.setImageResource(R.drawable.ic_normal_photo);
                }
                chooseAdapter.notifyDataSetChanged();
                refreshBottomUI();
                isSelectAllMap.put(branchID, isSelectAll);
                break;
            default:
                break;
        }
    }

    /**
     * 确定
     */
    private void sure() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The caller receives the selection under "data" and the line under "labour".
        bundle.putSerializable("data", (Serializable) chooseDepMap);
        bundle.putInt("labour", lastLabour);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 创建默认项目部门与劳务部门选择列表
     */
    private void createDefaultList() {
        // Cases: if companyType is not 0, one entry named projectDepartmentName is built. If it is
        // 0 and the screen is not for joining members, both the project and the labour entries are
        // built (the labour one only while VersionUIConfig.isUseLabour is set). If it is 0, the
        // screen is for joining members and isLabour is 1, nothing is built.
        boolean isCreateProjectType = true;
        boolean isCreateLabourType = false;
        String subDepName = projectDepartmentName;
        if (companyType == 0) {   //添加默认的项目部和劳务队
            subDepName = getString(R.string.text_team_project);
            if (isJoinMember) { //申请成员
                //删掉项目部
                if (isLabour == 1) {
                    isCreateProjectType = false;
                }
            } else {
                isCreateLabourType = true;  //是否创建劳务队选项
            }

        }
        if (isCreateProjectType) {
            SubDepListBean subDepListBean = new SubDepListBean();
            subDepListBean.setHasSubDep(1);
            subDepListBean.setDepName(subDepName);
            subDepListBean.setDepID(projectDepartmentID);
            OrgStrDataItemBean bean = new OrgStrDataItemBean();
            bean.setItemType(1);
            bean.setSubDepListBean(subDepListBean);
            orgStrDataItemBeenList.add(bean);
        }

        if (isCreateLabourType && VersionUIConfig.isUseLabour) {
            final SubDepListBean defaultDepListBean = new SubDepListBean();
            defaultDepListBean.setHasSubDep(1);
            defaultDepListBean.setDepName(getString(R.string.text_team_labour));
            labourItemBean = new OrgStrDataItemBean();
            // The labour entry shares the project department's ID and differs only in name, which
            // is what the click handlers compare.
            defaultDepListBean.setDepID(projectDepartmentID);
            labourItemBean.setItemType(1);
            labourItemBean.setSubDepListBean(defaultDepListBean);
            orgStrDataItemBeenList.add(labourItemBean);
        }
    }

    /**
     * 初始化默认数据
     */
    private void initData() {
        int dataSize = 0;
        // The local list is built only on the first showing of the top level; in every other case
        // the level is fetched.
        if (isFirst && TextUtils.isEmpty(branchID)) {
            orgStrDataItemBeenList.clear();
            branchID = projectDepartmentID;
            createDefaultList();
            dataSize = orgStrDataItemBeenList.size();
        }
        // dataSize also stays 0 when createDefaultList built nothing, so that case falls through
        // to a fetch.
        if (dataSize > 0) {
            refreshUI();
        } else {
            if (TextUtils.isEmpty(branchID)) {
                branchID = projectDepartmentID;
            }
            // A still unchosen line is requested as the project line (0).
            if (isLabour == DEFAULT_LABOUR) {
                isLabour = 0;
            }
            // The level loaded here is the one entered, also when the screen opens on it.
            lastLabour = isLabour;
            DialogTool.showLoadingDialog(this, "加载中...", true);

            // The request runs off the main thread; its reply is read on the main thread, and results
            // return through the handler, which also closes the loading dialog.
            XZTaskExecutor.getInstance().getAllIOExecutor().execute(() -> {
                ReponseBean branchInfo = OrganizationalStructureRequestManage.getInstance().getProjectDepartmentBranchInfo(currentClientID, projectDepartmentID, branchID, isLabour);
                runOnUiThread(() -> parseBranchInfoResponse(branchInfo));
            });
        }
        // When a preselection arrives without a known line, its line is looked up so later taps
        // can decide whether to clear it.
        if (companyType == 0 && isChooseLabour == DEFAULT_LABOUR && chooseDepMap.size() > 0) {
            initLastLabourType();
        }
    }

    private void parseBranchInfoResponse(ReponseBean response) {
        // A null reply sends message 2, which only closes the loading dialog and leaves the list
        // as it was.
        if (response == null && handler != null && isAlive()) {
            handler.sendEmptyMessage(2);
        }
        if (response == null || !isAlive()) {
            return;
        }
        // A failed status sends message 1, whose handler calls onBackPressed and so goes up a
        // level or closes the screen.
        if (response.getStatus() != 0) {
            if (handler == null) {
                return;
            }
            Message msg = Message.obtain();
            msg.what = 1;
            handler.sendMessage(msg);
            return;
        } else {
            Object obj = response.getResultObject();
            if (obj == null) {
                return;
            }
            // The result object is turned into the typed bean by writing it to JSON and parsing it
            // back.
            String json = GsonUtils.toJson(obj);
            branchInfo = GsonUtils.parseJson(json, OrgStrGetDepartmentProjectBranchInfoResponseBean.class);
            // The list is changed on the main thread, where the adapter reads it; notify is delayed
            // until message 0.
            ArrayList<SubDepListBean> subDepListBeenList = branchInfo.getSubDepList();
            orgStrDataItemBeenList.clear();
            for (SubDepListBean subDepBean : subDepListBeenList) {
                OrgStrDataItemBean itemBean = new OrgStrDataItemBean();
                itemBean.setItemType(1);
                itemBean.setSubDepListBean(subDepBean);
                orgStrDataItemBeenList.add(itemBean);

                // Preselected departments that arrived without a name get it from the fetched
                // list.
                SubDepListBean chooseDepBean = chooseDepMap.get(subDepBean.getDepID());
                if (chooseDepBean != null && chooseDepBean.getDepName() == null) {
                    chooseDepBean.setDepName(subDepBean.getDepName());
                }
            }

            if (handler == null) {
                return;
            }

            Message msg = Message.obtain();
            msg.what = 0;
            handler.sendMessage(msg);
        }
    }

    /**
     * @param subDepBean 待选的部门
     * @return 是否需要清理已选部门名单
     */
    private boolean isClearLabourMap(SubDepListBean subDepBean) {
        // Returns true when the labour line is active at the top or project level. It also returns
        // true when a non-project line already has a selection whose sampled entry has a path that
        // does not match the candidate under isCompareToChooseMap.
        if (isLabour == 1 && (TextUtils.isEmpty(branchID) || projectDepartmentID.equals(branchID))) {
            return true;
        } else if (isLabour != 0 && chooseDepMap.size() > 0) {
            // Only one chosen entry is sampled, and HashMap iteration order decides which one it
            // is.
            Object object = chooseDepMap.get(chooseDepMap.keySet().iterator().next());
            SubDepListBean chooseSubDepListBean = (SubDepListBean) object;
            if (!TextUtils.isEmpty(chooseSubDepListBean.getPath()) && !isCompareToChooseMap(chooseSubDepListBean, subDepBean)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 用于判断已有目录是否属于同一条线
     *
     * @param chooseSub 已选名单的部门
     * @param newSub    待选的部门
     * @return
     */
    private boolean isCompareToChooseMap(SubDepListBean chooseSub, SubDepListBean newSub) {
        // Paths are split on "/", so "/a/b/c" gives ["", "a", "b", "c"] and entries 1 and 2 ("a"
        // and "b") are compared. A path with fewer than three parts, or a null one, never matches.
        if (chooseDepMap.size() > 0) {
            String[] split;
            if (chooseSub.getPath() != null) {
                split = chooseSub.getPath().split("/");
            } else {
                split = new String[]{};
            }
            String[] split1;
            if (newSub.getPath() != null) {
                split1 = newSub.getPath().split("/");
            } else {
                split1 = new String[]{};
            }
            if (split.length >= 3 && split1.length >= 3) {
                if (split[1].equals(split1[1]) && split[2].equals(split1[2])) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (depIdList.size() > 0) {
            depIdList.remove(depIdList.size() - 1);
            if (depIdList.size() == 0) {
                // Back at the top, branchID is cleared so that initData rebuilds the local list
                // when isFirst is set. For joining members the chosen line is kept; otherwise it
                // is reset.
                branchID = null;
                if (isJoinMember) { //申请成员
                    setTitle(getString(R.string.text_team_labour));
                } else {
                    isLabour = DEFAULT_LABOUR;
                    setTitle("选择部门/公司");
                }
            } else {
                branchID = depIdList.get(depIdList.size() - 1);
            }
            initData();
        } else {
            // With no level to pop, back closes the screen and no result is set.
            super.onBackPressed();
        }
    }

    /**
     * 获取上次进入深度位置的部门条线类型（劳务/项目）
     */
    private void initLastLabourType() {
        DialogTool.showLoadingDialog(this, "加载中...");
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(() -> {
            // Lists the labour line (1) at the current branchID. isChooseLabour becomes 1 if any
            // preselected department matches a listed one under isCompareToChooseMap, and 0
            // otherwise.
            ReponseBean branchInfoResponse = OrganizationalStructureRequestManage.getInstance().getProjectDepartmentBranchInfo(currentClientID, projectDepartmentID, branchID, 1);
            if (branchInfoResponse != null && branchInfoResponse.getStatus() == 0) {
                OrgStrGetDepartmentProjectBranchInfoResponseBean bean = (OrgStrGetDepartmentProjectBranchInfoResponseBean) branchInfoResponse.getResultObject();
                if (bean != null) {
                    List<SubDepListBean> labourList = bean.getSubDepList();
                    if (labourList != null) {
                        isChooseLabour = 0;
                        for (SubDepListBean subDepListBean : labourList) {
                            for (SubDepListBean chooseSubDepBean : chooseDepMap.values()) {
                                if (isCompareToChooseMap(chooseSubDepBean, subDepListBean)) {
                                    isChooseLabour = 1;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            // Message 2 only closes the loading dialog opened above.
            if (handler != null && isAlive()) {
                handler.sendEmptyMessage(2);
            }
        });
    }

    /**
     * Created during construction on the main thread, so messages sent from worker threads are
     * handled there. Every message first closes the loading dialog; what 0 refreshes the list,
     * what 1 goes back, and any other value does nothing more.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogTool.dismissLoadingDialog();
            if (msg.what == 0) {
                refreshUI();   //刷新UI
            } else if (msg.what == 1) {
                onBackPressed();
            }
        }
    };

}
