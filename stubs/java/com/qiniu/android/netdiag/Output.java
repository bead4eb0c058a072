// Stand-in for qiniu netdiag's Output (com.qiniu:android-netdiag, not served): receives each line of a diagnosis.
package com.qiniu.android.netdiag;

public interface Output {
    void write(String line);
}
