package com.welvotor.mmlib.xzkv;

import com.pririvia.androidkeyvaluestore.KVStore;
import com.pririvia.androidkeyvaluestore.core.KVManger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class XZKVStoreTest {

    @Test
    public void appStoreKeepsUpdatesAndDeletesValues() {
        XZKVStore.initMMKV(RuntimeEnvironment.getApplication());
        IXZKVManager kv = XZKVStore.getInstance();

        kv.insertOrUpdate("ATTENDANCE_RULE_LIST_100001", "[1]");
        kv.insertOrUpdate("ATTENDANCE_RULE_LIST_100001", "[1,2]");
        assertEquals("[1,2]", kv.get("ATTENDANCE_RULE_LIST_100001"));

        kv.delete("ATTENDANCE_RULE_LIST_100001");
        assertNull(kv.get("ATTENDANCE_RULE_LIST_100001"));
    }

    @Test
    public void sqliteStoreKeepsOneRowPerKey() {
        KVManger kv = KVStore.init(RuntimeEnvironment.getApplication(), "XZKVDB");

        kv.insertOrUpdate("num_regex", "^1\\d{10}$");
        kv.insertOrUpdate("num_regex", "^1[3-9]\\d{9}$");
        assertEquals("^1[3-9]\\d{9}$", kv.get("num_regex"));
        assertTrue(kv.keyExists("num_regex"));

        assertEquals(1, kv.delete("num_regex"));
        assertFalse(kv.keyExists("num_regex"));
        assertNull(kv.get("num_regex"));
    }
}
