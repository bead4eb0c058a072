/*
 * Applies the same tag ordering to SortModel items by getSortLetters, so both model types sort
 * their lists identically.
 */
package cn.symedor.brivirel.newsolution.base.utils.pinyin;

import cn.symedor.brivirel.common.service.entity.SortModel;

import java.util.Comparator;

/**
 * <p>拼音比较器.
 */
public class PinyinComparator implements Comparator<SortModel> {

	/**
	 * Returns 0 when both tags are equal, so equal tags compare as 0.
	 */
	@Override
	public int compare(SortModel o1, SortModel o2) {

        // "@" 排在最前，"#" 排在最后，其余按字母排序
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        } else if (o1.getSortLetters().equals("@")
                || o2.getSortLetters().equals("#")) {
            // A "@" and "#" pair lands here as -1 either way round, because the "#" branch below
            // is only reached when neither test matches.
            return -1;
        } else if (o1.getSortLetters().equals("#")
                || o2.getSortLetters().equals("@")) {
            return 1;
        } else {
            // Plain lexical order; tags with several characters compare character by character.
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
	}

}
