/*
 * Butter Knife binder for NewSelectPersonChatListActivity: bind returns an InnerUnbinder whose
 * constructor looks up four views in source by resource ID and assigns them to the activity's
 * fields, and unbind sets those fields back to null.
 */
package cn.symedor.brivirel.newsolution.ui.chat.selectchat;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class NewSelectPersonChatListActivity$$ViewBinder<T extends cn.symedor.brivirel.newsolution.ui.chat.selectchat.NewSelectPersonChatListActivity> implements ViewBinder<T> {



    /**
     * The Finder decides how IDs are resolved against source; the returned Unbinder holds the
     * target so the same fields can be cleared later.
     */
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        return new cn.symedor.brivirel.newsolution.ui.chat.selectchat.NewSelectPersonChatListActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends cn.symedor.brivirel.newsolution.ui.chat.selectchat.NewSelectPersonChatListActivity> implements Unbinder {
        protected T target;



        protected InnerUnbinder(T target,Finder finder, Object source) {
            this.target = target;



            // findRequiredViewAsType fails, naming the given field in its message, if the ID is
            // missing from the layout or the view is not the expected class.
            target.title = finder.findRequiredViewAsType(source,R.id.title, "field 'title'", TextView.class);


            target.rlytHeader = finder.findRequiredViewAsType(source,R.id.rlyt_header, "field 'rlytHeader'", RelativeLayout.class);



            target.recycleView = finder.findRequiredViewAsType(source,R.id.recycle_view, "field 'recycleView'", RecyclerView.class);



            target.btnOpenChat = finder.findRequiredViewAsType(source,R.id.btn_open_chat, "field 'btnOpenChat'", Button.class);
        }

        @Override public void unbind() {
            T target = this.target;
            // A second unbind call throws, because the first one nulls target at its end.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");




            target.title = null;


            target.rlytHeader = null;



            target.recycleView = null;



            target.btnOpenChat = null;



            this.target = null;
        }
    }
}
