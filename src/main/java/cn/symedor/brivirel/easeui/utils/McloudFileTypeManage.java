/*
 * Maps file suffixes to numeric type codes. The singleton loads the fileSuffix.json asset into a
 * static JSONObject once, and getFileType looks suffixes up in it. getFileNameSuffix pulls the
 * suffix out of a path, and the two detail methods map office and PDF suffixes to fixed codes 11
 * to 15 without using the JSON.
 */
package cn.symedor.brivirel.easeui.utils;

import cn.symedor.brivirel.easeui.domain.Parser;
import cn.symedor.brivirel.easeui.domain.Tokenizer;

import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.welvotor.mmlib.mmutils.ConstantManager;
import com.welvotor.mmlib.xlog.XLog;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class McloudFileTypeManage {

    /**
     * Remains null until initJsonArray parses the asset successfully.
     */
    public static JSONObject fileSuffixJson;

    private volatile static McloudFileTypeManage instance;
    private static boolean isArrayInited = false;
    private static boolean isJsonArrayInited = false;

    /**
     * Runs both initializers when either flag is false. Because getInstance builds only one
     * instance, this runs once per process.
     */
    private McloudFileTypeManage() {
        if (!isArrayInited || !isJsonArrayInited) {
            initAllCategoryList();
            initJsonArray();
        }
    }

    /**
     * Double-checked locking. The field is volatile, so a thread that sees it non-null sees a
     * fully constructed instance.
     */
    public static McloudFileTypeManage getInstance() {
        if (instance == null) {
            synchronized (McloudFileTypeManage.class) {
                if (instance == null) {
                    instance = new McloudFileTypeManage();
                }
            }
        }
        return instance;
    }

    /**
     * Only sets the flag. There is no category list to build.
     */
    public void initAllCategoryList() {
        isArrayInited = true;
    }

    /**
     * 初始化文件格式的json数据
     */
    private void initJsonArray() {
        try {
            // The context comes from ConstantManager, so it must be set before the first
            // getInstance call. Lines are joined without newlines.
            InputStream inputStream = ConstantManager.getInstance().getContext().getAssets().open("fileSuffix.json");
            InputStreamReader streamReader = new InputStreamReader(inputStream, "UTF-8");
            BufferedReader reader = new BufferedReader(streamReader);
            StringBuilder stringBuilder = new StringBuilder();
            String temp = null;

            while ((temp = reader.readLine()) != null) {
                stringBuilder.append(temp);
            }

            reader.close();
            streamReader.close();
            String recentJson = stringBuilder.toString();
            // The JSON text is parsed with the package's Tokenizer and Parser and cast to a map.
            // Any failure is logged, and isJsonArrayInited stays false.
            Object object = Parser.parserValue(new Tokenizer(recentJson));

            HashMap<String, Object> result = (HashMap<String, Object>) object;
            fileSuffixJson = new JSONObject(result);
            isJsonArrayInited = true;
        } catch (Exception e) {
            XLog.e("读取fileSuffix.json失败");
            e.printStackTrace();
        }
    }



    /**
     * Returns the int mapped to the suffix in the JSON. It returns -1 for an empty suffix, for a
     * suffix that is not a key, or when getInt throws JSONException.
     */
    public int getFileType(String fileSuffix) {
        if (StringUtils.checkEmpty(fileSuffix)) {
            return -1;
        }
        try {
            if (fileSuffixJson.has(fileSuffix)) {
                return fileSuffixJson.getInt(fileSuffix);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 根据文件的路径获得文件的后缀名称
     */
    public String getFileNameSuffix(String filePath) {
        String fileSuffix = "";
        //路径最后一段不含.时,没有后缀名
        if (filePath.contains("/") && !filePath.substring(filePath.lastIndexOf("/"), filePath.length()).contains(".")) {
            return fileSuffix;
        }
        // "/a/b.txt" gives "txt". A path with neither a slash nor a dot, such as "file", gives
        // lastIndexOf -1, so the whole string is returned.
        fileSuffix = filePath.substring(filePath.lastIndexOf(".") + 1, filePath.length());

        return fileSuffix;
    }

    /**
     * 获取路径下文件内部细分类型
     * 11:其他 12:word 13:ppt 14:excel 15:pdf
     */
    public int getFileDetailType(String filePath) {
        // The suffix is trimmed and lower-cased, so " PDF " maps to 15. Anything unlisted stays
        // 11.
        int detailType = 11;
        String fileSuffix = getFileNameSuffix(filePath);
        if (fileSuffix.toString().trim().toLowerCase().equals("doc")
                || fileSuffix.toString().trim().toLowerCase().equals("docx")
                || fileSuffix.toString().trim().toLowerCase().equals("wps")) {
            detailType = 12;
        } else if (fileSuffix.toString().trim().toLowerCase().equals("ppt")
                || fileSuffix.toString().trim().toLowerCase().equals("pptx")
                || fileSuffix.toString().trim().toLowerCase().equals("dps")) {
            detailType = 13;
        } else if (fileSuffix.toString().trim().toLowerCase().equals("xlsx")
                || fileSuffix.toString().trim().toLowerCase().equals("xls")
                || fileSuffix.toString().trim().toLowerCase().equals("et")) {
            detailType = 14;
        } else if (fileSuffix.toString().trim().toLowerCase().equals("pdf")) {
            detailType = 15;
        }
        return detailType;
    }

    /**
     * 根据后缀名称获取对应类别
     * 11:其他 12:word 13:ppt 14:excel 15:pdf
     */
    public int getFileDetailTypeBySuffix(String fileSuffix) {
        // Uses the same suffix table as getFileDetailType, but takes the suffix directly instead
        // of a path.
        int detailType = 11;
        if (fileSuffix.toString().trim().toLowerCase().equals("doc")
                || fileSuffix.toString().trim().toLowerCase().equals("docx")
                || fileSuffix.toString().trim().toLowerCase().equals("wps")) {
            detailType = 12;
        } else if (fileSuffix.toString().trim().toLowerCase().equals("ppt")
                || fileSuffix.toString().trim().toLowerCase().equals("pptx")
                || fileSuffix.toString().trim().toLowerCase().equals("dps")) {
            detailType = 13;
        } else if (fileSuffix.toString().trim().toLowerCase().equals("xlsx")
                || fileSuffix.toString().trim().toLowerCase().equals("xls")
                || fileSuffix.toString().trim().toLowerCase().equals("et")) {
            detailType = 14;
        } else if (fileSuffix.toString().trim().toLowerCase().equals("pdf")) {
            detailType = 15;
        }
        return detailType;
    }

}
