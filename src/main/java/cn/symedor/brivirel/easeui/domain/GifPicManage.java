/*
 * Loads one emoji package into memory. unZipGifPicPackage extracts the zip at zipPath into a fixed
 * redBoy directory and reads the first .json file there into gifJson. It then walks the top level
 * to fill the gif and png item lists and record the logo path. The JSON goes through Parser and is
 * wrapped in a JSONObject afterwards. Item display names are looked up in gifJson by file base
 * name, so the JSON must be read before the folders are walked.
 */
package cn.symedor.brivirel.easeui.domain;

import android.util.Log;

import cn.symedor.brivirel.easeui.widget.emojicon.GifEmojiItemBean;

import com.blankj.utilcode.util.ZipUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.welvotor.mmlib.xlog.XLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description:static大 只需要实例化1次
 */

public class GifPicManage {

    /**
     * volatile so the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile GifPicManage instance;
    private JSONObject gifJson;
    /**
     * Both lists stay null until their folder is walked, which isFaceListEmpty tests.
     */
    private ArrayList<GifEmojiItemBean> pngItemList;
    private ArrayList<GifEmojiItemBean> gifItemList;
    private String zipPath;
    private String belongPackageLogoPath;

    public static GifPicManage getInstance(){
        if(instance==null){
        synchronized (GifPicManage.class){
        if(instance==null){
        instance = new GifPicManage();
        }
        }
        }
        return instance;
    }

    public String getZipPath() {
        return zipPath;
    }

    /**
     * Must be set before unZipGifPicPackage, which passes it straight to ZipUtils.unzipFile.
     */
    public void setZipPath(String zipPath) {
        this.zipPath = zipPath;
    }

    private GifPicManage() {
    }

    /**
     *返回表情列表
     *
     * */
    public ArrayList<GifEmojiItemBean> getPngPathList(){
    return pngItemList;
    }

    /**
     *返回动态表情列表
     *
     * */

    public ArrayList<GifEmojiItemBean> getGifPathList(){
        return gifItemList;
    }


    /**
     *解压压缩包
     *
     * */
    public void unZipGifPicPackage() {
        File file2=new File("/data/data/cn.symedor.brivirel/redBoy");
        if (!file2.exists()){
            file2.mkdirs();
        }
        try {
            // An IOException here skips all parsing and is only printed, leaving the lists and
            // gifJson as they were.
            ZipUtils.unzipFile(zipPath, file2.getAbsolutePath());
            if (!file2.exists()) {
                Log.e("emoji", "解压表情压缩包失败了");
                return;
            }
            if(file2.length()>0){
                File parFile=new File("/data/data/cn.symedor.brivirel/redBoy");

                if(parFile.exists()){//此时说明已经成功解压到指定目录
                    initJsonArray(parFile);
                    // Null here means no .json file was found or it failed to parse; every name
                    // lookup would then throw, so the folders are not walked.
                    if (gifJson == null) {
                        Log.e("emoji", "读取表情json配置失败");
                        return;
                    }
                    initPngAndGif(parFile);
                    return;
                }else{
                    Log.e("emoji", "解压表情OK压缩包失败了");
                    return;
                }
            }else{
                Log.e("emoji", "解压表情OK压缩包失败了");
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析出来图片 按照规定后缀名 根据文件夹路径区分
     */
    private void initPngAndGif(File file) {
        // Entries are tested in order: a directory named gif, a directory named png, then any .png
        // file as the logo; anything else is only logged. With several top-level .png files, the
        // last one listed wins.
        File[] files=file.listFiles();
        for(File file1:files){
           if(isGIFDir(file1)){//当前是GIF文件夹 表情
               initGifList(file1);
           }else if(isPNGDir(file1)){//当前是PNG文件夹 表情
               initPngList(file1);
           }else if(isPackageLogo(file1)){//表情包logo
               belongPackageLogoPath = file1.getAbsolutePath();
               Log.e("路径", belongPackageLogoPath);
               Log.e("大小", "文件大小" + file1.length());
           } else{
               XLog.w("位置类型文件");
           }
        }
    }

    /**
     * 是不是表情包logo
     *
     * */
    private boolean isPackageLogo(File file1) {
        // Only top-level entries reach this test, so PNGs inside the png folder are never taken as
        // the logo.
        return file1.isFile()&&file1.getName().endsWith(".png");
    }

    private void initPngList(File file1) {
        try {
            File[] arrays=file1.listFiles();
            // Replaces any earlier list on each call. A file whose base name has no key in gifJson
            // makes getString throw; the catch ends the loop and keeps the items added before it.
            pngItemList=new ArrayList<>(arrays.length);
            for(File array:arrays){
                GifEmojiItemBean item=new GifEmojiItemBean();
                String path = array.getAbsolutePath();
                String name1 = getName(array);
                item.setName(gifJson.getString(name1));
                item.setPath(path);
                item.setPackageName("redBoy");
                item.setSpellName(name1);
                pngItemList.add(item);
                Log.e("路径",path);
                Log.e("大小","文件大小"+array.length());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initGifList(File file1) {
        try {
            File[] arrays=file1.listFiles();
            // Same rules as initPngList, but the entries go to gifItemList.
            gifItemList=new ArrayList<>(arrays.length);
            for(File array:arrays){
                GifEmojiItemBean item=new GifEmojiItemBean();
                String path = array.getAbsolutePath();
                String name1 = getName(array);
                item.setName(gifJson.getString(name1));
                item.setPath(path);
                item.setPackageName("redBoy");
                item.setSpellName(name1);
                gifItemList.add(item);
                Log.e("路径",path);
                Log.e("大小","文件大小"+array.length());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 是不是Png文件夹
     *
     * */
    private boolean isPNGDir(File file1) {
        return file1.isDirectory()&&file1.getName().equals("png");
    }


    /**
     * 是不是GIF文件夹
     *
     * */
    private boolean isGIFDir(File file1) {
        return file1.isDirectory()&&file1.getName().equals("gif");
    }


    /**
     * 返回json配置文件的内容 key=拼音value=中文
     *
     * */
    public JSONObject getGifJson(){
        return gifJson;
    }

    /**
     * 解析json配置文件得到对应的映射关系
     */
    private void initJsonArray(File file2) {
        File[] files = file2.listFiles();
        // Only the first path ending in .json in listing order is used; listFiles gives no fixed
        // order, so with two such files either may be read.
        String jsonPath="";
        for (File file : files) {
            String path=file.getAbsolutePath();
            if(path.endsWith(".json")){
                Log.e("大小","文件大小"+file.length());
                jsonPath=path;
                break;
            }
        }

        if(!StringUtils.checkEmpty(jsonPath)){
        try {
            InputStreamReader inputReader = new InputStreamReader(new FileInputStream(new File(jsonPath)),"UTF-8");
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";
            StringBuilder Result = new StringBuilder();
            // Lines are joined without separators, so the text passed to the Tokenizer has no line
            // breaks.
            while((line = bufReader.readLine()) != null){
                Result.append(line);
            }
            bufReader.close();
            inputReader.close();
            String fileSuffix=Result.toString();
            XLog.i(fileSuffix);
            // The cast expects a top-level JSON object; any parse or cast failure lands in the
            // catch, is logged, and leaves gifJson as before.
            HashMap suffixMap = (HashMap) Parser.parserValue(new Tokenizer(fileSuffix));
            gifJson = new JSONObject(suffixMap) ;
        } catch (Exception e) {
            XLog.e("读取fileSuffix.json失败"+e.getMessage());
            e.printStackTrace();

        }
        }
    }

    public boolean isFaceListEmpty(){
        // True while either list is still null; an empty folder still yields an empty non-null
        // list, so this then returns false.
        return pngItemList == null || gifItemList == null ;
    }


    /**
     * Strips anything up to the last slash, then drops the text from the last dot: "haha.gif"
     * gives "haha", "a.b.png" gives "a.b", and a name with no dot is unchanged.
     */
    public String getName(File file){
        String tempFileName = file.getName();
        if(tempFileName.contains("/")){
            tempFileName = tempFileName.substring(tempFileName.lastIndexOf("/") + 1,tempFileName.length());
        }
        if(tempFileName.contains(".")){
            tempFileName = tempFileName.substring(0,tempFileName.lastIndexOf("."));
        }
        return tempFileName;
    }

    public String getBelongPackageLogoPath() {
        return belongPackageLogoPath;
    }

}
