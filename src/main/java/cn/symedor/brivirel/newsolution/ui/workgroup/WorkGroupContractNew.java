/*
 * Pairs the View and Presenter interfaces for the work-group screen; neither adds members to
 * IBaseView or IBasePresenter.
 */
package cn.symedor.brivirel.newsolution.ui.workgroup;

import cn.symedor.brivirel.newsolution.base.IBasePresenter;
import cn.symedor.brivirel.newsolution.base.IBaseView;

public interface WorkGroupContractNew {

    interface View extends IBaseView<Presenter>{

    }

    interface Presenter extends IBasePresenter{

    }
}
