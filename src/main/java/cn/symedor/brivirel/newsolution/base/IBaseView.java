/*
 * Contract a view offers its presenter. RxUtils calls showMessage and hideProgress on it.
 */
package cn.symedor.brivirel.newsolution.base;

public interface IBaseView<T> {

    void showMessage(String message);

    void showProgress(String message, boolean progress);

    void hideProgress();

    void setPresenter(T presenter);

}
