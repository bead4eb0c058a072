/*
 * Callback through which a search hands back its results.
 */
package cn.symedor.brivirel.newsolution.ui.searchcommon.newsearch;

import java.util.List;

public interface SearchListener<T> {

    void result(List<T> tList);
}
