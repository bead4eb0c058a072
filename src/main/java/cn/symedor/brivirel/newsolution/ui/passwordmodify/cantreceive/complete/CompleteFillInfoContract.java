/*
 * Pairs the view and presenter for the card upload screen. The view shows messages, images and
 * progress and moves on to the contact screen; the presenter takes pick results and the map of
 * details to save.
 */
package cn.symedor.brivirel.newsolution.ui.passwordmodify.cantreceive.complete;

import android.content.Intent;

import cn.symedor.brivirel.newsolution.base.IBasePresenter;
import cn.symedor.brivirel.newsolution.base.IBaseView;
import cn.symedor.brivirel.newsolution.base.ILoadingAction;

import java.util.HashMap;

public interface CompleteFillInfoContract {
    interface View extends IBaseView<Presenter>, ILoadingAction {

        void showMessage(String message);

        void setImage(String imgPath);

        void jumpToContactCustomerService();
    }

    interface Presenter extends IBasePresenter {

        void onActivityResult(int requestCode, Intent data);

        void savePasswordForgotInfo(HashMap<String, String> saveData);
    }
}
