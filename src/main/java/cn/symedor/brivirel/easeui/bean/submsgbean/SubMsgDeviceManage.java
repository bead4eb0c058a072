package cn.symedor.brivirel.easeui.bean.submsgbean;

import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgBaseBean;
import java.util.ArrayList;
import lombok.Data;

/**
 * Content of a device management message (a posted device, a reminder): the device and, for a list, each device
 * of it.
 */
@Data
public class SubMsgDeviceManage extends SubMsgBaseBean {
    private String deviceID;
    private String groupID;
    private String title;
    private String showNum;
    private String deviceName;
    private String deviceModel;
    private int status;
    private String deviceInfo;
    private String breakdownDes;
    private String commentDetails;
    private int queryType;
    private ArrayList<DeviceInfoBean> infoList;

    @Data
    public static class DeviceInfoBean {
        public String deviceName;
        public String showNum;
    }
}
