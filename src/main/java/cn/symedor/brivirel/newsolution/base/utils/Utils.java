/*
 * Two static helpers. isFastDoubleClick reports true when less than 800 ms has passed since its
 * previous call, and isMobileNO tests the whole string against a fixed 11-digit pattern.
 */
package cn.symedor.brivirel.newsolution.base.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {
	private static long lastClickTime = 0;
	private static final int MIN_CLICK_DELAY_TIME = 800;

	public static boolean isFastDoubleClick() {
		long currentTime = System.currentTimeMillis();
		boolean flag;
		if ((currentTime - lastClickTime) < MIN_CLICK_DELAY_TIME) {
			flag = true;
		} else {
			flag = false;
		}
		// The time is updated even when true is returned, so taps every 500 ms keep returning
		// true.
		lastClickTime = currentTime;
		return flag;
	}


    /**
     * 验证手机号码 只能是1开头、第二位为3-8的11位数字
     * */
    public static boolean isMobileNO(String mobileNums) {

        Pattern p = Pattern.compile("^1[3-8]{1}[0-9]{9}$");
        Matcher m = p.matcher(mobileNums);
        return  m.matches();
    }
}
