/*
 * Wires MyMaterialListAty's three view fields and its close-button click to views found through
 * the Finder, and undoes that wiring on unbind. bind only creates an InnerUnbinder, whose
 * constructor does every lookup. The unbinder keeps the target and the close view so that unbind
 * can clear the fields and detach the listener. unbind can succeed only once, because it clears
 * the target at the end.
 */
package cn.symedor.brivirel.newsolution.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.ui.widget.MyExpandableListView;

public class MyMaterialListAty$$ViewBinder<T extends cn.symedor.brivirel.newsolution.ui.mine.MyMaterialListAty> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends cn.symedor.brivirel.newsolution.ui.mine.MyMaterialListAty> implements Unbinder {
        protected T target;
        /**
         * Kept only so unbind can remove the click listener from the iv_close view.
         */
        private View view2131297275;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;
            target.mRlytTip = finder.findRequiredViewAsType(source, R.id.rlyt_tip, "field 'mRlytTip'", RelativeLayout.class);
            target.mEpdLtMaterialList = finder.findRequiredViewAsType(source, R.id.epdLt_materialList, "field 'mEpdLtMaterialList'", MyExpandableListView.class);
            target.mIvDataEmpty = finder.findRequiredViewAsType(source, R.id.iv_data_empty, "field 'mIvDataEmpty'", ImageView.class);
            // The string names the method that needs this view, so a failed lookup can say what it
            // was for.
            View view = finder.findRequiredView(source, R.id.iv_close, "method 'closeClick'");
            view2131297275 = view;
            // ButterKnife's debouncing listener drops a click that comes right after another one,
            // so closeClick runs once per tap burst.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.closeClick();
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind finds the target already cleared at the end of the first one and
            // throws here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mRlytTip = null;
            target.mEpdLtMaterialList = null;
            target.mIvDataEmpty = null;

            view2131297275.setOnClickListener(null);
            view2131297275 = null;

            this.target = null;
        }
    }
}
