/*
 * Declares a single boolean getter, getProgressStop, for implementers to answer.
 */
package cn.symedor.brivirel.newsolution.base;

public interface ILoadingAction {
    boolean getProgressStop();
}
