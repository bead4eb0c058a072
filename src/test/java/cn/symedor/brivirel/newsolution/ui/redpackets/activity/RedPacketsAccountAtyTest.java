package cn.symedor.brivirel.newsolution.ui.redpackets.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.stubserver.StubBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The wallet shows the balance; a withdrawal of an amount goes through the way chooser to the
 * backend stand-in, which answers a take code instead of paying out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class)
public class RedPacketsAccountAtyTest {

    private StubBackend backend;

    @Before
    public void setUp() {
        backend = StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
        backend.answer("bonus/account/view", "{\"funds\":\"50.00\",\"exchangeLimit\":\"10\",\"exchangeType\":1}");
        backend.answer("bonus/account/exchange/check", "{\"accountAmount\":\"50.00\",\"exchangeAmount\":\"50.00\",\"exchange\":1}");
        backend.answer("bonus/account/exchange", "{\"success\":1,\"showCode\":1,\"alert\":\"\","
                + "\"codeInfo\":{\"takeCode\":\"TC-7788\",\"qrCode\":\"take:TC-7788\"}}");
    }

    @Test
    public void withdrawsAnAmountForATakeCode() throws Exception {
        Activity wallet = Robolectric.buildActivity(RedPacketsAccountAty.class).setup().get();
        runMainLooperUntil(() -> wallet.findViewById(R.id.tv_balance) != null
                && "50.00".equals(((TextView) wallet.findViewById(R.id.tv_balance)).getText().toString()));
        wallet.findViewById(R.id.btn_withdrawal).performClick();
        Intent opened = shadowOf(wallet).getNextStartedActivity();
        assertEquals(WithdrawalActivity.class.getName(), opened.getComponent().getClassName());

        Activity withdrawal = Robolectric.buildActivity(WithdrawalActivity.class, opened).setup().get();
        // the check's reply has reached the screen
        runMainLooperUntil(() -> ((TextView) withdrawal.findViewById(R.id.tv_withdrawal)).getText().toString().contains("50.00"));
        ((EditText) withdrawal.findViewById(R.id.et_amount)).setText("20");
        withdrawal.findViewById(R.id.btn_withdrawal).performClick();
        runMainLooperUntil(() -> backend.lastRequest("qrcode/isBind/wx") != null && withdrawal.isFinishing());
        Intent way = shadowOf(withdrawal).getNextStartedActivity();
        assertEquals(ChooseWithdrawalWayAty.class.getName(), way.getComponent().getClassName());

        Activity chooser = Robolectric.buildActivity(ChooseWithdrawalWayAty.class, way).setup().get();
        ((EditText) chooser.findViewById(R.id.et_enter_password)).setText("pay-secret");
        chooser.findViewById(R.id.btn_withdrawal).performClick();
        runMainLooperUntil(() -> backend.lastRequest("bonus/account/exchange") != null && chooser.isFinishing());
        String body = backend.lastRequest("bonus/account/exchange").body;
        assertTrue(body, body.contains("20"));
        assertFalse("the password is not sent in plain text", body.contains("pay-secret"));
        Intent code = shadowOf(chooser).getNextStartedActivity();
        assertEquals(WithdrawalNewActivity.class.getName(), code.getComponent().getClassName());
        Activity takeCode = Robolectric.buildActivity(WithdrawalNewActivity.class, code).setup().get();
        assertEquals("TC-7788", ((TextView) takeCode.findViewById(R.id.tv_take_code)).getText().toString());
    }
    @Test
    public void loadsTheNextPageAndRetriesAFailedOne() throws Exception {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            rows.append(i == 0 ? "" : ",").append("{\"bonusTitle\":\"r").append(i).append("\",\"giveTarget\":1}");
        }
        backend.answer("bonus/account/cumulation", "{\"totalCount\":30,\"dataList\":[" + rows + "]}");
        Activity wallet = Robolectric.buildActivity(RedPacketsAccountAty.class).setup().get();
        RecyclerView list = wallet.findViewById(R.id.rlv_benefit_list);
        runMainLooperUntil(() -> list.getAdapter().getItemCount() > 20);
        // page 2 fails; the user scrolls to the end and taps the retry
        backend.answerHttpError("bonus/account/cumulation", 500);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        runMainLooperUntil(() -> {
            View footer = list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1);
            return footer instanceof TextView && "加载失败，请点我重试".equals(((TextView) footer).getText().toString());
        });
        assertTrue(backend.lastRequest("bonus/account/cumulation").body.contains("\"currentPage\":2"));
        backend.answer("bonus/account/cumulation", "{\"totalCount\":30,\"dataList\":[{\"bonusTitle\":\"r20\",\"giveTarget\":1}]}");
        int asked = backend.requests("bonus/account/cumulation").size();
        list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1).performClick();
        runMainLooperUntil(() -> backend.requests("bonus/account/cumulation").size() > asked);
        String body = backend.lastRequest("bonus/account/cumulation").body;
        assertTrue(body, body.contains("\"currentPage\":2"));
    }
    @Test
    public void opensAnAccumulationThatHasNoAmountYet() throws Exception {
        backend.answer("bonus/account/accumulation/list", "{\"bonusTitle\":\"签到红包\",\"accumulationBonusList\":[]}");
        Activity accumulation = Robolectric.buildActivity(AccumulateRedPacketsAty.class).setup().get();
        runMainLooperUntil(() -> backend.lastRequest("bonus/account/accumulation/list") != null
                && "签到红包".equals(((TextView) accumulation.findViewById(R.id.tvTitle)).getText().toString()));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(accumulation.isFinishing());
    }
}
