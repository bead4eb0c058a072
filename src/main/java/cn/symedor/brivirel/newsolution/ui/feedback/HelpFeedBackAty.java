/*
 * Hosts a two-tab help screen in which a question list and a feedback form share one container,
 * swapped by a radio group, while an underline image slides under the chosen tab. initComponent
 * first computes the underline offset, then picks the starting tab from an intent extra and
 * commits the matching fragment; the radio listener repeats the same swap later. onPageSelected
 * animates the line from the remembered tab index to the new one. Image paths returned by another
 * screen arrive through onActivityResult and are cached under one key, which onDestroy overwrites
 * with an empty string.
 */
package cn.symedor.brivirel.newsolution.ui.feedback;

import android.content.Intent;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.beans.PicItem;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.utils.ACache;
import cn.symedor.brivirel.newsolution.ui.common.MemoUploadPhotoAdapter;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.welvotor.mmlib.constant.Constant;

import java.util.ArrayList;
import java.util.List;

public class HelpFeedBackAty extends BaseExtActivity implements QuestionFragment.OnFragmentInteractionListener, DoFeedBackFragment.OnFragmentInteractionListener {

    @BindView(R.id.rgGroup)
    RadioGroup rgGroup;
    @BindView(R.id.tvMyFeedBack)
    TextView tvMyFeedBack;
    @BindView(R.id.ivLine)
    ImageView ivLine;//动画图片
    /**
     * 动画图片偏移量
     */
    private int offset;
    /**
     * 当前页卡编号
     */
    private int currIndex = 0;

    private QuestionFragment questionFrag;
    private DoFeedBackFragment doFeedBackFrag;

    private MemoUploadPhotoAdapter adapter;
    /**
     * 消息附件列表
     */
    private List<PicItem> mUploadPhotoList;
    private ArrayList<String> resultList = new ArrayList<>();//选中图片集合

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_help_feed_back_aty);
    }

    @Override
    public void initComponent() {
        // InitImageView must run before onPageSelected below, because the animation distance comes
        // from offset, which stays zero until then.
        InitImageView();
        mUploadPhotoList = new ArrayList<>();
        questionFrag = new QuestionFragment();
        doFeedBackFrag = new DoFeedBackFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // An extra of "feedBack" opens the feedback form as tab 1, while "question" or any other
        // value opens the question list as tab 0.
        if (getIntent().getStringExtra("WebViewCommonActivity").equals("feedBack")) {
            fragmentTransaction.replace(R.id.container, doFeedBackFrag);
            onPageSelected(1);
        } else if(getIntent().getStringExtra("WebViewCommonActivity").equals("question")) {
            fragmentTransaction.replace(R.id.container, questionFrag);
            onPageSelected(0);
        }else{
            fragmentTransaction.replace(R.id.container, questionFrag);
            onPageSelected(0);
        }
        fragmentTransaction.commit();
        // Sizes the underline to half the screen width and 1 dip high, so it spans exactly one of
        // the two tabs.
        ivLine.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels / 2, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics())));
        super.initComponent();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    /**
     * 初始化指示线的位置
     */
    private void InitImageView() {

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        int screenW = dm.widthPixels;
        // On a screen 1080 pixels wide this gives 270.
        offset = screenW / 2 / 2;// 计算偏移量
        Matrix matrix = new Matrix();
        matrix.postTranslate(offset, 0);
        ivLine.setImageMatrix(matrix);// 设置动画初始位置

    }

    @Override
    public void initListener() {
        tvMyFeedBack.setOnClickListener(new OnMyClickListener());

        rgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each button puts back the fragment instance created in initComponent, so
                // switching tabs reuses the same fragment object instead of making a new one.
                switch (checkedId) {
                    case R.id.rbQuestion:
                        getSupportFragmentManager()
                                .beginTransaction()
                                .replace(R.id.container, questionFrag)
                                .commit();
                        onPageSelected(0);
                        break;
                    case R.id.rbFeedBack:
                        getSupportFragmentManager()
                                .beginTransaction()
                                .replace(R.id.container, doFeedBackFrag)
                                .commit();
                        onPageSelected(1);
                        break;
                }
            }
        });
    }

    private class OnMyClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.tvMyFeedBack://我的反馈
                    IntentUtils.showActivity(HelpFeedBackAty.this, MyFeedBackListAty.class);
                    break;
            }
        }
    }


    /**
     * 切换页卡时移动指示线
     */
    public void onPageSelected(int i) {
        // Each tab step is two offsets, which is half the screen: at 1080 pixels, moving from tab
        // 0 to tab 1 translates the line from 0 to 540.
        int one = offset * 2;// 页卡1 -> 页卡2 偏移量
        Animation animation = new TranslateAnimation(one * currIndex, one * i, 0, 0);
        currIndex = i;
        // Without fill-after, the line would jump back to its laid-out place when the 300 ms
        // animation ends.
        animation.setFillAfter(true);
        animation.setDuration(300);
        ivLine.startAnimation(animation);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 接收传过来的图片
        if (RESULT_OK == resultCode) {
            data.getExtras();
            if (requestCode == Constant.REQUEST_SELECT_IMAGE) {
                // The returned paths replace the previous selection and are stored in ACache under
                // "resultList", where other screens can read them.
                resultList = data.getStringArrayListExtra("select_result");
                ACache.get(this).put("resultList", resultList);
            } else if (requestCode == 100) {
                finish();
            }
        }
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the cached selection here stops a later visit from picking up the images chosen
        // during this one.
        ACache.get(this).put("resultList", "");
    }
}
