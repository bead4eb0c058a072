/*
 * Callback through which an image loader reports a finished request, returning the request bean
 * together with the loaded bitmaps.
 */
package cn.symedor.brivirel.newsolution.widget.mmimageview;

import android.graphics.Bitmap;

import cn.symedor.brivirel.newsolution.widget.SImageView.imgprocess.db.RequestBean;

import java.util.List;

public interface XZImageLoaderCallBack {
    //RequestBean:加载后需要返回的数据
    //List<Bitmap>: 返回对应图
    void loadImageCompleted(RequestBean requestBean, List<Bitmap> list);
}
