/*
 * Builds the fixed set of default emoji once, when the class is initialised, pairing each drawable
 * with the bracketed text code at the same position. While building, it loads every drawable
 * through the context from ConstantManager and passes it to EaseSmileUtils, so that context must
 * be available before this class is first touched. DATA is the only public result.
 */
package cn.symedor.brivirel.easeui.model;

import android.graphics.drawable.Drawable;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.domain.EaseEmojicon;
import cn.symedor.brivirel.easeui.utils.EaseSmileUtils;

import com.welvotor.mmlib.mmutils.ConstantManager;

public class EaseDefaultEmojiconDatas {

    /**
     * This array is parallel to emojis: index i of each describes the same emoji, so both must
     * keep the same order and length (51 each).
     */
    @SuppressWarnings("ResourceType")
    private static int[] icons = new int[]{
            R.drawable.ee_smile,
            R.drawable.ee_fd,
            R.drawable.ee_shutup,
            R.drawable.ee_smart,
            R.drawable.ee_sad,
            R.drawable.ee_titter,
            R.drawable.ee_by,
            R.drawable.ee_leisure,
            R.drawable.ee_bz,
            R.drawable.ee_dy,
            R.drawable.ee_embraseed,
            R.drawable.ee_cy,
            R.drawable.ee_crazy,
            R.drawable.ee_happy,
            R.drawable.ee_fear,
            R.drawable.ee_revile,
            R.drawable.ee_eroticism,
            R.drawable.ee_cry,
            R.drawable.ee_angry,
            R.drawable.ee_fn,
            R.drawable.ee_amazed,
            R.drawable.ee_spit,
            R.drawable.ee_cute,
            R.drawable.ee_hx,
            R.drawable.ee_puzzled,
            R.drawable.ee_hit,
            R.drawable.ee_kb,
            R.drawable.ee_bs,
            R.drawable.ee_kiss,
            R.drawable.ee_omg,
            R.drawable.ee_scare,
            R.drawable.ee_claphands,
            R.drawable.ee_quiet,
            R.drawable.ee_bye,
            R.drawable.ee_grieved,
            R.drawable.ee_chagrin,
            R.drawable.ee_wise,
            R.drawable.ee_tongue,
            R.drawable.ee_no,
            R.drawable.ee_muscle,
            R.drawable.ee_dizzy,
            R.drawable.ee_ch,
            R.drawable.ee_gz,
            R.drawable.ee_cattiness,
            R.drawable.ee_jx,
            R.drawable.ee_yeah,
            R.drawable.ee_fistbump,
            R.drawable.ee_welldone,
            R.drawable.ee_ok,
            R.drawable.ee_fist,
            R.drawable.ee_loser,
    };

    /**
     * createData indexes this array by icons' positions, so an extra string here is ignored, while
     * one fewer throws ArrayIndexOutOfBoundsException during class initialisation.
     */
    private static String[] emojis = new String[]{
            "[微笑]",
            "[发呆]",
            "[闭嘴]",
            "[调皮]",
            "[难过]",
            "[偷笑]",
            "[白眼]",
            "[悠闲]",
            "[撇嘴]",
            "[得意]",
            "[尴尬]",
            "[呲牙]",
            "[抓狂]",
            "[愉快]",
            "[惊恐]",
            "[咒骂]",
            "[色]",
            "[流泪]",
            "[生气]",
            "[发怒]",
            "[惊讶]",
            "[吐]",
            "[可爱]",
            "[憨笑]",
            "[疑问]",
            "[敲打]",
            "[抠鼻]",
            "[鄙视]",
            "[亲亲]",
            "[捂脸]",
            "[惊吓]",
            "[击掌]",
            "[嘘]",
            "[再见]",
            "[难受]",
            "[委屈]",
            "[机智]",
            "[吐舌]",
            "[不]",
            "[肌肉]",
            "[晕]",
            "[擦汗]",
            "[鼓掌]",
            "[阴险]",
            "[奸笑]",
            "[耶]",
            "[击拳]",
            "[强]",
            "[OK]",
            "[拳头]",
            "[弱]",
    };

    /**
     * This must stay below icons and emojis, since static initialisers run in textual order;
     * placed above them, createData would see null and return an empty array.
     */
    public static final EaseEmojicon[] DATA = createData();

    /**
     * The result's length follows icons, one EaseEmojicon of type NORMAL per entry, for example 51
     * entries for the 51 icons.
     */
    private static EaseEmojicon[] createData() {
        EaseEmojicon[] datas;
        if (icons != null) {
            datas = new EaseEmojicon[icons.length];
        } else {
            datas = new EaseEmojicon[0];
            return datas;
        }
        if (icons != null) {
            for (int i = 0; i < icons.length; i++) {
                // 由图标和表情文字创建表情
                datas[i] = new EaseEmojicon(icons[i], emojis[i], EaseEmojicon.Type.NORMAL);

                // 将默认表情的图片读取到缓存里
                if (icons != null && i < icons.length) {
                    // Every drawable is loaded eagerly here, during static initialisation, and
                    // handed to EaseSmileUtils together with its resource ID.
                    Drawable drawable = ConstantManager.getInstance().getContext().getResources().getDrawable(icons[i]);
                    EaseSmileUtils.getAllEmotionDrawable(icons[i],drawable);
                }
            }
        }
        return datas;
    }
}
