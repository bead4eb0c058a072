package cn.symedor.brivirel.newsolution.ui.maipan;

import cn.symedor.brivirel.newsolution.ui.maipan.maipanadapter.CharacterParser;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * The file cloud sorts names by the pinyin initial of their first character (SortUtils).
 */
public class CharacterParserTest {

    @Test
    public void chineseCharactersSpellAsTheirPinyinInitial() {
        assertEquals("zs", CharacterParser.convert("张三"));
        assertEquals("a", CharacterParser.convert("阿").substring(0, 1));
        assertEquals("g", CharacterParser.getInstance().getSelling("工程图纸").substring(0, 1));
    }

    @Test
    public void otherCharactersStayAsTheyAre() {
        assertEquals("Bob-1.pdf", CharacterParser.convert("Bob-1.pdf"));
        assertEquals("", CharacterParser.convert(null));
    }
}
