package com.alrilin.shinelibrary.widget.nineavatar;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Properties;

/**
 * 读取 raw 资源中的 properties 配置
 */
public class PropertiesUtil {

    /**
     * @param key      配置项名称，如图片张数 "4"
     * @param rawResId properties 格式的 raw 资源
     * @return 配置值，没有或读取失败时为空串
     */
    public static String readData(Context context, String key, int rawResId) {
        Properties properties = new Properties();
        InputStream in = null;
        try {
            in = context.getResources().openRawResource(rawResId);
            properties.load(new InputStreamReader(in, Charset.forName("UTF-8")));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return properties.getProperty(key, "");
    }
}
