/*
 * Shows two personalization rows and, on a tap, opens PersonalizedDisplayHelpActivity with a
 * Bundle whose "HelpType" int selects the help page to load. initComponent makes this activity the
 * click listener of both bound rows, so every tap goes through onClick.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;

import com.alrilin.shinelibrary.utils.IntentUtils;

/**
 * Content:个性化显示页面
 */
public class PersonalizedDisplayActivity extends BaseExtActivity implements View.OnClickListener {

    @BindView(R.id.rlyt_exclusive_start_picture_settings)
    RelativeLayout rlytExclusiveStartPictureSettings;
    @BindView(R.id.rlyt_workgroup_bg_picture)
    RelativeLayout rlytWorkgroupBgPicture;

    /**
     * These values must equal the constants of the same name in PersonalizedDisplayHelpActivity,
     * which compares the received HelpType against its own copies; 0 is deliberately unused there
     * and means an unrecognized type.
     */
    public static final int HELP_TYPE_EXCLUSIVE_START_PICTURE_SETTINGS = 1;//专属启动图片的帮助页面
    public static final int HELP_TYPE_WORKGROUP_BG_PICTURE = 2;//工作组背景图的帮助页面

    @Override
    public void initBundle(Bundle extras) {
        super.initBundle(extras);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_personalized_display);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // Runs after super.initComponent(); initViewListener dereferences both bound rows, so they
        // must be set by then.
        initViewListener();
    }

    private void initViewListener() {
        this.rlytExclusiveStartPictureSettings.setOnClickListener(this);
        this.rlytWorkgroupBgPicture.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A fresh Bundle is built per tap, holding only the HelpType of the row that was tapped.
        Bundle bundle = new Bundle();
        switch (view.getId()){
            case R.id.rlyt_exclusive_start_picture_settings:
                bundle.putInt("HelpType",HELP_TYPE_EXCLUSIVE_START_PICTURE_SETTINGS);
                break;
            case R.id.rlyt_workgroup_bg_picture:
                bundle.putInt("HelpType",HELP_TYPE_WORKGROUP_BG_PICTURE);
                break;
            // Any other view id returns early, so no help activity is started.
            default:
                return;
        }
        IntentUtils.showActivity(this, PersonalizedDisplayHelpActivity.class, bundle);
    }

    @Override
    protected View getHeaderView() {
        return null;
    }
}
