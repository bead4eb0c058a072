package cn.symedor.brivirel.newsolution.widget.SImageView.imgprocess;

import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.symedor.brivirel.newsolution.widget.SImageView.imgprocess.db.RequestBean;
import cn.symedor.brivirel.newsolution.widget.mmimageview.XZImageLoaderCallBack;

import java.io.InputStream;
import java.util.List;

/**
 * 图片缓存
 */
public interface IImageCache {
	// 获取图片
	public Bitmap get(String imageUrl, int defaultDrawableId, int maxSize,
					  ImageView imageView, boolean isExternalImage, RequestBean bean);

	// 获取图片，仅仅从缓存中获取
	public Bitmap getBitmapFromCache(String iamgeUrl, int defaultId,
					   int maxSize);

	// 获取图片，先从缓存中获取，否则下载图片
	public void getImageFromCacheOrDownLoad(List<String> imageUrlList,
			int defaultDrawableId, int maxSize, ImageView imageView,
			RequestBean bean,XZImageLoaderCallBack loadCallBack);

	// 放一张图片进缓存
	public void put(String key, Bitmap value, int width, int height,
			boolean isExternalImage);

	// 用输入流给缓存放入一张图片
	public boolean putRawStream(String key, InputStream inputStream);
}
