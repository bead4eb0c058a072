/*
 * Lets the user pick a city and then a county, and returns both to the caller. City rows are read
 * from the local database and given a pinyin initial. They are then sorted so the side letter bar
 * can jump to a section. A header above the list holds the located city and a grid of fixed
 * popular cities. Tapping a row, a popular city or the located city stores the city name and opens
 * SelectCountyActivity for a result. When that returns RESULT_OK, this screen sends back the city
 * name with a trailing 市 and the county, then finishes, and any callbackId it received goes along
 * on both hops.
 */
package cn.symedor.brivirel.newsolution.ui.selectcity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.utils.pinyin.CharacterParser;
import cn.symedor.brivirel.newsolution.base.utils.pinyin.PinyinComparator;
import cn.symedor.brivirel.common.db.MyDBHelper;
import cn.symedor.brivirel.common.service.entity.City;
import cn.symedor.brivirel.common.service.entity.SortModel;
import cn.symedor.brivirel.newsolution.widget.MyGridView;
import cn.symedor.brivirel.common.ui.widget.SideBar;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.quickbind.BaseQuickAdapter;
import cn.symedor.brivirel.newsolution.base.quickbind.BaseViewHolder;
import cn.symedor.brivirel.newsolution.base.dialog.InputDialog;
import cn.symedor.brivirel.newsolution.base.utils.PermissionHelper;
import cn.symedor.brivirel.newsolution.ui.selectcity.newselectcity.AMapLocUtils;

import com.amap.api.location.AMapLocation;
import com.alrilin.shinelibrary.utils.IntentUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.xlog.XLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectCityActivity extends BaseExtActivity{

    /**
     * Request code used to open the county screen and checked again in onActivityResult.
     */
    private static final int SELECT_COUNTY_REQUEST = 1001;
    /**
     * 选择的城市
     */
    public static final String EXTRA_SELECT_CITY = "EXTRA_SELECT_CITY";

    /**
     * 选择的城市名
     */
    private String mSelectedCity;

    private ListView sortListView;
    private SideBar sideBar;
    private TextView dialog;
    /**
     * Adapter of the letter-sorted city list; its getPositionForSection drives the side bar, and
     * its rows sit one place lower in sortListView because of the header.
     */
    private cn.symedor.brivirel.newsolution.ui.common.SortAdapter adapter;

    /**
     * 汉字转换成拼音的类
     */
    private CharacterParser characterParser;
    /**
     * All city rows in pinyin order; filterData falls back to this very list when the filter is
     * empty.
     */
    private List<cn.symedor.brivirel.common.service.entity.SortModel> sourceDateList;

    /**
     * 根据拼音来排列ListView里面的数据类
     */
    private PinyinComparator pinyinComparator;

    private MyDBHelper myDBHelper;

    /**
     * Database city matching the located name; it stays null until location succeeds and the
     * lookup finds a row, and the location label is only enabled once it is set.
     */
    private City mLocalCityModel;

    /**
     * Header label that shows the location status text and later the located city name.
     */
    private TextView mTvLocation;

    /**
     * Optional id from the starting bundle; when non-empty it is copied into every bundle sent to
     * the county screen and into the result.
     */
    private String callbackId;

    /**
     * Builds the side bar, the sorted city list and its header; the parser and comparator are
     * created first because filledData and the sort below depend on them.
     */
    private void initViews() {

        characterParser = CharacterParser.getInstance();

        pinyinComparator = new PinyinComparator();

        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialog = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialog);

        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // -1 means no row has that initial, so the list keeps its current scroll position.
                if (position != -1) {
                    sortListView.setSelection(position);
                }

            }
        });

        sortListView = (ListView) findViewById(R.id.country_lvcountry);
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //列表有一个头部，所以用position-1获取当前position所对应的对象
                mSelectedCity = ((cn.symedor.brivirel.common.service.entity.SortModel) adapter.getItem(position-1)).getName();
                Bundle bundle=new Bundle();
                if(callbackId!=null&&!callbackId.isEmpty())
                    bundle.putString("callbackId",callbackId);
                // The whole SortModel is sent so the county screen can look up counties by its
                // region id, while only the name is kept here for the result.
                bundle.putSerializable(EXTRA_SELECT_CITY,((cn.symedor.brivirel.common.service.entity.SortModel) adapter.getItem(position-1)));
                IntentUtils.showActivityForResult(SelectCityActivity.this, SelectCountyActivity.class,SELECT_COUNTY_REQUEST,bundle);
            }
        });

        myDBHelper = new MyDBHelper(this);
        List<City> alCity = myDBHelper.getAllCity();
        List<String> alAllCity = new ArrayList<>();
        for(int i = 0;i<alCity.size();i++){
            alAllCity.add(alCity.get(i).getRegion_name());
        }
        sourceDateList = filledData(alCity);
        // The list is sorted before the adapter is built, because the adapter's section lookups
        // assume rows are grouped by initial in this order.
        Collections.sort(sourceDateList, pinyinComparator);
        adapter = new cn.symedor.brivirel.newsolution.ui.common.SortAdapter(this, sourceDateList);
        //====================headview start===================================
        View headView=getLayoutInflater().inflate(R.layout.headview_select_city, null, false);
        MyGridView gvHotCity=((MyGridView)headView.findViewById(R.id.gv_hot_city));
        mTvLocation=(TextView)headView.findViewById(R.id.tv_location);
        mTvLocation.setText("正在定位中");
        // The label starts disabled, so a tap before location finishes cannot reach the click
        // handler while mLocalCityModel is still null.
        mTvLocation.setEnabled(false);
        mTvLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a SortModel from the located City so SelectCountyActivity receives the
                // same shape as a tapped list row.
                SortModel sortModel=new SortModel();
                // mLocalCityModel comes from a database lookup by name and can be null if the name
                // is missing there; the label then stays disabled.
                sortModel.setName(mLocalCityModel.getRegion_name());
                sortModel.setParentId(mLocalCityModel.getParent_id());
                sortModel.setRegionId(mLocalCityModel.getRegion_id());
                mSelectedCity = mLocalCityModel.getRegion_name();
                Bundle bundle=new Bundle();
                bundle.putSerializable(EXTRA_SELECT_CITY,sortModel);
                if(callbackId!=null&&!callbackId.isEmpty())
                    bundle.putString("callbackId",callbackId);
                IntentUtils.showActivityForResult(SelectCityActivity.this, SelectCountyActivity.class,SELECT_COUNTY_REQUEST,bundle);
            }
        });
        // This local adapter shadows the field and only serves the popular-city grid; the sorted
        // list below still uses this.adapter.
        BaseQuickAdapter<SortModel> adapter=new BaseQuickAdapter<SortModel>(this,R.layout.item_hot_city) {
            @Override
            public void convert(BaseViewHolder helper, SortModel item) {
                helper.setText(R.id.tv_location, item.getName());
            }
        };
        gvHotCity.setAdapter(adapter);

        // Fixed popular cities with their parent and region ids, shown in the grid in this order.
        List<SortModel> citys=new ArrayList<>();
        SortModel d=new SortModel();
        d.setName("北京");d.setParentId("2");d.setRegionId("52");
        citys.add(d);
        d=new SortModel();
        d.setName("西安");d.setParentId("24");d.setRegionId("311");
        citys.add(d);
        d=new SortModel();
        d.setName("上海");d.setParentId("25");d.setRegionId("321");
        citys.add(d);
        d=new SortModel();
        d.setName("广州");d.setParentId("6");d.setRegionId("76");
        citys.add(d);
        d=new SortModel();
        d.setName("深圳");d.setParentId("6");d.setRegionId("77");
        citys.add(d);
        d=new SortModel();
        d.setName("天津");d.setParentId("27");d.setRegionId("343");
        citys.add(d);
        d=new SortModel();
        d.setName("重庆");d.setParentId("32");d.setRegionId("394");
        citys.add(d);
        d=new SortModel();
        d.setName("南京");d.setParentId("16");d.setRegionId("220");
        citys.add(d);
        d=new SortModel();
        d.setName("武汉");d.setParentId("13");d.setRegionId("180");
        citys.add(d);
        adapter.setDatas(citys);
        // The header is added before setAdapter and marked not selectable, so taps on it do not
        // reach the list's item listener and city rows start at position 1.
        sortListView.addHeaderView(headView,null,false);
        //=====headview end=======================
        sortListView.setAdapter(this.adapter);
        gvHotCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid has no header, so position indexes the popular list directly.
                mSelectedCity=adapter.getItem(position).getName();
                Bundle bundle=new Bundle();
                bundle.putSerializable(EXTRA_SELECT_CITY,adapter.getItem(position));
                if(callbackId!=null&&!callbackId.isEmpty())
                    bundle.putString("callbackId",callbackId);
                IntentUtils.showActivityForResult(SelectCityActivity.this, SelectCountyActivity.class,SELECT_COUNTY_REQUEST,bundle);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The name is cleared whenever the screen comes back. onActivityResult runs before
        // onResume, so the name chosen before the county screen opened is still set when the
        // result is built.
        mSelectedCity="";
    }

    /**
     * 为ListView填充数据
     *
     * @param date
     * @return
     */
    private List<cn.symedor.brivirel.common.service.entity.SortModel> filledData(List<City> date) {

        List<cn.symedor.brivirel.common.service.entity.SortModel> mSortList = new ArrayList<>();

        for (int i = 0; i < date.size(); i++) {
            cn.symedor.brivirel.common.service.entity.SortModel sortModel = new cn.symedor.brivirel.common.service.entity.SortModel();
            sortModel.setName(date.get(i).getRegion_name());
            sortModel.setRegionId(date.get(i).getRegion_id());
            sortModel.setParentId(date.get(i).getParent_id());
            //汉字转换成拼音
            String pinyin = characterParser.getSelling(date.get(i).getRegion_name());
            // Takes the first character of the spelling, so every city name must yield a non-empty
            // spelling.
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                // For example, a spelling starting with x gives X, while a first character outside
                // A–Z falls to the else branch and is grouped under #.
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }

            mSortList.add(sortModel);
        }
        return mSortList;

    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     *
     * @param filterStr
     */
    private void filterData(String filterStr) {
        List<cn.symedor.brivirel.common.service.entity.SortModel> filterDateList = new ArrayList<>();

        // An empty filter reuses sourceDateList itself, so the sort below reorders that list in
        // place.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = sourceDateList;
        } else {
            filterDateList.clear();
            for (cn.symedor.brivirel.common.service.entity.SortModel sortModel : sourceDateList) {
                String name = sortModel.getName();
                // A row matches when its name contains the filter text or its spelling starts with
                // it exactly, so the case of the filter must match the parser's output.
                if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        // Pushes the filtered and sorted list to the letter-list adapter.
        adapter.updateListView(filterDateList);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_city);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // Without a bundle, callbackId stays null and no outgoing bundle gets one.
        if(bundle==null)
            return;
        callbackId=bundle.getString("callbackId");
    }

    @Override
    public void initComponent() {
        // Views are built before location starts, because the callback writes to mTvLocation and
        // uses the myDBHelper created in initViews.
        initViews();
        AMapLocUtils aMapLocUtils = new AMapLocUtils();
        aMapLocUtils.getLonLat(this, new AMapLocUtils.LonLatListener(){
            @Override
            public void getLonLat(AMapLocation aMapLocation) {
                // Any non-zero code leaves the label on its initial text and disabled.
                if(aMapLocation.getErrorCode() == 0){
                    //定位成功回调信息，设置相关消息
                    XLog.i( "当前经度"+aMapLocation.getLongitude()+"\n"+
                            "当前纬度：" + aMapLocation.getLatitude()+ "\n"+
                            "当前城市：" + aMapLocation.getProvince() + aMapLocation .getCity()+aMapLocation.getAddress());
                    String curProvince=aMapLocation.getProvince();
                    String curCity=aMapLocation.getCity();
                    String curDistrict=aMapLocation.getDistrict();
                    // Without a city name the label keeps its initial text and stays disabled.
                    if(StringUtils.checkEmpty(curCity))
                        return;
                    //去掉末尾的“市”
                    if(curCity.endsWith("市"))
                        curCity=curCity.substring(0,curCity.length()-1);
                    // The name is looked up without its trailing 市, e.g. 西安市 becomes 西安, and
                    // onActivityResult adds 市 back. The label shows the name even when no row is
                    // found, but it is only enabled if a row is found.
                    mLocalCityModel = myDBHelper.getCity(curCity, "2");
                    mTvLocation.setText(curCity);
                    mTvLocation.setEnabled(mLocalCityModel!=null);
                }else {
                    //定位失败
                    if (aMapLocation.getErrorCode() == 4) {//网络连接不通的时候会出现此异常
                        XLog.i(aMapLocation.getErrorCode()+aMapLocation.getErrorInfo());
                        ToastUtils.showShort("请检查网络是否通畅！");
                    } else if (aMapLocation.getErrorCode() == 12) {//请在配置清单中开启必要的权限异常
                        XLog.i(aMapLocation.getErrorCode()+aMapLocation.getErrorInfo());
                        setttingPermissions("定位");
                    }else{
                        XLog.i(aMapLocation.getErrorCode()+aMapLocation.getErrorInfo());
                        ToastUtils.showShort("获取定位信息失败");
                    }
                }
            }
        });

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        XLog.d("=====");
    }

    /**
     * Shows a prompt that the named permission was refused, with one button that dismisses it and
     * one that opens the app's settings page through PermissionHelper.
     */
    private void setttingPermissions(String name) {
        ForegroundColorSpan redSpan,blackSpan;
        redSpan=new ForegroundColorSpan(getResources().getColor(R.color.text_project));
        blackSpan=new ForegroundColorSpan(getResources().getColor(R.color.theme_blue));
        String content="您已经拒绝"+name+"权限申请，\n是否手动设置所需权限的状态？";
        final InputDialog inputDialog = new InputDialog(this, R.layout.dialog_has_prompt);
        inputDialog.show();
        LinearLayout llytPrompt= (LinearLayout) inputDialog.findViewById(R.id.llyt_prompt);
        TextView tvPromptContext = (TextView) inputDialog.findViewById(R.id.tv_prompt_context);

        TextView tvCancel= (TextView) inputDialog.findViewById(R.id.tv_cancel);
        TextView tvSure = (TextView) inputDialog.findViewById(R.id.tv_ok);

        llytPrompt.setVisibility(View.VISIBLE);
        tvPromptContext.setText(content);
        SpannableStringBuilder builderPw = new SpannableStringBuilder(tvPromptContext.getText().toString());
        // The span offsets split the text at fixed points: the first five characters are the
        // lead-in, then the name (e.g. 定位 covers 5 to 7), then the rest up to content.length().
        builderPw.setSpan(redSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builderPw.setSpan(blackSpan, 5, name.length()+5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builderPw.setSpan(redSpan, name.length()+5, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPromptContext.setText(builderPw);

        tvSure.setText("手动设置");
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {inputDialog.dismiss();}
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialog.dismiss();
                new PermissionHelper(SelectCityActivity.this)
                        .startAppSettings();
            }
        });
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful county pick for this screen's request is handled; cancelling the
        // county screen leaves this one open.
        if (resultCode == RESULT_OK && requestCode == SELECT_COUNTY_REQUEST) {
            Bundle bundle = data.getExtras();
            if (bundle == null) return;
            String selectCounty=bundle.getString(SelectCountyActivity.EXTRA_SELECT_COUNTY);
            Intent intent=new Intent();
            Bundle bundleSelectCity=new Bundle();
            if(callbackId!=null&&!callbackId.isEmpty())
                bundleSelectCity.putString("callbackId",callbackId);
            // The city goes back as a String with 市 appended, e.g. 西安 becomes 西安市, unlike the
            // SortModel sent under the same key to the county screen.
            bundleSelectCity.putString(EXTRA_SELECT_CITY,mSelectedCity+"市");
            bundleSelectCity.putString(SelectCountyActivity.EXTRA_SELECT_COUNTY,selectCounty);
            intent.putExtras(bundleSelectCity);
            setResult(RESULT_OK, intent);
            // Finishing here returns the caller straight past the city list.
            finish();
        }
    }
}
