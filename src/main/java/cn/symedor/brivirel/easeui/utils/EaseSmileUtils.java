/*
 * Turns emoticon text codes such as "[微笑]" inside a Spannable into 25dp ImageSpans. A static
 * initializer fills a map of literal-text patterns to image values, first from the default
 * emoticon data and then from the provider's text mappings. Callers register drawables by int key
 * so that Integer values can be resolved. getSmiledText wraps plain text and hands it to
 * addSmiles, which scans for every registered pattern and places the spans. All state is static
 * and shared by every caller.
 */
package cn.symedor.brivirel.easeui.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.SparseArray;

import cn.symedor.brivirel.easeui.controller.EaseUI;
import cn.symedor.brivirel.easeui.domain.EaseEmojicon;
import cn.symedor.brivirel.easeui.model.EaseDefaultEmojiconDatas;

import com.blankj.utilcode.util.SizeUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EaseSmileUtils {

    /**
     * 微笑
     */
    public static final String ee_smile = "[微笑]";

    /**
     * 撇嘴
     */
    public static final String ee_bz = "[撇嘴]";

    /**
     * 色
     */
    public static final String ee_eroticism = "[色]";

    public static final String ee_dy = "[得意]";

    public static final String ee_fd = "[发呆]";


    /**
     * 流泪
     */
    public static final String ee_cry = "[流泪]";

    public static final String ee_hx = "[憨笑]";

    public static final String ee_fn = "[发怒]";

    public static final String ee_hit = "[敲打]";

    public static final String ee_happy = "[愉快]";

    public static final String ee_omg = "[捂脸]";

    /**
     * 调皮
     */
    public static final String ee_smart = "[调皮]";

    /**
     * 呲牙
     */
    public static final String ee_cy = "[呲牙]";

    /**
     * 惊讶
     */
    public static final String ee_amazed = "[惊讶]";

    /**
     * 难过
     */
    public static final String ee_sad = "[难过]";

    public static final String ee_crazy = "[抓狂]";

    public static final String ee_chagrin = "[委屈]";

    public static final String ee_ch = "[擦汗]";

    public static final String ee_angry = "[生气]";

    public static final String ee_tongue = "[吐舌]";

    public static final String ee_titter = "[偷笑]";

    /**
     * 白眼
     */
    public static final String ee_by = "[白眼]";

    public static final String ee_jx = "[奸笑]";

    public static final String ee_grieved = "[难受]";

    public static final String ee_cute = "[可爱]";

    public static final String ee_puzzled = "[疑问]";

    public static final String ee_cattiness = "[阴险]";

    public static final String ee_embraseed = "[尴尬]";

    public static final String ee_kb = "[抠鼻]";

    public static final String ee_bs = "[鄙视]";

    public static final String ee_loser = "[弱]";

    public static final String ee_scare = "[惊吓]";

    public static final String ee_leisure = "[悠闲]";

    public static final String ee_kiss = "[亲亲]";

    public static final String ee_quiet = "[嘘]";

    public static final String ee_gz = "[鼓掌]";

    public static final String ee_revile = "[咒骂]";

    public static final String ee_wise = "[机智]";

    public static final String ee_bye = "[再见]";

    public static final String ee_ok = "[OK]";

    public static final String ee_yeah = "[耶]";

    public static final String ee_shutup = "[闭嘴]";

    public static final String ee_dizzy = "[晕]";

    public static final String ee_fear = "[惊恐]";

    public static final String ee_muscle = "[肌肉]";

    public static final String ee_no = "[不]";

    public static final String ee_fistbump = "[击拳]";

    public static final String ee_claphands = "[击掌]";

    public static final String ee_fist = "[拳头]";

    public static final String ee_spit = "[吐]";

    public static final String ee_welldone = "[强]";

    public static final String DELETE_KEY = "em_delete_delete_expression";

    private static final Spannable.Factory spannableFactory = Spannable.Factory
            .getInstance();

    /**
     * Each key is a quoted literal Pattern and each value is either a local file path String or an
     * Integer drawable key. Pattern does not override equals, so adding the same text twice
     * creates two entries rather than replacing one. HashMap order means patterns are tried in no
     * fixed order.
     */
    private static final Map<Pattern, Object> emoticons = new HashMap<>();

    /**
     * Filled by getAllEmotionDrawable and read by addSmiles for Integer map values.
     */
    private static SparseArray<Drawable> drawableSparseArray = new SparseArray<>();

    /**
     * Holds the most recent span built for each Integer key, and is overwritten on every match.
     */
    private static SparseArray<ImageSpan> imagSpanseArray = new SparseArray<>();

    static {
        // Runs once, when the class is first used, so a provider mapping that is set later is only
        // seen if it is passed through addPattern.
        EaseEmojicon[] datas = EaseDefaultEmojiconDatas.DATA;
        if (datas != null) {
            for (EaseEmojicon emojicon : datas) {
                addPattern(emojicon.getEmojiText(), emojicon.getIcon());
            }
        }
        //add emotes to map
        EaseUI.EaseEmojiconInfoProvider emojiconInfoProvider = EaseUI.getInstance().getEmojiconInfoProvider();
        if (emojiconInfoProvider != null && emojiconInfoProvider.getTextEmojiconMapping() != null) {
            Map<String, Object> textEmojiconMappings = emojiconInfoProvider.getTextEmojiconMapping();
            for (Map.Entry<String, Object> entry : textEmojiconMappings.entrySet()) {
                addPattern(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Only stores the drawable under the key. addSmiles calls setBounds on this drawable for any
     * Integer value equal to the key, so register it before text is rendered.
     */
    public static void getAllEmotionDrawable(int key, Drawable drawable) {
        drawableSparseArray.put(key, drawable);
    }

    public static void getAllEmotionImageSpan(int key, ImageSpan span) {
        imagSpanseArray.put(key, span);
    }

    /**
     * Quoting keeps the brackets literal, so "[微笑]" matches only that exact text and is not read
     * as a character class.
     */
    public static void addPattern(String emoticon, Object resId) {
        emoticons.put(Pattern.compile(Pattern.quote(emoticon)), resId);
    }

    /**
     * Returns true if at least one match was accepted. When a path's file is missing or is a
     * directory, it returns false at once, and any spans already set stay on the text.
     */
    public static boolean addSmiles(Context context, Spannable spannable) {
        boolean hasChanges = false;
        for (Map.Entry<Pattern, Object> entry : emoticons.entrySet()) {
            Matcher matcher = entry.getKey().matcher(spannable);
            while (matcher.find()) {
                boolean set = true;
                // Example: in "a[微笑]b" the match covers 1..5. An ImageSpan at 1..5 from an earlier
                // call is removed and rebuilt, but a span at 0..6 reaches outside the match, so
                // this match is left untouched.
                for (ImageSpan span : spannable.getSpans(matcher.start(), matcher.end(), ImageSpan.class)) {
                    if (spannable.getSpanStart(span) >= matcher.start() && spannable.getSpanEnd(span) <= matcher.end()) {
                        spannable.removeSpan(span);
                    } else {
                        set = false;
                        break;
                    }
                }
                if (set) {
                    // This is set before the value's type is checked, so a match whose value is an
                    // http String or some other type still counts as a change although no span is
                    // placed.
                    hasChanges = true;
                    Object value = entry.getValue();
                    // A String not starting with "http" is read as a local file path. An Integer
                    // value is used as a drawable key; any other value is left as plain text.
                    if (value instanceof String && !((String) value).startsWith("http")) {
                        File file = new File((String) value);
                        if (!file.exists() || file.isDirectory()) {
                            return false;
                        }
                        ImageSpan imageSpan = new ImageSpan(context, Uri.fromFile(file));
                        Drawable bmpDraw = imageSpan.getDrawable();
                        // The span's drawable is sized to a 25dp square and wrapped in a new
                        // ImageSpan, so the span uses these bounds.
                        bmpDraw.setBounds(0, 0, SizeUtils.dp2px(25), SizeUtils.dp2px(25));
                        imageSpan = new ImageSpan(bmpDraw);
                        spannable.setSpan(imageSpan,
                                matcher.start(),
                                matcher.end(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (value instanceof Integer) {
                        // The drawable object is shared, so its bounds are reset each time it is
                        // used.
                        Drawable spdrawable = drawableSparseArray.get((Integer) value);
                        spdrawable.setBounds(0, 0, SizeUtils.dp2px(25), SizeUtils.dp2px(25));
                        ImageSpan imagset = new ImageSpan(spdrawable);
                        imagSpanseArray.put((Integer) value, imagset);
                        spannable.setSpan(imagset,
                                matcher.start(),
                                matcher.end(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
        return hasChanges;
    }

    public static Spannable getSmiledText(Context context, CharSequence text) {
        // Null or empty input becomes "", which gives an empty Spannable. The boolean from
        // addSmiles is discarded.
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        Spannable spannable = spannableFactory.newSpannable(text);
        addSmiles(context, spannable);
        return spannable;
    }

    /**
     * Uses find, so any registered code anywhere in the string counts. For example, "hi[微笑]"
     * returns true.
     */
    public static boolean containsKey(String key) {
        boolean b = false;
        for (Map.Entry<Pattern, Object> entry : emoticons.entrySet()) {
            Matcher matcher = entry.getKey().matcher(key);
            if (matcher.find()) {
                b = true;
                break;
            }
        }
        return b;
    }

    public static int getSmilesSize() {
        // Counts map entries, so text that was added twice is counted twice.
        return emoticons.size();
    }

}
