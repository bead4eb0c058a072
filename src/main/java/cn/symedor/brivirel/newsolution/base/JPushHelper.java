/*
 * Lazily created single instance that keeps one alias and a set of tags. Each mutator first
 * updates that stored state and then passes the whole current alias and tag set to
 * setAliasAndTags. init must run before any tag method, because init creates the set.
 */
package cn.symedor.brivirel.newsolution.base;

import android.content.Context;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class JPushHelper {
    private static JPushHelper mJPushHelper;
    private static Set<String> mStringSet;
    private static Context mContext;
    private String mAlias = null;

    public static JPushHelper getInstance() {
        if (mJPushHelper == null) {
            mJPushHelper = new JPushHelper();
        }
        return mJPushHelper;
    }

    /**
     * Calling init again replaces the set with a new empty one, which drops every tag added
     * earlier.
     */
    public void init(Context context) {
        mStringSet = new HashSet<>();
        JPushHelper.mContext = context;
    }

    /**
     * Replaces the tags wholesale: with {a, b} stored, build("x", [c]) leaves alias "x" and tags
     * {c}.
     */
    public void build(String alias, List<String> tags) {

        mAlias = alias;
        mStringSet.clear();
        for (String s : tags) {
            mStringSet.add(s);
        }
        setAliasAndTags(mAlias, mStringSet);
    }

    /**
     * Tags that are already present are kept only once, because the set ignores duplicates.
     */
    public void addTag(List<String> tags) {
        for (String s : tags) {
            mStringSet.add(s);
        }
        setAliasAndTags(mAlias, mStringSet);
    }

    public void addTag(String tag) {
        mStringSet.add(tag);
        setAliasAndTags(mAlias, mStringSet);
    }

    public void removeTag(String tag) {
        mStringSet.remove(tag);
        setAliasAndTags(mAlias, mStringSet);
    }

    public void removeTag(List<String> tags) {
        for (String tag : tags) {
            mStringSet.remove(tag);
        }
        setAliasAndTags(mAlias, mStringSet);
    }

    /**
     * Passes null for both alias and tags rather than the now-empty set.
     */
    public void clear() {
        mAlias = null;
        mStringSet.clear();
        setAliasAndTags(null, null);
    }

    public void addAlias(String alias) {
        mAlias = alias;
        setAliasAndTags(alias, mStringSet);
    }

    /**
     * Only the alias is dropped; the current tags are still passed on.
     */
    public void removeAlias() {
        mAlias = null;
        setAliasAndTags(null, mStringSet);
    }

    public void setAliasAndTags(String alias, Set<String> tags) {
    }
}
