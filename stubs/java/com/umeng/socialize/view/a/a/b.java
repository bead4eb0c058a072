// Stand-in (plain) for the umeng share SDK's view.a.a.b (com.umeng.socialize, not served; the in-tree view.a.a.a and view.a.b.b use it): one line
// segment of the share spinner, from (a, b) to (c, d).
package com.umeng.socialize.view.a.a;

public class b {
    private final int a;
    private final int b;
    private final int c;
    private final int d;

    public b(int startX, int startY, int endX, int endY) {
        this.a = startX;
        this.b = startY;
        this.c = endX;
        this.d = endY;
    }

    public int a() {
        return a;
    }

    public int b() {
        return b;
    }

    public int c() {
        return c;
    }

    public int d() {
        return d;
    }
}
