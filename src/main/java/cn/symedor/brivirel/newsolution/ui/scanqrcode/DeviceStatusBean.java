package cn.symedor.brivirel.newsolution.ui.scanqrcode;

// 设备状态 (device/status)
public class DeviceStatusBean {
    private int status;

    public int getStatus() {
        return status;
    }
}
