/*
 * Base for selection strategies: subclasses say which kinds of chat target may be picked and
 * whether more than one may be, and doneSelect acts on the chosen target. It is Serializable, so a
 * selector can be placed in a Bundle or Intent.
 */
package cn.symedor.brivirel.newsolution.ui.chat.selector;

import android.content.Context;

import java.io.Serializable;

public abstract class AbsSelector implements Serializable{

    private static final String TAG = "AbsSelector";

    /**
     * Subclasses set this in their constructors.
     */
    public Class fromClass;

    protected AbsSelector(){}

    /**
     * @param context
     * @param params1 自定义参数
     * @param <T> 间接传参
     */
    abstract public <T>  void doneSelect(Context context, String params1, int params2, String params3);

    /**
     * 能否选择群组
     */
    abstract public boolean canSelectGroup();

    /**
     * 能否选择好友
     */
    abstract public boolean canSelectFriend();

    /**
     * 能否选择recentChat
     */
    abstract public boolean canSelectRecentChat();

    /**
     * 能否选择一个或多个
     */
    abstract public boolean canSelectMulti();
}
