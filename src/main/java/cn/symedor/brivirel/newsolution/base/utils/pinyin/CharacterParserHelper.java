package cn.symedor.brivirel.newsolution.base.utils.pinyin;

/**
 * 拼音（汉字解析）辅助类
 */

public class CharacterParserHelper {


	/**
	 * 取拼音首字母（大写）作为排序字母，非字母时返回 "#"
	 */
	public static String convertToSortLetters(String name) {

        // An empty spelling gives "#"; a null name is passed to getSelling as-is.
        String name1 = CharacterParser.getInstance().getSelling(name);
		String sortString = name1.isEmpty() ? "#" : name1.substring(0, 1).toUpperCase();
		if (sortString.matches("[A-Z]")) {
			return sortString.toUpperCase();
		} else {
			return "#";
		}
	}


}
