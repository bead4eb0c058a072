package cn.symedor.brivirel.easeui.helper;

import cn.symedor.brivirel.easeui.bean.XZ_MSG_TYPE;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** How the receive pipeline tells message kinds apart by their MessageType code. */
public class BusinessTextHelperTest {

    @Test
    public void codesMapToTheirTypesAndUnknownCodesAreDropped() {
        assertSame(XZ_MSG_TYPE.NORMAL_TEXT, XZ_MSG_TYPE.valueOf(1001));
        assertSame(XZ_MSG_TYPE.NORMAL_RECALL, XZ_MSG_TYPE.valueOf(1100));
        assertSame(XZ_MSG_TYPE.MUSTARRIVE_ALERT_CARD_TEXT, XZ_MSG_TYPE.valueOf(12001));
        assertNull(XZ_MSG_TYPE.valueOf(99999));
        assertTrue(BusinessTextHelper.isMsgTypeExist(1001));
        assertFalse(BusinessTextHelper.isMsgTypeExist(99999));
    }

    @Test
    public void qualityAndSafetyMessagesAreToldApart() {
        assertTrue(BusinessTextHelper.isQulityByType(XZ_MSG_TYPE.QULITY_SEND.getValue()));
        assertFalse(BusinessTextHelper.isQulityByType(XZ_MSG_TYPE.SAFETY_SEND.getValue()));
        assertEquals("[质量]", BusinessTextHelper.getSpliceModelStr(XZ_MSG_TYPE.QULITY_REPLY.getValue()));
        assertEquals("[安全]", BusinessTextHelper.getSpliceModelStr(XZ_MSG_TYPE.SAFETY_REPLY.getValue()));
        assertEquals("[审批]", BusinessTextHelper.getSpliceModelStr(XZ_MSG_TYPE.APPROVAL_NEWSEND.getValue()));
    }

    @Test
    public void mustArriveSystemAndWorkMessagesAreRecognised() {
        assertTrue(BusinessTextHelper.isMustarrviedMsg(9300));
        assertFalse(BusinessTextHelper.isMustarrviedMsg(XZ_MSG_TYPE.NORMAL_TEXT.getValue()));
        assertTrue(BusinessTextHelper.isSystemMsg("9986", XZ_MSG_TYPE.NORMAL_TEXT.getValue()));
        assertFalse(BusinessTextHelper.isSystemMsg("100002", XZ_MSG_TYPE.NORMAL_TEXT.getValue()));
        assertTrue(BusinessTextHelper.isNewGroupBizMsg(XZ_MSG_TYPE.SYSTEM_ARTICLE_MSG.getValue()));
        assertFalse(BusinessTextHelper.isNewGroupBizMsg(XZ_MSG_TYPE.NORMAL_TEXT.getValue()));
        assertTrue(BusinessTextHelper.isNeedSendACK(XZ_MSG_TYPE.NORMAL_IMAGE.getValue()));
    }
}
