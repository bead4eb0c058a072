package cn.symedor.brivirel.newsolution.base.utils.pinyin;

import android.icu.text.Transliterator;

/**
 * 汉字转拼音：汉字换成小写、不带声调的拼音（连写），其余字符原样保留。例如 "张三a" 得到 "zhangsana"。
 */
public class CharacterParser {

    private static CharacterParser sInstance;

    private final Transliterator mTransliterator;

    private CharacterParser() {
        mTransliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
    }

    public static synchronized CharacterParser getInstance() {
        if (sInstance == null) {
            sInstance = new CharacterParser();
        }
        return sInstance;
    }

    /**
     * 把一个词转成拼音
     */
    public String getSelling(String chs) {
        if (chs == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < chs.length(); ) {
            int cp = chs.codePointAt(i);
            String ch = new String(Character.toChars(cp));
            if (Character.UnicodeScript.of(cp) == Character.UnicodeScript.HAN) {
                sb.append(mTransliterator.transliterate(ch).trim());
            } else {
                sb.append(ch);
            }
            i += Character.charCount(cp);
        }
        return sb.toString();
    }
}
