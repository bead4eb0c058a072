/*
 * Reads the device's phone numbers from the contacts provider on an IO thread and caches the
 * result. Each row with a non-empty number has spaces, dashes, stars, hashes and slashes stripped.
 * Only numbers that MobileUtils.isMobile accepts are kept, each giving one AddressbookListBean and
 * one QueryPhoneContactsDataBean. A PhoneContactsBean is written to ACache whatever the outcome.
 */
package cn.symedor.brivirel.newsolution.ui.guidepager;

import android.app.Activity;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import cn.symedor.brivirel.common.beans.AddressbookListBean;
import cn.symedor.brivirel.newsolution.base.utils.ACache;
import cn.symedor.brivirel.newsolution.util.MobileUtils;

import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;

import java.util.ArrayList;

public class PhoneContactsQueryUtil {
    /**
     * These indices follow the order of PHONES_PROJECTION; changing one means changing the other.
     */
    private static final int PHONES_DISPLAY_NAME_INDEX = 0;
    private static final int PHONES_NUMBER_INDEX = 1;
    private static final int PHONES_PHOTO_ID_INDEX = 2;
    /* 联系人的ID索引值 */
    private static final int PHONES_CONTACT_ID_INDEX = 3;
    // 要查询的字段
    private static final String[] PHONES_PROJECTION = new String[]{
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, // display_name
            ContactsContract.CommonDataKinds.Phone.NUMBER,  // data1
            ContactsContract.CommonDataKinds.Phone.PHOTO_ID, //photo_id是显示头像的比对的字段标识
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID
    };

    /**
     * Returns at once; the work runs on the executor's IO pool, and its outcome is visible only
     * through ACache.
     */
    public static void queryPhoneContact(final Activity mActivity) {
        final PhoneContactsBean phoneContactsBean = new PhoneContactsBean();
        final ArrayList<AddressbookListBean> addressbookList = new ArrayList<>();
        final ArrayList<QueryPhoneContactsDataBean> queryPhoneContactsList = new ArrayList<>();
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {

                    // No selection or sort order, so every phone row of every contact is read; a
                    // contact with two numbers yields two rows.
                    Cursor phoneCursor = mActivity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PHONES_PROJECTION, null, null, null);
                    if (phoneCursor != null) {
                        while (phoneCursor.moveToNext()) {
                            // Fresh beans for each row; rows that are skipped simply drop theirs.
                            AddressbookListBean bean = new AddressbookListBean();
                            QueryPhoneContactsDataBean bean2 = new QueryPhoneContactsDataBean();
                            //得到手机号码
                            String phoneNumber = phoneCursor.getString(PHONES_NUMBER_INDEX);
                            //当手机号码为空的或者为空字段 跳过当前循环
                            if (TextUtils.isEmpty(phoneNumber))
                                continue;

                            //得到联系人名称
                            String contactName = phoneCursor.getString(PHONES_DISPLAY_NAME_INDEX);

                            //联系人ID
                            Long contactid = phoneCursor.getLong(PHONES_CONTACT_ID_INDEX);

                            //得到联系人头像ID
                            Long photoid = phoneCursor.getLong(PHONES_PHOTO_ID_INDEX);

                            //去掉电话号码的空格、-、*、#、/
                            String strPhoneNum = phoneNumber
                                    .replace(" ", "")
                                    .replace("-", "")
                                    .replace("*", "")
                                    .replace("#", "")
                                    .replace("/", "");


                            // 只添加手机格式的号码
                            //
                            if (MobileUtils.isMobile(strPhoneNum)) {
                                // Example: "138-0013 8000" becomes 13800138000 after stripping and
                                // is stored if isMobile accepts it; company, email and image are
                                // set to empty strings.
                                bean.setFriendPhoneNum(strPhoneNum);
                                bean.setName(contactName);
                                bean.setCompany("");
                                bean.setEmail("");
                                bean.setImg("");
                                addressbookList.add(bean);

                                // Same number and name as the address-book entry, plus the contact
                                // and photo IDs; both are added in the same branch, so the two
                                // lists stay index-aligned.
                                bean2.setPhoneNum(strPhoneNum);
                                bean2.setName(contactName);
                                bean2.setContactid(contactid);
                                bean2.setPhotoid(photoid);
                                queryPhoneContactsList.add(bean2);
                            }
                        }

                        phoneCursor.close();

                        // The lists are attached to the bean only here, after the whole loop.
                        phoneContactsBean.setAddressbookList(addressbookList);
                        phoneContactsBean.setQueryPhoneContactsList(queryPhoneContactsList);

                        // Written under two keys: phone_contacts_data is also written on the
                        // null-cursor and exception paths, while phone_contacts_data_save is
                        // written only here, after a full scan.
                        ACache.get(mActivity).put("phone_contacts_data",phoneContactsBean);
                        ACache.get(mActivity).put("phone_contacts_data_save",phoneContactsBean);

                    }
                    else{
                        // A null cursor still writes a bean, with both lists unset, so the key is
                        // overwritten rather than left holding an older scan.
                        ACache.get(mActivity).put("phone_contacts_data",phoneContactsBean);
                    }

                }
                catch (Exception e) {
                    // Any exception during the query or scan is swallowed; the bean written here
                    // has no lists, even if some rows were already collected.
                    ACache.get(mActivity).put("phone_contacts_data",phoneContactsBean);
                }
            }
        });


    }
}
