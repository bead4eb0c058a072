/*
 * Plain holder for one video file's id, title, duration, size and path, all kept as public mutable
 * fields.
 */
package cn.symedor.brivirel.newsolution.base.chatextension.domain;

/**
 * 视频文件实体类
 */
public class VideoEntity {
    public int           ID;           // id
    public String        title;        // 标题
    public int           duration;     // 视频的长度
    public int           size;         // 视频的大小
    public String        filePath;     // 视频的路径
}
