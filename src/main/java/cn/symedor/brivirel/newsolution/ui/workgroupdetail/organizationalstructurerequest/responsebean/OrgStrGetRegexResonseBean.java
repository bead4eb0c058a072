/*
 * Holds one pattern string with a getter and setter; it is stored as text and never compiled here.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean;

/**
 * Desc ${正则}
 */

public class OrgStrGetRegexResonseBean {

    private String regexStr;

    public String getRegexStr() {
        return regexStr;
    }

    public void setRegexStr(String regexStr) {
        this.regexStr = regexStr;
    }
}
