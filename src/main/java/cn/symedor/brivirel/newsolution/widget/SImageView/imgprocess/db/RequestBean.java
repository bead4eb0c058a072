package cn.symedor.brivirel.newsolution.widget.SImageView.imgprocess.db;

/**
 * What an image request hands back to its callback together with the loaded pictures
 * (see IImageCache and XZImageLoaderCallBack).
 */
public class RequestBean {
}
