/*
 * Wraps the ContactData table: contacts are written with insertOrReplace, read by client id, and
 * listed only when their IsFriend flag is 1. Friend status is an integer flag that convertContact
 * sets from a boolean and that clearMyFriendFlag resets to 0 without deleting the row. The private
 * getClientUser methods post a client id to a remote findOneUser endpoint with OkHttp. Once the
 * asynchronous response arrives, they parse it with Gson into LoginUser, convert the client entity
 * and save it as a contact.
 */
package cn.symedor.brivirel.newsolution.components.storage;

import cn.symedor.brivirel.common.service.entity.LoginUser;
import cn.symedor.brivirel.newsolution.base.utils.pinyin.CharacterParserHelper;
import cn.symedor.brivirel.newsolution.db.dao.ContactDataDao;
import cn.symedor.brivirel.newsolution.db.entity.ContactData;

import com.google.gson.Gson;
import com.welvotor.mmlib.constant.Constant;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ContactStorage  {
    private ContactDataDao mContactDataDao;

    private final OkHttpClient client = new OkHttpClient();
    private static final MediaType MEDIA_TYPE_MARKDOWN =
            MediaType.parse("application/json; charset=utf-8");

    public ContactStorage(ContactDataDao contactDataDao) {
        this.mContactDataDao = contactDataDao;
    }

    public void saveContact(ContactData contactData) {
        insertOrUpdateUser(contactData);
    }

    public void clearData() {
        mContactDataDao.deleteAll();
    }

    /**
     * Returns the first row with this client id, or null when there is none.
     */
    public ContactData getContact(int clientId) {
        List<ContactData> list = mContactDataDao
                .queryBuilder()
                .where(ContactDataDao.Properties.ClientId.eq(clientId))
                .list();

        if (list.size() > 0) {
            return list.get(0);
        } else {
            return null;
        }
    }

    /**
     * Runs the same lookup as the one-argument overload: the first row with this client id, or
     * null.
     */
    public ContactData getContact(int clientId, boolean isFriend) {
        List<ContactData> list = mContactDataDao
                .queryBuilder()
                .where(ContactDataDao.Properties.ClientId.eq(clientId))
                .list();

        if (list.size() > 0) {
            return list.get(0);
        } else {
            return null;
        }
    }


    private ContactData getClientUser(String clientId){
        // The base URL comes from the shared Constant class; the request is a form POST with a
        // single clientId field.
        final String url = Constant.BASE_URL_OLD +""+"findOneUser";
        FormBody body = new FormBody.Builder()
                .add("clientId", clientId)
                .build();

        OkHttpClient mOkHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();

        try {
            Call call = mOkHttpClient.newCall(request);
            // enqueue runs the request on an OkHttp background thread and returns at once, so this
            // method returns null before any response arrives; the contact is written later,
            // inside onResponse.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // string() reads the whole response body, which OkHttp allows only once per
                    // response.
                    String responseStr = response.body().string();
                    LoginUser loginUser =  new Gson().fromJson(responseStr, LoginUser.class);

                    // Both the parsed object and its result object are checked before the client
                    // entity is read and saved as a non-friend contact.
                    if(loginUser != null && loginUser.getResultObject() != null) {
                        LoginUser.ResultObjectEntity.ClientEntity clientEntity = loginUser.getResultObject().getClient();
                        saveContact(convertContact(clientEntity, false));
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }


    private ContactData getClientUser(String clientId, boolean isFriend){
        final String url = Constant.BASE_URL_OLD +""+"findOneUser";
        FormBody body = new FormBody.Builder()
                .add("clientId", clientId)
                .build();

        OkHttpClient mOkHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();

        try {
            Call call = mOkHttpClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String responseStr = response.body().string();
                    LoginUser loginUser =  new Gson().fromJson(responseStr, LoginUser.class);

                    if(loginUser != null) {
                        LoginUser.ResultObjectEntity.ClientEntity clientEntity = loginUser.getResultObject().getClient();
                        // The isFriend value saved here is the one captured from the enclosing
                        // method's parameter.
                        saveContact(convertContact(clientEntity, isFriend));
                    }
                }
            });
        } catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }



    /**
     * Maps server fields onto the contact: the login name becomes the phone number and the numeric
     * contacts id is stored as text. The sort letters are derived from the display name after it
     * has been set, so that setter has to run first.
     */
    private ContactData convertContact(LoginUser.ResultObjectEntity.ClientEntity clientEntity, boolean isFriend){
        ContactData contactData = new ContactData();
        contactData.setDisplayName(clientEntity.getUserName());
        contactData.setPhoneNum(clientEntity.getLoginName());
        contactData.setContactId(String.valueOf(clientEntity.getContactsId()));
        contactData.setClientId(clientEntity.getClientId());
        contactData.setImg(clientEntity.getImg());
        contactData.setSortLetters(CharacterParserHelper.convertToSortLetters(contactData.getDisplayName()));
        contactData.setClientCode(clientEntity.getClientCode());
        // Maps true to 1 and false to 0, the values that getAll and clearMyFriendFlag rely on.
        contactData.setIsFriend(isFriend ? 1 : 0);

        return contactData;
    }

    public List<ContactData> getAll() {
        List<ContactData> list = mContactDataDao
                .queryBuilder()
                .where(ContactDataDao.Properties.IsFriend.eq(1))
                .list();
        return list;
    }

    /**
     * Only the first row for the client is updated; the contact stays stored and simply drops out
     * of getAll.
     */
    public void clearMyFriendFlag(int clientId) {
        List<ContactData> list = mContactDataDao
                .queryBuilder()
                .where(ContactDataDao.Properties.ClientId.eq(clientId))
                .list();

        if (!list.isEmpty()) {
            ContactData data = list.get(0);
            data.setIsFriend(0);
            mContactDataDao.insertOrReplace(data);
        }
    }

    /**
     * Deletes the matching rows in SQL without detaching cached entities from the DAO session, so
     * ContactData objects loaded earlier can still be held in memory.
     */
    public void delete(int clientId) {
        mContactDataDao.queryBuilder()
                .where(ContactDataDao.Properties.ClientId.eq(clientId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }


    public void delete(ContactData contact) {
        mContactDataDao.delete(contact);
    }

    private void insertOrUpdateUser(ContactData contactData) {
        mContactDataDao.insertOrReplace(contactData);
    }

}
