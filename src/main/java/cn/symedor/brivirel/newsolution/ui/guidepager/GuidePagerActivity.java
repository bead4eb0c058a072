/*
 * Shows guide pages in a ViewPager, each with login and register buttons. initComponent inflates
 * the three page layouts, wires both buttons of every page to this activity's onClick and hands
 * the views to a GuideViewPagerAdapter. onClick opens the login or register screen through
 * IntentUtils. The activity is also registered as the pager's page-change listener.
 */
package cn.symedor.brivirel.newsolution.ui.guidepager;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.newloginregister.loginuser.LoginUserActivity;
import cn.symedor.brivirel.newsolution.ui.newloginregister.registeruser.RegisterUserActivity;

import com.alrilin.shinelibrary.utils.IntentUtils;

import java.util.ArrayList;

public class GuidePagerActivity extends BaseExtActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    @BindView(R.id.vp_guide)
    ViewPager vpGuide;

    /**
     * The order of this array is the order of the pages; each layout must contain both iv_login_in
     * and iv_register, otherwise findViewById returns null and setOnClickListener throws.
     */
    private static final int[] picLayout = {R.layout.layout_guid_view_one, R.layout.layout_guid_view_two, R.layout.layout_guid_view_three};
    public static final int REQUEST_CODE_ASK_PERMISSIONS_PHONE = 10013;
    private ArrayList viewList;

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_guide_pager);

    }

    @Override
    public void initComponent() {
        super.initComponent();
        viewList = new ArrayList<>();
        for (int i = 0; i < picLayout.length; i++) {
            // Inflated with a null parent, so the view is not yet attached to any layout.
            View view = LayoutInflater.from(this).inflate(picLayout[i], null);

            Button  loginIn = (Button) view.findViewById(R.id.iv_login_in);
            Button  register = (Button) view.findViewById(R.id.iv_register);

            loginIn.setOnClickListener(this);
            register.setOnClickListener(this);

            viewList.add(view);

        }

        GuideViewPagerAdapter adapter = new GuideViewPagerAdapter(viewList);
        vpGuide.setAdapter(adapter);
        vpGuide.setOnPageChangeListener(this);
    }


    @Override
    public void onClick(View v) {
        // Stays null for any other view ID, and the click is then ignored.
        Class activity = null;
        switch (v.getId()) {
            case R.id.iv_login_in:
                activity = LoginUserActivity.class;
                break;
            case R.id.iv_register:
                activity = RegisterUserActivity.class;
                break;
        }
        if (activity == null) {
            return;
        }
        IntentUtils.showActivity(this, activity);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
