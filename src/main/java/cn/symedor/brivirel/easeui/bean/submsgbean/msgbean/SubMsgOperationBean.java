/*
 * Holds the data of an operation push message: titles, content, an image, a jump type and link,
 * and an optional list of buttons, with Lombok @Data generating the accessors. getPushName reads
 * fromType, a numeric code kept as a string, and turns it into a fixed display label.
 */
package cn.symedor.brivirel.easeui.bean.submsgbean.msgbean;

import com.blankj.utilcode.util.ObjectUtils;

import java.util.ArrayList;

import lombok.Data;
import lombok.Getter;
import lombok.Setter;

@Data
public class SubMsgOperationBean extends SubMsgBaseBean{
    private String fromType;        //来源类型，见getPushName
    private int pushType;
    private String mainTitle;   //推荐标题
    private String mainContent;   //推荐内容
    private String imageURL;            //图片链接
    private String subTitle;    //子标题
    private String subContent;
    private int    layoutType;
    private int    pushWay;  //H5的跳转链接或者跳转类型
    private String pushURL;    //跳转链接
    private ArrayList<ButtonDetailInfoBean> buttonList;

    /**
     * Each button has its own title, colour, jump type and link, separate from the pushWay and
     * pushURL of the message itself.
     */
    @Getter
    @Setter
    public static class ButtonDetailInfoBean{
        private String title;       //标题
        private String color;       //颜色
        private int    pushWay;  //H5的跳转链接或者跳转类型
        private String pushURL;    //跳转链接
    }

    /**
     * Returns "" when fromType is null or empty, or when the code is not listed. A non-numeric
     * fromType makes Integer.parseInt throw NumberFormatException instead of returning. For
     * example, "9997" parses to 9997 and returns "审批".
     */
    public String getPushName() {
        if (ObjectUtils.isEmpty(fromType)){
            return "";
        }
        int fromTypeValue = Integer.parseInt(fromType);
        switch (fromTypeValue) {
            case 10000:
                return "脉门小秘书";
            case 9979:
                return "脉门小筑手";
            case 9993:
                return "质量";
            case 9997:
                return "审批";
            case 9992:
                return "公告";
            case 9995:
                return "备忘";
            case 9978:
                return "安全";
            case 9989:
                return "日志";
            case 9998:
                return "晴雨表";
            case 9994:
                return "考勤签到";
            case 9984:
                return "施工计划";
            case 9985:
                return "设备管理";
            case 9996:
                return "工程进度";

            default:
                return "";
        }
    }

}
