/*
 * Two-call loading contract: showProgress takes a flag, and hideProgress takes none.
 */
package cn.symedor.brivirel.newsolution.base;

public interface ILoadingView {

    void showProgress(boolean isHideProgress);

    void hideProgress();
}
