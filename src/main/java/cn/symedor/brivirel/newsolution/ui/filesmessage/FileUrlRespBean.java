package cn.symedor.brivirel.newsolution.ui.filesmessage;

// file/one: where a chat file can be downloaded, previewed and shared
public class FileUrlRespBean {
    private String fileName;
    private String md5;
    private double size;
    private String title;
    private String downloadURL;
    private String previewURL;
    private String shareURL;

    public String getFileName() {
        return fileName;
    }

    public String getMd5() {
        return md5;
    }

    public double getSize() {
        return size;
    }

    public String getTitle() {
        return title;
    }

    public String getDownloadURL() {
        return downloadURL;
    }

    public String getPreviewURL() {
        return previewURL;
    }

    public String getShareURL() {
        return shareURL;
    }
}
