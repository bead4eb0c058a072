package cn.symedor.brivirel.newsolution.ui.workgroupdetail.abs;

/**
 * 利用接口,将回调解耦合
 * 用于项目团队界面添加和删除项目成员的接口
 * 
 */
public interface OnChooseMemberCallback {
    /**
     * 点击添加按钮时的回调
     */
    void onAddClicked();

    /**
     * 点击删除按钮时的回调
     */
    void onRemoveClick();
}
