/*
 * Sorts folder-listing rows and share rows in place, either by time or by the first letter of a
 * name. Time order puts the newest first and gives the first row of each month group a label. The
 * label is "本月" for the current month, year and month for earlier months of this year, and the
 * formatted year-month otherwise; the current time is the device clock plus a stored "dTimeStamp"
 * offset. Name order derives an uppercase letter from CharacterParser.getSelling, or "#" when
 * there is none, and sorts with the matching comparator. listSort and singleSort order plain
 * strings by character code, comparing two differing high-code characters by the first letter of
 * CharacterParser.convert instead.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.maipanadapter;

import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.ui.maipan.activity.sharefile.ShareList;

import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 目录列表数据排序
 */

public class SortUtils {
    /**
     * Accepted sortType values; any other value leaves the list untouched.
     */
    public static final int TYPE_TIME = 65;
    public static final int TYPE_NAME = 66;
    private String date;

    /**
     * 按时间或名称排序目录列表
     * @param list
     * @param sortType
     */
    public static void sortListBy(ArrayList<ListAdapterItemBean> list, int sortType) {
        //时间排序
        if (sortType == TYPE_TIME) {
            // Newest first. Equal timestamps compare as equal, so the comparator keeps its
            // contract. Only the sign of the difference is used, so there is no int overflow.
            Collections.sort(list, new Comparator<ListAdapterItemBean>() {
                @Override
                public int compare(ListAdapterItemBean lhs, ListAdapterItemBean rhs) {
                    long updateTime_lhs = lhs.getTimeStamp();
                    long updateTime_rhs = rhs.getTimeStamp();
                    long temp =  updateTime_rhs - updateTime_lhs;
                    return Long.signum(temp);
                }
            });

            //设置月
            //遍历找出轴
            long dTimeStamp = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp", 0l);
            // Labels already handed out. Because the list is now newest first, items of one month
            // are adjacent, so the first item reaching a label gets it and the rest of that group
            // get none.
            ArrayList<String> tempMonthStrList = new ArrayList<>();
            for(int i = 0; i < list.size(); i++){
                ListAdapterItemBean listAdapterItemBean = list.get(i);
                //时间标签: 本月、今年的某年某月、其他年份的年月
                long timeStamp = listAdapterItemBean.getTimeStamp();
                String tag_ym = DateUtils.getDate(timeStamp, DateUtils.FORMAT_YM);
                long currentTimeMillis = System.currentTimeMillis();
                long sysbsTime = currentTimeMillis + dTimeStamp;
                String curTag_ym = DateUtils.getDate(sysbsTime, DateUtils.FORMAT_YM);
                String year = DateUtils.getDate(timeStamp, DateUtils.FORMAT_Y);
                String currentYear = DateUtils.getDate(sysbsTime, DateUtils.FORMAT_Y);
                String month = DateUtils.getDate(timeStamp, DateUtils.FORMAT_M);
                String currentMonth = DateUtils.getDate(sysbsTime, DateUtils.FORMAT_M);

                // The checks run most specific first, so a current-month item never gets the
                // year-and-month form.
                String tempMonthStr = tag_ym;
                if (tag_ym.equals(curTag_ym)) {
                    tempMonthStr = "本月";
                } else if (year.equals(currentYear)) {
                    tempMonthStr = year + "年" + month + "月";
                }
                //默认为不显示title,根据是否需要显示标题控制显隐
                listAdapterItemBean.setMonthTag(null);
                //新的时间标签
                if (!tempMonthStrList.contains(tempMonthStr)) {
                    tempMonthStrList.add(tempMonthStr);
                    listAdapterItemBean.setMonthTag(tempMonthStr);
                }
            }
        } else if (sortType == TYPE_NAME) {
            //按名称拼音首字母排序
            CharacterParser characterParser = CharacterParser.getInstance();
            FileComparatorBean fileComparatorBean = new FileComparatorBean();
            ArrayList<ListAdapterItemBean> tempList = new ArrayList<>();
            for (ListAdapterItemBean listAdapterItemBean : list) {
                String name = listAdapterItemBean.getName();
                String selling = characterParser.getSelling(name);
                String sortLetters = selling.substring(0, 1).toUpperCase();
                if (sortLetters.matches("[A-Z]")) {
                    listAdapterItemBean.setSortLetters(sortLetters.toUpperCase());
                } else {
                    listAdapterItemBean.setSortLetters("#");
                }
                // Name order shows no month headers.
                listAdapterItemBean.setMonthTag(null);
                tempList.add(listAdapterItemBean);
            }
            // Collections.sort is stable, so items sharing a letter keep their previous relative
            // order.
            Collections.sort(tempList, fileComparatorBean);

            // Written back into the caller's list so references to it see the new order.
            list.clear();
            list.addAll(tempList);
        }
    }

    /**
     * 按时间或名称排序共享文件列表
     * @param list
     * @param sortType
     */
    public static void sortShareListBy(ArrayList<ShareList> list, int sortType) {
        //时间排序
        if (sortType == TYPE_TIME) {
            // A null or empty list is returned unchanged; otherwise every entry needs a non-null
            // bean and folder info.
            if (list != null && list.size() > 0) {

                Collections.sort(list, new Comparator<ShareList>() {
                    @Override
                    public int compare(ShareList lhs, ShareList rhs) {
                        long updateTime_lhs = lhs.getMcloudShareListRepBean().getFolderInfo().getUpdateTime();
                        long updateTime_rhs = rhs.getMcloudShareListRepBean().getFolderInfo().getUpdateTime();
                        long temp =  updateTime_rhs - updateTime_lhs;
                        return Long.signum(temp);
                    }
                });

                //设置月
                //遍历找出轴
                long dTimeStamp = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp", 0l);
                ArrayList<String> tempMonthStrList = new ArrayList<>();
                for(int i = 0; i < list.size(); i++){
                    ShareList shareList = list.get(i);
                    //时间标签: 本月、今年的某年某月、其他年份的年月
                    long timeStamp = shareList.getMcloudShareListRepBean().getFolderInfo().getUpdateTime();
                    String tag_ym = DateUtils.getDate(timeStamp, DateUtils.FORMAT_YM);
                    long currentTimeMillis = System.currentTimeMillis();
                    long sysbsTime = currentTimeMillis + dTimeStamp;
                    String curTag_ym = DateUtils.getDate(sysbsTime, DateUtils.FORMAT_YM);
                    String year = DateUtils.getDate(timeStamp, DateUtils.FORMAT_Y);
                    String currentYear = DateUtils.getDate(sysbsTime, DateUtils.FORMAT_Y);
                    String month = DateUtils.getDate(timeStamp, DateUtils.FORMAT_M);
                    String currentMonth = DateUtils.getDate(sysbsTime, DateUtils.FORMAT_M);

                    String tempMonthStr = tag_ym;
                    if (tag_ym.equals(curTag_ym)) {
                        tempMonthStr = "本月";
                    } else if (year.equals(currentYear)) {
                        tempMonthStr = year + "年" + month + "月";
                    }
                    //默认为不显示title,根据是否需要显示标题控制显隐
                    shareList.setMonthTag(null);
                    //新的时间标签
                    if (!tempMonthStrList.contains(tempMonthStr)) {
                        tempMonthStrList.add(tempMonthStr);
                        shareList.setMonthTag(tempMonthStr);
                    }
                }
            }
        } else if (sortType == TYPE_NAME) {
                // Keys come from the share name, not the folder name.
                if (list != null&&list.size()>0) {
                    //按共享名拼音首字母排序
                    CharacterParser characterParser = CharacterParser.getInstance();
                    ShareFileComparatorBean shareFileComparatorBean = new ShareFileComparatorBean();
                    ArrayList<ShareList> tempList = new ArrayList<>();
                    for (ShareList shareList: list) {
                        String name = shareList.getMcloudShareListRepBean().getShareName();
                        String selling = characterParser.getSelling(name);
                        String sortLetters = selling.substring(0, 1).toUpperCase();
                        if (sortLetters.matches("[A-Z]")) {
                            shareList.setSortLetters(sortLetters.toUpperCase());
                        } else {
                            shareList.setSortLetters("#");
                        }
                        shareList.setMonthTag(null);
                        tempList.add(shareList);
                    }

                    Collections.sort(tempList, shareFileComparatorBean);

                    list.clear();
                    list.addAll(tempList);
                }
        }
    }
    private static long getTimeStamp(ListAdapterItemBean listAdapterItemBean) {
        int type = listAdapterItemBean.getType();
        long timeStamp = 0;
        if (type == ListAdapterItemBean.TYPE_FOLDER) {
            timeStamp = listAdapterItemBean.getFolderInfoBean().getUpdateTime();
        } else if (type == ListAdapterItemBean.TYPE_FILE) {
            timeStamp = listAdapterItemBean.getFileInfoBean().getUpdateTime();
        }
        return  timeStamp;
    }
    private static String getNameStr(ListAdapterItemBean listAdapterItemBean) {
        String nameStr;
        int type = listAdapterItemBean.getType();
        if (type == ListAdapterItemBean.TYPE_FOLDER) {
            nameStr = listAdapterItemBean.getFolderInfoBean().getFolderName();
        } else {
            nameStr = listAdapterItemBean.getFileInfoBean().getFileName();
        }
        return  nameStr;
    }


    /**
     * 排序list(Collection)
     *
     * @param list
     * @return
     */
    public static List<String> listSort(List<String> list) {

        // Works on an array copy, so the input list is not reordered. For each slot i, every later
        // string that singleSort ranks below it is swapped in, which leaves the smallest remaining
        // string at i. For ["b", "a", "c"], i = 0 swaps b and a, then keeps a against c, giving
        // [a, b, c].
        String[] strs = list.toArray(new String[list.size()]);
        for (int i = 0; i < strs.length - 1; i++) {
            for (int j = i + 1; j < strs.length; j++) {
                if (singleSort(strs[i], strs[j]) == 1) {
                    String s = strs[i];
                    strs[i] = strs[j];
                    strs[j] = s;
                }

            }
        }

        // Arrays.asList returns a fixed-size list backed by the array, so callers cannot add to it
        // or remove from it.
        return Arrays.asList(strs);
    }

    /**
     * Returns -1, 0 or 1. The length comparison is the fallback, so a string that is a prefix of
     * another sorts first: "ab" against "abc" finds no difference in two characters and returns
     * -1. Two differing characters with codes above 10000 go through chineseCompare; if that gives
     * 0 the loop moves on, so such characters with the same letter count as equal. Other
     * characters compare by code, so "B" (66) sorts before "a" (97).
     */
    public static int singleSort(String str1, String str2) {
        int[] str1Array = stringToAscii(str1);
        int[] str2Array = stringToAscii(str2);
        //前缀都相同时按长度比较
        int from = intCompare(str1Array.length, str2Array.length);
        int k = str1Array.length < str2Array.length ? str1Array.length : str2Array.length;
        for (int i = 0; i < k; i++) {
            if (str1Array[i] > 10000 && str2Array[i] > 10000 && str1Array[i] != str2Array[i]) {
                if (chineseCompare(str1, str2, i) != 0) {
                    from = chineseCompare(str1, str2, i);
                    break;
                }
            } else if (intCompare(str1Array[i], str2Array[i]) != 0) {
                from = intCompare(str1Array[i], str2Array[i]);
                break;
            }
        }
        return from;
    }

    /**
     * 中文比较
     *
     * @param str1
     * @param str2
     * @param index
     * @return
     */
    private static int chineseCompare(String str1, String str2, int index) {
        // Compares only the character at index in each string, by the code of the first character
        // of its CharacterParser.convert result; index must be within both strings.
        str1 = str1.substring(index, index + 1);
        str2 = str2.substring(index, index + 1);

        int[] str1Array = stringToAscii(CharacterParser.convert(str1).substring(0, 1));
        int[] str2Array = stringToAscii(CharacterParser.convert(str2).substring(0, 1));
        System.out.println(CharacterParser.convert(str1).substring(0, 1));
        return intCompare(str1Array[0], str2Array[0]);
    }

    /**
     * 字符串转化成ascll值
     *
     * @param str
     * @return
     */
    public static int[] stringToAscii(String str) {
        // Values are UTF-16 code units, so a character outside the Basic Multilingual Plane yields
        // two entries.
        char[] chars = str.toCharArray();
        int[] ints = new int[chars.length];
        for (int i = 0; i < chars.length; i++) {
            ints[i] = (int) chars[i];
        }
        return ints;
    }

    /**
     * 比较两个整数的大小
     *
     * @param a
     * @param b
     * @return 1表示a大于b，0表示相等，-1表示a小于b
     */
    private static int intCompare(int a, int b) {
        int f = 0;
        if (a > b) {
            f = 1;
        }
        if (a < b) {
            f = -1;
        }
        return f;
    }

}
