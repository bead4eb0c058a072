package cn.symedor.brivirel.newsolution.ui.projectprogress.remarkfloor;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.stubserver.StubBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Floor remarks, listed per floor, written with a note, opened in detail. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class)
public class RemarkFloorActivityTest {

    private static final String REMARK = "{\"backupID\":\"r1\",\"clientID\":\"100001\",\"buildingName\":\"1号楼\","
            + "\"layer\":3,\"detail\":\"3层钢筋已绑扎\",\"creatTime\":1765700000000,\"img\":[],\"readList\":[],\"shareList\":[]}";

    private StubBackend backend;

    @Before
    public void setUp() {
        backend = StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
        backend.answer("backup/list", "[" + REMARK + "]");
        backend.answer("backup/create", "{}");
        backend.answer("backup/one", REMARK);
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void listsWritesAndOpensFloorRemarks() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), RemarkFloorActivity.class)
                .putExtra("clientId", "100001").putExtra("groupId", "g1").putExtra("buildingId", "b1").putExtra("layer", 3);
        RemarkFloorActivity list = Robolectric.buildActivity(RemarkFloorActivity.class, open).setup().get();
        RecyclerView rows = list.findViewById(R.id.rlv_remark_list);
        runMainLooperUntil(() -> rows.getAdapter().getItemCount() > 0);
        assertTrue(backend.lastRequest("backup/list").body.contains("\"layer\":3"));
        assertEquals("3层进度记录", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        assertEquals("3层钢筋已绑扎", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_remark_content)).getText().toString());

        list.findViewById(R.id.tv_create_remark).performClick();
        Activity create = Robolectric.buildActivity(CreateRemarkFloorActivity.class, next()).setup().get();
        create.findViewById(R.id.btn_remark_submit).performClick();
        assertEquals("备注内容和图片不能同时为空", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.et_remark_content)).setText("4层模板已支");
        create.findViewById(R.id.btn_remark_submit).performClick();
        runMainLooperUntil(() -> backend.requests("backup/list").size() == 2);
        String body = backend.lastRequest("backup/create").body;
        assertTrue(body, body.contains("\"detail\":\"4层模板已支\"") && body.contains("\"buildingID\":\"b1\""));
        assertEquals("已提交", ShadowToast.getTextOfLatestToast());

        rows.getChildAt(0).performClick();
        Activity detail = Robolectric.buildActivity(RemarkFloorDetailActivity.class, next()).setup().get();
        TextView content = detail.findViewById(R.id.tv_remark_content);
        runMainLooperUntil(() -> "3层钢筋已绑扎".equals(content.getText().toString()));
        assertTrue(backend.lastRequest("backup/one").body.contains("\"backupID\":\"r1\""));
    }
}
