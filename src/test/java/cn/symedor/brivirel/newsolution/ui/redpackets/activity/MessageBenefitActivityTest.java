package cn.symedor.brivirel.newsolution.ui.redpackets.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.ui.contact.contactitem.AddFriendsAty;
import cn.symedor.brivirel.newsolution.ui.redpackets.manage.RedPacketsOpenManage;
import cn.symedor.brivirel.newsolution.ui.redpackets.manage.RedPacketsRuleManage;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.stubserver.StubBackend;

import com.brivirel.gintonic.utils.FindPathUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertTrue;

/**
 * The benefits screen loads the red-packet rules; a click whose traced view path a rule names
 * arms that rule's packet, and the action's success claims it from the backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class)
public class MessageBenefitActivityTest {

    private StubBackend backend;

    @Before
    public void setUp() {
        backend = StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
        backend.answer("bonus/get/give", "{\"give\":1,\"ruleID\":\"rule1\",\"rationale\":{\"bonusID\":\"b1\",\"jumpType\":1,"
                + "\"bonusTitle\":\"Invite bonus\",\"necessaryOpen\":0,\"groupID\":\"\"}}");
    }

    @After
    public void tearDown() {
        RedPacketsRuleManage.clearSingleTon();
        RedPacketsOpenManage.clearSingleTon();
    }

    @Test
    public void aClickOnARulesViewPathClaimsItsPacket() throws Exception {
        AddFriendsAty addFriends = Robolectric.buildActivity(AddFriendsAty.class).setup().get();
        View manualAdd = addFriends.findViewById(R.id.rlyt_handAddFrirend);
        backend.answer("bonus/global/rules/batch", "{\"personalRules\":[{\"modulePath\":\"/addContact/manualAddContact\","
                + "\"viewPath\":\"" + FindPathUtil.findPath(manualAdd) + "\",\"showTag\":1,\"rules\":[{\"ruleID\":\"rule1\","
                + "\"embed\":1,\"startTime\":0,\"endTime\":4102444800000,\"startOffset\":-1,\"endOffset\":86400001}]}],\"groupRules\":[]}");

        Robolectric.buildActivity(MessageBenefitActivity.class).setup();
        runMainLooperUntil(() -> !RedPacketsRuleManage.getInstance().getPersonalModuleRuleMap().isEmpty());

        manualAdd.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.tv_name)).setText("Zhao Min");
        ((TextView) dialog.findViewById(R.id.tv_number)).setText("13800000009");
        dialog.findViewById(R.id.tv_save).performClick();

        runMainLooperUntil(() -> backend.lastRequest("bonus/get/give") != null);
        assertTrue(backend.lastRequest("group/invite/sms").body.contains("13800000009"));
        String claim = backend.lastRequest("bonus/get/give").body;
        assertTrue(claim, claim.contains("rule1") && claim.contains("13800000009"));
    }
}
