/*
 * Turns a list of local file paths into okhttp multipart form-data parts, one per file. Each
 * part's media type is guessed from the path's extension by getContentType.
 */
package cn.symedor.brivirel.newsolution.base.helper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 提供okhttp多文件上传的帮助
 **/
public class RequestBodyHelper {
    private RequestBodyHelper() {
    }

    /**
     * 上传多个文件时的参数组装
     * @param files 待上传的文件列表
     * @param partName 键名
     * @return
     */
    public static List<MultipartBody.Part> filesToMultipartBodyParts(List<String> files, String partName) {
        // Part names follow list position: with partName img and three paths, the names are img,
        // img1 and img2, and each filename is the file name without directories. A null list
        // throws NullPointerException here.
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        int size=files.size();
        for (int i = 0; i < size; i++) {
            String file = files.get(i);
            File imgFile = new File(file);
            String contentType = getContentType(file);
            // An unrecognised extension gives a null media type, which okhttp accepts for the
            // body.
            RequestBody Body = RequestBody.create(contentType == null ? null : MediaType.parse(contentType), imgFile);
            MultipartBody.Part part = MultipartBody.Part.createFormData((i==0?partName:partName+i), imgFile.getName(), Body);
            parts.add(part);
        }
        return parts;
    }

    /**
     * Matches exact suffixes only: .jpe, .jpeg and .jpg in all-lower or all-upper case give
     * image/jpeg, .png or .PNG give image/png, and only lower-case .gif gives image/gif. Anything
     * else, such as photo.Jpg or a.webp, and a null path give null.
     */
    public static String getContentType(String filePath) {
        String contentType = null;
        if (filePath == null) {
            return null;
        } else if (!filePath.endsWith(".jpe") && !filePath.endsWith(".JPE") && !filePath.endsWith(".JPEG") && !filePath.endsWith(".jpeg") && !filePath.endsWith(".jpg") && !filePath.endsWith(".JPG")) {
            if (!filePath.endsWith(".png") && !filePath.endsWith(".PNG")) {
                if (!filePath.endsWith(".gif")) {
                    return contentType;
                } else {
                    return "image/gif";
                }
            } else {
                return "image/png";
            }
        } else {
            contentType = "image/jpeg";
            return contentType;
        }
    }
}
