package cn.symedor.brivirel.newsolution.ui.mustarrive.manager;

import android.os.Build;

/**
 * 手机厂商系统判断（按 Build.MANUFACTURER / Build.BRAND）
 */
public class RomUtils {

    private static boolean isManufacturer(String... names) {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        String brand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase();
        for (String name : names) {
            if (manufacturer.contains(name) || brand.contains(name)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isHuaweiRom() {
        return isManufacturer("huawei", "honor");
    }

    public static boolean isMeizuRom() {
        return isManufacturer("meizu");
    }

    public static boolean isOnePlus() {
        return isManufacturer("oneplus");
    }

    public static boolean isOppoRom() {
        return isManufacturer("oppo");
    }

    public static boolean isSamsung() {
        return isManufacturer("samsung");
    }

    public static boolean isSmartisanRom() {
        return isManufacturer("smartisan");
    }

    public static boolean isVivoRom() {
        return isManufacturer("vivo");
    }
}
