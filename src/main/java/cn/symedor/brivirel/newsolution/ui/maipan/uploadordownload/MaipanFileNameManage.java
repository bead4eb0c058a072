/*
 * Sorts list items into file categories by their name suffix, and builds hash-based names for
 * files. A lazily created singleton reads the fileSuffix.json asset once into the static
 * fileSuffixJson, a map from suffix to integer category code. The list filters, isPicFile and
 * getFileType read that map, so getInstance must have run first; otherwise the field is still
 * null. The other checks, such as isPPTFile, isZip and isAudioFile, test the raw name ending
 * against fixed lists and never touch the map. getRealName and getFileMD5 return MD5-based
 * strings: a new file name, and a hex digest of a file's bytes.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.uploadordownload;

import cn.symedor.brivirel.UnionApplication;
import com.welvotor.mmlib.mmutils.Md5Utils;
import cn.symedor.brivirel.easeui.domain.Parser;
import cn.symedor.brivirel.easeui.domain.Tokenizer;
import cn.symedor.brivirel.newsolution.ui.maipan.maipanadapter.ListAdapterItemBean;

import com.blankj.utilcode.util.StringUtils;
import com.welvotor.mmlib.xlog.XLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MaipanFileNameManage {

    /**
     * Set by initAllCategoryList; together with isJsonArrayInited it decides whether the
     * constructor runs both init steps.
     */
    private static boolean isArrayInited = false;
    /**
     * Becomes true only after fileSuffixJson has been parsed without an exception, so it stays
     * false if the asset is missing or malformed.
     */
    private static boolean isJsonArrayInited = false;
    private static volatile MaipanFileNameManage instance = null;
    /**
     * Shared by every instance method that looks up suffixes; keys are compared exactly, so case
     * matters, and values are category codes read with getInt.
     */
    public static JSONObject fileSuffixJson;

    /**
     * Runs both init steps if either flag is false. Because getInstance builds only one instance,
     * the asset is read at most once per process unless the constructor throws.
     */
    private MaipanFileNameManage() {
        if (!isArrayInited || !isJsonArrayInited) {
            initAllCategoryList();
            initJsonArray();
        }
    }

    /**
     * Double-checked locking: the unsynchronized check skips the lock once the instance exists,
     * and the volatile field ensures other threads see a fully constructed object.
     */
    public static MaipanFileNameManage getInstance() {
        if (instance == null) {
            synchronized (MaipanFileNameManage.class) {
                if (instance == null) {
                    instance = new MaipanFileNameManage();
                }
            }
        }
        return instance;
    }

    /**
     * Only sets the flag; it builds no data.
     */
    public void initAllCategoryList() {
        isArrayInited = true;
    }

    /**
     * 读取 assets 中的 fileSuffix.json，建立后缀到类型的映射
     */
    private void initJsonArray() {
        try {
            // The asset is read through the application context, so UnionApplication.getContext()
            // must already be available when the singleton is first created.
            InputStreamReader inputReader = new InputStreamReader(UnionApplication.getContext().getAssets().open("fileSuffix.json"),"UTF-8" );
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line="";
            StringBuilder result= new StringBuilder();
            // Lines are joined without their line breaks, which the tokenizer has to tolerate; for
            // JSON this only matters inside string literals.
            while((line = bufReader.readLine()) != null) {
                result.append(line);
            }
            bufReader.close();
            inputReader.close();

            // The project's Parser and Tokenizer turn the text into a HashMap, which is then
            // wrapped in org.json's JSONObject so that callers can use has and getInt.
            HashMap<?, ?> map = (HashMap<?, ?>) Parser.parserValue(new Tokenizer(result.toString()));
            fileSuffixJson = new JSONObject(map);
            isJsonArrayInited = true;
        } catch (Exception e) {
            // Any failure, from opening to parsing, is only logged. fileSuffixJson is then left as
            // it was, null on first load, and later lookups through it will fail.
            XLog.e("读取fileSuffix.json失败");
            e.printStackTrace();
        }
    }

    /**
     * 获取改变名后的文件名
     * @return
     */
    public String getRealName(String selectFile, String nonce, long timestamp) {
        // A null selectFile gives null rather than an exception.
        String realName = null;
        if (null != selectFile) {
            //获取名字后缀
            String suffix = selectFile.substring(selectFile.lastIndexOf(".") + 1);

            //加密名字
            String dynamicKey = nonce + timestamp;
            // The base name depends only on nonce and timestamp, not on the original name. For
            // example, nonce "ab" and timestamp 17 hash the key "ab17", so "x/photo.jpg" becomes
            // that hash plus ".jpg".
            String name = Md5Utils.encode(dynamicKey);

            // With no dot in selectFile, lastIndexOf gives -1, so the suffix is the whole string:
            // "readme" becomes the hash plus ".readme".
            realName = name + "." + suffix;
        }
        return realName;
    }


    /**
     * 获取本地文件名后缀
     * @param fileName
     * @return
     */
    public String getFileNameSuffix(String fileName) {

        // Null is treated as an empty name, so the method returns "" and never throws on null.
        if (fileName == null) {
            fileName = "";
        }

        //如果是文件路径
        if(fileName.contains("/") && !fileName.substring(fileName.lastIndexOf("/"), fileName.length()).contains(".")){
            fileName = "";
        }else {
            // With no slash and no dot, lastIndexOf gives -1 and the whole name is returned, so
            // "file" yields "file". Case is kept, so "A.JPG" yields "JPG".
            fileName =  fileName.substring(fileName.lastIndexOf(".")+1, fileName.length());
        }
        return fileName;
    }


    /**
     * Keeps, in input order, the items of type 1 whose suffix maps to code 1. Items of other
     * types, unknown suffixes and map values that are not integers are all left out. The other
     * get...List methods follow the same steps and differ only in the code they keep.
     */
    public ArrayList<ListAdapterItemBean> getDocumentsList(ArrayList<ListAdapterItemBean> mainListData){
        ArrayList<ListAdapterItemBean> tempList= new ArrayList<>();

        //查出所有的文件和文件夹  item type == 1 文档 取出
        for (int i = 0; i <mainListData.size() ; i++) {
            ListAdapterItemBean tempBean = mainListData.get(i);
            if(tempBean.getType() == 1){
                try {
                    // The suffix, not the full name, is the map key; getFileInfoBean() must not be
                    // null for type 1 items.
                    String nameSuffix = getFileNameSuffix(tempBean.getFileInfoBean().getFileName());
                    if(MaipanFileNameManage.fileSuffixJson.has(nameSuffix)){
                        if(MaipanFileNameManage.fileSuffixJson.getInt(nameSuffix)==1){
                            tempList.add(tempBean);
                        }else{
                            continue;
                        }
                    }else {
                        continue;
                    }
                } catch (JSONException e) {
                    XLog.e("文档类型归类 error");
                    e.printStackTrace();
                }
            }
        }
        return tempList;
    }


    /**
     * Same filtering as getDocumentsList, keeping items whose suffix maps to code 2.
     */
    public ArrayList<ListAdapterItemBean> getZipFileList(ArrayList<ListAdapterItemBean> mainListData){
        ArrayList<ListAdapterItemBean> tempList= new ArrayList<>();
        //查出所有的文件和文件夹  item type == 1 取出
        for (int i = 0; i <mainListData.size() ; i++) {
            ListAdapterItemBean tempBean = mainListData.get(i);
            if(tempBean.getType() == 1){
                try {
                    String nameSuffix = getFileNameSuffix(tempBean.getFileInfoBean().getFileName());
                    if(MaipanFileNameManage.fileSuffixJson.has(nameSuffix)){
                        if(MaipanFileNameManage.fileSuffixJson.getInt(nameSuffix)==2){
                            tempList.add(tempBean);
                        }else{
                            continue;
                        }
                    }else {
                        continue;
                    }
                } catch (JSONException e) {
                    XLog.e("压缩包类型归类 error");
                    e.printStackTrace();
                }
            }
        }
        return tempList;
    }


    /**
     * Same filtering as getDocumentsList, keeping items whose suffix maps to code 3, the code
     * isPicFile also checks.
     */
    public ArrayList<ListAdapterItemBean> getPicFileList(ArrayList<ListAdapterItemBean> mainListData){
        ArrayList<ListAdapterItemBean> tempList= new ArrayList<>();
        //查出所有的文件和文件夹  item type == 1 取出
        for (int i = 0; i <mainListData.size() ; i++) {
            ListAdapterItemBean tempBean = mainListData.get(i);
            if(tempBean.getType() == 1){
                try {
                    String nameSuffix = getFileNameSuffix(tempBean.getFileInfoBean().getFileName());
                    if(MaipanFileNameManage.fileSuffixJson.has(nameSuffix)){
                        if(MaipanFileNameManage.fileSuffixJson.getInt(nameSuffix)==3){
                            tempList.add(tempBean);
                        }else{
                            continue;
                        }
                    }else {
                        continue;
                    }
                } catch (JSONException e) {
                    XLog.e("图片类型归类 error");
                    e.printStackTrace();
                }
            }
        }
        return tempList;
    }


    /**
     * Same filtering as getDocumentsList, keeping items whose suffix maps to code 4.
     */
    public ArrayList<ListAdapterItemBean> getVideoFileList(ArrayList<ListAdapterItemBean> mainListData){
        ArrayList<ListAdapterItemBean> tempList= new ArrayList<>();
        //查出所有的文件和文件夹  item type == 1 取出
        for (int i = 0; i <mainListData.size() ; i++) {
            ListAdapterItemBean tempBean = mainListData.get(i);
            if(tempBean.getType() == 1){
                try {
                    String nameSuffix = getFileNameSuffix(tempBean.getFileInfoBean().getFileName());
                    if(MaipanFileNameManage.fileSuffixJson.has(nameSuffix)){
                        if(MaipanFileNameManage.fileSuffixJson.getInt(nameSuffix)==4){
                            tempList.add(tempBean);
                        }else{
                            continue;
                        }
                    }else {
                        continue;
                    }
                } catch (JSONException e) {
                    XLog.e("视频类型归类 error");
                    e.printStackTrace();
                }
            }
        }
        return tempList;
    }


    /**
     * Same filtering as getDocumentsList, keeping items whose suffix maps to code 5.
     */
    public ArrayList<ListAdapterItemBean> getAudioFileList(ArrayList<ListAdapterItemBean> mainListData){
        ArrayList<ListAdapterItemBean> tempList= new ArrayList<>();
        //查出所有的文件和文件夹  item type == 1 取出
        for (int i = 0; i <mainListData.size() ; i++) {
            ListAdapterItemBean tempBean = mainListData.get(i);
            if(tempBean.getType() == 1){
                try {
                    String nameSuffix = getFileNameSuffix(tempBean.getFileInfoBean().getFileName());
                    if(MaipanFileNameManage.fileSuffixJson.has(nameSuffix)){
                        if(MaipanFileNameManage.fileSuffixJson.getInt(nameSuffix)==5){
                            tempList.add(tempBean);
                        }else{
                            continue;
                        }
                    }else {
                        continue;
                    }
                } catch (JSONException e) {
                    XLog.e("音频类型归类 error");
                    e.printStackTrace();
                }
            }
        }
        return tempList;
    }

    /**
     * Same filtering as getDocumentsList, keeping items whose suffix maps to code 6.
     */
    public ArrayList<ListAdapterItemBean> getAPKFileList(ArrayList<ListAdapterItemBean> mainListData){
        ArrayList<ListAdapterItemBean> tempList= new ArrayList<>();
        //查出所有的文件和文件夹  item type == 1 取出
        for (int i = 0; i <mainListData.size() ; i++) {
            ListAdapterItemBean tempBean = mainListData.get(i);
            if(tempBean.getType() == 1){
                try {
                    String nameSuffix = getFileNameSuffix(tempBean.getFileInfoBean().getFileName());
                    if(MaipanFileNameManage.fileSuffixJson.has(nameSuffix)){
                        if(MaipanFileNameManage.fileSuffixJson.getInt(nameSuffix)==6){
                            tempList.add(tempBean);
                        }else{
                            continue;
                        }
                    }else {
                        continue;
                    }
                } catch (JSONException e) {
                    XLog.e("安装包类型归类 error");
                    e.printStackTrace();
                }
            }
        }
        return tempList;
    }


    /**
     * 判断文件是否是办公文档文件
     */
    public boolean isPPTFile(String fileName) {
        // A plain, case-sensitive endsWith test with no dot, so "report.PDF" gives false and any
        // name ending in the letters "et" gives true. The name must not be null. The list covers
        // presentation, word-processing and text, and spreadsheet endings.
        if(fileName.endsWith("pdf") || fileName.endsWith("dps") || fileName.endsWith("dpt") ||
                fileName.endsWith("ppt") || fileName.endsWith("pot") || fileName.endsWith("pptx") ||
                fileName.endsWith("pptx") || fileName.endsWith("pptm") || fileName.endsWith("potx") ||
                fileName.endsWith("potm") || fileName.endsWith("potm") || fileName.endsWith("ppsx") ||
                fileName.endsWith("ppsm") ||

                fileName.endsWith("docx") || fileName.endsWith("wps") || fileName.endsWith("wpt") ||
                fileName.endsWith("doc") || fileName.endsWith("dot") || fileName.endsWith("rtf") ||
                fileName.endsWith("txt") || fileName.endsWith("dotx") || fileName.endsWith("docm") ||
                fileName.endsWith("dotm") || fileName.endsWith("mht") || fileName.endsWith("mhtml") ||
                fileName.endsWith("html") || fileName.endsWith("htm") || fileName.endsWith("xml") ||

                fileName.endsWith("et") || fileName.endsWith("xls") || fileName.endsWith("xlt") ||
                fileName.endsWith("xlsx") || fileName.endsWith("xlsm") || fileName.endsWith("dbf") ||
                fileName.endsWith("xltx") || fileName.endsWith("xltm")) {

            return true;

        }else {
            return false;
        }
    }


    public boolean isCanPreView(String fileName) {
        // Same endings as isPPTFile, plus anything isAudioFile or isVideoFile accepts, so
        // "song.mp3" counts as previewable while "photo.jpg" does not.
        if(fileName.endsWith("pdf") || fileName.endsWith("dps") || fileName.endsWith("dpt") ||
                fileName.endsWith("ppt") || fileName.endsWith("pot") || fileName.endsWith("pptx") ||
                fileName.endsWith("pptx") || fileName.endsWith("pptm") || fileName.endsWith("potx") ||
                fileName.endsWith("potm") || fileName.endsWith("potm") || fileName.endsWith("ppsx") ||
                fileName.endsWith("ppsm") ||

                fileName.endsWith("docx") || fileName.endsWith("wps") || fileName.endsWith("wpt") ||
                fileName.endsWith("doc") || fileName.endsWith("dot") || fileName.endsWith("rtf") ||
                fileName.endsWith("txt") || fileName.endsWith("dotx") || fileName.endsWith("docm") ||
                fileName.endsWith("dotm") || fileName.endsWith("mht") || fileName.endsWith("mhtml") ||
                fileName.endsWith("html") || fileName.endsWith("htm") || fileName.endsWith("xml") ||

                fileName.endsWith("et") || fileName.endsWith("xls") || fileName.endsWith("xlt") ||
                fileName.endsWith("xlsx") || fileName.endsWith("xlsm") || fileName.endsWith("dbf") ||
                fileName.endsWith("xltx") || fileName.endsWith("xltm")||
                isAudioFile(fileName) || isVideoFile(fileName)) {

            return true;

        }else {
            return false;
        }
    }


    /**
     * 判断文件是否是压缩包
     */
    public boolean isZip(String fileName) {
        // Both branches return true. The second catches any name ending in "z", so "a.gz" and
        // "a.tgz" match there even though neither is in the first list.
        if(fileName.endsWith("rar")||fileName.endsWith("tar")||
                fileName.endsWith("zip")||fileName.endsWith("gzip")||fileName.endsWith("cab")
                ||fileName.endsWith("uue")||fileName.endsWith("arj")
                ||fileName.endsWith("bz2") ||fileName.endsWith("lzh")||fileName.endsWith("jar"))

        {
            return true;
        }else if(fileName.endsWith("ace") || fileName.endsWith("iso")||fileName.endsWith("zip")
                ||fileName.endsWith("z")){
            return true;
        }else {
            return false;
        }
    }

    /**
     * 判断文件是否是Word文件
     */
    public boolean isWORDFile(String fileName) {
        // "docx" needs its own test because a name ending in "docx" does not end in "doc".
        if(fileName.endsWith("doc")||fileName.endsWith("docx")){
            return true;
        }else {
            return false;
        }
    }
    /**
     * 判断文件是否是pdf文件
     */
    public boolean isPDFFile(String fileName) {
        if(fileName.endsWith("pdf")){
            return true;
        }else {
            return false;
        }
    }


    /**
     * 判断文件是否是Excel文件
     */
    public boolean isEXCELFile(String fileName) {
        // Only these two Excel endings count here, whereas isPPTFile accepts more spreadsheet
        // endings.
        if(fileName.endsWith("xls")||fileName.endsWith("xlsx")){
            return true;
        }else {
            return false;
        }
    }



    /**
     * 判断文件是否是图片文件
     */
    public boolean isPicFile(String fileName) {
        // 读取fileSuffix.json

            try {
                // 判断该文件后缀名的类型
                if(StringUtils.isEmpty(fileName)){
                    // StringUtils.isEmpty covers both null and "", so neither reaches the map.
                    return false;
                }
                // The argument is used as the map key as given, so callers must pass a bare suffix
                // such as getFileNameSuffix returns; "photo.jpg" itself would not be found.
                if(!(MaipanFileNameManage.fileSuffixJson.has(fileName))){

                    return false;
                }else if(MaipanFileNameManage.fileSuffixJson.getInt(fileName)==3){
                    return true;
                }
            } catch (JSONException e) {
                XLog.e("文件是否是图片文件 判断 error");
                e.printStackTrace();
            }

        // Reached when the suffix maps to a code other than 3 or getInt threw.
        return false;
    }

    /**
     * 判断文件是否是音频文件
     */
    public boolean isAudioFile(String fileName) {
        // The same endsWith matching as isPPTFile: case-sensitive, no dot required, and the name
        // must not be null.
        if(fileName.endsWith("cd") || fileName.endsWith("wave") || fileName.endsWith("aiff") ||
                fileName.endsWith("mp3") || fileName.endsWith("mpeg-4") || fileName.endsWith("midi")
                ||fileName.endsWith("oggvorbis")||fileName.endsWith("amr")
                ||fileName.endsWith("ape") ||fileName.endsWith("flac")||fileName.endsWith("wma")
                ||fileName.endsWith("realaudio") ||fileName.endsWith("vqf")||fileName.endsWith("wav")){
            return true;
        }else {
            return false;
        }
    }

    /**
     * 判断文件是否是视频文件
     */
    public boolean isVideoFile(String fileName) {
        // Same matching rules as isAudioFile, applied to video endings.
        if(fileName.endsWith("avi") || fileName.endsWith("mp4") || fileName.endsWith("mov") ||
                fileName.endsWith("asf") || fileName.endsWith("nanv") || fileName.endsWith("3gp")
                ||fileName.endsWith("video")||fileName.endsWith("mkv")
                ||fileName.endsWith("f4v") ||fileName.endsWith("rmvb")||fileName.endsWith("webm")
                ||fileName.endsWith("webm") ||fileName.endsWith("qsv")||fileName.endsWith("hddvd")
                ||fileName.endsWith("flv")){
            return true;
        }else {
            return false;
        }

    }

    public static String getFileMD5(File file) {
        // Directories and paths that do not exist give null, as does any read or digest error in
        // the try block.
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest = null;
        FileInputStream in = null;
        byte buffer[] = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            // Reads in 1024-byte chunks and feeds only the len bytes actually read, so the last,
            // partial chunk is hashed correctly and file size does not affect memory use.
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // The signum of 1 keeps the digest positive. The hex form is padded with leading zeros
        // to 32 characters.
        BigInteger bigInt = new BigInteger(1, digest.digest());
        return String.format("%032x", bigInt);
    }

    /**
     * 获取文件的类型，未知时返回 -1
     * @param fileName
     * @return
     */
    public int getFileType(String fileName){
        // -1 is returned for a null or empty key, a key missing from the map, or a value getInt
        // cannot read, because fileType is only overwritten after getInt succeeds.
        int fileType = -1;
        try {
            if(StringUtils.isEmpty(fileName)){
                return fileType;
            }
            // As in isPicFile, the argument must already be a bare suffix, since it is looked up
            // as given.
            if(!(MaipanFileNameManage.fileSuffixJson.has(fileName))){
                return fileType;
            }else {
                fileType = MaipanFileNameManage.fileSuffixJson.getInt(fileName);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  fileType;
    }

    /**
     * 翻译json文件里面的后缀类型
     * @param type
     * @return
     */
    public int transformFileType(int type){
        // Codes 1 to 6 pass through unchanged. Anything else, including the -1 that getFileType
        // returns for an unknown suffix, becomes 0.
        switch (type){
            case 1: return 1;  //文档
            case 2: return 2;  //压缩包
            case 3: return 3;  //图片
            case 4: return 4;  //视频
            case 5: return 5;  //音频
            case 6: return 6;  //安装包
            default:
                break;
        }
        return 0;
    }

}
