package cn.symedor.brivirel.newsolution.ui.splashpager;

import java.io.Serializable;

/**
 * Start image part of the system info response; the app reads nothing from it yet.
 */
public class ImgInfoBean implements Serializable {
}
