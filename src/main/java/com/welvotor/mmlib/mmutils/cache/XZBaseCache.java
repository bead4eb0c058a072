/*
 * Caches organization data beans such as user details, groups, member lists and contact lists as
 * JSON. Each entry is keyed by an MD5 of a per-type prefix, the current user ID and the caller's
 * key. A save writes the JSON into an in-memory LruCache and into a disk tier (XZKVStore by
 * default, or a 3DES-encrypted DiskLruCache), then stores a save timestamp under a derived time
 * key. A read checks memory first, falls back to disk and copies disk hits back into memory. An
 * async read hands a fresh local copy straight to the handler; otherwise it queues a type-specific
 * DefaultCacheTask on the shared IO executor, and the blocking variant waits on that path with a
 * CountDownLatch.
 */
package com.welvotor.mmlib.mmutils.cache;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.jakewharton.disklrucache.DiskLruCache;
import com.welvotor.mmlib.beans.organizationbean.GroupMemberList;
import com.welvotor.mmlib.beans.organizationbean.OrgStrContactorListItem;
import com.welvotor.mmlib.beans.organizationbean.OrgStrContactorListRequestBean;
import com.welvotor.mmlib.beans.organizationbean.OrgStrGetContactorDetailInfoRequestBean;
import com.welvotor.mmlib.beans.organizationbean.OrgStrGetUserProjectDepartmentListRequestBean;
import com.welvotor.mmlib.beans.organizationbean.OrgStrMemberListRequestBean;
import com.welvotor.mmlib.beans.organizationbean.cachebean.AllGroupChatItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.GroupChatMemberList;
import com.welvotor.mmlib.beans.organizationbean.cachebean.GroupList;
import com.welvotor.mmlib.beans.organizationbean.cachebean.ProjectDepartmentItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.SubGroupChatItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.SubGroupMemberList;
import com.welvotor.mmlib.beans.organizationbean.cachebean.UserDetailItem;
import com.welvotor.mmlib.constant.CacheConstant;
import com.welvotor.mmlib.constant.Constant;
import com.welvotor.mmlib.mmutils.ConstantManager;
import com.welvotor.mmlib.mmutils.XZThreadUtils;
import com.welvotor.mmlib.mmutils.cache.exp.XZCacheException;
import com.welvotor.mmlib.mmutils.cache.handle.XZSysCacheHandler;
import com.welvotor.mmlib.mmutils.cache.task.DefaultCacheTask;
import com.welvotor.mmlib.mmutils.klog.KLog;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.mmutils.threadpool.runnable.DefaultQueueRunnable;
import com.welvotor.mmlib.xzkv.XZKVStore;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * Process-wide singleton, so the memory tier, the memoized cachePath and the task queue are shared
 * by every caller.
 */
public class XZBaseCache {
    /**
     * volatile lets double-checked locking in getInstance publish a fully constructed instance to
     * other threads.
     */
    private volatile static XZBaseCache instance;
    /**
     * Main-looper handler used to post local hits to the main thread when the caller asks for that
     * but runs on another thread.
     */
    public static Handler mMianHandle = new Handler(Looper.getMainLooper());
    /**
     * Memory tier keyed by the hashed cache name and holding JSON strings; its budget and entry
     * sizes are both counted in KB.
     */
    private final LruCache<String, String> mMemoryCache;
    /**
     * Byte budget passed to every DiskLruCache.open: 20 * 1024 * 1024 = 20,971,520 bytes.
     */
    private int maxSize = 1024 * 1024 * 20;// 20M
    /**
     * Long arithmetic gives 1000 * 60 * 60 * 120 = 432,000,000 ms, which is 120 hours or 5 days;
     * cacheIsOutTime compares cache age against it.
     */
    private long cacheMaxAliveTime = 1000l * 60 * 60 * 120;  //5 天未更新的缓存失效
    /**
     * Selects the disk tier: true stores plain JSON in XZKVStore under the hashed key, false
     * stores encrypted bytes in a DiskLruCache.
     */
    private boolean isSaveMMKV = true;
    private String key3DES = "11111111";  //秘钥
    /**
     * Memoized per-user root directory; it starts empty and getDiskCacheDir rebuilds it when it
     * does not contain the current user ID.
     */
    private String cachePath = "";
    /**
     * Field initializers run in textual order, so key3DES must stay declared above this line.
     */
    private byte[] bytesKeyDES3 = hexString2Bytes(key3DES);
    private Executor executorService = XZTaskExecutor.getInstance().getAllIOExecutor();
    /**
     * getAyncCache appends each network task to this queue and then submits the queue runnable to
     * executorService.
     */
    private DefaultQueueRunnable queueRunnable = new DefaultQueueRunnable<>(executorService);

    private XZBaseCache() {
        // Heap ceiling in KB, e.g. a 256 MB heap gives 262,144 KB, so cacheSize = 262,144 / 20 =
        // 13,107 KB.
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        int cacheSize = maxMemory / 20;

        mMemoryCache = new LruCache<String, String>(cacheSize) {
            /**
             * 计算缓存对象大小
             */
            @Override
            protected int sizeOf(String key, String value) {
                // Integer division gives whole KB, so a 3,000-byte JSON counts as 2 and anything
                // under 1,024 bytes counts as 0 against the budget.
                return value.getBytes().length / 1024;
            }
        };
    }

    public static XZBaseCache getInstance() {
        if (instance == null) {
            synchronized (XZBaseCache.class) {
                if (instance == null) {
                    instance = new XZBaseCache();
                }
            }
        }
        return instance;
    }

    /**
     * Only drops the reference, so the next getInstance builds a new cache with an empty memory
     * tier, cachePath and queue.
     */
    public static void clearSingleTon() {
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * 保存缓存
     *
     * @param key      key
     * @param cacheObj 存入的对象
     */
    public void saveCache(String key, Class clazz, Object cacheObj) throws XZCacheException {
        // Both checks raise code 10001; clazz is not checked here, but it must be non-null because
        // hashKeyForDisk calls clazz.equals on it.
        if (StringUtils.isEmpty(key) || cacheObj == null) {
            throw new XZCacheException(10001, "save key or cacheObj is null pls chcek!");
        }
        //1.保存本地使用Disk  保存内存可用  注意使用Disk的时候 Ctx不能传入Activity的 否则会存在内存泄漏的风险
        //增加过期机制 存入5天过期 过期重新走网络 存入统一添加 key #time
        key = getCacheName(key, clazz);
        String jsonCache = new Gson().toJson(cacheObj);
        saveLocalCache(key, jsonCache);
        // The timestamp is written after the data; cacheIsOutTime reads it back to decide whether
        // a local copy can still be served.
        saveCacheTimeWithKey(key);
    }

    /**
     * 同步获取缓存  可能会为空
     *
     * @param key
     * @param clazz
     * @param <T>
     * @return
     */
    public <T> T getSyncCacheMayBeNull(String key, Class<T> clazz) throws XZCacheException {
        if (StringUtils.isEmpty(key)) {
            throw new XZCacheException(10001, "key 为空");
        }
        key = getCacheName(key, clazz);
        // No expiry check on this path, and the result is null when both memory and disk miss.
        return getLocalCache(key, clazz);
    }

    /**
     * 当前线程获取缓存  如果没有那么通过网络获取 Block 当前线程 比较危险
     *
     * @param key
     * @param isForce 是否强制刷新
     * @param clazz   key 对应的Bean Class
     * @return
     */
    public Object getSyncCacheAndRequest(String key, boolean isForce, Class clazz) throws XZCacheException {
        if (StringUtils.isEmpty(key)) {
            throw new XZCacheException(10001, "key 为空");
        }

        KLog.i("XZ_CACHE_TAG", "同步获取缓存的线程信息 " + XZThreadUtils.threadInfo());

        //异常 如果是主线程调用的话 那么抛异常处理
        if (XZThreadUtils.isInMainThread()) {
            // This method can block for up to 10 seconds on the latch, so calls from the main
            // thread are refused with code 10001.
            throw new XZCacheException(10001, "在主线程不能执行同步访问缓存");
        }
        // A one-element array lets the anonymous handler write the result, because captured locals
        // must be effectively final.
        final Object[] tmpCacheObj = {null};
        // A non-forced call returns any local copy without checking its age; a miss falls through
        // to the network path.
        if (!isForce) {
            //如果不是强制刷新那么从本地缓存中获取
            String tmpCacheKey = getCacheName(key, clazz);
            tmpCacheObj[0] = getLocalCache(tmpCacheKey, clazz);
            if (tmpCacheObj[0] != null) {
                //本地缓存存在 那么直接返回 否则走下面的网络
                return tmpCacheObj[0];
            }
        }
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        // Passing true for isForece skips the local lookup inside getAyncCache. The four-argument
        // overload also sets isCallInMain to true, and the latch hands the value back from
        // whichever thread calls onResult.
        getAyncCache(key, clazz, true, new XZSysCacheHandler() {
            @Override
            public void onResult(Object o) {
                //获取网络数据 并且保持
                tmpCacheObj[0] = o;
                countDownLatch.countDown();  //计数器 减一
            }
        });
        //请求网络 异步转同步
        try {
            // The timeout result is not checked: after 10 seconds without a callback, or after an
            // interrupt, the method returns whatever tmpCacheObj holds, which is null if onResult
            // never ran.
            countDownLatch.await(10, TimeUnit.SECONDS);  //10 读超时
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return tmpCacheObj[0];
    }

    /**
     * 异步获取缓存 结果在主线程回调
     * 如果为空或者获取失败<缓存和网络> 那么参数XZSysCacheHandler 的 onResult方法返回的
     * object 也是为空
     *
     * @param key     获取缓存的 key
     * @param clazz   key 对应的Bean Class
     * @param handler 缓存结果异步回调
     */
    public void getAyncCache(String key, Class clazz, boolean isForece, XZSysCacheHandler handler) throws XZCacheException {
        // Defaults isCallInMain to true.
        getAyncCache(key, clazz, isForece, handler, true);
    }

    /**
     * 异步获取缓存
     * 【1】非强制刷新且缓存未过期时 先获取本地缓存 存在则直接回调
     * 【2】否则从网络获取数据 回调一次
     *
     * @param key          获取缓存的 key
     * @param clazz        key 对应的Bean Class
     * @param handler      缓存结果异步回调
     * @param isCallInMain 结果是否是在主线程回调
     */
    public void getAyncCache(String key, Class clazz, boolean isForece, XZSysCacheHandler handler, boolean isCallInMain) throws XZCacheException {
        // A null handler is rejected as well, with the same code 10001.
        if (StringUtils.isEmpty(key) || handler == null) {
            throw new XZCacheException(10001, "key 为空");
        }
        //使用异步代理 然后回调Bean
        final String cacheKey = getCacheName(key, clazz);

        KLog.i("XZ_CACHE_TAG", "获取缓存 cache is " + cacheKey);

        //本地有且没过期 直接回调并返回
        if (!isForece && !cacheIsOutTime(cacheKey)) {
            // The raw key is passed here because getSyncCacheMayBeNull hashes it again itself.
            Object object = getSyncCacheMayBeNull(key, clazz);
            if (object != null) {
                // Posts only when a main-thread result is wanted and the current thread is not
                // main; otherwise the handler runs inline on the calling thread.
                if (isCallInMain && !XZThreadUtils.isInMainThread()) {
                    mMianHandle.post(() -> handler.onResult(object));
                } else {
                    handler.onResult(object);
                }
                // Returning here means a local hit never queues a network task.
                return;
            }
        }
        // The thread preference is stored on the handler, and that handler is passed into the task
        // below.
        handler.setCallInMainThread(isCallInMain);
        //强制刷新 或者没缓存 或者过期 了 那么走网络获取
        final DefaultCacheTask defaultTask = fetchDefaultCacheTask(key, clazz, cacheKey, handler);
        // Classes outside the nine handled in fetchDefaultCacheTask give null. This check runs
        // after the local lookup, so an unsupported type with a fresh local copy still returns
        // without an exception.
        if (defaultTask == null) {
            //不支持的cache  直接这里强制抛异常
            throw new XZCacheException(10001, "不支持的cache 类型 检查下类型");
        }
        queueRunnable.addTask(defaultTask);
        // Every call submits the queue runnable again, even when earlier tasks are still queued.
        executorService.execute(queueRunnable);
    }

    /**
     * No empty-key check here. Removal covers the memory entry, the DiskLruCache entry, and the
     * XZKVStore entry under the hashed key, which is the key saveDiskCache writes JSON to when
     * isSaveMMKV is true.
     */
    public void removeCache(String key, Class clazz) throws XZCacheException {
        key = getCacheName(key, clazz);
        delLocalCache(key);
        removeCacheTimeWithKey(key);
    }


    /**
     * 删除所有缓存
     */
    public void delAllCache() {
        // Only the DiskLruCache opened on the current user's root directory is deleted; the memory
        // tier and XZKVStore entries are left as they are.
        delAllLocalCache();
    }



    /**
     * 返回指定Key的 Cache是否过期了
     *
     * @param cacheKey
     * @return
     */
    private boolean cacheIsOutTime(String cacheKey) {
        if (StringUtils.isEmpty(cacheKey)) {
            return true;
        }
        long currentTime = ConstantManager.getInstance().getCurrentDTime();
        //是否超过了有效时间
        currentTime = System.currentTimeMillis();
        long cacheTime = getCacheTimeWithKey(cacheKey);
        long tmpTime = currentTime - cacheTime;
        // Strict comparison: an entry saved at T is still valid at exactly T + 432,000,000 ms and
        // expires 1 ms later.
        return tmpTime > cacheMaxAliveTime;
    }

    /**
     * 通过key获取缓存时间
     *
     * @param cacheKey
     * @return
     */
    private long getCacheTimeWithKey(String cacheKey) {
        if (StringUtils.isEmpty(cacheKey)) {
            return 0;
        }
        String tmpKey = CacheConstant.getCacheTimeKey(cacheKey);
        // XZKVStore holds the time as a decimal string under
        // CacheConstant.getCacheTimeKey(cacheKey).
        String cT = XZKVStore.getInstance().get(tmpKey);
        long currentTime = 0;
        try {
            // Long.valueOf throws NumberFormatException for null as well as for non-numeric text,
            // so a missing entry also ends up returning 0.
            currentTime = Long.valueOf(cT);
        } catch (NumberFormatException e) {
            //当获取缓存时间错误的时候 直接设置为0，这样会从网络获取

            e.printStackTrace();
            KLog.w("获取cache time 错误 cacheKey= " + cacheKey);
        }
        return currentTime;
    }

    /**
     * 通过key保存缓存时间
     *
     * @param cacheKey
     * @return
     */
    private boolean saveCacheTimeWithKey(String cacheKey) {
        //获取当前时间
        long currentTime = ConstantManager.getInstance().getCurrentDTime();
        //保存当前时间点
        currentTime = System.currentTimeMillis();
        // Stamps the entry with the current wall-clock time in ms.
        return saveCacheTimeWithKey(cacheKey, currentTime);
    }

    /**
     * 通过key保存缓存时间
     *
     * @param cacheKey
     * @param currentTime
     * @return
     */
    private boolean saveCacheTimeWithKey(String cacheKey, long currentTime) {
        if (StringUtils.isEmpty(cacheKey)) {
            return false;
        }
        // 0 is refused because getCacheTimeWithKey uses 0 to mean unknown or expired.
        if (currentTime == 0) {
            return false;
        }
        String tmpKey = CacheConstant.getCacheTimeKey(cacheKey);
        long tmpID = XZKVStore.getInstance().insertOrUpdate(tmpKey, String.valueOf(currentTime));
        // A return of -1 from insertOrUpdate is treated as a failed write.
        return tmpID != -1;
    }

    /**
     * 删除key对应的存储项
     *
     * @param cacheKey
     * @return
     */
    private boolean removeCacheTimeWithKey(String cacheKey) {
        if (StringUtils.isEmpty(cacheKey)) {
            return false;
        }
        return XZKVStore.getInstance().delete(cacheKey) != -1;
    }


    /**
     * 存入缓存  ，存入内存和Disk
     *
     * @param key
     * @param cacheJson
     */
    private void saveLocalCache(String key, String cacheJson) {
        // Writes memory first, then disk; both tiers use the same hashed key.
        saveMemoryCache(key, cacheJson);
        saveDiskCache(key, cacheJson);
    }

    /**
     * 从缓存中获取 先从内存中获取 如果内存中没有那么通过 Disk缓存中获取
     *
     * @param key
     * @param clazz
     * @return
     */
    private <T> T getLocalCache(String key, Class<T> clazz) {
        T object = getMemoryCache(key, clazz);
        // ObjectUtils.isEmpty treats both null and empty values as a memory miss.
        if (ObjectUtils.isEmpty(object)) {
            object = getDiskCache(key, clazz);
            if (!ObjectUtils.isEmpty(object)) {
                //如果获取到了那么存入到内存中
                saveMemoryCache(key, object);
            }
        }
        return object;
    }

    /**
     * 缓存Disk
     *
     * @param key
     * @param cacheJson
     */
    private void saveDiskCache(String key, String cacheJson) {
        //1 将String 的数据存入到Disk中去
        File fileDir = getDiskCacheDir(getContext(), key);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        if (isSaveMMKV) {
            XZKVStore.getInstance().insertOrUpdate(key, cacheJson);
        } else {
            // Encrypts the JSON before it reaches DiskLruCache, and getLruDiskCache decrypts it on
            // the way back.
            saveDiskLruCache(fileDir, key, encrypt3DES(cacheJson));
        }

    }

    private void saveDiskLruCache(File fileDir, String key, byte[] data) {
        // DiskLruCache clears its contents when the app version passed to open changes, so an app
        // update discards entries written under the old version code.
        int versionCode = getAppVersionCode(getContext());
        try {
            // valueCount is 1, so each entry holds a single stream, read and written at index 0.
            DiskLruCache diskLruCache = DiskLruCache.open(fileDir, versionCode, 1, maxSize);
            DiskLruCache.Editor edit = diskLruCache.edit(key);
            try {
                if (edit != null) {
                    OutputStream outputStream = edit.newOutputStream(0);
                    outputStream.write(data);
                    edit.commit();
                } else {
                    edit.abort();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Flushes the journal after each write attempt, whether or not it succeeded.
                diskLruCache.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens the DiskLruCache for a key's directory; it returns null when open throws, so callers
     * null-check the result.
     */
    private DiskLruCache getLRUCache(String key) {
        File fileDir = getDiskCacheDir(getContext(), key);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        int versionCode = getAppVersionCode(getContext());
        DiskLruCache diskLruCache = null;
        try {
            diskLruCache = DiskLruCache.open(fileDir, versionCode, 1, maxSize);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return diskLruCache;
    }

    /**
     * 删除指定key 的 缓存
     *
     * @param cacheKey
     */
    private void delLocalCache(String cacheKey) {
        // The disk removal opens the cache in the root/cacheKey directory, which is where
        // saveDiskLruCache wrote that same key.
        mMemoryCache.remove(cacheKey);
        DiskLruCache lruCache = getLRUCache(cacheKey);
        if (lruCache != null) {
            try {
                lruCache.remove(cacheKey);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Disk 获取
     *
     * @param key
     * @param clazz
     * @param <T>
     * @return
     */
    private <T> T getDiskCache(String key, Class<T> clazz) {
        File fileDir = getDiskCacheDir(getContext(), key);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }

        // Must match the branch saveDiskCache used when writing, or reads will miss.
        if (isSaveMMKV) {
            String cacheJson = XZKVStore.getInstance().get(key);
            if (ObjectUtils.isNotEmpty(cacheJson)) {
                T cacheObj = new Gson().fromJson(cacheJson, clazz);
                return cacheObj;
            }
            return null;
        } else {
            //是用lru 缓存
            return getLruDiskCache(fileDir, key, clazz);
        }

    }

    private <T> T getLruDiskCache(File fileDir, String key, Class<T> clazz) {
        int versionCode = getAppVersionCode(getContext());
        T cacheObj = null;
        byte[] bytes = null;

        try {
            DiskLruCache diskLruCache = DiskLruCache.open(fileDir, versionCode, 1, maxSize);
            // Snapshot is null when the key has no committed entry, which leaves bytes null and
            // the method returns null.
            DiskLruCache.Snapshot snapshot = diskLruCache.get(key);
            if (snapshot != null) {
                InputStream inputStream = snapshot.getInputStream(0);
                try {
                    // The buffer is sized by available() and filled by one read call.
                    bytes = new byte[inputStream.available()];
                    inputStream.read(bytes);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        inputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Decryption and Gson parse errors are caught, so corrupt data gives null instead of
            // an exception.
            if (ObjectUtils.isNotEmpty(bytes)) {
                String cacheJson = decrypt3DES(bytes);
                cacheObj = new Gson().fromJson(cacheJson, clazz);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return cacheObj;
    }

    /**
     * 删除所有的本地缓存
     */
    private void delAllLocalCache() {
        // A null key becomes an empty name in getDiskCacheDir, so this opens the cache on the
        // per-user root directory itself.
        DiskLruCache lruCache = getLRUCache(null);
        if (lruCache != null) {
            try {
                lruCache.delete();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    private void saveMemoryCache(String key, String cacheJson) {
        mMemoryCache.put(key, cacheJson);
    }

    /**
     * Memory holds only strings, so objects are serialized to JSON before being stored.
     */
    private void saveMemoryCache(String key, Object o) {
        //将Object 转换成Json
        String json = new Gson().toJson(o);
        saveMemoryCache(key, json);
    }

    private String getMemoryCache(String key) {
        return mMemoryCache.get(key);
    }

    private <T> T getMemoryCache(String key, Class<T> clazz) {
        String json = getMemoryCache(key);
        T object = null;
        // Both a null and an empty string count as a miss.
        if (!StringUtils.isEmpty(json)) {
            object = new Gson().fromJson(json, clazz);
            return object;
        }
        return null;
    }

    /**
     * 依据不同 uniqueName 获取不同的缓存地址
     */
    private File getDiskCacheDir(Context context, String uniqueName) {
        //获取当前使用这个类库的用户的ID 不同用户存储不同的空间
        String tmpID = String.valueOf(ConstantManager.getInstance().getCurrentID());
        // A null name becomes empty, so the returned file is the per-user root directory.
        uniqueName = uniqueName == null ? "" : uniqueName;
        if (StringUtils.isEmpty(cachePath) || !cachePath.contains(tmpID)) {

            //外部 存储卡
            String cacheDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/brivirel";
            File cacheDirFile = new File(cacheDir);
            if (!cacheDirFile.exists()) {
                // mkdir creates only one level, so the parent must be created before the per-user
                // child below.
                cacheDirFile.mkdir();
            }
            File fileDir = new File(cacheDir + "/CacheDir/" + tmpID);
            if (!fileDir.exists()) {
                fileDir.mkdir();
            }
            cachePath = fileDir.getAbsolutePath();
        }
        // For example, user ID 42 and a hashed key h give <root>/CacheDir/42/h.
        return new File(cachePath + File.separator + uniqueName);
    }

    /**
     * 获取软件版本
     *
     * @param context
     * @return
     */
    public int getAppVersionCode(Context context) {
        // Falls back to 1 when the package lookup fails.
        int versionCode = 1;
        try {
            String pkgName = context.getPackageName();
            versionCode = context.getPackageManager().getPackageInfo(pkgName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    private String getCacheName(String key, Class clazz) {
        return hashKeyForDisk(key, clazz);
    }

    public String hashKeyForDisk(String key, Class clazz) {
        String cacheKey;
        try {
            final MessageDigest mDigest = MessageDigest.getInstance("MD5");
            String userID = ConstantManager.getInstance().getCurrentID();
            //按类型加前缀 区分不同类型的缓存
            if (clazz.equals(UserDetailItem.class)) {
                userID = "User_" + userID;
            } else if (clazz.equals(ProjectDepartmentItem.class)) {
                userID = "Group_" + userID;
            } else if (clazz.equals(GroupMemberList.class)) {
                userID = "GroupMem_" + userID;
            } else if (clazz.equals(SubGroupChatItem.class)) {
                userID = "SubGroup_" + userID;
            } else if (clazz.equals(SubGroupMemberList.class)) {
                userID = "SubGroupMem_" + userID;
            } else if (clazz.equals(AllGroupChatItem.class)) {
                userID = "AllGroup_" + userID;
            } else if (clazz.equals(GroupChatMemberList.class)) {
                userID = "AllGroupMem_" + userID;
            } else if (clazz.equals(GroupList.class)) {
                userID = "GroupList_" + userID;
            } else if (clazz.equals(OrgStrContactorListItem.class)) {
                userID = "ContactorList_" + userID;
            }
            // For example, UserDetailItem, user "7" and key "99" hash "User_799", giving a
            // 32-character hex string.
            mDigest.update((userID + key).getBytes());
            cacheKey = bytesToHexString(mDigest.digest());
            KLog.v("XZ_CACHE_TAG", "Make Cache Key oriKey=" + key + " md5=" + cacheKey);
        } catch (NoSuchAlgorithmException e) {
            // Fallback key is the decimal hashCode of the raw key, with no user or type prefix.
            cacheKey = String.valueOf(key.hashCode());
        }
        return cacheKey;
    }


    private String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF maps a signed byte to 0..255: -1 becomes "ff", and 5 becomes "5",
            // which is padded to "05" below, so a 16-byte digest yields 32 characters.
            String hex = Integer.toHexString(0xFF & bytes[i]);
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString();
    }


    /**
     * DES3加密
     *
     * @param data
     * @return
     */
    private byte[] encrypt3DES(String data) {
        // Uses the DES/CBC/PKCS5Padding transformation with Constant.DES_IV; decrypt3DES must use
        // the same key, transformation and IV.
        return EncryptUtils.encrypt3DES(data.getBytes(), key3DES.getBytes(), "DES/CBC/PKCS5Padding", Constant.DES_IV);
    }

    /**
     * 解密
     *
     * @param data
     * @return
     */
    private String decrypt3DES(byte[] data) {
        byte[] bytesDeo = EncryptUtils.decrypt3DES(data, key3DES.getBytes(), "DES/CBC/PKCS5Padding", Constant.DES_IV);
        // Decodes with the platform default charset, matching the getBytes call in encrypt3DES.
        return new String(bytesDeo);
    }

    /**
     * 将string转化为16进制
     *
     * @param str
     * @return
     */
    public static String toHexString(String str) {
        String hexString = "";
        for (int i = 0; i < str.length(); i++) {
            // Hex digits are not padded, so "A\n" gives "41" + "a" = "41a"; characters below 0x10
            // produce a single digit.
            hexString += Integer.toHexString(str.charAt(i));
        }
        return hexString;
    }

    /**
     * 将16进制转化为字符串
     *
     * @param hexString
     * @return
     */
    public static String toStringHex1(String hexString) {
        // Two hex digits per byte, so "4142" decodes to "AB". An odd trailing digit is dropped,
        // and an unparsable pair leaves a 0 byte.
        byte[] baKeyword = new byte[hexString.length() / 2];
        for (int i = 0; i < baKeyword.length; i++) {
            try {
                baKeyword[i] = (byte) (0xff & Integer.parseInt(hexString.substring(i * 2, i * 2 + 2), 16));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            hexString = new String(baKeyword, "utf-8");//使用指定的字符集将字节数组构造成字符串
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // If building the string fails, the input is returned unchanged.
        return hexString;
    }

    private static byte[] hexString2Bytes(String hexString) {
        if (isSpace(hexString)) return null;
        int len = hexString.length();
        if (len % 2 != 0) {
            // Odd-length input gets a leading zero, e.g. "ABC" becomes "0ABC" and decodes to
            // {0x0A, 0xBC}.
            hexString = "0" + hexString;
            len = len + 1;
        }
        // Upper-casing lets lowercase hex pass hex2Int, which only accepts 0-9 and A-F.
        char[] hexBytes = hexString.toUpperCase().toCharArray();
        byte[] ret = new byte[len >> 1];
        for (int i = 0; i < len; i += 2) {
            ret[i >> 1] = (byte) (hex2Int(hexBytes[i]) << 4 | hex2Int(hexBytes[i + 1]));
        }
        return ret;
    }

    private static boolean isSpace(String s) {
        // Returns true for null, empty, or all-whitespace input.
        if (s == null) return true;
        for (int i = 0, len = s.length(); i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    private static int hex2Int(final char hexChar) {
        if (hexChar >= '0' && hexChar <= '9') {
            return hexChar - '0';
        } else if (hexChar >= 'A' && hexChar <= 'F') {
            return hexChar - 'A' + 10;
        }
        // Any character other than 0-9 or A-F throws IllegalArgumentException.
        throw new IllegalArgumentException();
    }

    private Context getContext() {
        // Every disk path and the version code depend on this context, so ConstantManager must
        // hold a valid one before any disk read or write.
        return ConstantManager.getInstance().getContext();
    }

    /**
     * 依据缓存类型构建对应的网络请求任务 不支持的类型返回null
     *
     * @param clazz
     * @return
     */
    private DefaultCacheTask fetchDefaultCacheTask(String key, Class clazz, String cacheKey, XZSysCacheHandler handler) {
        // Sends the current user ID as the client ID on every request. The raw key is used as the
        // friend or group ID for per-entity types and is ignored for GroupList and
        // OrgStrContactorListItem.
        String userID = String.valueOf(ConstantManager.getInstance().getCurrentID());
        if (clazz.equals(UserDetailItem.class)) {
            //获取用户详情 userDetail
            OrgStrGetContactorDetailInfoRequestBean requestBean = new OrgStrGetContactorDetailInfoRequestBean.Builder().withClientID(userID).withFriendID(key).build();
            return new DefaultCacheTask<>(key, cacheKey, handler, clazz, requestBean);
        } else if (clazz.equals(ProjectDepartmentItem.class)) {
            //获取群 群详情  pro_dept
            OrgStrMemberListRequestBean requestBean = new OrgStrMemberListRequestBean.Builder().withClientID(userID).withGroupID(key).build();
            return new DefaultCacheTask<>(key, cacheKey, handler, clazz, requestBean);
        } else if (clazz.equals(GroupMemberList.class)) {
            //群成员列表  group_mem_list
            OrgStrMemberListRequestBean requestBean = new OrgStrMemberListRequestBean.Builder().withClientID(userID).withGroupID(key).build();
            return new DefaultCacheTask<>(key, cacheKey, handler, clazz, requestBean);
        } else if (clazz.equals(SubGroupChatItem.class)) {
            //获取群 群详情  sub_group
            OrgStrMemberListRequestBean requestBean = new OrgStrMemberListRequestBean.Builder().withClientID(userID).withGroupID(key).build();
            return new DefaultCacheTask<>(key, cacheKey, handler, clazz, requestBean);
        } else if (clazz.equals(SubGroupMemberList.class)) {
            //子群成员列表  group_mem_list
            OrgStrMemberListRequestBean requestBean = new OrgStrMemberListRequestBean.Builder().withClientID(userID).withGroupID(key).build();
            return new DefaultCacheTask<>(key, cacheKey, handler, clazz, requestBean);
        } else if (clazz.equals(AllGroupChatItem.class)) {
            //获取群 群详情  all_group
            OrgStrMemberListRequestBean requestBean = new OrgStrMemberListRequestBean.Builder().withClientID(userID).withGroupID(key).build();
            return new DefaultCacheTask<>(key, cacheKey, handler, clazz, requestBean);
        } else if (clazz.equals(GroupChatMemberList.class)) {
            //群聊成员列表  group_mem_list
            OrgStrMemberListRequestBean requestBean = new OrgStrMemberListRequestBean.Builder().withClientID(userID).withGroupID(key).build();
            return new DefaultCacheTask<>(key, cacheKey, handler, clazz, requestBean);
        } else if (clazz.equals(GroupList.class)) {
            //加载Group List
            OrgStrGetUserProjectDepartmentListRequestBean requestBean = new OrgStrGetUserProjectDepartmentListRequestBean.Builder().withClientID(userID).build();
            return new DefaultCacheTask<>(key, cacheKey, handler, clazz, requestBean);
        } else if (clazz.equals(OrgStrContactorListItem.class)) {
            //请求 联系人 list 列表
            OrgStrContactorListRequestBean requestBean = new OrgStrContactorListRequestBean.Builder().withClientID(userID).build();
            return new DefaultCacheTask<>(key, cacheKey, handler, clazz, requestBean);
        }
        // Returning null here makes getAyncCache throw its unsupported-type exception.
        return null;
    }


}
