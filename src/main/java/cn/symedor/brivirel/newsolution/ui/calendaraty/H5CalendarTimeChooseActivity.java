/*
 * Lets a web page's date or time choice be made on a native calendar and sent back to the caller.
 * The caller passes a JSJsonBean and a callbackId as intent extras, and initBundle reads them.
 * onCreate gives the bean to MCalendarView and installs a callback only when both extras are
 * present. A finished choice returns the updated bean with the same callbackId as a RESULT_OK
 * result. Cancel and the back button just close the screen without setting a result.
 */
package cn.symedor.brivirel.newsolution.ui.calendaraty;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.MCalendarView;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.callback.OnMCalendarChoosedFinishedCallBack;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.databean.JSJsonBean;

public class H5CalendarTimeChooseActivity extends BaseExtActivity implements View.OnClickListener {


    MCalendarView mcalendar;
    ImageButton ibtnBack;

    private JSJsonBean jsJsonBean;
    private String callbackId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5calender_time_choose);
        mcalendar = (MCalendarView) findViewById(R.id.mcalendar);

        ibtnBack = (ImageButton) findViewById(R.id.ibtn_back);
        ibtnBack.setOnClickListener(this);
        // initBundle must have read both extras before this check runs. If either is null, the
        // calendar gets no data and no completion callback, and only the back button still works.
        if (jsJsonBean != null && callbackId != null) {
            initData();
        }
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        Intent intent = getIntent();
        jsJsonBean = (JSJsonBean) intent.getSerializableExtra("JSJsonBean");
        callbackId = intent.getStringExtra("callbackId");
    }

    private void initData() {
        mcalendar.setJSJsonData(jsJsonBean);
        mcalendar.setOnChoosedFinishedCallBack(new OnMCalendarChoosedFinishedCallBack() {
            @Override
            public void onChoosedFinished(JSJsonBean jsJsonBean) {
                Intent intent = new Intent();
                intent.putExtra("JSJsonBean", jsJsonBean);
                // The callbackId goes back unchanged, which lets the caller match this result to
                // the request that opened the screen.
                intent.putExtra("callbackId", callbackId);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onChoosedCancled() {
                finish();
            }

            @Override
            public void onLayoutParamsChanged(int btnChooserHeight) {

            }
        });
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_back:
                finish();
                break;
        }
    }
}
