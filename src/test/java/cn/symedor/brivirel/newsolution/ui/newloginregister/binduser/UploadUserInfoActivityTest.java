package cn.symedor.brivirel.newsolution.ui.newloginregister.binduser;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.common.beans.AddressbookListBean;
import cn.symedor.brivirel.newsolution.base.utils.ACache;
import cn.symedor.brivirel.newsolution.base.utils.SettingPrefUtil;
import cn.symedor.brivirel.newsolution.ui.guidepager.PhoneContactsBean;
import cn.symedor.brivirel.newsolution.ui.guidepager.QueryPhoneContactsDataBean;
import cn.symedor.brivirel.newsolution.ui.newloginregister.friendproject.NeighboringProjectActivity;
import cn.symedor.brivirel.newsolution.ui.newloginregister.friendproject.RecommendFriendActivity;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.start.UserTap;
import cn.symedor.brivirel.stubserver.StubBackend;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * After sign-up the avatar is uploaded through qiniu (the stand-in) and saved with the name, the phone book
 * finds a colleague and a friend request goes to him, and the position finds a nearby project to apply to.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class, instrumentedPackages = "com.amap.api.location",
        shadows = UploadUserInfoActivityTest.QuietLocation.class, qualifiers = "w360dp-h640dp")
public class UploadUserInfoActivityTest {

    /** The location client without AMap's service: it keeps the app's listener, which the test hands a position. */
    @Implements(AMapLocationClient.class)
    public static class QuietLocation {
        static AMapLocationListener listener;

        @Implementation
        protected void __constructor__(Context context) {
        }

        @Implementation
        protected void setLocationOption(AMapLocationClientOption option) {
        }

        @Implementation
        protected void setLocationListener(AMapLocationListener appListener) {
            listener = appListener;
        }

        @Implementation
        protected void startLocation() {
        }

        @Implementation
        protected void stopLocation() {
        }

        @Implementation
        protected void onDestroy() {
        }
    }

    private StubBackend backend;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        backend = StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
        // FileProvider keeps its roots in a static cache; each test has its own data directory.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map) cache.get(null)).clear();
        // What the guide screen leaves from the phone book: twelve colleagues, Li Lei first, more than a screen holds.
        StringBuilder contacts = new StringBuilder();
        PhoneContactsBean phoneBook = new PhoneContactsBean();
        phoneBook.setAddressbookList(new ArrayList<>());
        phoneBook.setQueryPhoneContactsList(new ArrayList<>());
        for (int i = 0; i < 12; i++) {
            String name = i == 0 ? "Li Lei" : "Colleague " + i;
            String phone = String.valueOf(13800000002L + i);
            contacts.append(i == 0 ? "" : ",").append("{\"clientID\":\"").append(100002 + i).append("\",\"userName\":\"").append(name)
                    .append("\",\"phoneNum\":\"").append(phone).append("\",\"isXZMember\":1,\"status\":0,\"registerTime\":").append(1700000000000L - i).append("}");
            AddressbookListBean entry = new AddressbookListBean();
            entry.setName(name);
            entry.setFriendPhoneNum(phone);
            QueryPhoneContactsDataBean row = new QueryPhoneContactsDataBean();
            row.setContactid(1L + i);
            row.setPhotoid(0L);
            row.setName(name);
            row.setPhoneNum(phone);
            phoneBook.getAddressbookList().add(entry);
            phoneBook.getQueryPhoneContactsList().add(row);
        }
        backend.answer("contacter/addressbook/update", "{\"contactlist\":[" + contacts + "]}");
        ACache.get(app).put("phone_contacts_data", phoneBook);
    }

    @After
    public void forgetUser() {
        UserInstance.cleanLoginClientInfo();
        QuietLocation.listener = null;
    }

    @Test
    public void profileSavedFriendRequestedAndProjectApplied() throws Exception {
        backend.answer("group/nearby", "{\"groupList\":[{\"groupID\":\"g0007\",\"groupName\":\"Harbour Bridge Site\",\"status\":0}]}");
        UploadUserInfoActivity profile = Robolectric.buildActivity(UploadUserInfoActivity.class,
                new Intent(app, UploadUserInfoActivity.class).putExtra("loginType", 0)).setup().get();
        runMainLooperUntil(() -> backend.lastRequest("contacter/addressbook/update") != null);
        assertTrue(backend.lastRequest("contacter/addressbook/update").body.contains("13800000002"));
        AMapLocation here = new AMapLocation("gps");
        here.setErrorCode(0);
        here.setLatitude(30.275085);
        here.setLongitude(120.155070);
        here.setProvince("浙江省");
        here.setCity("杭州市");
        QuietLocation.listener.onLocationChanged(here);
        runMainLooperUntil(() -> backend.lastRequest("group/nearby") != null && !SettingPrefUtil.getUploadImageToken().isEmpty());
        assertTrue(backend.lastRequest("group/nearby").body.contains("30.275085"));
        StartTestSupport.idleMainLooper(1);

        StartTestSupport.acceptImageUploads(backend, "image/avatar.jpg");
        Intent crop = pickPhoto(profile);
        Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(cropped.getPath()).toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 4, 5, 6});
        shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, cropped));
        runMainLooperUntil(() -> backend.lastRequest("") != null && !ShadowDialog.getLatestDialog().isShowing());
        ((EditText) profile.findViewById(R.id.etName)).setText("Sun Li");
        profile.findViewById(R.id.btn_complete).performClick();
        Intent[] next = new Intent[1];
        runMainLooperUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null
                && next[0].getComponent() != null && next[0].getComponent().getClassName().equals(RecommendFriendActivity.class.getName()));
        String update = backend.lastRequest("client/update").body;
        assertTrue(update, update.contains("Sun Li") && update.contains("http://images.example/image/avatar.jpg"));

        RecommendFriendActivity friends = Robolectric.buildActivity(RecommendFriendActivity.class, next[0]).setup().get();
        UserTap.tap(friends, R.id.btn_all_add);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_liyou)).setText("Hi, Sun Li here");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit).performClick();
        runMainLooperUntil(() -> "好友请求已发送".equals(ShadowToast.getTextOfLatestToast()));
        String body = backend.lastRequest("client/apply/request").body;
        assertTrue(body, body.contains("100002") && body.contains("Hi, Sun Li here") && body.contains("100001"));

        StartTestSupport.click(friends.findViewById(R.id.ibtn_back));
        Intent nearby = shadowOf(app).getNextStartedActivity();
        assertEquals(NeighboringProjectActivity.class.getName(), nearby.getComponent().getClassName());
        NeighboringProjectActivity projects = Robolectric.buildActivity(NeighboringProjectActivity.class, nearby).setup().get();
        RecyclerView list = projects.findViewById(R.id.rlv_friend_project);
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        list.getChildAt(0).findViewById(R.id.tv_apply_join_project).performClick();
        runMainLooperUntil(() -> "申请加入项目部请求已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.lastRequest("organization/groupchat/apply").body.contains("g0007"));
    }

    /** The picked picture goes to the crop screen as the app's content address, readable by that screen. */
    @Test
    public void aPickedPictureGoesToCropThroughTheAppsProvider() throws Exception {
        Intent crop = pickPhoto(Robolectric.buildActivity(UploadUserInfoActivity.class).setup().get());
        assertEquals("content", crop.getData().getScheme());
        assertTrue((crop.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    /** Taps the avatar and picks a gallery picture; returns what the app starts to crop it. */
    private static Intent pickPhoto(UploadUserInfoActivity profile) throws Exception {
        StartTestSupport.click(profile.findViewById(R.id.iv_user_img));
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/me.jpg");
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(photo.getAbsolutePath()))));
        return shadowOf(profile).getNextStartedActivityForResult().intent;
    }

    @Test
    public void oneLetterNameIsRefused() {
        UploadUserInfoActivity profile = Robolectric.buildActivity(UploadUserInfoActivity.class).setup().get();
        ((EditText) profile.findViewById(R.id.etName)).setText("S");
        profile.findViewById(R.id.btn_complete).performClick();
        assertEquals("昵称请控制在2-10个字符", ShadowToast.getTextOfLatestToast());
        StartTestSupport.idleMainLooper(1);
        assertNull(backend.lastRequest("client/update"));
    }
}
