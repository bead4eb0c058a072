package cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean;

import java.io.Serializable;

public class ActiveInfoBean implements Serializable {

}
