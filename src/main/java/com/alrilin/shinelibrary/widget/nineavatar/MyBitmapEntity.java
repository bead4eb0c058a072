package com.alrilin.shinelibrary.widget.nineavatar;

/**
 * 组合头像中一格的位置和大小（像素）
 */
public class MyBitmapEntity {
    public float x;
    public float y;
    public float width;
    public float height;
}
