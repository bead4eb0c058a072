package cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl;

import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.BaseMustArriveRequsetBean;

/**
 * 位置消息的必达消息体，只有基类的字段
 */
public class SubMsgRequsetPosition extends BaseMustArriveRequsetBean {
}
