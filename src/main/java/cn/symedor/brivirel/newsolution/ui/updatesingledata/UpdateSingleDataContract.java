package cn.symedor.brivirel.newsolution.ui.updatesingledata;

import cn.symedor.brivirel.newsolution.base.IBasePresenter;

/**
 * Contract between the single-field edit screen and its presenter.
 */
public interface UpdateSingleDataContract {
    interface View {
        void setPresenter(UpdateSingleDataPresenter presenter);

        void setValueError(String msg);

        void navigateToUpperLevel();
    }

    interface Presenter extends IBasePresenter {
        void save(String data, String oldData, int type);
    }
}
