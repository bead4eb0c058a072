package cn.symedor.brivirel.easeui.bean;

import java.util.ArrayList;
import lombok.Data;

/**
 * The picture urls of one message, passed between screens as JSON.
 */
@Data
public class PicListBean {
    private ArrayList<String> picUrlList;
}
