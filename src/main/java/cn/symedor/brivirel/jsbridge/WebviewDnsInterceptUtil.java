/*
 * Serves selected web view resource requests from a local disk cache. A request URL is checked
 * against ProxyList; a listed URL is looked up by the MD5 hex of the URL in an htmlCache directory
 * and, if that file is absent, downloaded once and written there. Each cache file holds the MIME
 * type and encoding as length-prefixed UTF-8 blocks ahead of the raw body, so a reader must
 * consume both blocks before handing the stream on as the response body. Returning null lets the
 * web view load the request normally.
 */
package cn.symedor.brivirel.jsbridge;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.welvotor.mmlib.xlog.XLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

public class WebviewDnsInterceptUtil {

    @SuppressLint("NewApi")
    public static WebResourceResponse getDnsInterceptRequest(WebView webView, WebResourceRequest request) {
        if (request != null && request.getUrl() != null) {
            if (request.getMethod().equalsIgnoreCase("get")) {
                return getWebResourceFromUrl(request.getUrl().toString());
            }
        }
        return null;
    }

    /**
     * String-URL variant: any URL with a parseable scheme is passed on, and the ProxyList match
     * decides the rest.
     */
    public static WebResourceResponse getDnsInterceptUrl(WebView webView, String url) {
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            if (scheme != null) {
                return getWebResourceFromUrl(url);
            }
        }
        return null;
    }

    private static WebResourceResponse getWebResourceFromUrl(String url) {
        ArrayList urlList = ProxyList.getList();
        if (urlList.contains(url)) {
            // The 32-character hex digest gives a file name with no slashes or query characters.
            String cacheName = WebviewDnsInterceptUtil.md5(url);
            try {
                // mkdir creates only the last directory, so this relies on the cache parent
                // already existing; failures are only printed.
                File extFile = new File("/data/user/0/cn.symedor.brivirel" + "/cache/htmlCache");
                if (!extFile.exists()) {
                    extFile.mkdir();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            File targetFile = new File("/data/user/0/cn.symedor.brivirel" + "/cache/htmlCache" + File.separator + cacheName );
            //已经有这个缓存文件了，直接读取缓存文件;
            if (targetFile.exists()) {
                try {
                    FileInputStream fis = new FileInputStream(targetFile);
                    XLog.e(">>>>>>>>>", "读缓存");
                    // The first two blocks give the MIME type, then the encoding, which leaves fis
                    // positioned at the first body byte for the response.
                    return new WebResourceResponse(readBlock(fis), readBlock(fis), fis);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                //先去加载到本地缓存，然后再读取
                try {
                    URL resourceUrl = new URL(url);
                    URLConnection conn = resourceUrl.openConnection();
                    InputStream fis = conn.getInputStream();

                    String contentType = conn.getContentType();
                    String mimeType = "";
                    String encoding = "";
                    // Splits a Content-Type header: "text/css; charset=UTF-8" gives mimeType
                    // text/css and encoding UTF-8, "application/javascript" gives encoding utf-8,
                    // and a null or empty header leaves both as empty strings.
                    if (contentType != null && !"".equals(contentType)) {
                        if (contentType.indexOf(";") != -1) {
                            String[] typearr = contentType.split(";");
                            mimeType = typearr[0];
                            String[] arr = typearr[1].trim().split("=");
                            if (typearr.length == 2 && arr[0].trim().toLowerCase().equals("charset")) {
                                encoding = arr[1].trim();
                            } else {
                                encoding = "utf-8";
                            }
                        } else {
                            mimeType = contentType;
                            encoding = "utf-8";
                        }
                    }

                    FileOutputStream cacheFileOutStream = new FileOutputStream(targetFile);
                    byte[] buf = new byte[1024];
                    int len;
                    // Layout written: a 4-byte little-endian length and the UTF-8 MIME type, the
                    // same for the encoding, then the body bytes; "text/css" starts as 08 00 00
                    // 00.
                    writeBlock(cacheFileOutStream, mimeType);
                    writeBlock(cacheFileOutStream, encoding);

                    // Copies the body in 1 KB chunks until read returns -1 at the end of the
                    // stream.
                    while ((len = fis.read(buf)) > 0) {
                        cacheFileOutStream.write(buf, 0, len);
                    }

                    cacheFileOutStream.close();
                    fis.close();

                    // The newly written file is reopened and its two header blocks skipped, so the
                    // first load is served the same way as later cache hits.
                    FileInputStream fisCache = new FileInputStream(targetFile);
                    readBlock(fisCache);
                    readBlock(fisCache);
                    XLog.e(">>>>>>>>>", "读缓存");
                    return new WebResourceResponse(mimeType, encoding, fisCache);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            XLog.d("web log 不拦截：" + url);
        }
        return null;
    }
    //int按小端顺序写入字节数组
    public static byte[] toByteArray(int iSource, int iArrayLen) {
        byte[] bLocalArr = new byte[iArrayLen];
        for (int i = 0; (i < 4) && (i < iArrayLen); i++) {
            bLocalArr[i] = (byte) (iSource >> 8 * i & 0xff);
        }
        return bLocalArr;
    }
    //从字节数组到int
    public static int toInt(byte[] bRefArr) {
        int iOutcome = 0;
        byte bLoop;
        for (int i = 0; i < bRefArr.length; i++) {
            bLoop = bRefArr[i];
            iOutcome += (bLoop & 0xFF) << (8 * i);
        }
        return iOutcome;
    }

    //写入string
    public static void writeBlock(OutputStream out, String s) {
        try {
            byte[] tempString = s.getBytes("utf-8");
            int len = tempString.length;
            byte[] lenArr = toByteArray(len, 4);
            out.write(lenArr);
            out.write(tempString);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //读取string
    public static String readBlock(InputStream in) {
        // Reads a 4-byte length, then loops until that many bytes are collected or the stream
        // ends, and decodes them as UTF-8; returns null on an IO error.
        byte[] lenArr = new byte[4];
        try {
            in.read(lenArr);
            int len = toInt(lenArr);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] bytes = new byte[len];

            do {
                int readBytes = in.read(bytes);
                if (readBytes <= 0) {
                    break;
                }
                out.write(bytes, 0, readBytes);
                len -= readBytes;
            } while (len > 0);
            byte[] resultByte = out.toByteArray();
            out.close();
            String s = new String(resultByte, "utf-8");
            return s;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 计算字符串的md5摘要，返回十六进制字符串
     */
    public static String md5(String plainText) {
        byte[] secretBytes = null;
        try {
            secretBytes = MessageDigest.getInstance("MD5").digest(plainText.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }
        StringBuilder md5code = new StringBuilder(secretBytes.length * 2);
        for (byte b : secretBytes) {
            int value = b & 0xff;
            if (value < 16) {
                md5code.append("0");
            }
            md5code.append(Integer.toHexString(value));
        }
        return md5code.toString();
    }
}
