/*
 * Pairs the contacts screen's view and presenter. The view receives contact lists along with the
 * loading and message actions. The presenter offers two loads, one of them from the server, plus a
 * map from letter strings to integers that the fragment uses as scroll positions.
 */
package cn.symedor.brivirel.newsolution.ui.contact;

import cn.symedor.brivirel.newsolution.base.IBasePresenter;
import cn.symedor.brivirel.newsolution.base.IBaseView;
import cn.symedor.brivirel.newsolution.base.ILoadingAction;
import cn.symedor.brivirel.newsolution.db.entity.ContactData;

import java.util.HashMap;
import java.util.List;

public interface ContactsContract {

    interface View extends IBaseView<Presenter>, ILoadingAction {
        void setContactList(List<ContactData> contactList);

    }

    interface Presenter extends IBasePresenter {
        void loadContacts();

        void loadContactersFromServer();

        HashMap<String, Integer> getLetters();
    }
}
