package cn.symedor.brivirel.newsolution.base.chatextension.msghreceivecontroler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import cn.symedor.brivirel.TestUnionApplication;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.chattest.ChatTestSupport;
import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.easeui.bean.XZ_MSG_TYPE;
import cn.symedor.brivirel.newsolution.base.chatextension.DemoHelper;
import cn.symedor.brivirel.newsolution.base.utils.SettingPrefUtil;
import cn.symedor.brivirel.newsolution.message.utils.ConversationDBManage;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.dialogcardbean.DialogCardBean;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.stubserver.StubBackend;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.welvotor.mmlib.constant.MessageConstant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileWriter;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.backendFor;
import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the receive pipeline rests on: which handler takes which message, and what it leaves behind. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestUnionApplication.class)
public class MessageRoutingRulesTest {
    private static final String OTHER = "100002";

    private UnionApplication app;
    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        app = (UnionApplication) RuntimeEnvironment.getApplication();
        backend = backendFor(app);
        ChatTestSupport.signIn(app);
        DemoHelper.getInstance().init(app);
        NewMessageHandleManage.setGroupChatFrt(null);
    }

    @After
    public void tearDown() {
        ChatTestSupport.signOut();
    }

    private static boolean handle(EMMessage message) {
        MessageExtBean ext = ChatTestSupport.extOf(message);
        return NewMessageHandleManage.handleNewMsg(message, ext);
    }

    @Test
    public void aMustArriveCardIsStoredAndStopsTheChain() throws Exception {
        String card = "{\"mustArriveID\":\"ma-7\",\"postClientID\":\"100002\",\"content\":\"site meeting\","
                + "\"meetingID\":\"\",\"meetingContent\":\"\",\"meetingAddress\":\"\",\"meetingStartTime\":0,\"meetingEndTime\":0}";
        EMMessage message = ChatTestSupport.incoming("9986", 3, XZ_MSG_TYPE.MUSTARRIVE_ALERT_CARD_TEXT.getValue(), card, "site meeting");

        assertFalse(handle(message));

        boolean stored = false;
        for (DialogCardBean bean : ConversationDBManage.getInstance().getMustArriveCardMsg()) {
            stored |= "ma-7".equals(bean.getMustArriveID());
        }
        assertTrue("the card waits in the must-arrive store", stored);
    }

    @Test
    public void aRecordedRedPacketLightsTheRedPointAndStopsTheChain() throws Exception {
        final AtomicBoolean redPoint = new AtomicBoolean();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                redPoint.set(true);
            }
        }, new IntentFilter("com.union.refresh.mine.redpoint"));
        EMMessage message = ChatTestSupport.incoming("9972", 2, XZ_MSG_TYPE.RECORDED_RED_PACKETS.getValue(), "{}", "");

        assertFalse(handle(message));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(redPoint.get());
    }

    @Test
    public void anOrganisationMessageReloadsTheGroupFromTheBackend() throws Exception {
        String group = "{\"groupID\":\"g0001\",\"content\":\"settings changed\"}";
        EMMessage message = ChatTestSupport.incoming("GPAS_g0001", 1, XZ_MSG_TYPE.GROUP_CHAT_UPDATE.getValue(), group, "settings changed");

        assertTrue(handle(message));

        runMainLooperUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (StubBackend.Call call : backend.requests()) {
                    if (call.requestPath.contains("g0001") || (call.body != null && call.body.contains("g0001"))) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Test
    public void aProjectRemovalForADepartmentMissingFromTheCacheGoesOnDownTheChain() throws Exception {
        String project = "{\"groupID\":\"g0404\",\"groupName\":\"Harbour Works\"}";
        final EMMessage message = ChatTestSupport.incoming("10000", 1, XZ_MSG_TYPE.GROUP_REMOVE.getValue(), project, "removed");

        // Received messages are handled off the main thread, where the cache may ask the backend.
        final FutureTask<Boolean> received = new FutureTask<>(() -> handle(message));
        new Thread(received).start();
        runMainLooperUntil(received::isDone);
        assertTrue(received.get());
    }

    @Test
    public void aRecallTurnsTheStoredMessageIntoARecallNotice() throws Exception {
        EMMessage original = ChatTestSupport.incoming(OTHER, 0, XZ_MSG_TYPE.NORMAL_TEXT.getValue(), "{\"text\":\"oops\"}", "oops");
        EMClient.getInstance().chatManager().deliverIncoming(original);
        shadowOf(Looper.getMainLooper()).idle();
        String recall = "{\"messageID\":\"" + original.getMsgId() + "\",\"recallUserName\":\"Li Lei\",\"clientID\":\"" + OTHER + "\"}";
        EMMessage notice = ChatTestSupport.incoming(OTHER, 0, XZ_MSG_TYPE.NORMAL_RECALL.getValue(), recall, "");

        assertFalse(handle(notice));

        EMMessage stored = EMClient.getInstance().chatManager().getConversation(OTHER).getMessage(original.getMsgId(), false);
        assertEquals(XZ_MSG_TYPE.NORMAL_RECALL.getValue(), ChatTestSupport.extOf(stored).getMessageType());
    }

    @Test
    public void aLogRequestWhoseUploadFailsReportsNoLog() throws Exception {
        File logs = new File(app.getFilesDir(), "brivirel_xlog");
        logs.mkdirs();
        try (FileWriter log = new FileWriter(new File(logs, "today.xlog"))) {
            log.write("started");
        }
        SettingPrefUtil.setUploadImageToken(StartTestSupport.UPLOAD_TOKEN);
        backend.answerHttpError("", 401);
        EMMessage message = ChatTestSupport.incoming("10000", 0, MessageConstant.ArticleOrAlertType.XZ_MSG_TYPE_USER_LOG,
                "{\"actionType\":1,\"logLevel\":2,\"timestamp\":0,\"compressPwd\":\"\"}", "");

        assertFalse(handle(message));

        long end = System.currentTimeMillis() + 5000;
        runMainLooperUntil(() -> backend.lastRequest("logger/upload") != null || System.currentTimeMillis() > end);
        assertNull(backend.lastRequest("logger/upload"));
    }
}
