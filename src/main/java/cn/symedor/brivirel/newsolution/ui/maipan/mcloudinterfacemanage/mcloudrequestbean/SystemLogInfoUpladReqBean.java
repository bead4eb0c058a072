/*
 * Gathers the details sent with an uploaded system log and can be set directly or through the
 * nested Builder. The Builder stores each value from chained with-calls, and build() copies all
 * eight into a new bean through its setters. Anything not given is left as null for strings and 0
 * for ints.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudrequestbean;

public class SystemLogInfoUpladReqBean {

  private String clientID;
  private String loginName;  //用户名
  private String version;  //版本号
  private String showVersion;  //显示版本号
  /**
   * innerVersion is an int while version and showVersion are strings; the three are stored
   * independently and none is derived from another.
   */
  private int innerVersion;  //内部版本号
  /**
   * compressPwd is stored and copied exactly as given; no hashing or encoding happens in this
   * class.
   */
  private String compressPwd;  //压缩密码
  private String logURL;  //日志URL
  /**
   * logLevel is kept as a raw int with no range check.
   */
  private int logLevel;  //日志级别

  public String getClientID() {
    return clientID;
  }

  public void setClientID(String clientID) {
    this.clientID = clientID;
  }

  public String getLoginName() {
    return loginName;
  }

  public void setLoginName(String loginName) {
    this.loginName = loginName;
  }

  public String getVersion() {
    return version;
  }

  public void setVersion(String version) {
    this.version = version;
  }

  public String getShowVersion() {
    return showVersion;
  }

  public void setShowVersion(String showVersion) {
    this.showVersion = showVersion;
  }

  public int getInnerVersion() {
    return innerVersion;
  }

  public void setInnerVersion(int innerVersion) {
    this.innerVersion = innerVersion;
  }

  public String getCompressPwd() {
    return compressPwd;
  }

  public void setCompressPwd(String compressPwd) {
    this.compressPwd = compressPwd;
  }

  public String getLogURL() {
    return logURL;
  }

  public void setLogURL(String logURL) {
    this.logURL = logURL;
  }

  public int getLogLevel() {
    return logLevel;
  }

  public void setLogLevel(int logLevel) {
    this.logLevel = logLevel;
  }



  public final static class Builder {
    private String clientID;
    private String loginName;  //用户名
    private String version;  //版本号
    private String showVersion;  //显示版本号
    private int innerVersion;  //内部版本号
    private String compressPwd;  //压缩密码
    private String logURL;  //日志URL
    private int logLevel;  //日志级别

    public Builder() {
    }

    /**
     * Static factory returning a new Builder, equivalent to the public constructor.
     */
    public static Builder aSystemLogInfoUpladReqBean() {
      return new Builder();
    }

    public Builder withClientID(String val) {
      clientID = val;
      return this;
    }

    public Builder withLoginName(String val) {
      loginName = val;
      return this;
    }

    public Builder withVersion(String val) {
      version = val;
      return this;
    }

    public Builder withShowVersion(String val) {
      showVersion = val;
      return this;
    }

    public Builder withInnerVersion(int val) {
      innerVersion = val;
      return this;
    }

    public Builder withCompressPwd(String val) {
      compressPwd = val;
      return this;
    }

    public Builder withLogURL(String val) {
      logURL = val;
      return this;
    }

    public Builder withLogLevel(int val) {
      logLevel = val;
      return this;
    }

    /**
     * Creates a fresh bean on each call, so later with-calls on the same Builder do not change
     * beans already built. For example, a Builder given only withLoginName and withLogLevel(3)
     * yields a bean with those two values, null for the other strings, and innerVersion 0.
     */
    public SystemLogInfoUpladReqBean build() {
      SystemLogInfoUpladReqBean bean = new SystemLogInfoUpladReqBean();
      bean.setClientID(clientID);
      bean.setLoginName(loginName);
      bean.setVersion(version);
      bean.setShowVersion(showVersion);
      bean.setInnerVersion(innerVersion);
      bean.setCompressPwd(compressPwd);
      bean.setLogURL(logURL);
      bean.setLogLevel(logLevel);
      return bean;
    }
  }
}
