/*
 * Holds one timer service for the whole process, created lazily with double-checked locking. The
 * volatile field makes other threads see a fully built instance, and prepare and willShutdown only
 * forward to the base class.
 */
package cn.symedor.brivirel.newsolution.service;

import com.welvotor.mmlib.timer.AbsDelayJobService;

/**
 * Timer 启动服务 （单例）
 */
public class TimerJobService extends AbsDelayJobService{

    private static  volatile TimerJobService instance;

    private TimerJobService(){

    }
    public static TimerJobService getInstance(){
        if(instance == null){
            synchronized (TimerJobService.class){
                if(instance == null){
                    instance = new TimerJobService();
                }
            }
        }
        return  instance;
    }

    @Override
    public void prepare() {
        doPrepare();
    }

    @Override
    public void willShutdown() {
         shutdown();
    }
}
