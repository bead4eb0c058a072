/*
 * Lazily created shared instance that lifecycle hooks report to; its logging method currently
 * discards every message.
 */
package com.alrilin.shinelibrary.app;

public class LoggerInfo {

    private int mSystemCallCounter = 0;

    public static LoggerInfo mInstance;

    public static LoggerInfo getInstance(){
        if(mInstance == null)
            mInstance = new LoggerInfo();
        return mInstance;
    }

    /**
     * 日志打印方法，当前为空实现
     */
    public void loggerInfo(String msg){
    }
}
