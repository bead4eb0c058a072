package cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean;

import com.alrilin.shinelibrary.utils.GsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class SelectChatGroupDetaileRepBeanTest {

    @Test
    public void aGroupUpdatedAtAMillisecondTimeIsRead() {
        SelectChatGroupDetaileRepBean group = GsonUtils.parseJson("{\"groupName\":\"Site crew\",\"groupID\":\"g-7\","
                + "\"updateTime\":1700000600000,\"createClientID\":\"100001\",\"isTop\":0,\"isMute\":0,"
                + "\"syncDataToMCloud\":0,\"memberClientIDList\":[\"100001\",\"100002\"]}", SelectChatGroupDetaileRepBean.class);
        assertNotNull("the group detail parses", group);
        assertEquals(1700000600000L, group.getUpdateTime());
        assertEquals("Site crew", group.getGroupName());
    }
}
