/*
 * Adds single-layout row binding: getItemLayout gives the row layout id, and convertTo fills each
 * row with its item.
 */
package cn.symedor.brivirel.newsolution.base.quickhelper;

import com.alrilin.shinelibrary.third.recyclerviewadapterhelper.BaseViewHolder;

public interface ISingleQuickContactView<T> extends IBasicQuickContactView{

    void convertTo(BaseViewHolder helper, T item);
    /**
     * 重写这个返回Item的布局Id，否则会显示错误
     * 如果是多类型布局，可以忽略这个
     *
     * @return
     */
    int getItemLayout();

}
