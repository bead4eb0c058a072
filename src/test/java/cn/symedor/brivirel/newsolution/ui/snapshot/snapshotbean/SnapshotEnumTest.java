package cn.symedor.brivirel.newsolution.ui.snapshot.snapshotbean;

import cn.symedor.brivirel.UnionApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** A snapshot module's int code looks up its module, and an unknown code none. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class)
public class SnapshotEnumTest {

    @Test
    public void aCodeLooksUpItsModule() {
        assertEquals(SNAPSHOT_ENUM.QUALITY, SNAPSHOT_ENUM.valueOf(0));
        assertEquals(SNAPSHOT_ENUM.MUSTARRIVE, SNAPSHOT_ENUM.valueOf(SNAPSHOT_ENUM.MUSTARRIVE.getValue()));
        assertNull(SNAPSHOT_ENUM.valueOf(99));
    }
}
