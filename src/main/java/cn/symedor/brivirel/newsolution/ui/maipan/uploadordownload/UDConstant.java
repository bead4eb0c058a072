/*
 * Integer codes shared by UDTask.type, UDTask.status and the saved snapshots, compared with ==.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.uploadordownload;

public class UDConstant {

    public static final int UD_TYPE_UPLOAD = 2;
    public static final int UD_TYPE_DOWNLOAD = 3;

    public static final int EXCUTE_STATUS_WAITING = 0;
    public static final int EXCUTE_STATUS_DOING = 1;

}
