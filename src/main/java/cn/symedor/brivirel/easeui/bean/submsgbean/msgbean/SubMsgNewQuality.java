package cn.symedor.brivirel.easeui.bean.submsgbean.msgbean;

import lombok.Data;

/**
 * Lombok generates accessors, equals, hashCode and toString over these fields only, since
 * callSuper is not set.
 */
@Data
public class SubMsgNewQuality extends SubMsgBaseBean {
    //通用
    private int type;// 0:现场问题 1:对外质量 2:内部质量 消息类型
    private String groupID;//聊天群ID

    //标题
    private String qualityTitle;//标题
    /**
     * Numbered differently from type, where 1 means external and 2 means internal.
     */
    private int quaType;// 1：内部 ，2：对外
    private String contentTitle;//内容标题
    private String qualityID;//问题或者质量的id
    private String troubleID;//整改要求id
    private long rectificationDate;//整改日期
    private String troubleDes;//整改要求描述
    private String qualityNum;//编号
    private String acceptanceReplay;//验收整改回复
    private String theme;//主题
    private String comment;//自定义消息
    private int troubleNum;//整改要求个数
    private long createTime;//创建时间
    /**
     * Primitive int, so an unset status reads 0, which is outside the listed codes 1 to 7.
     */
    private int status;//状态 1：新建，2：未整改，3未提交，4已提交，5未验收，6拒绝整改，7验收通过

    //统计设置
    private int statisticsType;//自动或手动 1自动 2手动
    private int timeType;// 1使用与普通日志 2使用与需要汇报总结的时候
    private long sendTime;// 消息发送时间
    private long startTime;//开始时间  如果是每日 多少点到多少点 如果是 每月 时间 xx号xx点
    private long endTime;//结束时间
    private String dailyStr;//时间 1,2,3,4 每日  月/1,2,3,4日xx点
    private String timeOutType;//超时类型
    private int jumpType;//跳转类型
    private String title;//标题
}
