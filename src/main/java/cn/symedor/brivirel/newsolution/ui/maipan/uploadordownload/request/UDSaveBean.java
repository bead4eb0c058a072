/*
 * Gson-serialized snapshot of the manager's tracked tasks, stored in XZKVStore under clientID plus
 * "_SAVETAG". beanTag repeats that tag, and requestInfoMap maps each task's nameKey to its
 * UDTaskBean JSON in insertion order. The Builder collects the two values, and build copies them
 * into a new bean.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.uploadordownload.request;

import java.util.LinkedHashMap;

/**
 * 保存要下载的请求。用于在软件被杀掉时候，恢复软件重新启动时候能初始化请求
 */
public class UDSaveBean {
    public String beanTag;
    public LinkedHashMap<String, String> requestInfoMap;

    public String getBeanTag() {
        return beanTag;
    }

    public void setBeanTag(String classTag) {
        this.beanTag = classTag;
    }

    public LinkedHashMap<String, String> getRequestInfoMap() {
        return requestInfoMap;
    }

    public void setRequestInfoMap(LinkedHashMap<String, String> requestInfoMap) {
        this.requestInfoMap = requestInfoMap;
    }

    /**
     * Hands the same map reference to the bean without copying it.
     */
    public static final class Builder {
        public String beanTag;
        public LinkedHashMap<String, String> requestInfoMap;

        public static Builder anUDSaveBean() {
            return new Builder();
        }

        public Builder withBeanTag(String beanTag) {
            this.beanTag = beanTag;
            return this;
        }

        public Builder withRequestInfoMap(LinkedHashMap<String, String> requestInfoMap) {
            this.requestInfoMap = requestInfoMap;
            return this;
        }

        public UDSaveBean build() {
            UDSaveBean uDSaveBean = new UDSaveBean();
            uDSaveBean.setBeanTag(beanTag);
            uDSaveBean.setRequestInfoMap(requestInfoMap);
            return uDSaveBean;
        }
    }
}
