package cn.symedor.brivirel.newsolution.ui.followphotograph.runable;

import java.util.ArrayList;

/**
 * Told when a SaveImgQueueTask has written its pictures: success and the saved files' paths.
 */
public interface SaveImageCallback {
    void onResult(boolean success, ArrayList<String> savePicPaths);
}
