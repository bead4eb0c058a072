package com.welvotor.mmlib.mmutils.cache;

import android.os.Looper;

import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.stubserver.StubBackend;

import com.welvotor.mmlib.beans.organizationbean.cachebean.ProjectDepartmentItem;
import com.welvotor.mmlib.mmutils.cache.handle.XZSysCacheHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The organisation data cache fetches a group once, serves it from the cache, and refreshes on demand. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class)
public class XZSystemCacheTest {

    private static final String PATH = "organization/group/one";
    /** A group no other test caches (the cache outlives a test). */
    private static final String GROUP = "g0087";
    private static final String REMOVED = "g0088";
    private static final String CACHED = "g0089";

    private StubBackend backend;

    @Before
    public void setUp() {
        backend = StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
    }

    @Test
    public void fetchesOnceServesFromCacheAndRefreshes() throws Exception {
        backend.answer(PATH, "{\"groupID\":\"g0087\",\"groupName\":\"Dock Works\"}");
        assertEquals("Dock Works", group(false).getGroupName());
        assertTrue(backend.lastRequest(PATH).body.contains("\"groupID\":\"g0087\""));

        assertEquals("Dock Works", group(false).getGroupName());
        assertEquals(1, backend.requests(PATH).size());

        backend.answer(PATH, "{\"groupID\":\"g0087\",\"groupName\":\"Dock Works Phase 2\"}");
        assertEquals("Dock Works Phase 2", group(true).getGroupName());
        assertEquals(2, backend.requests(PATH).size());
        assertEquals("Dock Works Phase 2", XZSystemCache.getInstance().getSyncGroupCacheMaybeNull(GROUP).getGroupName());
    }

    @Test
    public void aRemovedGroupIsNoLongerServed() throws Exception {
        backend.answer(PATH, "{\"groupID\":\"g0088\",\"groupName\":\"Quay Works\"}");
        assertEquals("Quay Works", group(REMOVED, false).getGroupName());

        XZBaseCache.getInstance().removeCache(REMOVED, ProjectDepartmentItem.class);

        assertNull(XZBaseCache.getInstance().getSyncCacheMayBeNull(REMOVED, ProjectDepartmentItem.class));
    }

    @Test
    public void aCachedGroupAskedForOffTheMainThreadIsHandedBackOnTheMainThread() throws Exception {
        backend.answer(PATH, "{\"groupID\":\"g0089\",\"groupName\":\"Pier Works\"}");
        group(CACHED, false);

        AtomicReference<Thread> calledOn = new AtomicReference<>();
        Thread worker = new Thread(() -> XZSystemCache.getInstance().getAsyncGroupCache(CACHED, false,
                new XZSysCacheHandler<ProjectDepartmentItem>() {
                    @Override
                    public void onResult(ProjectDepartmentItem item) {
                        calledOn.set(Thread.currentThread());
                    }
                }));
        worker.start();
        worker.join();
        runMainLooperUntil(() -> calledOn.get() != null);

        assertEquals(Looper.getMainLooper().getThread(), calledOn.get());
    }

    /** The group as a screen asks for it (SelectProjectTeamBranchActivity, OrganizationShow...). */
    private static ProjectDepartmentItem group(boolean forceUpdate) throws Exception {
        return group(GROUP, forceUpdate);
    }

    private static ProjectDepartmentItem group(String groupID, boolean forceUpdate) throws Exception {
        AtomicReference<ProjectDepartmentItem> result = new AtomicReference<>();
        XZSystemCache.getInstance().getAsyncGroupCache(groupID, forceUpdate, new XZSysCacheHandler<ProjectDepartmentItem>() {
            @Override
            public void onResult(ProjectDepartmentItem item) {
                result.set(item);
            }
        });
        runMainLooperUntil(() -> result.get() != null);
        return result.get();
    }
}
