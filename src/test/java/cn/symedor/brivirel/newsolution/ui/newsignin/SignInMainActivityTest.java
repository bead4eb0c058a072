package cn.symedor.brivirel.newsolution.ui.newsignin;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.easeui.ui.ReadorUnreadShowAtyBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.activity.NewMustArriveActivity;
import cn.symedor.brivirel.newsolution.ui.selectcity.newselectcity.LocationListItemBean;
import cn.symedor.brivirel.newsolution.ui.selectcity.newselectcity.NewSelectCityActivity;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.start.UserTap;
import cn.symedor.brivirel.stubserver.StubBackend;

import com.alrilin.shinelibrary.utils.GsonUtils;
import com.amap.api.services.core.LatLonPoint;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A field sign-in at a place picked by the user is published with a note as a footprint. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class, qualifiers = "w360dp-h640dp")
public class SignInMainActivityTest {

    private StubBackend backend;

    @Before
    public void setUp() {
        backend = StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
        backend.answer("signin/group/setting", "{\"settingID\":\"set-1\",\"groupID\":\"g1\",\"allowAlbum\":1,\"resetAddress\":1,\"rangeDistance\":500}");
        backend.answer("group/adminlevel", "{\"isAdmin\":0}");
        backend.answer("signin/day/count", "{\"count\":0}");
    }

    @Test
    public void aSignInAtThePickedPlaceIsPublishedWithItsNote() throws Exception {
        Intent intent = new Intent(UnionApplication.getContext(), SignInMainActivity.class);
        intent.putExtra("clientID", "100001");
        intent.putExtra("groupID", "g1");
        intent.putExtra("userName", "Wang Fang");
        SignInMainActivity main = Robolectric.buildActivity(SignInMainActivity.class, intent).setup().get();
        TextView adjust = main.findViewById(R.id.tv_location_adjust);
        runMainLooperUntil(() -> "地点微调".equals(adjust.getText().toString()));

        StartTestSupport.click(adjust);
        Intent picker = shadowOf(main).getNextStartedActivity();
        assertEquals(NewSelectCityActivity.class.getName(), picker.getComponent().getClassName());
        LocationListItemBean place = LocationListItemBean.Builder.aLocationListItemBean().withLocationStr("West Lake")
                .withLocationDetailStr("1 Lakeside Rd").withLatLonPoint(new LatLonPoint(30.274085, 120.155070)).build();
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("json", GsonUtils.toJson(place)));

        UserTap.tap(main, R.id.tv_signin_btn);
        Intent publishIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(SignInPublishActivity.class.getName(), publishIntent.getComponent().getClassName());

        SignInPublishActivity publish = Robolectric.buildActivity(SignInPublishActivity.class, publishIntent).setup().get();
        ((EditText) publish.findViewById(R.id.et_sign_in_remarks)).setText("site visit");
        StartTestSupport.click(publish.findViewById(R.id.btn_submit_sign_in));
        runMainLooperUntil(publish::isFinishing);
        JsonObject body = new JsonParser().parse(backend.lastRequest("signin/signed").body).getAsJsonObject();
        assertEquals("g1", body.get("groupID").getAsString());
        assertEquals("site visit", body.get("remark").getAsString());
        assertEquals("West Lake", body.get("address").getAsString());
        assertEquals(30.27, body.get("latitude").getAsDouble(), 0.01);
        assertTrue(shadowOf(publish).getResultCode() == Activity.RESULT_OK);
    }

    @Test
    public void theMustArriveReminderGoesToAnUnsignedMemberNotYetInTheMemberCache() throws Exception {
        backend.answer("signin/group/footprint", "{\"signInList\":[],\"unSignInClientList\":[\"100002\"]}");
        Intent intent = new Intent(UnionApplication.getContext(), SignInMainActivity.class);
        intent.putExtra("clientID", "100001");
        intent.putExtra("groupID", "g1");
        intent.putExtra("userName", "Wang Fang");
        SignInMainActivity main = Robolectric.buildActivity(SignInMainActivity.class, intent).setup().get();
        View teamTab = main.findViewById(R.id.rb_team_statistics);
        runMainLooperUntil(() -> teamTab.getVisibility() == View.VISIBLE);

        UserTap.tap(main, R.id.rb_team_statistics);
        TextView unsigned = main.findViewById(R.id.tv_no_sign_in_num);
        runMainLooperUntil(() -> "1".equals(unsigned.getText().toString()));
        UserTap.tap(main, R.id.rlyt_no_sign_in);
        View remind = main.findViewById(R.id.rlyt_must_remind);
        runMainLooperUntil(() -> remind.getVisibility() == View.VISIBLE);
        UserTap.tap(main, R.id.tv_must_remind);

        Intent reminder = shadowOf(main).getNextStartedActivity();
        assertEquals(NewMustArriveActivity.class.getName(), reminder.getComponent().getClassName());
        ArrayList<ReadorUnreadShowAtyBean> members = (ArrayList<ReadorUnreadShowAtyBean>) reminder.getSerializableExtra("unSignMemberClientIDList");
        assertEquals(1, members.size());
        assertEquals("100002", members.get(0).clientId);
    }
}
