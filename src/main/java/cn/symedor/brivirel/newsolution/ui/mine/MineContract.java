package cn.symedor.brivirel.newsolution.ui.mine;

import cn.symedor.brivirel.newsolution.base.IBasePresenter;
import cn.symedor.brivirel.newsolution.base.IBaseView;

/**
 * Contract between the mine tab and its presenter.
 */
public interface MineContract {
    interface View extends IBaseView<Presenter> {
    }

    interface Presenter extends IBasePresenter {
    }
}
