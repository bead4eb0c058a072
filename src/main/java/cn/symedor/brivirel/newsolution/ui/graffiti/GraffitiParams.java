package cn.symedor.brivirel.newsolution.ui.graffiti;

import java.io.Serializable;

/**
 * What the doodle editor (GraffitiActivity) is opened with.
 */
public class GraffitiParams implements Serializable {
    /**
     * 要涂鸦的图片路径
     */
    public String mImagePath;
    /**
     * 放大镜的倍数, 0 = no magnifier
     */
    public float mAmplifierScale;
    /**
     * 聊天里编辑的消息ID (opened from a chat image)
     */
    public String editMsgId;
    /**
     * -1 = opened from the snapshot photo detail
     */
    public int fromSnapSHot;
    /**
     * snapshot module type of the picture
     */
    public int editModuleType;
    public String groupID;
    /**
     * the album's request code when opened from the album editor
     */
    public int newCameraType;
}
