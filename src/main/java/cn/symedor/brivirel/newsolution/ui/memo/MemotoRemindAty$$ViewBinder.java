/*
 * Binds mListView of MemotoRemindAty to the xlv_listView view as a plain ListView, and unbind
 * clears it. The constructor throws an exception naming the field if the view is missing or of
 * another type. A second unbind fails because target is null by then.
 */
package cn.symedor.brivirel.newsolution.ui.memo;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class MemotoRemindAty$$ViewBinder<T extends cn.symedor.brivirel.newsolution.ui.memo.MemotoRemindAty> implements ViewBinder<T> {

    @Override public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder(target, finder, source);
    }

    protected static class InnerUnbinder<T extends cn.symedor.brivirel.newsolution.ui.memo.MemotoRemindAty> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.mListView = finder.findRequiredViewAsType(source, R.id.xlv_listView, "field 'mListView'", ListView.class);
        }

        @Override public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mListView = null;

            this.target = null;
        }
    }
}
