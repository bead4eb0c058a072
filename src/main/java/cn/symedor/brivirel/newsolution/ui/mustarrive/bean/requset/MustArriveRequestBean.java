/*
 * Holds the caller's client ID, target person, count, query type and page as public fields set
 * directly by callers.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.bean.requset;

/**
 *
 * 查看指定人必达
 */
public class MustArriveRequestBean {
    public String clientID;  //操作接口者的Client
    public String fromID;     //指定查看哪个人的MustArrive
    public int count;//要求获取的条数
    public int queryType;//0. 我发送的任务，以及我接收的任务  1. 我接收的任务  2. 我发的任务
    public int page;
}
