/*
 * Builds one combined avatar bitmap from up to nine images, laid out by positions read from a raw
 * resource, and shows it in a CircleImageView. setAvatar starts one Glide load per url.
 * ImageRequestListener feeds each result to initBitmap, which counts finished loads and stores
 * bitmaps by url; once the count reaches the url count, it passes the stored bitmaps to
 * generateAvatar. generateAvatar trims the list to nine, crops each bitmap to its tile size, draws
 * them together with BitmapUtil and saves the result as a file. generateAvatarWithRes does the
 * same for drawable resource ids, without any loading.
 */
package cn.symedor.brivirel.newsolution.base.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;

import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.orhanobut.logger.Logger;
import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.widget.CircleImageView;
import com.alrilin.shinelibrary.widget.nineavatar.BitmapUtil;
import com.alrilin.shinelibrary.widget.nineavatar.MyBitmapEntity;
import com.alrilin.shinelibrary.widget.nineavatar.PropertiesUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

/**
 * 自动生成微信头相关
 *
 */
public class NineAvatarHelper {
    private Context mContenxt;

    private ImageRequestListener imageRequestListener;

    /**
     * Counts finished loads, failed ones included; it is compared with mLoadImageCount to know
     * when every load has reported.
     */
    private int mImageCounter;

    private List<MyBitmapEntity> mEntityList;

    /**
     * A HashMap keeps no order, so tiles are not placed in the order of the url list.
     */
    private HashMap<String, Bitmap> mHashMapBitmapList = new HashMap();

    private CircleImageView mDisplayView;

    /**
     * Holds the number of urls from the current setAvatar call.
     */
    private int mLoadImageCount;

    public NineAvatarHelper(Context context) {
        this.mContenxt = context;
        register();
    }

    public void register() {
        imageRequestListener = new ImageRequestListener();
    }

    public void setAvatar(List<String> listUrl, CircleImageView displayView) {
        if (listUrl == null || listUrl.size() == 0) {
            return;
        }
        mLoadImageCount = listUrl.size();
        // More than nine urls are rejected with a log, although generateAvatar itself would trim a
        // longer list.
        if (mLoadImageCount > 9) {
            Logger.e("imgUrl can not exceed 9");
            return;
        }
        mDisplayView = displayView;
        // Resets the counter and mHashMapBitmapList, so bitmaps from an earlier call do not
        // join the next combined image.
        mImageCounter = 0;
        mHashMapBitmapList.clear();
        for (String imgUrl : listUrl) {
            Random random = new Random();
            int num = random.nextInt(Integer.MAX_VALUE);
            // Each load targets a throwaway ImageView; only the bitmap handed to the listener is
            // used, and the real view is updated once, in initBitmap.
            ImageLoaderHelper.loadImage(mContenxt, imgUrl, new ImageView(mContenxt), ImageLoaderHelper.getRoundDefaultOptions(), imageRequestListener);
        }
    }

    /**
     * hashmap转队列
     *
     * @param hashMap
     * @return
     */
    private ArrayList<Bitmap> hastMapConvertArrary(HashMap<String, Bitmap> hashMap) {
        ArrayList<Bitmap> bitmapList = new ArrayList<>();
        for (Bitmap val : hashMap.values()) {
            bitmapList.add(val);
        }
        return bitmapList;
    }

    public Bitmap generateAvatar(ArrayList<Bitmap> bitmapList) {
        if (bitmapList == null) {
            return null;
        }
        if (bitmapList.size() == 0) {
            return null;
        }
        int imageCount = bitmapList.size();
        // Removes bitmaps from the end until nine remain; for example, 12 bitmaps lose the last
        // three. This changes the list the caller passed in.
        if (imageCount > 9) {

            for (int i = 0; ; i++) {
                int count = bitmapList.size();
                if (i < imageCount) {
                    if (count != 9) {
                        bitmapList.remove((count - 1));
                    } else {
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        int count = bitmapList.size();
        Bitmap[] resourcesBitmap = new Bitmap[count];
        // The layout for this count must have at least count entries, since entry i sizes bitmap
        // i.
        mEntityList = getBitmapEntitys(count, mContenxt);
        for (int i = 0; i < count; i++) {
            Bitmap resultBitmap = null;
            Bitmap mBitmap = bitmapList.get(i);
            // 生成需要大小的缩略图
            resultBitmap = ThumbnailUtils.extractThumbnail(mBitmap, (int) mEntityList.get(i).width, (int) mEntityList.get(i).width);
            resourcesBitmap[i] = resultBitmap;
        }
        Bitmap combineBitmap = null;
        try {
            combineBitmap = BitmapUtil.getCombineBitmaps(mEntityList, resourcesBitmap);
            // The saved file name joins the time string and the tile count.
            BitmapUtil.saveMyBitmap(mContenxt, combineBitmap, DateUtils.getTimeString() + "_" + count);
        } catch (IOException e) {
            Logger.e("save png error");
            e.printStackTrace();
        } finally {
            // any other failure is swallowed and the current result returned
            return combineBitmap;
        }
    }

    public Bitmap generateAvatarWithRes(ArrayList<Integer> imgRes) {
        if (imgRes == null) {
            return null;
        }
        if (imgRes.size() == 0) {
            return null;
        }
        // Unlike generateAvatar, more than nine ids are refused rather than trimmed.
        if (imgRes.size() > 9) {
            Logger.e("imgRes can not exceed 9");
            return null;
        }
        ArrayList<Bitmap> bitmapList = new ArrayList<>();
        for (int resId : imgRes) {
            Bitmap bitmap = BitmapUtil.getScaleBitmap(mContenxt.getResources(), resId);
            bitmapList.add(bitmap);
        }
        return generateAvatar(bitmapList);
    }

    /**
     * 获取缩放参数
     */
    private List<MyBitmapEntity> getBitmapEntitys(int bitmapCount, Context context) {
        List<MyBitmapEntity> entityList = new LinkedList<MyBitmapEntity>();

        // 读取配置文件中缩放信息
        String dataString = PropertiesUtil.readData(context, String.valueOf(bitmapCount), R.raw.data);
        // The data holds groups split by ';', each made of x, y, width and height split by ',';
        // for example, "0,0,50,50;50,0,50,50" gives two entries. A group with fewer than four
        // numbers throws.
        String[] group = dataString.split(";");
        for (String eachitem : group) {
            String[] item = eachitem.split(",");
            MyBitmapEntity entity = null;
            // The loop rebuilds the same entity once per field, so each group yields one entity
            // built from its first four numbers.
            for (int i = 0; i < item.length; i++) {
                entity = new MyBitmapEntity();
                entity.x = Float.valueOf(item[0]);
                entity.y = Float.valueOf(item[1]);
                entity.width = Float.valueOf(item[2]);
                entity.height = Float.valueOf(item[3]);
            }
            entityList.add(entity);
        }
        return entityList;
    }

    /**
     * 初始化图，全部初始化后，回调完成接口
     */
    private void initBitmap(String url, Bitmap bitmap) {
        mImageCounter++;
        // Duplicate urls keep only the first result, so fewer tiles than urls can be drawn. A
        // failed url stores nothing here and is left out of the combined image.
        if (bitmap != null && !mHashMapBitmapList.containsKey(url)) {
            mHashMapBitmapList.put(url, bitmap);
        }
        // If every load failed, the list is empty, generateAvatar returns null and the view is
        // given a null bitmap.
        if (mImageCounter >= mLoadImageCount) {
            //图片全部加载完成
            ArrayList<Bitmap> bitmapList = hastMapConvertArrary(mHashMapBitmapList);
            Bitmap avatar = generateAvatar(bitmapList);
            mDisplayView.setImageBitmap(avatar);
        }
    }

    public class ImageRequestListener implements RequestListener<Drawable> {

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            // The model is the load's source, and its string form serves as the map key.
            initBitmap(model.toString(), null);
            // Returning false lets Glide go on to notify the target as usual.
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            Bitmap bitmap = ImageUtils.drawable2Bitmap(resource);
            if (bitmap != null) {
                initBitmap(model.toString(), bitmap);
            }
            return false;
        }
    }


}
