/*
 * Stores and reads chat conversation rows and must-arrive card rows in the client database
 * returned by MMUserBaseDB, through one lazily created shared instance. Building that instance
 * makes sure the card table and a recent-file table exist; Message_Chat_List is queried and
 * written here but created elsewhere. Every read first calls checkDBStatus, then walks a cursor
 * and fills builder-made beans; every write runs inside a database transaction, and most writes
 * also hold a one-permit semaphore so only one of them is in its transaction at a time. Loading
 * all conversations also refills the ConversionManage cache, and exceptions inside a write are
 * caught and returned as false.
 */
package cn.symedor.brivirel.newsolution.message.utils;

import android.database.Cursor;

import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.newsolution.message.ConversionManage;
import cn.symedor.brivirel.newsolution.message.conversation.ConversationItem;
import cn.symedor.brivirel.newsolution.message.exception.XZMessageException;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.dialogcardbean.DialogCardBean;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.tencent.wcdb.database.SQLiteDatabase;
import com.welvotor.mmlib.mmutils.LogConfig;
import com.welvotor.mmlib.mmutils.db.MMUserBaseDB;
import com.welvotor.mmlib.xlog.Logger;
import com.welvotor.mmlib.xlog.XLog;

import java.util.ArrayList;
import java.util.concurrent.Semaphore;

/**
 * Access goes through getInstance; the private constructor means the table setup in createTable
 * runs once per instance, not once per call.
 */
public class ConversationDBManage {
    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully built
     * object instead of a partly constructed one.
     */
    private static volatile ConversationDBManage instance = null;

    private static Logger LOG = LogConfig.WC_LOG;
    /**
     * One permit, shared by the locking write methods, so a second writer blocks in acquire until
     * the first releases in its finally block.
     */
    private Semaphore semaphoreTransaction = new Semaphore(1);

    /**
     * Runs on the first getInstance call, so both CREATE TABLE statements hit whatever database
     * loadNowClientDB returns at that moment.
     */
    private ConversationDBManage() {
        createTable();
    }

    /**
     * The outer null check skips the lock on the common path; the inner check stops two threads
     * that both saw null from each building an instance.
     */
    public static ConversationDBManage getInstance() {
        if (instance == null) {
            synchronized (ConversationDBManage.class) {
                if (instance == null) {
                    instance = new ConversationDBManage();
                }
            }
        }
        return instance;
    }

    /**
     * Only drops the reference; the next getInstance builds a new object, reruns createTable
     * against the current client database and gets its own semaphore, separate from any instance
     * still held elsewhere.
     */
    public static void clearSingleTon() {
        instance = null;
    }

    /**
     * IF NOT EXISTS makes repeated construction harmless. Every column is declared text, so SQLite
     * gives them text affinity and numbers written later are stored as text; the getInt and
     * getLong calls in getMustArriveCardMsg convert them back.
     */
    private void createTable() {
        MMUserBaseDB.getInstance().loadNowClientDB().execSQL("CREATE TABLE IF NOT EXISTS Message_MustArriveCard_List (mustArriveID text,mustArriveType text,meetintID text,showDetailStr text,meetingAddress text,meetingContent text,meetingStartTime text,meetingEndTime text,iconImg text,timeStamp text,postClientID text)");
        // No method in this class reads or writes Mcloud_RecentData_List; it is only created here.
        MMUserBaseDB.getInstance().loadNowClientDB().execSQL("CREATE TABLE IF NOT EXISTS Mcloud_RecentData_List (fileID text,fsMetaID text,lastOpenTime text,appPath text,fileName text,fileSize text,belongGroupID text,folderID text)");
    }

    /**
     * Throws XZMessageException with code 10000 when no client database is available; callers
     * still call loadNowClientDB again after this check rather than reusing the checked value.
     */
    public void checkDBStatus() throws XZMessageException {
        if (MMUserBaseDB.getInstance().loadNowClientDB() == null) {
            throw new XZMessageException(10000, "数据库打开错误");
        }

    }

    /**
     * 获取全部的 会话列表
     */
    public ArrayList<ConversationItem> getAllConversationList()
            throws XZMessageException {

        // Runs before the query so a missing database surfaces as XZMessageException instead of a
        // null dereference.
        checkDBStatus();
        // Newest conversations come first because rows are sorted by Timestamp descending.
        Cursor cursor = MMUserBaseDB.getInstance().loadNowClientDB()
                .rawQuery("select * from Message_Chat_List order by Timestamp DESC", null);
        ArrayList<ConversationItem> conversationItemList = new ArrayList<ConversationItem>();
        // A null cursor leaves the list empty and only logs a warning, so callers get an empty
        // list, never null.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Each column is looked up by name; the stored MsgModel text is turned back into a
                // MessageExtBean through msgBodyDecode, the reverse of the enCodeExtBean call in
                // insertListConversation.
                ConversationItem conversationItem =
                        new ConversationItem.Builder()
                                .withConversationID(cursor.getString(cursor.getColumnIndex("ConversationID")))
                                .withTitle(cursor.getString(cursor.getColumnIndex("Title")))
                                .withIconImg(cursor.getString(cursor.getColumnIndex("ImageURL")))
                                .withLastestMessage(cursor.getString(cursor.getColumnIndex("LatestMessage")))
                                .withTimestamp(cursor.getLong(cursor.getColumnIndex("Timestamp")))
                                .withUnRead(cursor.getInt(cursor.getColumnIndex("UnreadNumber")))
                                .withBusinessType(cursor.getInt(cursor.getColumnIndex("BussinessType")))
                                .withFromName(cursor.getString(cursor.getColumnIndex("FromName")))
                                .withFromID(cursor.getString(cursor.getColumnIndex("FromID")))
                                .withIsTop(cursor.getInt(cursor.getColumnIndex("IsTop")))
                                .withIsMute(cursor.getInt(cursor.getColumnIndex("IsMute")))
                                .withIsRead(cursor.getInt(cursor.getColumnIndex("isRead")))
                                .withMsgModel(msgBodyDecode(cursor.getString(cursor.getColumnIndex("MsgModel")))).build();
                conversationItemList.add(conversationItem);
                //将消息添加进缓存
                ConversionManage.getInstance().getHashMap().put(conversationItem.getConversationID(), conversationItem);
                XLog.v("所有查询中的单个Conversation数据", GsonUtils.toJson(conversationItem));
            }
            // Closed only after the loop finishes, so an exception thrown while building an item
            // leaves the cursor open.
            cursor.close();
        } else {
            XLog.w("数据库目前没有数据");
        }
        XLog.v("查询出所有的ConversationList数据  ", conversationItemList.size());
        return conversationItemList;
    }

    /**
     * Returns null when no row matches or the cursor is null; an empty or null ID throws the same
     * code 10000 exception used for a missing database.
     */
    public ConversationItem getOneConversation(String conversationID)
            throws XZMessageException {
        checkDBStatus();
        if (StringUtils.isEmpty(conversationID)) {
            throw new XZMessageException(10000, "数据库打开错误");
        }

        // The ID is passed as a bound argument, so quotes inside it cannot change the SQL.
        Cursor cursor = MMUserBaseDB.getInstance().loadNowClientDB()
                .rawQuery("select * from Message_Chat_List WHERE ConversationID = ?", new String[]{conversationID});
        ConversationItem conversationItem = null;
        if (cursor != null) {

            while (cursor.moveToNext()) {
                // Compares the ID again in Java and breaks on the first match, so if several rows
                // share an ID only the first one returned is used.
                if (conversationID.equals(cursor.getString(cursor.getColumnIndex("ConversationID")))) {

                    conversationItem =
                            new ConversationItem.Builder()
                                    .withConversationID(cursor.getString(cursor.getColumnIndex("ConversationID")))
                                    .withTitle(cursor.getString(cursor.getColumnIndex("Title")))
                                    .withIconImg(cursor.getString(cursor.getColumnIndex("ImageURL")))
                                    .withLastestMessage(cursor.getString(cursor.getColumnIndex("LatestMessage")))
                                    .withTimestamp(cursor.getLong(cursor.getColumnIndex("Timestamp")))
                                    .withUnRead(cursor.getInt(cursor.getColumnIndex("UnreadNumber")))
                                    .withBusinessType(cursor.getInt(cursor.getColumnIndex("BussinessType")))
                                    .withFromName(cursor.getString(cursor.getColumnIndex("FromName")))
                                    .withFromID(cursor.getString(cursor.getColumnIndex("FromID")))
                                    .withIsTop(cursor.getInt(cursor.getColumnIndex("IsTop")))
                                    .withIsMute(cursor.getInt(cursor.getColumnIndex("IsMute")))
                                    .withIsRead(cursor.getInt(cursor.getColumnIndex("isRead")))
                                    .withMsgModel(msgBodyDecode(cursor.getString(cursor.getColumnIndex("MsgModel")))).build();
                    XLog.d("批量查询出的单个Conversation数据", GsonUtils.toJson(conversationItem));
                    break;
                }
            }
            cursor.close();
            return conversationItem;
        } else {
            return conversationItem;
        }

    }

    /**
     * Deletes every conversation whose BussinessType equals 3 in one transaction; unlike the other
     * writers it does not take the semaphore, so it can overlap with them.
     */
    public boolean deleteListConversationListByBussinessType() throws XZMessageException {
        checkDBStatus();
        SQLiteDatabase sqLiteDatabase = MMUserBaseDB.getInstance().loadNowClientDB();
        try {

            sqLiteDatabase.beginTransaction();
            // The 3 is bound as the string "3" and compared against the stored BussinessType
            // values.
            sqLiteDatabase.delete("Message_Chat_List", "BussinessType = ?", new String[]{"3"});
            sqLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            XLog.e("delete ms error " + e.toString());
            return false;
        } finally {
            // endTransaction commits only if setTransactionSuccessful ran, so after an exception
            // the delete is rolled back before false is returned.
            if (sqLiteDatabase != null && sqLiteDatabase.inTransaction()) {
                sqLiteDatabase.endTransaction();
            }
        }

        return true;
    }

    /**
     * 批量删除 会话列表
     */
    public boolean deleteListConversationList(ArrayList<String> conversationIDsList)
            throws XZMessageException {

        if (ObjectUtils.isEmpty(conversationIDsList)) {
            XLog.w("deleta list is empty");
            return true;
        }
        checkDBStatus();
        SQLiteDatabase sqLiteDatabase = MMUserBaseDB.getInstance().loadNowClientDB();
        try {
            // The permit is taken before beginTransaction and given back in finally, which also
            // runs after the early return false in the catch block.
            semaphoreTransaction.acquire();
            sqLiteDatabase.beginTransaction();
            int listSize = conversationIDsList.size();
            // All deletes share one transaction, so for the list ["a", "b"] both rows go or
            // neither does; an exception on "b" rolls back the delete of "a".
            for (int i = 0; i < listSize; i++) {
                sqLiteDatabase.execSQL("delete from Message_Chat_List where ConversationID=?",
                        new String[]{conversationIDsList.get(i)});
            }
            sqLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            XLog.e("delete ms error " + e.toString());
            return false;
        } finally {
            if (sqLiteDatabase != null && sqLiteDatabase.inTransaction()) {
                sqLiteDatabase.endTransaction();
            }
            semaphoreTransaction.release();
        }
        return true;
    }

    /**
     * Wraps the ID in a one-element list; because that list is never empty, even a null ID reaches
     * the database step of deleteListConversationList.
     */
    public boolean deleteOneConversation(String conversationID)
            throws XZMessageException {
        ArrayList<String> conversationIDsList = new ArrayList<String>();
        conversationIDsList.add(conversationID);

        return deleteListConversationList(conversationIDsList);

    }

    /**
     * 按业务类型删除会话列表
     * @param bussinessType 删除的会话类型
     */
    public boolean deleteConversationListWithBusinessType(int bussinessType)
            throws XZMessageException {
        checkDBStatus();
        SQLiteDatabase sqLiteDatabase = MMUserBaseDB.getInstance().loadNowClientDB();
        try {
            semaphoreTransaction.acquire();
            sqLiteDatabase.beginTransaction();
            // The type is bound as an Integer so it matches numeric BussinessType values.
            sqLiteDatabase.execSQL("delete from Message_Chat_List where BussinessType=?", new Integer[]{bussinessType});
            sqLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            XLog.e("delete ms error " + e.toString());
            return false;
        } finally {
            sqLiteDatabase.endTransaction();
            semaphoreTransaction.release();
        }
        return true;
    }

    /**
     * 批量插入 会话列表
     */
    public boolean insertListConversation(ArrayList<ConversationItem> conversationItemList)
            throws XZMessageException {

        if (ObjectUtils.isEmpty(conversationItemList)) {
            XLog.w("insert list is empty");
            return true;
        }
        checkDBStatus();
        SQLiteDatabase sqLiteDatabase = MMUserBaseDB.getInstance().loadNowClientDB();
        try {
            semaphoreTransaction.acquire();
            sqLiteDatabase.beginTransaction();
            for (ConversationItem conversationItem : conversationItemList) {
                int businessType = conversationItem.getBusinessType();
                String conversationID = conversationItem.getConversationID();
                String fromID = conversationItem.getFromID();
                String fromName = conversationItem.getFromName();
                String imageURL = conversationItem.getIconImg();
                int isMute = conversationItem.getIsMute();
                // MsgModel is saved as the string from enCodeExtBean, which getAllConversationList
                // and getOneConversation decode again through msgBodyDecode.
                String msgModel = conversationItem.getMsgModel().enCodeExtBean();
                String latestMessage = conversationItem.getLastestMessage();
                long timestamp = conversationItem.getTimestamp();
                String title = conversationItem.getTitle();
                int unReadNumber = conversationItem.getUnReadNumber();
                int isRead = conversationItem.getIsRead();
                int isTop = conversationItem.getIsTop();
                // REPLACE INTO overwrites an existing row only when the new row breaks a unique or
                // primary key constraint of the table; with no such constraint it simply adds
                // another row. The 13 placeholders line up one to one with the column list and the
                // Object array below.
                sqLiteDatabase.execSQL("REPLACE INTO Message_Chat_List " +
                                "(ConversationID," +
                                "Title,ImageURL," +
                                "LatestMessage," +
                                "Timestamp," +
                                "UnreadNumber," +
                                "BussinessType," +
                                "FromName," +
                                "FromID," +
                                "IsMute," +
                                "MsgModel," +
                                "isRead," +
                                "IsTop) " +
                                "VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                        new Object[]{
                                conversationID,
                                title,
                                imageURL,
                                latestMessage,
                                timestamp,
                                unReadNumber,
                                businessType,
                                fromName,
                                fromID,
                                isMute,
                                msgModel,
                                isRead,
                                isTop
                        });
            }
            sqLiteDatabase.setTransactionSuccessful();

        } catch (Exception e) {
            // This writer prints the stack trace instead of logging through XLog like the other
            // writers.
            e.printStackTrace();
            return false;
        } finally {
            if (sqLiteDatabase != null && sqLiteDatabase.inTransaction()) {
                sqLiteDatabase.endTransaction();
            }
            semaphoreTransaction.release();
        }
        return true;
    }

    /**
     * 插入单个 会话
     */
    public boolean insertOneConversation(ConversationItem conversationItem)
            throws XZMessageException {

        ArrayList<ConversationItem> conversationItemList = new ArrayList<ConversationItem>();
        conversationItemList.add(conversationItem);

        return insertListConversation(conversationItemList);

    }

    /**
     * A null bean encodes to the empty string rather than null.
     */
    private String msgBodyEncode(MessageExtBean messageExtBean) {
        if (messageExtBean != null) {
            return messageExtBean.enCodeExtBean();
        }
        return "";
    }

    /**
     * Delegates to MessageExtBean.decodeFromStr, which turns the stored MsgModel text back into
     * the bean set on each ConversationItem.
     */
    private MessageExtBean msgBodyDecode(String _messageExtBean) {

        return MessageExtBean.decodeFromStr(_messageExtBean);

    }


    /**
     * 插入单个 必达卡片消息
     */
    public boolean insertMustArriveCardMsg(DialogCardBean dialogCardBean)
            throws XZMessageException {

        if (dialogCardBean == null) {
            XLog.w("dialogCardBean list is empty");
            return true;
        }
        checkDBStatus();
        SQLiteDatabase sqLiteDatabase = MMUserBaseDB.getInstance().loadNowClientDB();
        try {
            semaphoreTransaction.acquire();
            sqLiteDatabase.beginTransaction();

            // The avatar URL is stored in the iconImg column, and getMustArriveCardMsg reads that
            // column back into withAvatarUrl.
            String avatarUrl = dialogCardBean.getAvatarUrl();
            String postClientID = dialogCardBean.getPostClientID();
            int mustArriveType = dialogCardBean.getMustArriveType();
            String meetintID = dialogCardBean.getMeetintID();
            long meetingEndTime = dialogCardBean.getMeetingEndTime();
            long meetingStartTime = dialogCardBean.getMeetingStartTime();
            String meetingAddress = dialogCardBean.getMeetingAddress();
            String meetingContent = dialogCardBean.getMeetingContent();
            String mustArriveID = dialogCardBean.getMustArriveID();
            String showDetailStr = dialogCardBean.getShowDetailStr();
            long timeStamp = dialogCardBean.getTimeStamp();
            // Eleven placeholders match the eleven listed columns in order; the int and long
            // values land in text columns and are stored as text.
            sqLiteDatabase.execSQL("REPLACE INTO Message_MustArriveCard_List " +
                            "(mustArriveID," +
                            "mustArriveType," +
                            "meetintID," +
                            "showDetailStr," +
                            "meetingAddress," +
                            "meetingContent," +
                            "meetingStartTime," +
                            "meetingEndTime," +
                            "iconImg," +
                            "timeStamp," +
                            "postClientID) " +
                            "VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                    new Object[]{
                            mustArriveID,
                            mustArriveType,
                            meetintID,
                            showDetailStr,
                            meetingAddress,
                            meetingContent,
                            meetingStartTime,
                            meetingEndTime,
                            avatarUrl,
                            timeStamp,
                            postClientID
                    });
            sqLiteDatabase.setTransactionSuccessful();

        } catch (Exception e) {
            XLog.e("insert dialogCardBean  is error " + e.toString());
            return false;
        } finally {
            if (sqLiteDatabase != null && sqLiteDatabase.inTransaction()) {
                sqLiteDatabase.endTransaction();
            }
            semaphoreTransaction.release();
        }
        return true;
    }

    /**
     * 删除单个 必达卡片消息
     */
    public boolean deleteMustArriveCardMsg(String mustArriveID)
            throws XZMessageException {

        if (mustArriveID == null) {
            XLog.w("mustArriveID  is empty");
            return true;
        }
        checkDBStatus();
        SQLiteDatabase sqLiteDatabase = MMUserBaseDB.getInstance().loadNowClientDB();
        try {
            semaphoreTransaction.acquire();
            sqLiteDatabase.beginTransaction();
            // Deletes every row with this mustArriveID, so duplicates created by REPLACE without a
            // uniqueness constraint are all removed together.
            sqLiteDatabase.execSQL("delete from Message_MustArriveCard_List where mustArriveID=?",
                    new String[]{mustArriveID});
            sqLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            XLog.e("delete ms error " + e.toString());
            return false;
        } finally {
            if (sqLiteDatabase != null && sqLiteDatabase.inTransaction()) {
                sqLiteDatabase.endTransaction();
            }
            semaphoreTransaction.release();
        }
        return true;
    }

    /**
     * 获取全部MustArrive列表
     */
    public ArrayList<DialogCardBean> getMustArriveCardMsg()
            throws XZMessageException {

        checkDBStatus();
        Cursor cursor = MMUserBaseDB.getInstance().loadNowClientDB()
                .rawQuery("select * from Message_MustArriveCard_List order by timeStamp DESC", null);
        ArrayList<DialogCardBean> dialogCardBeanList = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Text columns that are NULL become empty strings, so callers never see null
                // strings; the numeric columns go through getInt and getLong, which return 0 for
                // NULL.
                DialogCardBean dialogCardBean =
                        new DialogCardBean.Builder()
                                .withMustArriveID(cursor.getString(cursor.getColumnIndex("mustArriveID")) == null ? "" :
                                        cursor.getString(cursor.getColumnIndex("mustArriveID")))
                                .withMustArriveType(cursor.getInt(cursor.getColumnIndex("mustArriveType")))
                                .withMeetintID(cursor.getString(cursor.getColumnIndex("meetintID")) == null ? "" :
                                        cursor.getString(cursor.getColumnIndex("meetintID")))
                                .withMeetingAddress(cursor.getString(cursor.getColumnIndex("meetingAddress")) == null ? "" :
                                        cursor.getString(cursor.getColumnIndex("meetingAddress")))
                                .withMeetingContent(cursor.getString(cursor.getColumnIndex("meetingContent")) == null ? "" :
                                        cursor.getString(cursor.getColumnIndex("meetingContent")))
                                .withAvatarUrl(cursor.getString(cursor.getColumnIndex("iconImg")) == null ? "" :
                                        cursor.getString(cursor.getColumnIndex("iconImg")))
                                .withMeetingEndTime(cursor.getLong(cursor.getColumnIndex("meetingEndTime")))
                                .withMeetingStartTime(cursor.getLong(cursor.getColumnIndex("meetingStartTime")))
                                .withPostClientID(cursor.getString(cursor.getColumnIndex("postClientID")) == null ? "" :
                                        cursor.getString(cursor.getColumnIndex("postClientID")))
                                .withShowDetailStr(cursor.getString(cursor.getColumnIndex("showDetailStr")) == null ? "" :
                                        cursor.getString(cursor.getColumnIndex("showDetailStr")))
                                .withTimeStamp(cursor.getLong(cursor.getColumnIndex("timeStamp"))).build();
                // Unlike getAllConversationList, the loaded cards are only returned and are not
                // put into any cache.
                dialogCardBeanList.add(dialogCardBean);
                XLog.v("所有查询中的单个Conversation数据", GsonUtils.toJson(dialogCardBean));
            }
            cursor.close();
        } else {
            XLog.w("数据库目前没有数据");
        }
        XLog.v("查询出所有的dialogCardBeenList数据  ", dialogCardBeanList.size());
        return dialogCardBeanList;
    }
}
