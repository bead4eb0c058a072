/*
 * Pairs an arbitrary cached result with the time its validity ends; it is a plain holder with no
 * checks or logic, so callers must compare effectiveTime themselves.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.mcloudfilecachemanage.cachebean;

public class CacheListBean {
    /**
     * 缓存生存时间到期
     */
    private long effectiveTime;

    /**
     * 缓存数据
     */
    private Object resultObject;

    public long getEffectiveTime() {
        return effectiveTime;
    }

    public void setEffectiveTime(long effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public Object getResultObject() {
        return resultObject;
    }

    public void setResultObject(Object resultObject) {
        this.resultObject = resultObject;
    }

}
