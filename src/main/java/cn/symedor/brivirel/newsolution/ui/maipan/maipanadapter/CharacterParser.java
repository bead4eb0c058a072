package cn.symedor.brivirel.newsolution.ui.maipan.maipanadapter;

import java.nio.charset.Charset;

/**
 * Spells names for sorting: each GB2312 Chinese character becomes the initial of its pinyin
 * (level-1 characters are ordered by pinyin in GB2312), any other character stays as it is.
 */
public class CharacterParser {

    private static final Charset GB2312 = Charset.forName("GB2312");
    private static final int[] SECTION_START = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212,
            3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final char[] SECTION_LETTER = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l', 'm', 'n', 'o',
            'p', 'q', 'r', 's', 't', 'w', 'x', 'y', 'z'};
    private static CharacterParser characterParser = new CharacterParser();

    public static CharacterParser getInstance() {
        return characterParser;
    }

    private static String spell(char c) {
        if (c < 128) {
            return String.valueOf(c);
        }
        byte[] bytes = String.valueOf(c).getBytes(GB2312);
        if (bytes.length != 2) {
            return String.valueOf(c);
        }
        int code = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
        for (int i = 0; i < SECTION_LETTER.length; i++) {
            if (code >= SECTION_START[i] && code < SECTION_START[i + 1]) {
                return String.valueOf(SECTION_LETTER[i]);
            }
        }
        return String.valueOf(c);
    }

    public static String convert(String str) {
        StringBuilder buffer = new StringBuilder();
        if (str == null) {
            return "";
        }
        for (int i = 0; i < str.length(); i++) {
            buffer.append(spell(str.charAt(i)));
        }
        return buffer.toString();
    }

    public String getSelling(String chs) {
        return convert(chs);
    }
}
