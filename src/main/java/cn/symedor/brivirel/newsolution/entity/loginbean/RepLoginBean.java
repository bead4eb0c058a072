/*
 * Wraps one LoginRepClientItem: getLoginRepClientItem and setLoginRepClientItem read and write the
 * field clientItem.
 */
package cn.symedor.brivirel.newsolution.entity.loginbean;

public class RepLoginBean {
    private LoginRepClientItem clientItem;

    public LoginRepClientItem getLoginRepClientItem() {
        return clientItem;
    }

    public void setLoginRepClientItem(LoginRepClientItem loginRepClientItem) {
        this.clientItem = loginRepClientItem;
    }
}
