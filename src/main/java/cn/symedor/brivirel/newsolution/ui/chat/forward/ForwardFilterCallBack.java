/*
 * Callback that receives the list of ForwardBean entries produced by a filtering step.
 */
package cn.symedor.brivirel.newsolution.ui.chat.forward;

import java.util.ArrayList;

public interface ForwardFilterCallBack {
    void onFilterData(ArrayList<ForwardBean> forwardBeanList);
}
