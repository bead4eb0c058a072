/*
 * Lets the user search for places by keyword around a given point and hands the chosen place back
 * to the caller. onCreate reads the centre, radius, city and sign-in flag from the launching
 * Intent and wires up the views. Tapping search builds a PoiSearch query that runs asynchronously
 * and reports to onPoiSearched, which fills locationList with LocationListItemBean rows and
 * refreshes the list on the UI thread. The inner adapter reads locationList directly, and tapping
 * a row returns that row's bean as JSON with an OK result.
 */
package cn.symedor.brivirel.newsolution.ui.selectcity.newselectcity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;

import java.util.ArrayList;

/**
 * Serves as the click listener for the three header views and as the listener for its own POI
 * searches.
 */
public class SearchLocationActivity extends BaseExtActivity implements View.OnClickListener,PoiSearch.OnPoiSearchListener {

    @Override
    public void setRootView(Bundle savedInstanceState) {

    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    /**
     * Keeps the last result that matched the current query.
     */
    private PoiResult poiResult; // poi返回的结果
    /**
     * Holds the most recent query; onPoiSearched compares each incoming result against it, so a
     * reply to an earlier search is ignored.
     */
    private PoiSearch.Query query;// Poi查询条件类
    /**
     * Search centre built from oldLatLng; it stays null when no oldLatLng was passed, and then no
     * search is started.
     */
    private LatLonPoint lp;
    private LatLng point;
    /**
     * Radius in metres, used both as the search bound and, for sign-in callers, as the distance
     * filter.
     */
    private int searchBound;
    private LatLng oldLatLng;
    /**
     * Rows shown by the adapter; the list is cleared and refilled in place for each non-empty
     * result.
     */
    private ArrayList<LocationListItemBean> locationList = new ArrayList<>();
    private ArrayList<LocationListItemBean> locationTempList = new ArrayList<>();
    private LocationListAdapter locationListAdapter;
    /**
     * Index of the row that shows the check mark; it starts at 0, so the first row is marked until
     * another row is tapped.
     */
    private int currenPosition = 0;
    private String city = "";
    private EditText editText;
    private TextView tvBack;
    private ImageView iv_backtomain;
    private TextView tv_search;
    private TextView tvEmpty;
    private ListView lvLocation;
    /**
     * When true, results farther than searchBound from oldLatLng are dropped.
     */
    private boolean isFromSignAty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_location);

        // 接收从上一个Activity中所带过来的值
        Intent intent = getIntent();
        // Without a "searchBound" extra the radius is 5000 metres; the other extras fall back to
        // null or false.
        searchBound = intent.getIntExtra("searchBound", 5000);
        oldLatLng = intent.getParcelableExtra("oldLatLng");
        city = intent.getStringExtra("city");
        isFromSignAty = intent.getBooleanExtra("isFromSignAty",false);

        /**
         * 布局控件初始化
         */
        iv_backtomain = (ImageView) findViewById(R.id.iv_backtomain);
        editText = (EditText) findViewById(R.id.et_search);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        tvBack = (TextView) findViewById(R.id.tv_back);
        tv_search = (TextView) findViewById(R.id.tv_search);
        lvLocation = (ListView) findViewById(R.id.lv_location);
        iv_backtomain.setOnClickListener(this);
        tvBack.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        locationListAdapter = new LocationListAdapter();
        lvLocation.setAdapter(locationListAdapter);
        // A tap ends the screen at once: the tapped bean goes back to the caller as a JSON string
        // under "json" with RESULT_OK.
        lvLocation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                currenPosition = position;
                LocationListItemBean cip = locationList.get(currenPosition);
                Intent intent = new Intent();
                intent.putExtra("json", GsonUtils.toJson(cip));
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        // The SDK search bound takes a LatLonPoint, so the map LatLng is converted once here.
        if (oldLatLng != null) {
            lp = new LatLonPoint(oldLatLng.latitude, oldLatLng.longitude);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // If MainActivity is no longer on the activity stack, nothing is done.
            case R.id.iv_backtomain:
                MainActivity mainActivity = (MainActivity) ActivityStack.getInstance().getActivityByClass
                        (MainActivity.class);
                if (mainActivity != null) {
                    mainActivity.onKeyBack2MainActivity(null);
                }
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_search:
                doSearchQueryWithKeyWord(editText.getText().toString());//当点击搜索按钮时，调用doSearchQueryWithKeyWord（keyword）方法
                break;
        }
    }

    /**
     * 使用关键字进行查询
     */
    protected void doSearchQueryWithKeyWord(String keyword) {
        // The empty type string leaves the category open, and setCityLimit(true) keeps results
        // inside city. Only the first page of up to 20 items is requested, so later pages are
        // never fetched.
        query = new PoiSearch.Query(keyword, "", city);
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(0);// 设置查第一页
        query.setCityLimit(true);
        // With no centre point nothing is searched, so no callback and no feedback follow the tap.
        if (lp != null) {
            PoiSearch poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.setBound(new PoiSearch.SearchBound(lp, searchBound));
            poiSearch.searchPOIAsyn();// 异步搜索
        }
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        Runnable runnable = null;
        // Only result code 1000 is treated as a reply with data. Any other code, a null result or
        // query, a stale query or an empty list ends in the same toast. Each branch only chooses a
        // Runnable, and the single runOnUiThread call at the end runs it.
        if (rCode == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;
                    final ArrayList<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    // An empty reply only shows a toast, and locationList and the empty view keep
                    // their state from the previous search.
                    if (poiItems.size() == 0) {
                        runnable = new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShort("对不起，没有搜索到相关数据！");
                            }
                        };
                    } else {
                        // Old rows are removed before the loop, so the list holds only this
                        // search's items.
                        locationList.clear();
                        for (int i = 0; i < poiItems.size(); i++) {
                            PoiItem poiItem = poiItems.get(i);
                            String mTitle = poiItem.getTitle();
                            String mProvinceName = poiItem.getProvinceName();
                            String mCityName = poiItem.getCityName();
                            String mBusinessArea = poiItem.getBusinessArea();
                            String mAdName = poiItem.getAdName();
                            LatLonPoint llp = poiItem.getLatLonPoint();
                            String mAdCode = poiItem.getAdCode();
                            String mParkingType = poiItem.getParkingType();
                            String mShopID = poiItem.getShopID();
                            String mDirection = poiItem.getDirection();
                            String mEmail = poiItem.getEmail();
                            String mPostcode = poiItem.getPostcode();
                            String mWebsite = poiItem.getWebsite();
                            String mTypeDes = poiItem.getTypeDes();
                            String mTypeCode = poiItem.getTypeCode();
                            String mTel = poiItem.getTel();
                            String mSnippet = poiItem.getSnippet();
                            poiItem.getSubPois();
                            String mPoiId = poiItem.getPoiId();
                            poiItem.getPoiExtension();
                            // isFirst follows the index in the raw POI list. Under the sign-in
                            // filter the first POI may be dropped, and then no kept row is marked
                            // first.
                            LocationListItemBean bean = new LocationListItemBean.Builder()
                                    .withIsFirst(i == 0)
                                    .withLatLonPoint(llp)
                                    .withLocationStr(mTitle)
                                    .withLocationDetailStr(mSnippet)
                                    .withProvince(mProvinceName)
                                    .withCity(mCityName)
                                    .withAdName(mAdName)
                                    .build();
                            // calculateLineDistance gives the straight-line distance in metres
                            // between oldLatLng and the POI. With searchBound 5000, a POI 4800 m
                            // away is kept and one at 5200 m is dropped. This can leave the list
                            // empty even though the search returned items.
                            if (isFromSignAty){//是否来自签到，只保留搜索范围内的结果
                                if (AMapUtils.calculateLineDistance(oldLatLng, new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem
                                        .getLatLonPoint().getLongitude())) <= searchBound) {
                                    locationList.add(bean);
                                }
                            }else {
                                    locationList.add(bean);
                                }
                        }
                        runnable = new Runnable() {
                            @Override
                            public void run() {
                                // The empty view appears when filtering removed every item, and
                                // the adapter is told about the refilled list.
                                tvEmpty.setVisibility(locationList.size() > 0 ? View.GONE : View.VISIBLE);
                                locationListAdapter.notifyDataSetChanged();
                            }
                        };
                    }

                } else {
                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort("对不起，没有搜索到相关数据！");
                        }
                    };
                }
            } else {
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort("对不起，没有搜索到相关数据！");
                    }
                };
            }
        } else {
            runnable = new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShort("对不起，没有搜索到相关数据！");
                }
            };
        }
        runOnUiThread(runnable);
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }

    /**
     * Reads locationList live rather than keeping its own copy, so rows change only when
     * notifyDataSetChanged is called.
     */
    private class LocationListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return locationList.size();
        }

        @Override
        public Object getItem(int position) {
            return locationList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the position as the id because beans carry no id of their own.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LocationViewHolder holder = null;
            View view = convertView;
            // A recycled row already carries its holder as a tag. A new row is inflated once and
            // tagged, so the getTag read below works in both cases.
            if (convertView == null) {
                view = View.inflate(SearchLocationActivity.this, R.layout.locationlist_item_inflate, null);
                holder = new LocationViewHolder(view);
                view.setTag(holder);
            }
            holder = (LocationViewHolder) view.getTag();
            LocationListItemBean bean = locationList.get(position);
            boolean isFirst = bean.isFirst();
            final String locationStr = bean.getLocationStr();
            String locationDetailStr = bean.getLocationDetailStr();
            // The first row shows only its title. Its detail view is cleared and hidden, and other
            // rows show the snippet again because recycled views may carry the hidden state.
            if (isFirst) {
                holder.tvLocationDetaile.setText("");
                holder.tvLocationDetaile.setVisibility(View.GONE);
            } else {
                holder.tvLocationDetaile.setText(locationDetailStr);
                holder.tvLocationDetaile.setVisibility(View.VISIBLE);
            }

            // Both branches set visibility so that a recycled row does not keep a stale check
            // mark.
            if (position == currenPosition) {
                holder.ivChoose.setVisibility(View.VISIBLE);
            } else {
                holder.ivChoose.setVisibility(View.GONE);
            }

            holder.tvLocation.setText(locationStr);

            return view;
        }
    }

    /**
     * Caches the three child views of a row so getView avoids repeated lookups.
     */
    class LocationViewHolder {
        ImageView ivChoose;
        TextView tvLocation;
        TextView tvLocationDetaile;

        public LocationViewHolder(View view) {
            ivChoose = (ImageView) view.findViewById(R.id.iv_choose);
            tvLocation = (TextView) view.findViewById(R.id.tv_location);
            tvLocationDetaile = (TextView) view.findViewById(R.id.tv_location_detail);
        }
    }

}
