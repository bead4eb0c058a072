/*
 * Maps each supported runtime permission to its Android permission string, kept in value. It also
 * offers a reverse lookup from that string back to the constant, through a map built once when the
 * enum loads.
 */
package cn.symedor.brivirel.newsolution.base.permission;

import android.Manifest;

import java.util.HashMap;
import java.util.Map;

/**
 * 用于申请权限的通用枚举类型
 */
public enum PERMISSION_TYPE_ENUM {
    PERMISSION_CALENDER_READ(Manifest.permission.READ_CALENDAR),
    PERMISSION_CALENDER_WRITE(Manifest.permission.WRITE_CALENDAR),
    PERMISSION_CAMERA(Manifest.permission.CAMERA),
    PERMISSION_CONTACTS_READ(Manifest.permission.READ_CONTACTS),
    PERMISSION_CONTACTS_WRITE(Manifest.permission.WRITE_CONTACTS),
    PERMISSION_CONTACTS_GETACCOUNTS(Manifest.permission.GET_ACCOUNTS),
    //定位 start
    PERMISSION_LOCATION_FINE(Manifest.permission.ACCESS_FINE_LOCATION),
    PERMISSION_LOCATION_COARSE(Manifest.permission.ACCESS_COARSE_LOCATION),
    //定位 end
    PERMISSION_MICROPHONE(Manifest.permission.RECORD_AUDIO),
    //电话相关 start 本身READ_PHONE_STATE属于权限组 PHONE
    PERMISSION_PHONE_READ_STATE(Manifest.permission.READ_PHONE_STATE),
    PERMISSION_PHONE_CALL(Manifest.permission.CALL_PHONE),
    PERMISSION_PHONE_WRITE_CALL_LOG(Manifest.permission.WRITE_CALL_LOG),
    PERMISSION_PHONE_READ_CALL_LOG(Manifest.permission.READ_CALL_LOG),
    PERMISSION_PHONE_ADD_VOICEMAIL(Manifest.permission.ADD_VOICEMAIL),
    PERMISSION_PHONE_USE_SIP(Manifest.permission.USE_SIP),
    PERMISSION_PHONE_PROCESS_OUTGOING_CALLS(Manifest.permission.PROCESS_OUTGOING_CALLS),
    PERMISSION_PHONE_READ_PHONENUMS("android.permission.READ_PHONE_NUMBERS"),
    //电话相关 end
    PERMISSION_SENSORS(Manifest.permission.BODY_SENSORS),
    //短信 相关 start 注意 本身SEND_SMS属于权限组 SMS
    PERMISSION_SMS_SEND(Manifest.permission.SEND_SMS),
    PERMISSION_SMS_RECEIVE(Manifest.permission.RECEIVE_SMS),
    PERMISSION_SMS_READ(Manifest.permission.READ_SMS),
    PERMISSION_SMS_RECEIVE_WAP_PUSH(Manifest.permission.RECEIVE_WAP_PUSH),
    PERMISSION_SMS_RECEIVE_MMS(Manifest.permission.RECEIVE_MMS),
    PERMISSION_SMS_READ_CELL_BROADCASTS("android.permission.READ_CELL_BROADCASTS"),
    //短信 相关 end
    //外部存储 读写 相关 start
    PERMISSION_STORAGE_READ(Manifest.permission.READ_EXTERNAL_STORAGE),
    PERMISSION_STORAGE_WRITE(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    //外部存储 读写 相关 end

    //申请权限时统一使用该code
    public static final int PERMISSION_APPLY_REQUESTCODE = 50000;

    /**
     * Android permission string passed to checkSelfPermission and requestPermissions; set once by
     * the constructor, though the field itself is public and not final.
     */
    public String value = ""; // 权限名称

    private PERMISSION_TYPE_ENUM(String value) {
        this.value = value;
    }

    /**
     * Reverse index from permission string to constant; filled by the static block below, which
     * runs after all constants exist, so every value is present.
     */
    private static Map map = new HashMap<>();

    static {
        for (PERMISSION_TYPE_ENUM permissionTypeEnum : PERMISSION_TYPE_ENUM.values()) {
            map.put(permissionTypeEnum.value, permissionTypeEnum);
        }
    }

    /**
     * Returns null for any string not among the values, such as a permission this enum does not
     * list.
     */
    public static PERMISSION_TYPE_ENUM getEnum(String value) {
        return (PERMISSION_TYPE_ENUM) map.get(value);
    }

}
