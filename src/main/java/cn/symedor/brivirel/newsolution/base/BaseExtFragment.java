/*
 * Base fragment that mirrors BaseExtActivity. User, contact and group data come from the host
 * activity, which must be a BaseExtActivity or the cast in getBaseActivity fails. init() creates
 * the BaseHelper behind the progress and dialog helpers, and onDetach() disposes it without a null
 * check, so init() must run before the fragment detaches. initListener() triggers the asyncRetrive
 * hook.
 */
package cn.symedor.brivirel.newsolution.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import cn.symedor.brivirel.newsolution.components.storage.ContactStorage;
import cn.symedor.brivirel.newsolution.components.storage.GroupDataStorage;
import cn.symedor.brivirel.newsolution.db.entity.User;
import cn.symedor.brivirel.newsolution.injector.HasComponent;

import com.alrilin.shinelibrary.base.BaseFragment;
import com.alrilin.shinelibrary.utils.ToastUtils;

public  abstract class BaseExtFragment extends BaseFragment implements IBase{
    private BaseHelper mBaseHelper;

    @Override
    public User getUser_2(){
        // Requires the fragment to be attached, since getActivity() returns null otherwise.
        return getBaseActivity().getUser_2();
    }

    /**
     * 获取好友存储
     * @return
     */
    @Override
    public ContactStorage getContactStorage(){
        return getBaseActivity().getContactStorage();
    }

    /**
     * 获取群组数据存储
     * @return
     */
    @Override
    public GroupDataStorage getGroupDataStorage(){
        return getBaseActivity().getGroupDataStorage();
    }

    @Override
    public void init() {
        mBaseHelper = new BaseHelper(this);

        mBaseHelper.initConfiguration();
    }

    @Override
    public void initWidget() {

    }

    @Override
    public void initBundle(Bundle savedInstanceState) {

    }

    @Override
    public void initComponent() {

    }

    @Override
    public void initListener() {
        asyncRetrive();
    }

    protected void asyncRetrive() {
    }

    public View getParentView() {
        return baseView;
    }

    /**
     * 用于表示某些没有按照nsc库规则编码的界面，视图数据编码无法转为Object对象，现定义此类方法 自行根据自己的需要判断，在需要的界面重写getCurrentObject，返回当前页面对象（自定义Object对象），
     *
     * @return 返回当前页面（建议使用this,或者Activity.this)
     */
    @Override
    public Object getCurrentObject() {
        return this;
    }


    @Override
    public void onDetach() {
        mBaseHelper.dispose();
        super.onDetach();

    }


    protected  <T> T getComponent(Class<T> holder) {
        // The host activity must implement HasComponent; holder.cast throws ClassCastException if
        // its component is not of the requested type.
        return holder.cast(((HasComponent) getActivity()).getComponent());
    }
    protected BaseExtActivity getBaseActivity() {
        return (BaseExtActivity) getActivity();
    }


    protected void baseShowProgress(@NonNull String msg, boolean cancel) {
        mBaseHelper.showProgress(msg, cancel);
    }

    protected void baseHideProgress() {
        mBaseHelper.hideProgress();
    }

    protected void baseShowMessage(String msg){
        // Shows the toast directly, unlike the activity version, so callers must be on the main
        // thread.
        ToastUtils.showShort(msg);
    }

    protected boolean isDialogCancelled() {
        return mBaseHelper.isDialogCancelled();
    }

}
