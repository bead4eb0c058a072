/*
 * Measures how far the device clock is from the server clock and stores the result. setDTimeStamp
 * notes the device time, sends an asynchronous GET to "setting/currentTime", and computes the
 * offset in the callback. The callback takes the server time minus the send time and subtracts
 * half the round trip. The offset is saved in preferences as "dTimeStamp" and passed to
 * ConstantManager, and the "systemTimeChangedlong" marker written by SystemTimeChangedReceiver is
 * reset to 0. On any failure it only logs and writes nothing.
 */
package cn.symedor.brivirel.common.service.timeverify;

import cn.symedor.brivirel.UnionApplication;

import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;
import com.welvotor.mmlib.mmutils.ConstantManager;
import com.welvotor.mmlib.mmutils.anewhttp.XZGetBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.xlog.XLog;

import java.lang.reflect.Type;

public class TimeVertifyManage {
    private static TimeVertifyManage instance;
    /**
     * Creates the shared instance lazily under the class lock, so concurrent first callers all
     * receive the same object.
     */
    public static TimeVertifyManage getInstance() {
        synchronized (TimeVertifyManage .class){
            if (instance == null) {
                instance = new TimeVertifyManage();
            }
            return instance;
        }
    }

    private TimeVertifyManage (){

    }

    /**
     * 设置服务器时间时间戳
     */
    public void setDTimeStamp() {
        // The device time is captured before the request is built, so the round trip measured in
        // the callback covers setup and network time; it is final so the anonymous handler can
        // read it.
        final long getServerTimebefore = System.currentTimeMillis();
        try {
            //数据返回的类型,对实体定义:泛型中包含结果的
            Type type = JSONResponseHandler.makeSubEntityType(TimeVertifyRepbean.class);
            TimeVertifyRequestBean serverTimeStampRequestBean = new TimeVertifyRequestBean();
            serverTimeStampRequestBean.setClientID("");
            new XZGetBuilder().addRequestURL("setting/currentTime")
                    .addTag(TimeVertifyManage.this)
                    .addJsonData(serverTimeStampRequestBean)
                    .asyncRequest(new JSONResponseHandler(type) {
                        @Override
                        public void onResult(boolean isSuccess, ReponseBean responseBean) {
                            // A null response and an unsuccessful response are logged separately,
                            // and neither writes an offset.
                            if (responseBean != null) {
                                if (isSuccess) {
                                    // Converts the generic result object back to JSON and parses
                                    // it as TimeVertifyRepbean to get a typed bean.
                                    String s = GsonUtils.toJson(responseBean.getResultObject());
                                    TimeVertifyRepbean curServerTime = GsonUtils.parseJson(s, TimeVertifyRepbean.class);
                                    long clientTime = System.currentTimeMillis();

                                    // For example, with a send time of 1000, a receive time of
                                    // 1200 and a server time of 5000, transitDelay is 100 and the
                                    // offset is (5000 - 1000) - 100 = 3900. That is the server
                                    // time minus the round-trip midpoint 1100.
                                    long serverTimestamp = curServerTime.getCurrentTime();
                                    XLog.e("currentTimeMillis"+ DateUtils.getDate(clientTime,DateUtils.FORMAT_YMDHM));
                                    XLog.e("serverTimestamp"+ DateUtils.getDate(serverTimestamp,DateUtils.FORMAT_YMDHM));
                                    XLog.e("getServerTimebefore"+ DateUtils.getDate(getServerTimebefore,DateUtils.FORMAT_YMDHM));
                                    XLog.e("服务器返回时间"+serverTimestamp);
                                    XLog.e("当前时间"+clientTime);
                                    XLog.e("请求前时间"+getServerTimebefore);
                                    //这个计算公式类似“服务器”和“客户端”在同一个坐标系中，所有时间点之间的转化
                                    //网络传输来去需要的时间,去掉往返需要的时间相差的值就可以类似在一个坐标系，了
                                    long transitDelay = (clientTime - getServerTimebefore)/2;
                                    //真正的差值
                                    long dTimeStamp = (serverTimestamp - getServerTimebefore)-transitDelay;
                                    // Persists the offset so it survives restarts; ConstantManager
                                    // receives the same value for the running process.
                                    PreferencesUtils.putLong(UnionApplication.getContext(),"dTimeStamp",dTimeStamp);
                                    //清空系统时间改变的值
                                    PreferencesUtils.putLong(UnionApplication.getContext(),"systemTimeChangedlong",0);
                                    // Reads the marker back after it is cleared, only so the log
                                    // can show the reset value.
                                    long aLong = PreferencesUtils.getLong(UnionApplication.getContext(), "systemTimeChangedlong", 0);
                                    XLog.i("清空之后的值："+aLong+"格式化之后："+DateUtils.getDate(aLong,DateUtils.FORMAT_YMDHM));
                                    //服务器时间差
                                    ConstantManager.getInstance().setCurrentDTime(dTimeStamp);
                                    XLog.i("getDTimeStamp", dTimeStamp);
                                } else {
                                    // Logs the returned status and info so failed lookups can be
                                    // diagnosed.
                                    XLog.w("getDTimeStamp", "请求服务器时间失败,返回码:" + responseBean.getStatus()+"信息:" + responseBean.getInfo());
                                }
                            } else {
                                XLog.e("getDTimeStamp", "请求返回异常，responseBean is null");
                            }
                        }
                    });
        } catch (XZHTTPException e) {
            // An exception thrown while building or starting the request ends up here and is only
            // logged.
            XLog.e("getDTimeStamp", "请求异常，please Check your request or net state");
            e.printStackTrace();
        }

    }

}
