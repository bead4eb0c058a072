package cn.symedor.brivirel.newsolution.ui.selectcity.newselectcity;

/**
 * A latitude/longitude pair as PositionUtil returns it (in whichever datum the conversion gives).
 */
public class Gps {

    private double wgLat;
    private double wgLon;

    public Gps(double wgLat, double wgLon) {
        this.wgLat = wgLat;
        this.wgLon = wgLon;
    }

    public double getWgLat() {
        return wgLat;
    }

    public double getWgLon() {
        return wgLon;
    }

    @Override
    public String toString() {
        return wgLat + "," + wgLon;
    }
}
