package cn.symedor.brivirel.common.beans;

import cn.symedor.brivirel.easeui.bean.BaseBean;

import java.io.Serializable;

public class MessageResultBean extends BaseBean implements Serializable {
}
