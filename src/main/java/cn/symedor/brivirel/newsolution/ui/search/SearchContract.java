/*
 * Pairs the search view with its presenter. The view side adds nothing to the base view. The
 * presenter exposes one keyword search for approvals, which reports its results through a callback
 * instead of a return value.
 */
package cn.symedor.brivirel.newsolution.ui.search;

import cn.symedor.brivirel.common.service.entity.SearchApprovalBean;
import cn.symedor.brivirel.newsolution.base.IBasePresenter;
import cn.symedor.brivirel.newsolution.base.IBaseView;

import rx.functions.Action1;

/**
 * Search Contract
 */

public interface SearchContract {
    interface View extends IBaseView<Presenter> {

    }

    interface Presenter extends IBasePresenter {

        /**
         * 根据关键词  搜索审批
         *
         * @param likeStr
         * @param status
         * @param approveType
         * @param action1
         */
        void searchApproval(String likeStr, String status, int approveType, Action1<SearchApprovalBean> action1);
    }
}
