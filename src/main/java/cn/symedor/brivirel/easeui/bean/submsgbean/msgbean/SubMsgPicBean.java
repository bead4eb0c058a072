/*
 * Image message data, holding the remote and thumbnail URLs, the thumbnail size and the file
 * names, mapped to JSON by Gson and given accessors by Lombok.
 */
package cn.symedor.brivirel.easeui.bean.submsgbean.msgbean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class SubMsgPicBean extends SubMsgBaseBean {
    /**
     * Each SerializedName key matches its field name, so renaming a Java field keeps the JSON key.
     * Expose only has an effect on a Gson instance built with
     * excludeFieldsWithoutExposeAnnotation.
     */
    @Expose
    @SerializedName("remoteUrl")
    private String remoteUrl;      //远程的URL
    @Expose
    @SerializedName("thumbnailUrl")
    private String thumbnailUrl;   //缩略图的URL
    @Expose
    @SerializedName("thumbnailHeight")
    private float  thumbnailHeight;    //缩略图的高
    @Expose
    @SerializedName("thumbnailWidth")
    private float  thumbnailWidth;    //缩略图的宽
    @Expose
    @SerializedName("thumbnailFileName")
    private String    thumbnailFileName;    //缩略图的文件名
    @Expose
    @SerializedName("imageFileName")
    private String    imageFileName;  //原图的文件名
}
