package cn.symedor.brivirel.easeui.aitmanage;

/**
 * Implementations edit the text, and AitManager ignores watcher callbacks made during these calls.
 */
public interface AitTextChangeListener {
    /**
     * @start EditText中@编辑框开始
     * @length @编辑框长度
     */
    void onTextDelete(int start, int length);

    /**
     * @text @编辑框
     * @pos 插入位置
     * @length @编辑框长度
     */
    void onTextAdd(String text, int pos, int length);
}
