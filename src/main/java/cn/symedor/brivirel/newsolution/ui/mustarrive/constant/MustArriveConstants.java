/*
 * Collects constants for the must-arrive screens: query type strings, three request codes, four
 * forward type codes from 1 to 4, and five minutes as 300000 milliseconds (5 × 60 × 1000).
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.constant;

/**
 * **--必达常量类--**
 * 根据获取到的StringType状态判断查询类型
 */

public class MustArriveConstants
{

    /**
     * The strings received, sent and all name which query type to run.
     */
    public static final String     RECEIVETYPE = "received";

    public static final String          SENDTYPE = "sent";

    public static final String          ALLTYPE = "all";

    //转发反回请求码
    public static final int   MUSTARRIVEFORWARDTYPE_REQ_CODE = 219; //当进行转发必达信息时

    /**
     * The request codes 219, 220 and 221 all differ, so code comparing a returned code can tell
     * forward, clear-replied and remind apart.
     */
    public static final int MUSTARRIVECLEARREPLYTYPE_REQ_CODE = 220; //当进行删除已回复必达信息时

    public static final int MUSTARRIVEREMIND_REQ_CODE = 221;         //当进行按群组提醒未读时

    //item转发 图片转发
    public static final int MUSTARRIVEFORWARDTYPE_IMG = 1;

    //文字转发
    public static final int MUSTARRIVEFORWARDTYPE_TXT = 2;

    //item转发 工作转发
    public static final int MUSTARRIVEFORWARDTYPE_WORK = 3;

    //item转发 图片转发
    public static final int MUSTARRIVEFORWARDTYPE_ASSISTANT_PIC = 4;

    //必达五分钟long值
    public static final long FIVEMINUTES_LONG_TimeMillis = 300000; //五分钟毫秒形式
}
