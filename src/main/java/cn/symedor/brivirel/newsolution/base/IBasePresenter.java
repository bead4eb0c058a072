/*
 * Declares the single dispose call that every presenter built on this interface must provide.
 */
package cn.symedor.brivirel.newsolution.base;

public interface IBasePresenter {
    void dispose();
}
