package cn.symedor.brivirel.easeui.bean.submsgbean.msgbean;

import lombok.Data;

/**
 * Content of a small file message: the file, its preview kind (0 unknown, 1 excel, 2 word, 3 txt, 4 pdf), its size
 * in KB and the module it came from.
 */
@Data
public class SubMsgFile extends SubMsgBaseBean {
    public String fileID;
    public String cardTitle;
    public int fileType;
    public String size;
    public int modelType;
}
