/*
 * Defines the contact detail MVP contract: a view that receives one display value per profile
 * field, a presenter that adds, deletes, looks up and checks contacts, and the ContactField enum
 * that keys the values the presenter pushes to the view.
 */
package cn.symedor.brivirel.newsolution.ui.contactdetail;

import cn.symedor.brivirel.newsolution.base.IBasePresenter;
import cn.symedor.brivirel.newsolution.base.IBaseView;

public interface ContactDetailContract {

    enum ContactField {

        AVATAR(0),
        NICKNAME(1),
        CLIENTCODE(2),
        GENDER(3),
        AGE(4),
        ADDRESS(5),
        INDUSTRY(6),
        REMARK(7);

        private int mValue;

        ContactField(int i) {
            mValue = i;
        }

        /**
         * Maps an index back to its field, e.g. 7 gives REMARK; any value outside 0 to 7 returns
         * null, so callers must handle a missing field.
         */
        public static ContactField valueOf(int i) {
            switch (i) {
                case 0:
                    return AVATAR;
                case 1:
                    return NICKNAME;
                case 2:
                    return CLIENTCODE;
                case 3:
                    return GENDER;
                case 4:
                    return AGE;
                case 5:
                    return ADDRESS;
                case 6:
                    return INDUSTRY;
                case 7:
                    return REMARK;
                default:
                    return null;
            }
        }

        /**
         * Returns the index as text, e.g. AGE gives "4".
         */
        public String value() {
            return String.valueOf(mValue);
        }

    }

    interface View extends IBaseView<Presenter> {

        void setFieldValue(ContactField field, String value);

        void finish();

        void deleteComplete();
    }

    interface Presenter extends IBasePresenter {

        void add(int clientid, int targetId);

        void findUser(int clientid);

        void delete(int contactId);

        void findContact(int contactId);

        boolean isFriend(int contactId);

    }

}
