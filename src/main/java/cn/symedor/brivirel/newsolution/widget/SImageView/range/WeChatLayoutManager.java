package cn.symedor.brivirel.newsolution.widget.SImageView.range;

import android.content.Context;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

/**
 * Places up to nine pictures in a square the way a group avatar is tiled: one picture fills it,
 * 2-4 pictures use a 2x2 grid, 5-9 a 3x3 grid; rows are filled from the bottom, the top row
 * holds the remainder and is centred, and the rows as a whole are centred vertically.
 */
public class WeChatLayoutManager {

    public static final int MAX_COUNT = 9;

    private final int gap;

    public WeChatLayoutManager(Context context) {
        gap = (int) (2 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public List<Rect> generateLayout(int width, int height, int count) {
        List<Rect> rects = new ArrayList<>();
        int n = Math.min(count, MAX_COUNT);
        if (n <= 0) {
            return rects;
        }
        int size = Math.min(width, height);
        int left0 = (width - size) / 2;
        int top0 = (height - size) / 2;
        if (n == 1) {
            rects.add(new Rect(left0, top0, left0 + size, top0 + size));
            return rects;
        }
        int columns = n <= 4 ? 2 : 3;
        int rows = (n + columns - 1) / columns;
        int cell = (size - gap * (columns + 1)) / columns;
        int firstRowCount = n - (rows - 1) * columns;
        int contentHeight = rows * cell + (rows - 1) * gap;
        int top = top0 + (size - contentHeight) / 2;
        int index = 0;
        for (int row = 0; row < rows; row++) {
            int inRow = row == 0 ? firstRowCount : columns;
            int rowWidth = inRow * cell + (inRow - 1) * gap;
            int left = left0 + (size - rowWidth) / 2;
            for (int c = 0; c < inRow && index < n; c++, index++) {
                int l = left + c * (cell + gap);
                int t = top + row * (cell + gap);
                rects.add(new Rect(l, t, l + cell, t + cell));
            }
        }
        return rects;
    }
}
