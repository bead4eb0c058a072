package cn.symedor.brivirel.common.beans;

import java.io.Serializable;

public class InvitedGroupMemberListBean implements Serializable {
}
