package cn.symedor.brivirel.newsolution.ui.filesmessage;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/** A file's download, preview and share addresses as the backend gives them. */
@Getter
@Setter
public class FileUrlRespBean implements Serializable {
    private String title;
    private String fileName;
    private String md5;
    private double size;
    private String downloadURL;
    private String previewURL;
    private String shareURL;
}
