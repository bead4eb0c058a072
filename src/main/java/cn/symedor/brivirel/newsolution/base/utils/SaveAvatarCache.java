/*
 * Caches a user's avatar by Base64-encoding the bitmap and writing it under the image cache
 * directory with a name such as userId_42 for id 42. The path that comes back is stored with the
 * id in settings.
 */
package cn.symedor.brivirel.newsolution.base.utils;

import android.graphics.Bitmap;

import com.welvotor.mmlib.constant.Constant;

import java.io.File;

/**
 * SaveAvatarCache 保存用户头像缓存
 */
public class SaveAvatarCache {

    /**
     * 保存头像到本地作为缓存
     */
    public static void saveAvatarCache(int userId,Bitmap bitmap){
        String userCachePath = "userId_" + String.valueOf(userId);
        String localPath = FileUtil.outputFilePath(BitmapUtil.bitmapToBase64(bitmap)
                , Constant.IMAGE_CACHE_PATH + File.separator, userCachePath);
        SettingPrefUtil.UserAvatarCache avatarCache = new SettingPrefUtil.UserAvatarCache();
        avatarCache.setAvatarPath(localPath);
        avatarCache.setClientId(String.valueOf(userId));
        SettingPrefUtil.setUserAvatar(avatarCache);
    }

}
