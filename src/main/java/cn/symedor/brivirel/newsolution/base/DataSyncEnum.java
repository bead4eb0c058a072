/*
 * Names five data-sync targets by the fixed integer codes 0 to 4 and converts between the codes
 * and the constants.
 */
package cn.symedor.brivirel.newsolution.base;

public enum DataSyncEnum {

    MAIN_MESSAGE(0),//消息主页
    MAIN_WORK_GROUP(1),//工作组主页
    MAIN_CONTACTS(2),//联系人主页
    MAIN_MINE(3),//我的主页
    WORK_GROUP_PROFILE(4);//工作组资料页面

    private int mValue;

    private DataSyncEnum(int iValue) {
        mValue = iValue;
    }

    /**
     * Unknown codes such as 5 or -1 return null instead of throwing, so callers must check the
     * result.
     */
    public static DataSyncEnum valueOf(int iValue) {
        switch (iValue) {
            case 0:
                return MAIN_MESSAGE;
            case 1:
                return MAIN_WORK_GROUP;
            case 2:
                return MAIN_CONTACTS;
            case 3:
                return MAIN_MINE;
            case 4:
                return WORK_GROUP_PROFILE;
            default:
                return null;
        }
    }

    /**
     * Returns the code as decimal text; for example, MAIN_CONTACTS gives "2".
     */
    public String value() {
        return String.valueOf(mValue);
    }

}
