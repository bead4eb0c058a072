package cn.symedor.brivirel.newsolution.ui.chat.helper;

import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgText;
import cn.symedor.brivirel.easeui.utils.Base64Utils;
import cn.symedor.brivirel.start.StartTestSupport;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.chat.EMMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** The app's own message model that a chat screen puts on an IM message before sending it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class)
public class AttributeHelperTest {

    @Before
    public void setUp() {
        StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
    }

    private static JsonObject body(EMMessage message) throws Exception {
        return new JsonParser().parse(Base64Utils.decode(message.getStringAttribute("messageBody"))).getAsJsonObject();
    }

    @Test
    public void groupTextCarriesTypeSenderAndContent() throws Exception {
        EMMessage message = EMMessage.createTxtSendMessage("hello all", "group-7");
        SubMsgText text = new SubMsgText();
        text.setText("hello all");
        AttributeHelper.getInstance(null, message).setContent(text).setTitle("Riverside Tower")
                .setShowDetailStr("hello all").setAttributes(1001, 1).execute();

        assertEquals(EMMessage.ChatType.GroupChat, message.getChatType());
        JsonObject body = body(message);
        assertEquals(1001, body.get("MessageType").getAsInt());
        assertEquals(1, body.get("BusinessType").getAsInt());
        assertEquals("group-7", body.get("ToID").getAsString());
        assertEquals("group-7", body.get("Conversation").getAsString());
        assertEquals("100001", body.get("FromID").getAsString());
        assertEquals("Riverside Tower", body.get("Title").getAsString());
        assertEquals("hello all", body.get("ShowDetailStr").getAsString());
        assertEquals("hello all", body.getAsJsonObject("Content").get("text").getAsString());
    }

    @Test
    public void jsonContentGoesInAsItsStructureAndOneToOneStaysAChat() throws Exception {
        EMMessage message = EMMessage.createTxtSendMessage("signed in", "100002");
        AttributeHelper.getInstance(null, message).setContent("{\"groupID\":\"g1\",\"remark\":\"signed in\"}")
                .setAttributes(5004, 0).execute();

        assertEquals(EMMessage.ChatType.Chat, message.getChatType());
        JsonObject content = body(message).getAsJsonObject("Content");
        assertEquals("g1", content.get("groupID").getAsString());
        assertEquals("signed in", content.get("remark").getAsString());
    }
}
