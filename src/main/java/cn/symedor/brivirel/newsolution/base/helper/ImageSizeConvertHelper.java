package cn.symedor.brivirel.newsolution.base.helper;

import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;

/**
 * 图片获取尺寸转换
 *
 */
public class ImageSizeConvertHelper {
    /**
     * convert shine image url to original image format url 原图
     *
     * @param url
     */
    public static String getOriginalImageUrl(String url) {
        return convertTo(url, 0);
    }

    /**
     * convert shine image url to huge image format url 640
     *
     * @param url
     * @return
     */
    public static String getHugeImageUrl(String url) {
        return convertTo(url, 640);
    }

    /**
     * convert shine image url to large image format url
     * 大图
     *
     * @param url
     * @return
     */
    public static String getLargeImageUrl(String url) {
        return convertTo(url, 320);
    }

    /**
     * convert shine image url to normal image format url
     * 中图
     *
     * @param url
     * @return
     */
    public static String getNormalImageUrl(String url) {
        return convertTo(url, 160);
    }

    /**
     * convert shine image url to small image format url
     * 小图
     *
     * @param url
     * @return
     */
    public static String getSamllImageUrl(String url) {
        return convertTo(url, 80);
    }


    /**
     * convert shine network headimg url to tiny image format
     *
     * @param url
     * @return
     */
    public static String getTinyImageUrl(String url) {
        return convertTo(url, 40);
    }

    /**
     * 获取头像
     *
     * @param url
     * @return
     */
    public static String getAvatarImageUrl(String url) {
        return convertTo(url, 100);
    }

    /***
     * get thumbnail
     *
     * @param url
     * @param size 0 keeps the original image
     * @return
     */
    public static String convertTo(String url, int size) {
        if (StringUtils.checkEmpty(url)) {
            return "";
        }

        StringBuilder sb = new StringBuilder(url);
        if (size != 0) {
            sb.append("?imageView/1");
            sb.append("/w/").append(size);
            sb.append("/h/").append(size);
        }
        return sb.toString();
    }
}
