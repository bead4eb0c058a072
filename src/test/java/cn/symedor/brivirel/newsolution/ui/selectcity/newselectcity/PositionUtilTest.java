package cn.symedor.brivirel.newsolution.ui.selectcity.newselectcity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PositionUtilTest {

    @Test
    public void gpsToGcjShiftsAPointInChinaByAFewHundredMetres() {
        Gps gcj = PositionUtil.gps84_To_Gcj02(39.908692, 116.397477);
        double dLat = gcj.getWgLat() - 39.908692;
        double dLon = gcj.getWgLon() - 116.397477;
        assertTrue("lat shift " + dLat, dLat > 0.0005 && dLat < 0.003);
        assertTrue("lon shift " + dLon, dLon > 0.003 && dLon < 0.008);
    }

    @Test
    public void gcjToGpsTakesTheShiftBackOff() {
        Gps gcj = PositionUtil.gps84_To_Gcj02(31.230416, 121.473701);
        Gps back = PositionUtil.gcj_To_Gps84(gcj.getWgLat(), gcj.getWgLon());
        assertEquals(31.230416, back.getWgLat(), 0.0000001);
        assertEquals(121.473701, back.getWgLon(), 0.0000001);
    }

    @Test
    public void aPointOutsideChinaIsLeftAsItIs() {
        Gps paris = PositionUtil.gps84_To_Gcj02(48.8566, 2.3522);
        assertEquals(48.8566, paris.getWgLat(), 0);
        assertEquals(2.3522, paris.getWgLon(), 0);
        Gps back = PositionUtil.gcj_To_Gps84(48.8566, 2.3522);
        assertEquals(2.3522, back.getWgLon(), 0);
    }
}
