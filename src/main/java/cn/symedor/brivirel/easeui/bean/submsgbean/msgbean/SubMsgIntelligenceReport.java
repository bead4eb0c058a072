/*
 * Report message whose getters, setters, equals, hashCode and toString are generated by Lombok's
 * @Data; with no @SerializedName on any field, Gson maps JSON keys to the field names exactly as
 * written.
 */
package cn.symedor.brivirel.easeui.bean.submsgbean.msgbean;

import java.util.ArrayList;

import lombok.Data;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Data
@NoArgsConstructor
public class SubMsgIntelligenceReport extends SubMsgBaseBean{
    /** * 标题*/
    private String title;
    /** * 日报、周报、月报*/
    private String time;
    /** * 组ID*/
    private String groupID;
    /** * 开始时间*/
    private long startTime;
    /** * 结束时间*/
    private long endTime;
    /** * 时间类型*/
    private int timeType;
    /** * 内容信息*/
    private ArrayList<ShowContentInfoBean> showContentInfo;


    /**
     * Static nested, so Gson can create each entry without an enclosing report instance.
     */
    @Getter @Setter
    public static class ShowContentInfoBean {
        private String modelName;
        private String info;
    }
}
