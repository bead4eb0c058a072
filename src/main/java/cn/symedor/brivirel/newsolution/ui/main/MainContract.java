/*
 * Pairs the main screen view, which reports the selected work group and takes tab state and
 * forced-update prompts, with a presenter that checks for version updates.
 */
package cn.symedor.brivirel.newsolution.ui.main;

import cn.symedor.brivirel.newsolution.base.IBasePresenter;
import cn.symedor.brivirel.newsolution.base.IBaseView;

public interface MainContract {
    interface View extends IBaseView<Presenter> {
        String getWorkGroupSelected();
        void setIsWorkGroup(int tag);
        void showForceUpdate();
    }
    interface Presenter extends IBasePresenter {
        void checkVersionUpdate();
    }
}
