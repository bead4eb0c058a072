/*
 * Base class each search type extends to supply the row layout, row binding, search call, click
 * handling and history tag for CommonSearchActivity. Through iSearchAct it reads that screen's
 * launch and selection lists.
 */
package cn.symedor.brivirel.newsolution.ui.searchcommon.newsearch;

import android.app.Activity;
import android.widget.TextView;

import cn.symedor.brivirel.R;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class ISearch<T> {

    protected ISearchAct<T> iSearchAct;

    /**
     * Subclasses need a public constructor of this shape, since CommonSearchActivity looks it up
     * by reflection.
     */
    public ISearch(ISearchAct<T> iSearchAct) {
        this.iSearchAct = iSearchAct;
    }

    /**
     * 每个搜索类型的唯一标签
     */
    protected abstract String getTag();

    /**
     * 布局id
     */
    protected abstract int getLayoutId();

    /**
     * Does nothing by default; override to use the empty-result view.
     */
    protected void setEmptTv(TextView emptTv) {

    }

    protected abstract void bindItem(BaseViewHolder helper, T t);

    /**
     * 搜索具体结果
     */
    protected abstract void search(String searchStr, SearchListener<T> searchListener);

    /**
     * 列表点击事件
     */
    protected abstract void itemClick(Activity activity, List<T> tList);

    /**
     * 转换底部选中提示文字
     */
    public String convertPromtText(int unselectPeopleCount) {
        // Default prompt; e.g. 2 gives 已选择：2人.
        return "已选择：" + unselectPeopleCount + "人";
    }

    /**
     * 进入后搜索菜逻辑展示图片
     */
    protected int getPromptyImgId(){
        return R.drawable.ic_bg_search_1;
    }

}
