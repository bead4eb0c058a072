package cn.symedor.brivirel.newsolution.ui.passwordmodify;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.base.utils.SettingPrefUtil;
import cn.symedor.brivirel.newsolution.ui.passwordmodify.cantreceive.FileInfUserInfoActivity;
import cn.symedor.brivirel.newsolution.ui.passwordmodify.cantreceive.basic.FillInBasicActivity;
import cn.symedor.brivirel.newsolution.ui.passwordmodify.cantreceive.contactcustomer.ContactCustomerActivity;
import cn.symedor.brivirel.newsolution.ui.passwordmodify.cantreceive.complete.CompleteFillInfoActivity;
import cn.symedor.brivirel.newsolution.ui.selectcity.SelectCityActivity;
import cn.symedor.brivirel.newsolution.ui.selectcity.SelectCountyActivity;
import cn.symedor.brivirel.newsolution.ui.snapshot.SnapShotCameraActivityTest;
import cn.symedor.brivirel.newsolution.ui.splashpager.SplashPagerActivity;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.start.UserTap;
import cn.symedor.brivirel.stubserver.StubBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The appeal without SMS on the old number: name and numbers with the new number's code, then the
 * project, a friend, the sign-up date and the place (a city and county from the address database that the
 * start copies), then the ID photo, uploaded through qiniu (the stand-in in a non-release build), the appeal
 * filed with the photo's URL, and the user sent on to customer service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class, qualifiers = "w360dp-h640dp")
public class FindPwdTypeAtyTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private StubBackend backend;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        StartTestSupport.enableBoundClicks();
        backend = StartTestSupport.startBackend();
        backend.answer("appActions/sendCode", "{\"code\":\"4321\"}");
    }

    private Intent next(Class<?> expected) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private FillInBasicActivity basicStep() throws Exception {
        Robolectric.buildActivity(FindPwdTypeAty.class).setup().get().findViewById(R.id.tv_cant_receive).performClick();
        FillInBasicActivity basic = Robolectric.buildActivity(FillInBasicActivity.class, next(FillInBasicActivity.class)).setup().get();
        ((EditText) basic.findViewById(R.id.edit_user_name)).setText("Wang Fang");
        ((EditText) basic.findViewById(R.id.edit_old_mobile)).setText(StartTestSupport.PHONE);
        ((EditText) basic.findViewById(R.id.edit_new_mobile)).setText("13900000005");
        UserTap.tapText(basic, "获取验证码");
        runMainLooperUntil(() -> "验证码已发送,请注意查收!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.lastRequest("appActions/sendCode").body.contains("13900000005"));
        return basic;
    }

    @After
    public void clicksOn() {
        StartTestSupport.enableBoundClicks();
    }

    @Test
    public void appealIsFiledWithTheIdPhoto() throws Exception {
        Robolectric.buildActivity(SplashPagerActivity.class).setup(); // the start copies the address database
        runMainLooperUntil(() -> "stub-upload-token".equals(SettingPrefUtil.getUploadImageToken())); // before the upload token below
        StartTestSupport.idleMainLooper(2);
        StartTestSupport.nextStartedActivity();
        StartTestSupport.acceptImageUploads(backend, "image/id-photo.jpg");
        FillInBasicActivity basic = basicStep();
        ((EditText) basic.findViewById(R.id.edit_verification_code)).setText("4321");
        basic.findViewById(R.id.tv_next_step).performClick();
        FileInfUserInfoActivity info = Robolectric.buildActivity(FileInfUserInfoActivity.class, next(FileInfUserInfoActivity.class)).setup().get();
        ((EditText) info.findViewById(R.id.edit_group_name)).setText("Riverside Tower Project");
        ((EditText) info.findViewById(R.id.edit_contact_mobile)).setText("13800000002");
        ((EditText) info.findViewById(R.id.edit_contact_name)).setText("Li Lei");
        info.findViewById(R.id.tv_next_step).performClick();
        assertEquals("请选择时间", ShadowToast.getTextOfLatestToast());
        StartTestSupport.idleMainLooper(1);
        info.findViewById(R.id.llyt_select_time).performClick();
        UserTap.tap(ShadowDialog.getLatestDialog(), R.id.tv_ok);
        StartTestSupport.idleMainLooper(1);
        UserTap.tap(info, R.id.llyt_select_address);
        Intent city = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(SelectCityActivity.class.getName(), city.getComponent().getClassName());
        SelectCityActivity cities = Robolectric.buildActivity(SelectCityActivity.class, city).setup().get();
        UserTap.tap(UserTap.lvRow(cities.findViewById(R.id.country_lvcountry), 1));
        StartTestSupport.idleMainLooper(1); // a list runs its item click after the pressed state
        SelectCountyActivity county = Robolectric.buildActivity(SelectCountyActivity.class,
                shadowOf(cities).getNextStartedActivityForResult().intent).setup().get();
        UserTap.tap(UserTap.lvRow(county.findViewById(R.id.lv_county), 0));
        StartTestSupport.idleMainLooper(1);
        shadowOf(cities).receiveResult(county.getIntent(), Activity.RESULT_OK, shadowOf(county).getResultIntent());
        shadowOf(info).receiveResult(city, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        StartTestSupport.idleMainLooper(1);
        info.findViewById(R.id.tv_next_step).performClick();

        Intent complete = next(CompleteFillInfoActivity.class);
        assertEquals("13900000005", complete.getStringExtra("loginName"));
        assertEquals(StartTestSupport.PHONE, complete.getStringExtra("oldLoginName"));
        assertEquals("Riverside Tower Project", complete.getStringExtra("groupName"));
        assertEquals("13800000002", complete.getStringExtra("friendCode"));
        assertEquals("北京市\t\t东城区", complete.getStringExtra("area"));
        assertTrue(complete.getStringExtra("registerTime").matches("\\d{4}-.+-.+"));
        CompleteFillInfoActivity photo = Robolectric.buildActivity(CompleteFillInfoActivity.class, complete).setup().get();
        StartTestSupport.idleMainLooper(1);
        photo.findViewById(R.id.tv_upload_file_info).performClick();
        assertEquals("请设置头像", ShadowToast.getTextOfLatestToast());

        StartTestSupport.click(photo.findViewById(R.id.iv_upload_card_id));
        File idPhoto = tmp.newFile("id.jpg");
        Files.write(idPhoto.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        ArrayList<String> picked = new ArrayList<>();
        picked.add(idPhoto.getAbsolutePath());
        shadowOf(photo).receiveResult(shadowOf(photo).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", picked));
        StartTestSupport.click(photo.findViewById(R.id.tv_upload_file_info));
        runMainLooperUntil(() -> backend.lastRequest("appActions/findClientPaw") != null);
        assertTrue(backend.lastRequest("").body.contains(StartTestSupport.UPLOAD_TOKEN));
        String appeal = URLDecoder.decode(backend.lastRequest("appActions/findClientPaw").body, "UTF-8");
        assertTrue(appeal.contains("fileImg=http://images.example/image/id-photo.jpg"));
        assertTrue(appeal.contains("newLoginName=13900000005") && appeal.contains("groupName=Riverside Tower Project"));
        runMainLooperUntil(() -> ContactCustomerActivity.class.getName().equals(StartTestSupport.nextStartedActivity()));
    }

    @Test
    public void wrongCodeStaysOnTheFirstStep() throws Exception {
        FillInBasicActivity basic = basicStep();
        ((EditText) basic.findViewById(R.id.edit_verification_code)).setText("1111");
        basic.findViewById(R.id.tv_next_step).performClick();
        assertEquals("您输入的验证码不正确", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void theFirstStepShowsAndHidesItsProgress() {
        FillInBasicActivity basic = Robolectric.buildActivity(FillInBasicActivity.class).setup().get();
        basic.showProgress("加载中...", true);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        basic.hideProgress();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The place step where the device's city is not in the address database: a tap on the located city opens nothing. */
    @Test
    @Config(shadows = SnapShotCameraActivityTest.HereLocation.class)
    public void aLocatedCityMissingFromTheDatabaseOpensNothing() {
        Robolectric.buildActivity(SplashPagerActivity.class).setup(); // the start copies the address database
        SelectCityActivity cities = Robolectric.buildActivity(SelectCityActivity.class).setup().get();
        StartTestSupport.idleMainLooper(1);
        TextView here = cities.findViewById(R.id.tv_location);
        assertEquals("杭州", here.getText().toString());
        while (shadowOf(cities).getNextStartedActivityForResult() != null) {
            // drop what the start opened
        }
        UserTap.tap(here);
        assertNull(shadowOf(cities).getNextStartedActivityForResult());
    }
}
