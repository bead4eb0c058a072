/*
 * Gives search logic read access to the launch list and the selection lists.
 */
package cn.symedor.brivirel.newsolution.ui.searchcommon.newsearch;

import java.util.List;

/**
 * 由搜索页面实现，向搜索逻辑提供列表数据
 */


public interface ISearchAct<T> {

    List<T> getList();

    List<T> getAlreadySelectList();

    List getNoSelectList();
}
