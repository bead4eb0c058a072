package cn.symedor.brivirel.newsolution.ui.followphotograph.camerautils;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * Hands the pictures just taken from the camera screen to the big picture screen and back
 * (bitmaps are too big for an intent).
 */
public class BigPicBitMapUtils {

    private static ArrayList<Bitmap> bigPicBitMap;

    public static ArrayList<Bitmap> getBigPicBitMap() {
        return bigPicBitMap;
    }

    public static void setBigPicBitMap(ArrayList<Bitmap> bitMapList) {
        bigPicBitMap = bitMapList;
    }
}
