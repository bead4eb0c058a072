/*
 * Declares a callback that hands a whole list of MustArrivedListItem objects to its receiver as
 * one ArrayList.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.callback;

import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.MustArrivedListItem;

import java.util.ArrayList;

/**
 * MustArrivedListFrag中输送listItem数据给adapter并首先刷新已读状态的接口
 */

public interface MustArrivedCallBack {
    void listItemCallBack(ArrayList<MustArrivedListItem> listItems);
}
