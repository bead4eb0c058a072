// Stand-in for qiniu netdiag's localdns.Record (com.qiniu:android-netdiag, not served): one answer of a lookup.
package com.qiniu.android.netdiag.localdns;

public final class Record {
    public static final int TYPE_A = 1;
    public static final int TYPE_CNAME = 5;

    public final String value;
    public final int type;
    public final int ttl;
    public final long timeStamp;

    public Record(String value, int type, int ttl, long timeStamp) {
        this.value = value;
        this.type = type;
        this.ttl = ttl;
        this.timeStamp = timeStamp;
    }

    @Override
    public String toString() {
        return value + " type=" + type + " ttl=" + ttl;
    }
}
