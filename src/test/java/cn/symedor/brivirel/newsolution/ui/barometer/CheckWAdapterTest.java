package cn.symedor.brivirel.newsolution.ui.barometer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import cn.symedor.brivirel.common.beans.BtGetHourResultBean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class CheckWAdapterTest {

    private static List<BtGetHourResultBean.ResultObjectBean.WeatherBean> days(String json) {
        return new Gson().fromJson(json, new TypeToken<List<BtGetHourResultBean.ResultObjectBean.WeatherBean>>() {
        }.getType());
    }

    private static final String FROST_THEN_MILD = "[{\"year\":\"2026\",\"month\":\"12\",\"day\":\"14\",\"tmpMin\":\"-3\",\"tmpMax\":\"5\",\"windSc\":\"2\",\"pcpn\":\"0\"},"
            + "{\"year\":\"2026\",\"month\":\"12\",\"day\":\"15\",\"tmpMin\":\"4\",\"tmpMax\":\"12\",\"windSc\":\"2\",\"pcpn\":\"0\"}]";

    @Test
    public void aRowWithinRangeReusingAHighlightedRowShowsNoHighlight() {
        Context context = RuntimeEnvironment.getApplication();
        CheckWAdapter adapter = new CheckWAdapter(context, days(FROST_THEN_MILD));
        CheckWAdapter.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(holder, 0);
        assertNotNull("the frost day is marked", holder.tv_degree.getBackground());
        adapter.onBindViewHolder(holder, 1);
        assertNull("the mild day is not marked", holder.tv_degree.getBackground());
    }

    @Test
    public void aLaterPageAnnouncesEveryRowItAdds() {
        Context context = RuntimeEnvironment.getApplication();
        CheckWAdapter adapter = new CheckWAdapter(context, days(FROST_THEN_MILD));
        final int[] announced = {0};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                announced[0] += itemCount;
            }
        });
        adapter.setDataList(2, days(FROST_THEN_MILD));
        assertEquals(4, adapter.getItemCount());
        assertEquals(2, announced[0]);
    }
}
