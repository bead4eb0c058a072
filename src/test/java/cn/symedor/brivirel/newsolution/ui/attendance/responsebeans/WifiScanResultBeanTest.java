package cn.symedor.brivirel.newsolution.ui.attendance.responsebeans;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;

public class WifiScanResultBeanTest {

    @Test
    public void theStrongestSignalComesFirst() {
        ArrayList<WifiScanResultBean> list = new ArrayList<>();
        list.add(wifi("far", -85));
        list.add(wifi("near", -40));
        list.add(wifi("middle", -60));
        Collections.sort(list);
        assertEquals("near", list.get(0).getWifiName());
        assertEquals("middle", list.get(1).getWifiName());
        assertEquals("far", list.get(2).getWifiName());
    }

    private static WifiScanResultBean wifi(String name, int level) {
        WifiScanResultBean bean = new WifiScanResultBean();
        bean.setWifiName(name);
        bean.setLevel(level);
        return bean;
    }
}
