// Stand-in (plain) for the umeng share SDK's view.a.a.b (com.umeng.socialize, not served; the in-tree view.a.a.a and view.a.b.b use it): one line
// segment of the share spinner, from (a, b) to (c, d).
package com.umeng.socialize.view.a.a;

public class b {
    private final int startX;
    private final int startY;
    private final int endX;
    private final int endY;

    public b(int startX, int startY, int endX, int endY) {
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
    }

    public int a() {
        return startX;
    }

    public int b() {
        return startY;
    }

    public int c() {
        return endX;
    }

    public int d() {
        return endY;
    }
}
