/*
 * Holds a single LoginRepClientItem under the property name client, exposed through a plain getter
 * and setter.
 */
package cn.symedor.brivirel.newsolution.entity.loginbean;

public class LoginRepClient {
    private LoginRepClientItem client;

    public LoginRepClientItem getClient() {
        return client;
    }

    public void setClient(LoginRepClientItem client) {
        this.client = client;
    }
}
