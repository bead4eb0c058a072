/*
 * Persists three kinds of unread-acknowledgement records in the current client database obtained
 * from MMUserBaseDB: watch-side ACK states, host-side read/unread lists, and a host-side
 * send-retry queue. start() must run first, on the main thread, to create the tables; until then
 * every batch save returns without writing, while loads are not gated. All three batch saves go
 * through one semaphore with a single permit, so batches run one at a time, each inside its own
 * database transaction. loadAckHostSendConfirmInfo also holds that permit while it reads the whole
 * retry table and then deletes its rows.
 */
package cn.symedor.brivirel.easeui.unreadack;

import android.database.Cursor;

import cn.symedor.brivirel.easeui.unreadack.entity.ACKWatchSideInfo;
import cn.symedor.brivirel.easeui.unreadack.entity.AckHostSendConfirmInfo;
import cn.symedor.brivirel.easeui.unreadack.entity.AckHostSideInfo;

import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.tencent.wcdb.database.SQLiteDatabase;
import com.welvotor.mmlib.hydra.thread.threadpool.threadfactory.KKThreadUtils;
import com.welvotor.mmlib.hydra.utils.SKTools;
import com.welvotor.mmlib.hydra.utils.collocation.Preconditions;
import com.welvotor.mmlib.mmutils.LogConfig;
import com.welvotor.mmlib.mmutils.db.MMUserBaseDB;
import com.welvotor.mmlib.xlog.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;

public class UnreadAckDBHelper implements IUnreadAckDBHelper {
    /**
     * Table names are concatenated straight into the SQL strings below, so every statement depends
     * on them holding plain identifiers.
     */
    private static String TABLE_ACK_WATCH_SIDE = "ack_watch_side_info";
    private static String TABLE_ACK_HOST_SIDE = "ack_host_side_info";
    private static String TABLE_ACK_SEND_RETRY_LIST = "ack_host_retry_list";

    /**
     * The field is volatile so that double-checked locking in getInstance never hands out a partly
     * constructed object.
     */
    private volatile static UnreadAckDBHelper instance;

    private UnreadAckDBHelper() {
    }

    private static Logger LOG = LogConfig.WC_LOG;
    /**
     * The flag is static but describes the single instance: start sets it, shutdown clears it, and
     * the batch saves read it before writing.
     */
    private static AtomicBoolean hasStart = new AtomicBoolean(false);
    //    写入事务之前加锁，保证批量写入串行执行
    private Semaphore semaphoreTransaction = new Semaphore(1);

    /**
     * Only the first caller takes the class lock; once the field is set, later calls return it
     * without locking.
     */
    public static UnreadAckDBHelper getInstance() {

        if (instance == null) {
            synchronized (UnreadAckDBHelper.class) {
                if (instance == null) {
                    instance = new UnreadAckDBHelper();
                }
            }
        }
        return instance;
    }

    @Override
    public void start() {
        // compareAndSet lets only one caller switch false to true, so table creation runs once per
        // start; a second start only logs a warning.
        if (hasStart.compareAndSet(false, true)) {
            //初始化ACK相关的表
            initTables();
        } else {
            LOG.w("请不要重复启动");
        }
    }

    @Override
    public void shutdown() {
        // Shutdown only clears the flag; after that, batch saves return early, while the load
        // methods keep querying the database.
        if (hasStart.compareAndSet(true, false)) {
        } else {
            LOG.w("请不要重复关闭");
        }

    }

    private boolean doCheckStarted() {
        return hasStart.get();
    }

    @Override
    public void saveListOfAckInfo(Collection<ACKWatchSideInfo> listOfAckInfo) {
        // The check runs before the semaphore is taken, so a call made before start or after
        // shutdown never blocks and writes nothing.
        if (!doCheckStarted()) {
            return;
        }
        if (listOfAckInfo == null) {
            return;
        }
        SQLiteDatabase db = MMUserBaseDB.getInstance().loadNowClientDB();
        try {
            // The permit is taken before beginTransaction so that two batch writers never open
            // overlapping transactions on the same database.
            semaphoreTransaction.acquire();
            db.beginTransaction();
            for (ACKWatchSideInfo ackWatchSideInfo : listOfAckInfo) {
                LOG.i("ACK_WATCH: now save watchSideInfo localID={}", ackWatchSideInfo.getLocalID());
                //只保存直到接收前的状态，也就是当为sending时，初始化为notSend
                ACK_SEND_STATUS status = ackWatchSideInfo.getStatus();
                if (status == ACK_SEND_STATUS.SENDING) {
                    status = ACK_SEND_STATUS.NOTSEND;
                }
                // localID is the primary key, so REPLACE overwrites any earlier row with that ID.
                // If a batch holds the same localID twice, the later entry wins.
                db.execSQL("REPLACE INTO " + TABLE_ACK_WATCH_SIDE + "(fromID,status,localID,messageBody,conversationID,watchTime,lasestSendTime) VALUES( ?, ?, ?, ?, ?,?,?)", new Object[]{ackWatchSideInfo.getFromID(), status.getValue(), ackWatchSideInfo.getLocalID(), ackWatchSideInfo.getMessageBody(), ackWatchSideInfo.getConversationID(), ackWatchSideInfo.getWatchTime(), ackWatchSideInfo.getLasestSendTime()});
            }

            // If any row throws, this line is skipped, and ending the transaction unmarked rolls
            // back the whole batch. The caught exception is only printed.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // inTransaction guards against calling endTransaction when beginTransaction itself
            // failed, for example after an interrupted acquire.
            if (db != null && db.inTransaction()) {
                db.endTransaction();
            }
            semaphoreTransaction.release();
        }
    }

    @Override
    public void saveOneAckInfo(ACKWatchSideInfo ackWatchSideInfo) {
        if (!doCheckStarted()) {
            return;
        }
        if (ackWatchSideInfo == null) {
            return;
        }
        Preconditions.checkNotNull(ackWatchSideInfo);
        List<ACKWatchSideInfo> listACK = Lists.newArrayList(ackWatchSideInfo);
        try {
            // This goes through the batch path, so it gets the same started check,
            // SENDING-to-NOTSEND rewrite, semaphore and transaction as a one-element list.
            saveListOfAckInfo(listACK);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载一条wathSide数据
     *
     * @param localID
     * @return
     */
    @Override
    public ACKWatchSideInfo loadOneOfAckInfo(String localID) {
        // A null or empty ID returns null without touching the database; otherwise the first row
        // of the list query is returned, or null when none matched.
        if (Strings.isNullOrEmpty(localID)) {
            return null;
        }
        List<String> ids = Lists.newArrayList(localID);
        List<ACKWatchSideInfo> result = loadListOfAckInfo(ids);
        if (result.size() == 0) {
            return null;
        } else {
            return result.get(0);
        }
    }

    /**
     * 加载多条watchside的状态数据；此数据状态为一条message；
     *
     * @param localID 消息的本地ID列表
     * @return
     */
    @Override
    public List<ACKWatchSideInfo> loadListOfAckInfo(List<String> localID) {
        // A null list yields a new empty list; the caller always gets a mutable list back, never
        // null.
        if (localID == null) {
            return new ArrayList<>();
        }
        SQLiteDatabase db = MMUserBaseDB.getInstance().loadNowClientDB();

        // The IDs are passed as bind arguments, and the placeholder string is built from their
        // count. With 3 IDs, args.length is 3.
        String[] args = localID.toArray(new String[0]);

        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_ACK_WATCH_SIDE + " WHERE localID IN ("
                        + MMUserBaseDB.getInstance().makeInPlaceholders(args.length) + ")",
                args);
        List<ACKWatchSideInfo> ackInfoEntityList = new ArrayList<>();

        try {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // retryCount is not a column of the table, so each loaded entity starts at 0
                    // regardless of attempts made before it was stored.
                    ACKWatchSideInfo ackInfoEntity = ACKWatchSideInfo.builder()
                            .fromID(cursor.getString(cursor.getColumnIndex("fromID")))
                            .status(ACK_SEND_STATUS.valueOf(cursor.getInt(cursor.getColumnIndex("status"))))
                            .localID(cursor.getString(cursor.getColumnIndex("localID")))
                            .messageBody(cursor.getString(cursor.getColumnIndex("messageBody")))
                            .conversationID(cursor.getString(cursor.getColumnIndex("conversationID")))
                            .watchTime(cursor.getLong(cursor.getColumnIndex("watchTime")))
                            .lasestSendTime(cursor.getLong(cursor.getColumnIndex("lasestSendTime")))
                            .retryCount(0)
                            .build();
                    //为AckInfo重新设置重试次数，在AckInfo生命周期内有效
                    ackInfoEntityList.add(ackInfoEntity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            MMUserBaseDB.getInstance().closeCursor(cursor);
        }
        return ackInfoEntityList;
    }

    /**
     * 加载还未发送的或者还未接收到LogicID的ACKMsg；
     *
     * @return
     */
    @Override
    public List<ACKWatchSideInfo> doLoadWatchSideUnSendMsg() {
        SQLiteDatabase db = MMUserBaseDB.getInstance().loadNowClientDB();


        // Selects every row whose status value is below Recived's, newest lasestSendTime first.
        // Rows saved as SENDING are already stored as NOTSEND and so come back here.
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_ACK_WATCH_SIDE + "  where  status < ? order by lasestSendTime DESC ", new String[]{String.valueOf(ACK_SEND_STATUS.Recived.getValue())});
        List<ACKWatchSideInfo> ackInfoEntityList = new LinkedList<>();

        try {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    ACKWatchSideInfo ackInfoEntity = ACKWatchSideInfo.builder()
                            .fromID(cursor.getString(cursor.getColumnIndex("fromID")))
                            .status(ACK_SEND_STATUS.valueOf(cursor.getInt(cursor.getColumnIndex("status"))))
                            .localID(cursor.getString(cursor.getColumnIndex("localID")))
                            .messageBody(cursor.getString(cursor.getColumnIndex("messageBody")))
                            .conversationID(cursor.getString(cursor.getColumnIndex("conversationID")))
                            .watchTime(cursor.getLong(cursor.getColumnIndex("watchTime")))
                            .lasestSendTime(cursor.getLong(cursor.getColumnIndex("lasestSendTime")))
                            .retryCount(0)
                            .build();
                    //为AckInfo重新设置重试次数，在AckInfo生命周期内有效
                    ackInfoEntityList.add(ackInfoEntity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            MMUserBaseDB.getInstance().closeCursor(cursor);
        }
        // The warning does not cap the result: with 150 pending rows, one warning is logged and
        // all 150 are still returned.
        if (ackInfoEntityList.size() > 100) {
            LOG.w("DB: doLoadWatchSideUnSendMsg  too much count={}", ackInfoEntityList.size());
        }
        return ackInfoEntityList;
    }

    /**
     * 加载一条 AckHostInfo
     *
     * @param logicIDOrLocalID 按localID列查询
     * @return
     */
    @Override
    public AckHostSideInfo loadAckHostInfoFromDB(String logicIDOrLocalID) {
        // The ID is not checked for null or empty here, unlike loadOneOfAckInfo; the result is the
        // first matching row or null.
        List<String> ids = Lists.newArrayList(logicIDOrLocalID);

        List<AckHostSideInfo> entityList = loadListAckHostInfoFromDB(ids);
        if (entityList.size() > 0) {
            return entityList.get(0);
        } else {
            return null;
        }
    }

    /**
     * 加载多条 AckHostInfo
     *
     * @param logicIDOrLocalIDList 按localID列查询
     * @return
     */
    @Override
    public List<AckHostSideInfo> loadListAckHostInfoFromDB(List<String> logicIDOrLocalIDList) {
        if (logicIDOrLocalIDList == null) {
            return new ArrayList<>();
        }
        SQLiteDatabase db = MMUserBaseDB.getInstance().loadNowClientDB();

        String[] args = logicIDOrLocalIDList.toArray(new String[0]);
        // Despite the parameter name, only the localID column is matched, so a messageID passed in
        // finds nothing unless it equals some row's localID.
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_ACK_HOST_SIDE + " WHERE localID IN ("
                        + MMUserBaseDB.getInstance().makeInPlaceholders(args.length) + ")",
                args);
        List<AckHostSideInfo> ackInfoEntityList = new ArrayList<AckHostSideInfo>();

        try {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // The three list columns hold text written by saveListOfACKHostInfo with ","
                    // as separator; splitStrToArray turns each back into an array for the builder.
                    String readStr = cursor.getString(cursor.getColumnIndex("readList"));
                    String unreadStr = cursor.getString(cursor.getColumnIndex("unreadList"));
                    String allClientStr = cursor.getString(cursor.getColumnIndex("allClientList"));
                    AckHostSideInfo ackInfoEntity = AckHostSideInfo.builder()
                            .localID(cursor.getString(cursor.getColumnIndex("localID")))
                            .messageID(cursor.getString(cursor.getColumnIndex("messageID")))
                            .conversationID(cursor.getString(cursor.getColumnIndex("conversationID")))
                            .unreadNum(cursor.getInt(cursor.getColumnIndex("unreadNum")))
                            .readList(SKTools.splitStrToArray(readStr))
                            .unreadList(SKTools.splitStrToArray(unreadStr))
                            .allClientList(SKTools.splitStrToArray(allClientStr))
                            .build();
                    ackInfoEntityList.add(ackInfoEntity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            MMUserBaseDB.getInstance().closeCursor(cursor);
        }
        return ackInfoEntityList;
    }

    @Override
    public void saveOneACKHostInfo(AckHostSideInfo ackHostInfo) {
        // Only null is filtered here; the started check happens inside the batch method, so before
        // start this call writes nothing.
        if (ackHostInfo == null) {
            return;
        }
        try {
            saveListOfACKHostInfo((Lists.newArrayList(ackHostInfo)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void saveListOfACKHostInfo(Collection<AckHostSideInfo> listOfHostSideInfo) {
        if (!doCheckStarted()) {
            return;
        }
        if (listOfHostSideInfo == null) {
            return;
        }
        SQLiteDatabase db = MMUserBaseDB.getInstance().loadNowClientDB();
        try {
            semaphoreTransaction.acquire();
            db.beginTransaction();
            for (AckHostSideInfo ackHostSideInfo : listOfHostSideInfo) {
                // Each list is flattened to one ","-joined string, and unreadNum is stored as its
                // own column rather than derived from unreadList on load.
                db.execSQL("REPLACE INTO " + TABLE_ACK_HOST_SIDE
                                + "(localID,messageID,readList,unreadList,allClientList,unreadNum,conversationID) "
                                + "VALUES( ?, ?, ?, ?, ?,?,?)",
                        new Object[]{ackHostSideInfo.getLocalID(),
                                ackHostSideInfo.getMessageID(),
                                ackHostSideInfo.arrayToString(ackHostSideInfo.getReadList(), ","),
                                ackHostSideInfo.arrayToString(ackHostSideInfo.getUnreadList(), ","),
                                ackHostSideInfo.arrayToString(ackHostSideInfo.getAllClientList(), ","),
                                ackHostSideInfo.getUnreadNum(),
                                ackHostSideInfo.getConversationID()
                        });
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null && db.inTransaction()) {
                db.endTransaction();
            }
            semaphoreTransaction.release();
        }
    }


    /**
     * 保存等待发送的
     *
     * @param hostSendConfirmInfo
     */
    @Override
    public void saveOneHostSendConfirmInfo(AckHostSendConfirmInfo hostSendConfirmInfo) {
        // Wraps the single entity in a list and relies on the batch method for the started check
        // and locking.
        if (hostSendConfirmInfo == null) {
            return;
        }
        saveListOfHostSendConfirmInfo(Lists.newArrayList(hostSendConfirmInfo));
    }

    /**
     * 保存等待发送的
     *
     * @param listOfSendConfirmInfo
     */
    @Override
    public void saveListOfHostSendConfirmInfo(List<AckHostSendConfirmInfo> listOfSendConfirmInfo) {
        if (!doCheckStarted()) {
            return;
        }
        if (listOfSendConfirmInfo == null) {
            return;
        }
        SQLiteDatabase db = MMUserBaseDB.getInstance().loadNowClientDB();
        try {
            semaphoreTransaction.acquire();
            db.beginTransaction();
            for (AckHostSendConfirmInfo ackHostSendConfirmInfo : listOfSendConfirmInfo) {
                // getStatus().getValue() is evaluated per row; a null status throws inside the
                // loop and rolls back the entire batch.
                db.execSQL(
                        "REPLACE INTO " + TABLE_ACK_SEND_RETRY_LIST + "(localID,conversationID,toID,messageBody,status,sendTime) VALUES( ?, ?, ?, ?, ?, ?)",
                        new Object[]{ackHostSendConfirmInfo.getLocalID(),
                                ackHostSendConfirmInfo.getConversationID(),
                                ackHostSendConfirmInfo.getToID(),
                                ackHostSendConfirmInfo.getMessageBody(),
                                ackHostSendConfirmInfo.getStatus().getValue(),
                                ackHostSendConfirmInfo.getSendTime()
                        });
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Unlike the other two batch saves, this also requires the database to be open before
            // ending the transaction.
            if (db != null && db.isOpen() && db.inTransaction()) {
                db.endTransaction();
            }
            semaphoreTransaction.release();

        }
    }

    /**
     * 这里只加载并清空，清空后重建此表
     *
     * @return
     */
    @Override
    public List<AckHostSendConfirmInfo> loadAckHostSendConfirmInfo() {
        // There is no started check here, so this read-and-clear runs even before start or after
        // shutdown.
        SQLiteDatabase db = MMUserBaseDB.getInstance().loadNowClientDB();
        // acquireUninterruptibly means an interrupt cannot make this skip the permit, so the
        // release in the outer finally always matches a real acquire.
        semaphoreTransaction.acquireUninterruptibly();
        try {
        // Rows come back newest sendTime first; the list is filled before any delete, so a failed
        // delete still returns the rows read.
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_ACK_SEND_RETRY_LIST + "  order by sendTime DESC ", null);
        List<AckHostSendConfirmInfo> result = new ArrayList<>();
        try {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    AckHostSendConfirmInfo entity = AckHostSendConfirmInfo.builder()
                            .localID(cursor.getString(cursor.getColumnIndex("localID")))
                            .conversationID(cursor.getString(cursor.getColumnIndex("conversationID")))
                            .toID(cursor.getString(cursor.getColumnIndex("toID")))
                            .messageBody(cursor.getString(cursor.getColumnIndex("messageBody")))
                            .status(ACK_SEND_STATUS.valueOf(cursor.getInt(cursor.getColumnIndex("status"))))
                            .sendTime(cursor.getLong(cursor.getColumnIndex("sendTime")))
                            .build();
                    result.add(entity);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            MMUserBaseDB.getInstance().closeCursor(cursor);
        }

        // The retry table is read and then emptied; semaphoreTransaction is held across both, so
        // no batch save of retry rows can run between the SELECT above and this delete.
        if (MMUserBaseDB.getInstance().checkTableIsExists(TABLE_ACK_SEND_RETRY_LIST)) {
            // This locks on the same monitor as the synchronized doInitRetryTable; batch saves of
            // retry rows are held off by semaphoreTransaction, taken at the top of this method.
            synchronized (this) {

                try {
                    db.beginTransaction();
                    db.delete(TABLE_ACK_SEND_RETRY_LIST, null, null);
                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (db != null && db.inTransaction()) {
                        db.endTransaction();
                    }
                }
                // doInitRetryTable creates the table and index only when the existence check
                // reports the table missing, so after a delete that kept the table it changes
                // nothing.
                doInitRetryTable();
            }
        }
        return result;
        } finally {
            semaphoreTransaction.release();
        }
    }

    /**
     * 创建ACK相关的表，必须在主线程调用
     */
    private void initTables() {
        // Table creation is allowed only on the main thread; start() calls this after it has
        // already set hasStart.
        Preconditions.checkArgument(KKThreadUtils.isInMainThread(), "请在主线进行运行");
        SQLiteDatabase db = MMUserBaseDB.getInstance().loadNowClientDB();
        // The index statements lack IF NOT EXISTS, so they sit inside the existence check and run
        // only when the table is created.
        if (!MMUserBaseDB.getInstance().checkTableIsExists(TABLE_ACK_WATCH_SIDE)) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_ACK_WATCH_SIDE + "(localID text PRIMARY KEY NOT " +
                    "NULL,fromID text,status integer,messageBody text,conversationID text,watchTime  integer ," +
                    "lasestSendTime integer)");
            db.execSQL("create index ackSideIndex on " + TABLE_ACK_WATCH_SIDE + "(localID,conversationID,lasestSendTime)");
        }

        if (!MMUserBaseDB.getInstance().checkTableIsExists(TABLE_ACK_HOST_SIDE)) {

            db.execSQL(" CREATE TABLE IF NOT EXISTS " + TABLE_ACK_HOST_SIDE + "(localID text PRIMARY KEY NOT " +
                    "NULL,messageID text,readList text,unreadList text,allClientList text,unreadNum integer," +
                    "conversationID text)");
            db.execSQL("create index ackHostIndex on " + TABLE_ACK_HOST_SIDE + "(conversationID) ");
        }
        // The retry table is set up through the synchronized helper, the same one used after
        // clearing the queue.
        doInitRetryTable();
    }

    /**
     * synchronized on this, so it cannot interleave with the clearing block in
     * loadAckHostSendConfirmInfo, which locks the same monitor.
     */
    private synchronized void doInitRetryTable() {
        SQLiteDatabase db = MMUserBaseDB.getInstance().loadNowClientDB();
        if (!MMUserBaseDB.getInstance().checkTableIsExists(TABLE_ACK_SEND_RETRY_LIST)) {

            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_ACK_SEND_RETRY_LIST + " (localID text PRIMARY KEY NOT " +
                    "NULL,toID text, conversationID text,messageBody text,status integer,sendTime integer)");
            db.execSQL("create index ackRetryIndex on " + TABLE_ACK_SEND_RETRY_LIST + "(conversationID) ");
        }

    }
}
