/*
 * Binds and clears the vpGuide field of a GuidePagerActivity. bind builds an InnerUnbinder, whose
 * constructor finds R.id.vp_guide in source as a ViewPager and stores it in the target. unbind
 * then sets that field back to null.
 */
package cn.symedor.brivirel.newsolution.ui.guidepager;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class GuidePagerActivity$$ViewBinder<T extends GuidePagerActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder(target, finder, source);
    }

    protected static class InnerUnbinder<T extends GuidePagerActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            target.vpGuide = finder.findRequiredViewAsType(source, R.id.vp_guide, "field 'vpGuide'", ViewPager.class);

        }

        @Override
        public void unbind() {
            T target = this.target;

            // A second unbind finds target already null and throws, so each unbinder can be
            // cleared only once.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            target.vpGuide = null;
            this.target = null;
        }
    }
}
