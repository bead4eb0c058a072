/*
 * Keeps an ordered list of response handlers, built once inside a lazily created singleton, and
 * runs them in turn for each response. The chain stops at the first handler that returns false.
 * Both handlers registered here always return true, so every step currently runs.
 */
package com.welvotor.mmlib.mmutils.anewhttp.httpresponsehandle;

import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;

import java.util.LinkedList;

import okhttp3.Response;

/**
 * @description 处理每个http的工厂，增加扩展性
 */

public class XZHTTPRespHandleFactory {

    /**
     * Marked volatile so that the double-checked locking in getInstance publishes a fully
     * constructed factory to other threads.
     */
    private static volatile XZHTTPRespHandleFactory instance;
    private LinkedList<IHTTPRespHandle> handleList;

    //单例
    public static XZHTTPRespHandleFactory getInstance(){
        if(instance == null){
            synchronized (XZHTTPRespHandleFactory.class){
                // This second check inside the lock stops two threads that both saw null from each
                // creating a factory.
                if(instance ==  null){
                    instance = new XZHTTPRespHandleFactory();
                }
            }
        }
        return instance;
    }

    private XZHTTPRespHandleFactory(){
        handleList = new LinkedList<>();
        initHttpReqHandleFactory();
    }

    private void initHttpReqHandleFactory(){
        /** 按顺序添加默认处理类，先日志后红包数据 */

        /** 打印日志处理类 */
        XZHTTPRespLogHandle logHandle = new XZHTTPRespLogHandle();

        /** 红包数据处理类 */
        XZHTTPRespRedPacketsDataHandle redHandle = new XZHTTPRespRedPacketsDataHandle();

        // Insertion order is the run order: the log step runs first, then the red packet step. If
        // an earlier handler returns false, the later ones are skipped.
        handleList.add(logHandle);
        handleList.add(redHandle);
    }

    /**
     * Returns true only when every handler returns true, and also when the list is empty.
     */
    public boolean handleHttpReq(Response originResponse, ReponseBean reponseBean){
        for(IHTTPRespHandle handle : handleList){
            if(!handle.handleHttpRequest(originResponse, reponseBean)){
                return false;
            }
        }
        return true;
    }
}
