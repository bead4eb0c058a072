/*
 * Builds RxJava 1 callbacks that report results through an IBaseView. The error handler hides
 * progress and shows a message, and the completion handler only hides progress. checkData yields a
 * filter that passes only responses with status 0 and shows the server's info text for any other
 * status.
 */
package cn.symedor.brivirel.newsolution.base;

import cn.symedor.brivirel.easeui.bean.BaseBean;

import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;

import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

public class RxUtils {

    /**
     * Turns a response into an error text: a fixed failure text for null, the bean's info when the
     * status is not 0, and "" when the status is 0.
     */
    private static String checkData(BaseBean baseBean) {
        if (baseBean == null) {
            return "请求失败,请稍后再试";
        }
        boolean isGood = baseBean.getStatus() == 0;
        if (!isGood) {
            return baseBean.getInfo();
        } else {
            return "";
        }
    }

    public static Action1<Throwable> simpleError(IBaseView baseView) {
        return simpleError(baseView, "请求失败,请稍后再试");
    }

    /**
     * Both overloads hide progress before showing the message; the one-argument form supplies the
     * default failure text.
     */
    public static Action1<Throwable> simpleError(IBaseView baseView, String message) {
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                baseView.hideProgress();
                baseView.showMessage(message);
            }
        };
    }

    public static Action0 simpleCompleted(IBaseView baseView) {
        return new Action0() {
            @Override
            public void call() {
                baseView.hideProgress();
            }
        };
    }

    /**
     * T must be a BaseBean, or the cast throws ClassCastException. Status 0 gives "" and passes;
     * status 1 with info "x" shows "x" and filters the item out.
     */
    public static <T> Func1<T, Boolean> checkData(IBaseView baseView) {
        return new Func1<T, Boolean>() {
            @Override
            public Boolean call(T t) {
                BaseBean baseBean = (BaseBean) t;
                String message = checkData(baseBean);
                if (StringUtils.checkEmpty(message)) {
                    return true;
                } else {
                    baseView.showMessage(message);
                    return false;
                }
            }
        };
    }

}
