/*
 * Lists the counties of the city passed in by SelectCityActivity and returns the tapped county
 * name with RESULT_OK. The city arrives as a serialized SortModel under
 * SelectCityActivity.EXTRA_SELECT_CITY. Its region id selects the county names from the local
 * database, and those names fill the list through a simple text adapter.
 */
package cn.symedor.brivirel.newsolution.ui.selectcity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.db.MyDBHelper;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.quickbind.BaseQuickAdapter;
import cn.symedor.brivirel.newsolution.base.quickbind.BaseViewHolder;

import java.util.List;

public class SelectCountyActivity extends BaseExtActivity {
    /**
     * Filled by the generated view binder, which needs the field to be non-private.
     */
    @BindView(R.id.lv_county)
    ListView mLvCounty;

    public static final String EXTRA_SELECT_COUNTY = "EXTRA_SELECT_COUNTY";

    /**
     * 所选城市下的县区列表
     */
    private List<String> mDatas;
    /**
     * Set from the extras in initComponent; tempData reads its region id, so it must be non-null
     * by then.
     */
    private cn.symedor.brivirel.common.service.entity.SortModel mCity;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_county);
    }

    @Override
    public void initComponent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mCity=(cn.symedor.brivirel.common.service.entity.SortModel) bundle.getSerializable(SelectCityActivity.EXTRA_SELECT_CITY);
        }
        // Runs after the extras are read, since it needs mCity, and before the adapter is given
        // mDatas.
        tempData();

        BaseQuickAdapter<String> adapter=new BaseQuickAdapter<String>(getBaseContext(),R.layout.item_county) {
            @Override
            public void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_county, item.toString());
            }
        };
        adapter.setDatas(mDatas);
        mLvCounty.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        super.initComponent();
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void initListener() {
        super.initListener();
        mLvCounty.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // mDatas is the same list the adapter shows and this list has no header, so
                // position maps straight to the county name.
                bundle.putString(EXTRA_SELECT_COUNTY, mDatas.get(position));
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void tempData() {
        MyDBHelper myDBHelper = new MyDBHelper(this);
        // Replaces mDatas with the county names stored under the city's region id.
        mDatas = myDBHelper.getAreaAccountCityStr(mCity.getRegionId());
    }
}
