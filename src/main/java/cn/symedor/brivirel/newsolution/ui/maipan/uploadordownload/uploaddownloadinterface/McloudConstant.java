package cn.symedor.brivirel.newsolution.ui.maipan.uploadordownload.uploaddownloadinterface;

/**
 * Constants for the mcloud file store: the image URL prefix, the root folder path, folder type
 * codes 1 to 5, and server error codes from 20001 up.
 */
public class McloudConstant {

    /**
     * 七牛获取图片的url
     */
    public static final String MCLOUD_QINIU_URL_PREFIX = "http://img.example/";
    /**
     * mcloud 七牛云数据库路径 根目录
     */
    public static final String MCLOUD_ROOT_FOLDER = "/root";
    /**
     * mcloud 七牛云数据库 根目录子文件夹 我的文件
     */
    public static final int MCLOUD_FOLDER_TYPE_MYFILE = 1;
    /**
     * mcloud 七牛云数据库 根目录子文件夹 项目文件
     */
    public static final int MCLOUD_FOLDER_TYPE_PROJECTFILE = 2;
    /**
     * mcloud 七牛云数据库 根目录子文件夹 共享文件
     */
    public static final int MCLOUD_FOLDER_TYPE_SHAREFILE = 3;
    /**
     * mcloud 七牛云数据库 根目录子文件夹 群聊中选中文件
     */
    public static final int MCLOUD_FOLDER_TYPE_SELECTGROUPFILE = 4;
    /**
     * mcloud 七牛云数据库 根目录子文件夹 公共文件
     */
    public static final int MCLOUD_FOLDER_TYPE_PUBLICFILE = 5;
    /**
     * This code and MCLOUD_NET_ERROR share the value 1006, so a check on the number alone cannot
     * tell the two apart.
     */
    public final static int MCLOUD_THREAD_ERROR = 1006;
    public final static int MCLOUD_NET_ERROR = 1006;
    /**
     * 父文件夹不存在
     */
    public static final int MCLOUD_FATHERFOLDER_NOT_EXIST = 20001;
    /**
     * 修改的权限不正确
     */
    public static final int MCLOUD_UPDATEFOLDER_NOT_RIGHT = 20002;
    /**
     * 没有权限访问
     */
    public static final int MCLOUD_NOT_RIGHT_ACCESS = 20003;
    /**
     * 要操作的文件夹不存在
     */
    public static final int MCLOUD_TARGETFOLDER_NOT_EXIST = 20004;
    /**
     * 要操作的文件不存在
     */
    public static final int MCLOUD_TARGETFILE_NOT_EXIST = 20005;

}
