/*
 * Wraps the red-packet, benefit, invitation and quality-permission server endpoints behind one
 * lazily created shared instance. Most request methods read the logged-in client ID from
 * UserInstance, fill a request bean or map, and post it as JSON through XZPostBuilder, with a
 * response type that makes JSONResponseHandler parse the result into the expected bean;
 * getRedPackets takes the client ID from its caller instead. Results reach callers through
 * RedPacketsReqCallBack, RedPacketsReqStatusCallBack or PermissionToCheckCallBack, usually
 * re-posted to the main looper through the shared uiHandler. A few catch blocks instead call back
 * directly on the calling thread. pushBonusAty does a GET on a full QR-code URL and routes to an
 * activity page, and asyncFetchBenefitConvRedPoint blocks its caller and returns the bean
 * directly.
 */
package cn.symedor.brivirel.newsolution.ui.redpackets.manage;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.symedor.brivirel.newsolution.base.utils.SettingPrefUtil;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.redpackets.bean.requestbean.AccountAccumulationGiveReqBean;
import cn.symedor.brivirel.newsolution.ui.redpackets.bean.requestbean.AccountCumulationListReqBean;
import cn.symedor.brivirel.newsolution.ui.redpackets.bean.requestbean.AccountReqBean;
import cn.symedor.brivirel.newsolution.ui.redpackets.bean.requestbean.BenefitInfoReqBean;
import cn.symedor.brivirel.newsolution.ui.redpackets.bean.requestbean.BenefitReqBean;
import cn.symedor.brivirel.newsolution.ui.redpackets.bean.requestbean.ChooseGroupReqBean;
import cn.symedor.brivirel.newsolution.ui.redpackets.bean.requestbean.GetRedPacketsCheckReqBean;
import cn.symedor.brivirel.newsolution.ui.redpackets.bean.requestbean.GetRedPacketsReqBean;
import cn.symedor.brivirel.newsolution.ui.redpackets.bean.requestbean.OpenRedPacketsReqBean;
import cn.symedor.brivirel.newsolution.ui.redpackets.bean.requestbean.SetInviteMemberBean;
import cn.symedor.brivirel.newsolution.ui.redpackets.bean.requestbean.WithdrawReqBean;
import cn.symedor.brivirel.newsolution.ui.redpackets.bean.requestbean.accumulateRecordsReqBean;
import cn.symedor.brivirel.newsolution.ui.redpackets.bean.responsebean.AccountCumulationList;
import cn.symedor.brivirel.newsolution.ui.redpackets.bean.responsebean.AccountInfoBean;
import cn.symedor.brivirel.newsolution.ui.redpackets.bean.responsebean.AccountRecordsBean;
import cn.symedor.brivirel.newsolution.ui.redpackets.bean.responsebean.AccumulateRedPacketsBean;
import cn.symedor.brivirel.newsolution.ui.redpackets.bean.responsebean.AccumulationGiveBean;
import cn.symedor.brivirel.newsolution.ui.redpackets.bean.responsebean.AllRulesBean;
import cn.symedor.brivirel.newsolution.ui.redpackets.bean.responsebean.BenefitConvRedPointBean;
import cn.symedor.brivirel.newsolution.ui.redpackets.bean.responsebean.BenefitInfoRepBean;
import cn.symedor.brivirel.newsolution.ui.redpackets.bean.responsebean.BenefitListBean;
import cn.symedor.brivirel.newsolution.ui.redpackets.bean.responsebean.ChooseGroupRepBean;
import cn.symedor.brivirel.newsolution.ui.redpackets.bean.responsebean.GetRedPacketsInfoBean;
import cn.symedor.brivirel.newsolution.ui.redpackets.bean.responsebean.InviteLinkRepBean;
import cn.symedor.brivirel.newsolution.ui.redpackets.bean.responsebean.InviteMemberInfoBean;
import cn.symedor.brivirel.newsolution.ui.redpackets.bean.responsebean.RedPacketsCheckInfoBean;
import cn.symedor.brivirel.newsolution.ui.redpackets.bean.responsebean.RedPacketsRuleBean;
import cn.symedor.brivirel.newsolution.ui.redpackets.bean.responsebean.RedPacketsStatusRepBean;
import cn.symedor.brivirel.newsolution.ui.redpackets.bean.responsebean.WithdeawalRepBean;
import cn.symedor.brivirel.newsolution.ui.redpackets.bean.responsebean.WithdrawCheckInfoBean;
import cn.symedor.brivirel.newsolution.ui.redpackets.bean.responsebean.WithdrawalRecordsRepBean;
import cn.symedor.brivirel.newsolution.ui.scanqrcode.QrCodeCommonReponseBean;
import cn.symedor.brivirel.newsolution.widget.DialogTool;

import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.constant.RouteTableConstant;
import com.welvotor.mmlib.mmutils.anewhttp.XZGetBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.xlog.XLog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * @describe 红包管理类
 */
public class RedPacketsManage {

    /**
     * Marked volatile so the unlocked read in getInstance never sees a reference to a half-built
     * object; clearSingleTon resets it to null so the next getInstance call builds a fresh
     * instance.
     */
    private static volatile RedPacketsManage instance = null;
    private boolean isShowAccountRedPoint = false; //是否显示账户小红点

    public static final int REQ_BONUS_END_ERROR_CODE = 60008; //60008：活动已结束
    public static final int REQ_EXIT_GROUP_ERROR_CODE = 60009; //60009：您已退出群聊,请联系群主
    public static final int REQ_VALIDATION_FAILS = 60010; //验证失败

    /**
     * Bound to the main looper when the instance is constructed. Network callbacks below post
     * their Runnables here, so callback code runs on the UI thread and may touch views.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());



    /**
     * Only drops the shared reference, without taking the class lock. Requests already sent still
     * deliver to their own captured callbacks through the old instance's handler, and callers
     * holding the old object can keep using it.
     */
    public static void clearSingleTon(){
        instance = null;
    }

    //双重校验锁获取一个单例对象
    public static RedPacketsManage getInstance(){
        // The fast path skips the lock once the instance exists, so only the first callers pay for
        // synchronization.
        if(instance == null){
            synchronized (RedPacketsManage.class) {
                // Checked again inside the lock because two threads can both pass the outer check.
                // The second one to enter must not build a second instance.
                if(instance == null){
                    instance = new RedPacketsManage();
                }
            }
        }
        return instance;
    }

    //当前是否显示账户红点
    public boolean isShowAccountRedPoint() {
        // Reads SettingPrefUtil rather than any field of this object, so the answer is the same
        // for every instance and is not reset by clearSingleTon.
        return SettingPrefUtil.getRedPacketsNotification();
    }

    //设置是否显示账户红点
    public void setShowAccountRedPoint(boolean isShowAccountRedPoint) {
        // Writes straight to SettingPrefUtil, so the next isShowAccountRedPoint call returns this
        // value from any instance.
        SettingPrefUtil.setRedPacketsNotification(isShowAccountRedPoint);
    }

    //查询利益列表（listType为1时查询历史，否则查询当前）
    public void getBenefitListInfoFromServer(int listType, int currentPage, int pageSize, final RedPacketsReqCallBack<BenefitListBean> callBack) {
        // Unlike the other request methods, builds the ID string with
        // String.valueOf(getNowLoginClientID()) instead of calling getNowLoginClientIDStr.
        String clientID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());

        final BenefitReqBean bean = new BenefitReqBean();
        bean.setClientID(clientID);
        bean.setCurrentPage(currentPage);
        bean.setPageSize(pageSize);

        String url = "";
        // Only listType 1 selects the history endpoint. Any other value, for example 0, 2 or -1,
        // falls through to the current list, so there is no invalid-type error.
        if(listType == 1){
            url = "bonus/boon/list/history";
        }else{
            url = "bonus/boon/list/current";
        }
        // Tells JSONResponseHandler to parse the result part of the response into BenefitListBean,
        // which is what makes the cast in onResult below line up.
        Type type = JSONResponseHandler.makeSubEntityType(BenefitListBean.class);
        XZPostBuilder builder = new XZPostBuilder();
        try {
            // asyncRequest returns at once. The handler's onResult runs later on whatever thread
            // the HTTP library uses, which is why every outcome is re-posted through uiHandler.
            builder.addRequestURL(url)
                    .addJsonData(bean)
                    .addTag(this)
                    .asyncRequest(new JSONResponseHandler(type) {
                        // Runs once per request with the library's success flag; isSuc is final so
                        // the posted Runnables can capture it.
                        @Override
                        public void onResult(final boolean isSuc, ReponseBean reponseBean) {
                            if (isSuc) {
                                // Casting a null result is legal, so callers can receive isSuc
                                // true with a null bean and should still null-check it.
                                final BenefitListBean benefitList = (BenefitListBean) reponseBean.getResultObject();
                                uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The null check sits inside the Runnable, so a null
                                        // callback turns the call into a fire-and-forget request
                                        // while the request still goes out.
                                        if(callBack != null){
                                            callBack.onResult(isSuc, benefitList);
                                        }
                                    }
                                });
                            } else {
                                // On failure the payload is always null, and the response bean
                                // with its status and info is dropped; only the Status callback
                                // variant passes it on.
                                uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(callBack != null){
                                            callBack.onResult(isSuc, null);
                                        }
                                    }
                                });
                            }
                        }
                    });
        } catch (XZHTTPException e) {
            // A building or sending failure is also delivered through uiHandler, so in this method
            // the callback never runs inside the call itself but always later on the main thread.
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if(callBack != null){
                        callBack.onResult(false, null);
                    }
                }
            });
            // Error code and message are concatenated with no separator; the tag BENEFIT_LIST is
            // shared by most methods here, so it does not identify which request failed.
            XLog.e("BENEFIT_LIST", e.getErrCode() + e.getErrMsg());
        }
    }

    //通过模块路径获取红包信息
    public void fetchBenefitInfo(String groupID, String modulePath, final RedPacketsReqCallBack<BenefitInfoRepBean> callBack) {
        // Sends the group and module path to the path2rule endpoint and hands back a
        // BenefitInfoRepBean; groupID and modulePath are passed through unchecked, including null.
        String clientID = UserInstance.getInstance().getNowLoginClientIDStr();

        final BenefitInfoReqBean bean = new BenefitInfoReqBean();
        bean.setClientID(clientID);
        bean.setGroupID(groupID);
        bean.setModulePath(modulePath);
        Type type = JSONResponseHandler.makeSubEntityType(BenefitInfoRepBean.class);
        XZPostBuilder builder = new XZPostBuilder();
        try {
            // Same request shape as the other POST methods: relative path, JSON body, tagged with
            // this instance.
            builder.addRequestURL("bonus/transformation/path2rule")
                    .addJsonData(bean)
                    .addTag(this)
                    .asyncRequest(new JSONResponseHandler(type) {
                        @Override
                        public void onResult(final boolean isSuc, ReponseBean reponseBean) {
                            if (isSuc) {
                                // Cast to the class given to makeSubEntityType above; changing one
                                // without the other would cause a ClassCastException on success.
                                final BenefitInfoRepBean benefitInfoBean = (BenefitInfoRepBean) reponseBean.getResultObject();
                                uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(callBack != null){
                                            callBack.onResult(isSuc, benefitInfoBean);
                                        }
                                    }
                                });
                            } else {
                                uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(callBack != null){
                                            callBack.onResult(isSuc, null);
                                        }
                                    }
                                });
                            }
                        }
                    });
        } catch (XZHTTPException e) {
            // Any XZHTTPException raised while building or sending the request ends in a
            // main-thread failure callback with a null bean.
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if(callBack != null){
                        callBack.onResult(false, null);
                    }
                }
            });
            XLog.e("BENEFIT_LIST", e.getErrCode() + e.getErrMsg());
        }
    }

    //选择优惠群
    public void fetchChooseGroup(String ruleID, String operatePath, final RedPacketsReqCallBack<ChooseGroupRepBean> callBack) {
        // Posts the rule ID and operate path to the choose-group endpoint; unlike most calls here,
        // no group ID is set on the request bean.
        String clientID = UserInstance.getInstance().getNowLoginClientIDStr();

        final ChooseGroupReqBean bean = new ChooseGroupReqBean();
        bean.setClientID(clientID);
        bean.setOperatePath(operatePath);
        bean.setRuleID(ruleID);
        Type type = JSONResponseHandler.makeSubEntityType(ChooseGroupRepBean.class);
        XZPostBuilder builder = new XZPostBuilder();
        try {
            // The relative path is sent exactly as written, including its spelling, so it must
            // match the server route character for character.
            builder.addRequestURL("bonus/boon/opearte/choose/group")
                    .addJsonData(bean)
                    .addTag(this)
                    .asyncRequest(new JSONResponseHandler(type) {
                        @Override
                        public void onResult(final boolean isSuc, ReponseBean reponseBean) {
                            if (isSuc) {
                                final ChooseGroupRepBean chooseGroupInfo = (ChooseGroupRepBean) reponseBean.getResultObject();
                                uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(callBack != null){
                                            callBack.onResult(isSuc, chooseGroupInfo);
                                        }
                                    }
                                });
                            } else {
                                uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(callBack != null){
                                            callBack.onResult(isSuc, null);
                                        }
                                    }
                                });
                            }
                        }
                    });
        } catch (XZHTTPException e) {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if(callBack != null){
                        callBack.onResult(false, null);
                    }
                }
            });
            XLog.e("BENEFIT_LIST", e.getErrCode() + e.getErrMsg());
        }
    }

    //账户信息
    public void getAccountInfo(String groupID, final RedPacketsReqCallBack<AccountInfoBean> callBack) {
        // Fetches the account view for one group using AccountReqBean with only client and group
        // IDs filled; accountWithdrawCheck posts the same bean shape to a different endpoint.
        String clientID = UserInstance.getInstance().getNowLoginClientIDStr();

        final AccountReqBean bean = new AccountReqBean();
        bean.setClientID(clientID);
        bean.setGroupID(groupID);

        Type type = JSONResponseHandler.makeSubEntityType(AccountInfoBean.class);
        XZPostBuilder builder = new XZPostBuilder();
        try {
            builder.addRequestURL("bonus/account/view")
                    .addJsonData(bean)
                    .addTag(this)
                    .asyncRequest(new JSONResponseHandler(type) {
                        @Override
                        public void onResult(final boolean isSuc, ReponseBean reponseBean) {
                            if (isSuc) {
                                // On success the parsed AccountInfoBean is captured in a final
                                // local so the posted Runnable can read it after this method
                                // returns.
                                final AccountInfoBean accountInfoBean = (AccountInfoBean) reponseBean.getResultObject();
                                uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(callBack != null){
                                            callBack.onResult(isSuc, accountInfoBean);
                                        }
                                    }
                                });
                            } else {
                                uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(callBack != null){
                                            callBack.onResult(isSuc, null);
                                        }
                                    }
                                });
                            }
                        }
                    });
        } catch (XZHTTPException e) {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if(callBack != null){
                        callBack.onResult(false, null);
                    }
                }
            });
            XLog.e("BENEFIT_LIST", e.getErrCode() + e.getErrMsg());
        }
    }

    //累计列表
    public void getAccountCumulationList(String groupID, int currentPage, int pageSize, final RedPacketsReqCallBack<AccountCumulationList> callBack) {
        // Paged list of accumulation entries for one group; currentPage and pageSize go to the
        // server unchanged, so page numbering, such as whether it starts at 0 or 1, is whatever
        // the server expects.
        String clientID = UserInstance.getInstance().getNowLoginClientIDStr();

        final AccountCumulationListReqBean bean = new AccountCumulationListReqBean();
        bean.setClientID(clientID);
        bean.setGroupID(groupID);
        bean.setCurrentPage(currentPage);
        bean.setPageSize(pageSize);

        Type type = JSONResponseHandler.makeSubEntityType(AccountCumulationList.class);
        XZPostBuilder builder = new XZPostBuilder();
        try {
            builder.addRequestURL("bonus/account/cumulation")
                    .addJsonData(bean)
                    .addTag(this)
                    .asyncRequest(new JSONResponseHandler(type) {
                        @Override
                        public void onResult(final boolean isSuc, ReponseBean reponseBean) {
                            if (isSuc) {
                                // Parsed into AccountCumulationList because that class was passed
                                // to makeSubEntityType a few lines above.
                                final AccountCumulationList accountCumulationList = (AccountCumulationList) reponseBean.getResultObject();
                                uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(callBack != null){
                                            callBack.onResult(isSuc, accountCumulationList);
                                        }
                                    }
                                });
                            } else {
                                uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(callBack != null){
                                            callBack.onResult(isSuc, null);
                                        }
                                    }
                                });
                            }
                        }
                    });
        } catch (XZHTTPException e) {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if(callBack != null){
                        callBack.onResult(false, null);
                    }
                }
            });
            XLog.e("BENEFIT_LIST", e.getErrCode() + e.getErrMsg());
        }
    }

    //账户提现校验
    public void accountWithdrawCheck(String groupID, final RedPacketsReqCallBack<WithdrawCheckInfoBean> callBack) {
        // Posts client and group IDs to the withdraw-check endpoint and returns its
        // WithdrawCheckInfoBean; nothing in this class requires it to be called before
        // accountWithdraw.
        String clientID = UserInstance.getInstance().getNowLoginClientIDStr();

        final AccountReqBean bean = new AccountReqBean();
        bean.setClientID(clientID);
        bean.setGroupID(groupID);

        Type type = JSONResponseHandler.makeSubEntityType(WithdrawCheckInfoBean.class);
        XZPostBuilder builder = new XZPostBuilder();
        try {
            // Endpoint differs from getAccountInfo only by path; the body bean is built the same
            // way.
            builder.addRequestURL("bonus/account/exchange/check")
                    .addJsonData(bean)
                    .addTag(this)
                    .asyncRequest(new JSONResponseHandler(type) {
                        @Override
                        public void onResult(final boolean isSuc, ReponseBean reponseBean) {
                            if (isSuc) {
                                final WithdrawCheckInfoBean withdrawCheckInfo = (WithdrawCheckInfoBean) reponseBean.getResultObject();
                                uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(callBack != null){
                                            callBack.onResult(isSuc, withdrawCheckInfo);
                                        }
                                    }
                                });
                            } else {
                                uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(callBack != null){
                                            callBack.onResult(isSuc, null);
                                        }
                                    }
                                });
                            }
                        }
                    });
        } catch (XZHTTPException e) {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if(callBack != null){
                        callBack.onResult(false, null);
                    }
                }
            });
            XLog.e("BENEFIT_LIST", e.getErrCode() + e.getErrMsg());
        }
    }

    //账户提现
    public void accountWithdraw(String groupID, String exchangeAmount, int exchangeDest, String pwd, final RedPacketsReqCallBack<WithdeawalRepBean> callBack) {
        // Sends the amount as a string, the destination as an int and the password, all inside the
        // JSON request bean, to the exchange endpoint.
        String clientID = UserInstance.getInstance().getNowLoginClientIDStr();

        final WithdrawReqBean bean = new WithdrawReqBean();
        bean.setClientID(clientID);
        bean.setGroupID(groupID);
        bean.setExchangeAmount(exchangeAmount);
        bean.setExchangeDest(exchangeDest);
        bean.setPwd(pwd);

        Type type = JSONResponseHandler.makeSubEntityType(WithdeawalRepBean.class);
        XZPostBuilder builder = new XZPostBuilder();
        try {
            // Success and server-side failure are posted to the main thread like the other
            // methods.
            builder.addRequestURL("bonus/account/exchange")
                    .addJsonData(bean)
                    .addTag(this)
                    .asyncRequest(new JSONResponseHandler(type) {
                        @Override
                        public void onResult(final boolean isSuc, ReponseBean reponseBean) {
                            if (isSuc) {
                                final WithdeawalRepBean withdrawInfo = (WithdeawalRepBean) reponseBean.getResultObject();
                                uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(callBack != null){
                                            callBack.onResult(isSuc, withdrawInfo);
                                        }
                                    }
                                });
                            } else {
                                uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(callBack != null){
                                            callBack.onResult(isSuc, null);
                                        }
                                    }
                                });
                            }
                        }
                    });
        } catch (XZHTTPException e) {
            // Unlike most methods, the exception path calls the callback directly on the calling
            // thread before this method returns, instead of posting through uiHandler.
            if(callBack != null){
                callBack.onResult(false, null);
            }
            // Logs under the MEETINGAPPOINTMENT tag, not the BENEFIT_LIST tag used by the
            // read-only queries.
            XLog.e("MEETINGAPPOINTMENT", e.getErrCode() + e.getErrMsg());
        }
    }

    //累计红包信息列表
    public void getRedPacketsAccumulateRecords(String groupID, String cumulationID, final RedPacketsReqStatusCallBack<AccumulateRedPacketsBean> callBack) {
        // Uses the Status callback so the caller also gets the raw ReponseBean and can read the
        // server's status and info even when isSuc is false.
        String clientID = UserInstance.getInstance().getNowLoginClientIDStr();


        // The request bean carries the cumulation ID alongside the client and group IDs to select
        // one accumulation's records.
        final accumulateRecordsReqBean bean = new accumulateRecordsReqBean();
        bean.setClientID(clientID);
        bean.setGroupID(groupID);
        bean.setCumulationID(cumulationID);

        Type type = JSONResponseHandler.makeSubEntityType(AccumulateRedPacketsBean.class);
        XZPostBuilder builder = new XZPostBuilder();
        try {
            builder.addRequestURL("bonus/account/accumulation/list")
                    .addJsonData(bean)
                    .addTag(this)
                    .asyncRequest(new JSONResponseHandler(type) {
                        @Override
                        public void onResult(final boolean isSuc, final ReponseBean reponseBean) {
                            if (isSuc) {
                                final AccumulateRedPacketsBean accumulateRecords = (AccumulateRedPacketsBean) reponseBean.getResultObject();
                                uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(callBack != null){
                                            callBack.onResult(isSuc, reponseBean, accumulateRecords);
                                        }
                                    }
                                });
                            } else {
                                uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(callBack != null){
                                            // Failure still forwards the response bean, which can
                                            // carry the server's error status and info; only the
                                            // parsed payload is null.
                                            callBack.onResult(isSuc, reponseBean, null);
                                        }
                                    }
                                });
                            }
                        }
                    });
        } catch (XZHTTPException e) {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if(callBack != null){
                        // On a build or send exception there is no response at all, so both the
                        // response bean and the payload are null.
                        callBack.onResult(false, null, null);
                    }
                }
            });
            XLog.e("BENEFIT_LIST", e.getErrCode() + e.getErrMsg());
        }
    }

    //累计领取红包
    public void accountAccumulationGive(String groupID, String ruleID, String cumulationID, String pwd, final RedPacketsReqStatusCallBack<AccumulationGiveBean> callBack) {
        // Claims an accumulated red packet for the given rule and cumulation, sending the password
        // with it, and reports through the Status callback with the raw response.
        String clientID = UserInstance.getInstance().getNowLoginClientIDStr();

        final AccountAccumulationGiveReqBean bean = new AccountAccumulationGiveReqBean();
        bean.setClientID(clientID);
        bean.setGroupID(groupID);
        bean.setRuleID(ruleID);
        bean.setCumulationID(cumulationID);
        bean.setPwd(pwd);

        Type type = JSONResponseHandler.makeSubEntityType(AccumulationGiveBean.class);
        XZPostBuilder builder = new XZPostBuilder();
        try {
            builder.addRequestURL("bonus/account/accumulation/give")
                    .addJsonData(bean)
                    .addTag(this)
                    .asyncRequest(new JSONResponseHandler(type) {
                        @Override
                        public void onResult(final boolean isSuc, final ReponseBean reponseBean) {
                            if (isSuc) {
                                // The parsed AccumulationGiveBean is forwarded along with the
                                // response bean so the caller can show both the result and any
                                // server info.
                                final AccumulationGiveBean accumulationGive = (AccumulationGiveBean) reponseBean.getResultObject();
                                uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(callBack != null){
                                            callBack.onResult(isSuc, reponseBean, accumulationGive);
                                        }
                                    }
                                });
                            } else {
                                uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(callBack != null){
                                            callBack.onResult(isSuc, reponseBean, null);
                                        }
                                    }
                                });
                            }
                        }
                    });
        } catch (XZHTTPException e) {
            // As in accountWithdraw, the exception path invokes the callback synchronously on the
            // calling thread with nulls for both the response and the payload.
            if(callBack != null){
                callBack.onResult(false, null, null);
            }
            XLog.e("MEETINGAPPOINTMENT", e.getErrCode() + e.getErrMsg());
        }
    }

    //账户交易记录
    public void getAccountRecord(String groupID, int currentPage, int pageSize, final RedPacketsReqCallBack<AccountRecordsBean> callBack) {
        // Reuses AccountCumulationListReqBean, with the same group and paging fields as
        // getAccountCumulationList, but posts it to the account record endpoint and parses
        // AccountRecordsBean.
        String clientID = UserInstance.getInstance().getNowLoginClientIDStr();

        final AccountCumulationListReqBean bean = new AccountCumulationListReqBean();
        bean.setClientID(clientID);
        bean.setGroupID(groupID);
        bean.setCurrentPage(currentPage);
        bean.setPageSize(pageSize);

        Type type = JSONResponseHandler.makeSubEntityType(AccountRecordsBean.class);
        XZPostBuilder builder = new XZPostBuilder();
        try {
            builder.addRequestURL("bonus/account/record")
                    .addJsonData(bean)
                    .addTag(this)
                    .asyncRequest(new JSONResponseHandler(type) {
                        @Override
                        public void onResult(final boolean isSuc, ReponseBean reponseBean) {
                            if (isSuc) {
                                // Cast matches the AccountRecordsBean type built above; a null
                                // result passes through with isSuc true.
                                final AccountRecordsBean accountRecords = (AccountRecordsBean) reponseBean.getResultObject();
                                uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(callBack != null){
                                            callBack.onResult(isSuc, accountRecords);
                                        }
                                    }
                                });
                            } else {
                                uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(callBack != null){
                                            callBack.onResult(isSuc, null);
                                        }
                                    }
                                });
                            }
                        }
                    });
        } catch (XZHTTPException e) {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if(callBack != null){
                        callBack.onResult(false, null);
                    }
                }
            });
            XLog.e("BENEFIT_LIST", e.getErrCode() + e.getErrMsg());
        }
    }

    //提现记录
    public void fetchWithdrawalRecordList(int currentPage, long timestamp, int pageSize, final RedPacketsReqCallBack<WithdrawalRecordsRepBean> callBack) {
        // Withdrawal history is not scoped to a group: the shared list bean gets a timestamp
        // instead of a group ID, plus the same paging fields.
        String clientID = UserInstance.getInstance().getNowLoginClientIDStr();

        final AccountCumulationListReqBean bean = new AccountCumulationListReqBean();
        bean.setClientID(clientID);
        // The timestamp is passed through unchanged; its unit and meaning are decided by the
        // server.
        bean.setTimestamp(timestamp);
        bean.setCurrentPage(currentPage);
        bean.setPageSize(pageSize);

        Type type = JSONResponseHandler.makeSubEntityType(WithdrawalRecordsRepBean.class);
        XZPostBuilder builder = new XZPostBuilder();
        try {
            builder.addRequestURL("bonus/account/exchange/list")
                    .addJsonData(bean)
                    .addTag(this)
                    .asyncRequest(new JSONResponseHandler(type) {
                        @Override
                        public void onResult(final boolean isSuc, ReponseBean reponseBean) {
                            if (isSuc) {
                                final WithdrawalRecordsRepBean withdrawalRecords = (WithdrawalRecordsRepBean) reponseBean.getResultObject();
                                uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(callBack != null){
                                            callBack.onResult(isSuc, withdrawalRecords);
                                        }
                                    }
                                });
                            } else {
                                uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(callBack != null){
                                            callBack.onResult(isSuc, null);
                                        }
                                    }
                                });
                            }
                        }
                    });
        } catch (XZHTTPException e) {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if(callBack != null){
                        callBack.onResult(false, null);
                    }
                }
            });
            XLog.e("BENEFIT_LIST", e.getErrCode() + e.getErrMsg());
        }
    }

    //红包领取校验
    public void getRedPacketsCheck(String groupID, String path, final RedPacketsReqCallBack<RedPacketsCheckInfoBean> callBack) {
        // Checks whether a red packet may be claimed at the given path in the group, before any
        // claim call.
        String clientID = UserInstance.getInstance().getNowLoginClientIDStr();

        final GetRedPacketsCheckReqBean bean = new GetRedPacketsCheckReqBean();
        bean.setClientID(clientID);
        bean.setGroupID(groupID);
        bean.setPath(path);

        Type type = JSONResponseHandler.makeSubEntityType(RedPacketsCheckInfoBean.class);
        XZPostBuilder builder = new XZPostBuilder();
        try {
            // Posts to the check endpoint; the parsed RedPacketsCheckInfoBean is returned on
            // success and null otherwise.
            builder.addRequestURL("bonus/check")
                    .addJsonData(bean)
                    .addTag(this)
                    .asyncRequest(new JSONResponseHandler(type) {
                        @Override
                        public void onResult(final boolean isSuc, ReponseBean reponseBean) {
                            if (isSuc) {
                                final RedPacketsCheckInfoBean redPacketsCheckInfo = (RedPacketsCheckInfoBean) reponseBean.getResultObject();
                                uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(callBack != null){
                                            callBack.onResult(isSuc, redPacketsCheckInfo);
                                        }
                                    }
                                });
                            } else {
                                uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(callBack != null){
                                            callBack.onResult(isSuc, null);
                                        }
                                    }
                                });
                            }
                        }
                    });
        } catch (XZHTTPException e) {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if(callBack != null){
                        callBack.onResult(false, null);
                    }
                }
            });
            XLog.e("BENEFIT_LIST", e.getErrCode() + e.getErrMsg());
        }
    }

    //领取红包
    public void getRedPackets(String clientID, String groupID, ArrayList rules, ArrayList<String> attachData, final RedPacketsReqCallBack<GetRedPacketsInfoBean> callBack) {
        // The only request method that takes the client ID from its caller rather than from
        // UserInstance, so a claim can be made for whichever ID is passed in.
        final GetRedPacketsReqBean bean = new GetRedPacketsReqBean();
        bean.setClientID(clientID);
        bean.setGroupID(groupID);
        // rules is a raw ArrayList placed in the bean as is; its element type is left to whatever
        // the bean's JSON serialization produces.
        bean.setRules(rules);
        bean.setAttachData(attachData);

        Type type = JSONResponseHandler.makeSubEntityType(GetRedPacketsInfoBean.class);
        XZPostBuilder builder = new XZPostBuilder();
        try {
            // Posts the claim to the give endpoint and parses GetRedPacketsInfoBean on success.
            builder.addRequestURL("bonus/get/give")
                    .addJsonData(bean)
                    .addTag(this)
                    .asyncRequest(new JSONResponseHandler(type) {
                        @Override
                        public void onResult(final boolean isSuc, ReponseBean reponseBean) {
                            if (isSuc) {
                                final GetRedPacketsInfoBean getRedPacketsInfo = (GetRedPacketsInfoBean) reponseBean.getResultObject();
                                uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(callBack != null){
                                            callBack.onResult(isSuc, getRedPacketsInfo);
                                        }
                                    }
                                });
                            } else {
                                uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(callBack != null){
                                            callBack.onResult(isSuc, null);
                                        }
                                    }
                                });
                            }
                        }
                    });
        } catch (XZHTTPException e) {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if(callBack != null){
                        callBack.onResult(false, null);
                    }
                }
            });
            XLog.e("BENEFIT_LIST", e.getErrCode() + e.getErrMsg());
        }
    }

    //开拆红包
    public void openRedPackets(String groupID, String bonusID, String ruleID, int open, final RedPacketsReqCallBack callBack) {
        // Opens a red packet identified by group, bonus and rule, with the open flag passed
        // through as an int; the callback is raw-typed because no data is returned.
        String clientID = UserInstance.getInstance().getNowLoginClientIDStr();

        final OpenRedPacketsReqBean bean = new OpenRedPacketsReqBean();
        bean.setClientID(clientID);
        bean.setGroupID(groupID);
        bean.setBonusID(bonusID);
        bean.setOpen(open);
        bean.setRuleID(ruleID);

        // Parsed as a plain Object because the result is discarded; only success or failure
        // reaches the caller.
        Type type = JSONResponseHandler.makeSubEntityType(Object.class);
        XZPostBuilder builder = new XZPostBuilder();
        try {
            builder.addRequestURL("bonus/open/get")
                    .addJsonData(bean)
                    .addTag(this)
                    .asyncRequest(new JSONResponseHandler(type) {
                        @Override
                        public void onResult(final boolean isSuc, ReponseBean reponseBean) {
                            // Here the null check runs before posting, so with a null callback no
                            // Runnable is queued at all.
                            if (callBack != null) {
                                uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Always passes null as the payload, whether or not the
                                        // request succeeded.
                                        callBack.onResult(isSuc, null);
                                    }
                                });
                            }
                        }
                    });
        } catch (XZHTTPException e) {
            // The exception path calls back directly on the calling thread, not through uiHandler.
            if(callBack != null){
                callBack.onResult(false, null);
            }
            XLog.e("MEETINGAPPOINTMENT", e.getErrCode() + e.getErrMsg());
        }

    }

    //红包规则查询
    public void getRedPacketsRule(String groupID, final RedPacketsReqCallBack<ArrayList<RedPacketsRuleBean>> callBack) {
        // Queries the rule list for one group; terminal is fixed at 2 and sent with every rules
        // query from this class.
        String clientID = UserInstance.getInstance().getNowLoginClientIDStr();

        final AccountReqBean bean = new AccountReqBean();
        bean.setClientID(clientID);
        bean.setGroupID(groupID);
        bean.setTerminal(2);

        // A list type is built here, unlike the single-bean types elsewhere, so the result object
        // is parsed as a list of RedPacketsRuleBean.
        Type type = JSONResponseHandler.makeListSubEntityTypeWithClass(RedPacketsRuleBean.class);
        XZPostBuilder builder = new XZPostBuilder();
        try {
            builder.addRequestURL("bonus/global/rules")
                    .addJsonData(bean)
                    .addTag(this)
                    .asyncRequest(new JSONResponseHandler(type) {
                        @Override
                        public void onResult(final boolean isSuc, ReponseBean reponseBean) {
                            // Also requires a non-null response, so a success flag without a
                            // response bean falls into the failure branch with a null list.
                            if (isSuc && reponseBean != null){
                                Object object = reponseBean.getResultObject();
                                // Defaults to an empty list, so a successful response with no
                                // result gives the caller an empty list rather than null.
                                ArrayList<RedPacketsRuleBean> prodepList = new ArrayList<RedPacketsRuleBean>();
                                if(object != null){
                                    // Unchecked cast; it relies on the list type passed to the
                                    // handler above.
                                    prodepList = ( ArrayList<RedPacketsRuleBean> )object;
                                }
                                final ArrayList<RedPacketsRuleBean> finalProdepList = prodepList;

                                uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(callBack != null){
                                            callBack.onResult(isSuc, finalProdepList);
                                        }
                                    }
                                });
                            } else {
                                uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(callBack != null){
                                            callBack.onResult(isSuc, null);
                                        }
                                    }
                                });
                            }
                        }
                    });
        } catch (XZHTTPException e) {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if(callBack != null){
                        callBack.onResult(false, null);
                    }
                }
            });
            XLog.e("BENEFIT_LIST", e.getErrCode() + e.getErrMsg());
        }
    }

    //规则集合批量查询
    public void fetchAllRules(final RedPacketsReqCallBack<AllRulesBean> callBack) {
        // Batch rule query with no group ID; only client ID and terminal 2 are sent.
        String clientID = UserInstance.getInstance().getNowLoginClientIDStr();

        final AccountReqBean bean = new AccountReqBean();
        bean.setClientID(clientID);
        bean.setTerminal(2);

        Type type = JSONResponseHandler.makeSubEntityType(AllRulesBean.class);
        XZPostBuilder builder = new XZPostBuilder();
        try {
            builder.addRequestURL("bonus/global/rules/batch")
                    .addJsonData(bean)
                    .addTag(this)
                    .asyncRequest(new JSONResponseHandler(type) {
                        @Override
                        public void onResult(final boolean isSuc, ReponseBean reponseBean) {
                            if (isSuc && reponseBean != null){
                                // Cast to AllRulesBean; a missing result still arrives as null
                                // with isSuc true.
                                final AllRulesBean allRulesBean = (AllRulesBean) reponseBean.getResultObject();

                                uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(callBack != null){
                                            callBack.onResult(isSuc, allRulesBean);
                                        }
                                    }
                                });
                            } else {
                                uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(callBack != null){
                                            // Reports a literal false rather than isSuc, so a
                                            // success flag that came with a null response bean is
                                            // still shown to the caller as a failure.
                                            callBack.onResult(false, null);
                                        }
                                    }
                                });
                            }
                        }
                    });
        } catch (XZHTTPException e) {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if(callBack != null){
                        callBack.onResult(false, null);
                    }
                }
            });
            XLog.e("BENEFIT_LIST", e.getErrCode() + e.getErrMsg());
        }
    }

    //邀请链接查询
    public void fetchInviteLink(String groupID, int type, int inviteType, final RedPacketsReqCallBack<InviteLinkRepBean> callBack) {
        // The int parameter named type is sent as the channel; it takes that name here, which is
        // why the parsed response type below is called responseType.
        String clientID = UserInstance.getInstance().getNowLoginClientIDStr();

        final AccountReqBean bean = new AccountReqBean();
        bean.setClientID(clientID);
        bean.setGroupID(groupID);
        bean.setType(type);
        bean.setInviteType(inviteType);

        // Maps channel and invite kind to a rule path: type 1 uses the QQ paths, 2 the WeChat
        // paths, 3 the SMS path and 4 the app path; inviteType 1 is friend, 2 is group.
        String rulePath = "";
        if(type == 1){      //QQ
            if(inviteType == 1){       //好友邀请
                rulePath = RedPacketsRuleManage.QQ_CONTACT_PATH;
            }else if(inviteType == 2){ //群邀请
                rulePath = RedPacketsRuleManage.QQ_INVITE_ADD_GROUP_PATH;
            }
        }else if(type == 2){ //微信
            if(inviteType == 1){       //好友邀请
                rulePath = RedPacketsRuleManage.WECHAT_CONTACT_PATH;
            }else if(inviteType == 2){ //群邀请
                rulePath = RedPacketsRuleManage.WECHAT_INVITE_ADD_GROUP_PATH;
            }
        }else if(type == 3){  //短信
            if(inviteType == 1){       //好友邀请
                // SMS and app have no friend-invite path, so rulePath stays empty, as it does for
                // any type or inviteType outside 1 to 4 and 1 to 2.
                rulePath = "";
            }else if(inviteType == 2){ //群邀请
                rulePath = RedPacketsRuleManage.SMS_INVITE_ADD_GROUP_PATH;
            }
        }else if(type == 4){ //APP
            if(inviteType == 1){       //好友邀请
                rulePath = "";
            }else if(inviteType == 2){ //群邀请
                rulePath = RedPacketsRuleManage.APP_INVITE_ADD_GROUP_PATH;
            }
        }

        // The rule ID is looked up locally from the chosen path and the group, so for example type
        // 2 with inviteType 2 looks up WECHAT_INVITE_ADD_GROUP_PATH. An empty path is still passed
        // to getRuleID.
        bean.setRuleID(RedPacketsRuleManage.getInstance().getRuleID(rulePath, groupID));

        Type responseType = JSONResponseHandler.makeSubEntityType(InviteLinkRepBean.class);
        XZPostBuilder builder = new XZPostBuilder();
        try {
            builder.addRequestURL("bonus/invite/link")
                    .addJsonData(bean)
                    .addTag(this)
                    .asyncRequest(new JSONResponseHandler(responseType) {
                        @Override
                        public void onResult(final boolean isSuc, ReponseBean reponseBean) {
                            if (isSuc){
                                // Success yields the parsed InviteLinkRepBean; failure yields
                                // null.
                                final InviteLinkRepBean inviteLink = (InviteLinkRepBean) reponseBean.getResultObject();

                                uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(callBack != null){
                                            callBack.onResult(isSuc, inviteLink);
                                        }
                                    }
                                });
                            } else {
                                uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(callBack != null){
                                            callBack.onResult(isSuc, null);
                                        }
                                    }
                                });
                            }
                        }
                    });
        } catch (XZHTTPException e) {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if(callBack != null){
                        callBack.onResult(false, null);
                    }
                }
            });
            XLog.e("BENEFIT_LIST", e.getErrCode() + e.getErrMsg());
        }
    }

    //邀请入群查询
    public void fetchInviteMemberInfo(String groupID, final RedPacketsReqCallBack<InviteMemberInfoBean> callBack) {
        // Reads the group's invite-member setting from the group endpoint, not a bonus one, using
        // only client and group IDs.
        String clientID = UserInstance.getInstance().getNowLoginClientIDStr();

        final AccountReqBean bean = new AccountReqBean();
        bean.setClientID(clientID);
        bean.setGroupID(groupID);

        Type type = JSONResponseHandler.makeSubEntityType(InviteMemberInfoBean.class);
        XZPostBuilder builder = new XZPostBuilder();
        try {
            builder.addRequestURL("group/agree/invite/get")
                    .addJsonData(bean)
                    .addTag(this)
                    .asyncRequest(new JSONResponseHandler(type) {
                        @Override
                        public void onResult(final boolean isSuc, ReponseBean reponseBean) {
                            if (isSuc) {
                                // Cast to InviteMemberInfoBean as declared in the type above; null
                                // on failure.
                                final InviteMemberInfoBean inviteMemberInfo = (InviteMemberInfoBean) reponseBean.getResultObject();
                                uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(callBack != null){
                                            callBack.onResult(isSuc, inviteMemberInfo);
                                        }
                                    }
                                });
                            } else {
                                uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(callBack != null){
                                            callBack.onResult(isSuc, null);
                                        }
                                    }
                                });
                            }
                        }
                    });
        } catch (XZHTTPException e) {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if(callBack != null){
                        callBack.onResult(false, null);
                    }
                }
            });
            XLog.e("BENEFIT_LIST", e.getErrCode() + e.getErrMsg());
        }
    }

    //邀请入群设置
    public void setupInviteMember(String groupID, int agreeInvite, final RedPacketsReqCallBack callBack) {
        // Writes the group's invite-member setting as an int agreeInvite flag; like
        // openRedPackets, the callback is raw-typed and only reports success.
        String clientID = UserInstance.getInstance().getNowLoginClientIDStr();

        final SetInviteMemberBean bean = new SetInviteMemberBean();
        bean.setClientID(clientID);
        bean.setGroupID(groupID);
        bean.setAgreeInvite(agreeInvite);

        Type type = JSONResponseHandler.makeSubEntityType(Object.class);
        XZPostBuilder builder = new XZPostBuilder();
        try {
            builder.addRequestURL("group/agree/invite/set")
                    .addJsonData(bean)
                    .addTag(this)
                    .asyncRequest(new JSONResponseHandler(type) {
                        @Override
                        public void onResult(final boolean isSuc, ReponseBean reponseBean) {
                            // The callback check happens before posting, so nothing is queued when
                            // no callback was given.
                            if (callBack != null) {
                                uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The payload is always null; only isSuc carries
                                        // information.
                                        callBack.onResult(isSuc, null);
                                    }
                                });
                            }
                        }
                    });
        } catch (XZHTTPException e) {
            // The exception path calls back synchronously on the calling thread, unlike the posted
            // success and failure paths.
            if(callBack != null){
                callBack.onResult(false, null);
            }
            XLog.e("MEETINGAPPOINTMENT", e.getErrCode() + e.getErrMsg());
        }

    }

    //红包状态查询
    public void fetchBonusStatus(String ruleID, final RedPacketsReqCallBack<RedPacketsStatusRepBean> callBack) {
        // Reuses OpenRedPacketsReqBean but fills only client and rule IDs, so the group, bonus and
        // open fields keep their defaults in the sent JSON.
        String clientID = UserInstance.getInstance().getNowLoginClientIDStr();

        final OpenRedPacketsReqBean bean = new OpenRedPacketsReqBean();
        bean.setClientID(clientID);
        bean.setRuleID(ruleID);

        Type type = JSONResponseHandler.makeSubEntityType(RedPacketsStatusRepBean.class);
        XZPostBuilder builder = new XZPostBuilder();
        try {
            builder.addRequestURL("bonus/boon/status")
                    .addJsonData(bean)
                    .addTag(this)
                    .asyncRequest(new JSONResponseHandler(type) {
                        @Override
                        public void onResult(final boolean isSuc, ReponseBean reponseBean) {
                            if (isSuc) {
                                // Parsed RedPacketsStatusRepBean is handed to the caller on the
                                // main thread.
                                final RedPacketsStatusRepBean redPacketsStatus = (RedPacketsStatusRepBean) reponseBean.getResultObject();
                                uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(callBack != null){
                                            callBack.onResult(isSuc, redPacketsStatus);
                                        }
                                    }
                                });
                            } else {
                                uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(callBack != null){
                                            callBack.onResult(isSuc, null);
                                        }
                                    }
                                });
                            }
                        }
                    });
        } catch (XZHTTPException e) {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if(callBack != null){
                        callBack.onResult(false, null);
                    }
                }
            });
            XLog.e("BENEFIT_LIST", e.getErrCode() + e.getErrMsg());
        }
    }


    //请求二维码链接并跳转到红包活动页
    public void pushBonusAty(String url, final Activity mContext){
        // Does nothing unless the URL contains the text qrcode=: no dialog, no request and no
        // toast in that case.
        String clientID = UserInstance.getInstance().getNowLoginClientIDStr();

        if(url.contains("qrcode=")){
            // Appends with an ampersand, which presumes a query string already exists; for example
            // x?qrcode=abc becomes x?qrcode=abc&clientID=<id>&version=38, with version fixed at
            // 38.
            String fullUrl = url + "&clientID=" + clientID + "&version=38";
            // A failure to show the loading dialog is only printed, and the request is still sent.
            try {
                DialogTool.showLoadingDialog(mContext, "加载中...", true);
            }catch (Exception e){
                e.printStackTrace();
            }
            final Type type = JSONResponseHandler.makeSubEntityType(QrCodeCommonReponseBean.class);

            try {
                // Uses a GET with isSpliceBaseUrl(false), because fullUrl is the complete address
                // rather than a relative path like the POST methods use.
                new XZGetBuilder()
                        .isSpliceBaseUrl(false)
                        .addRequestURL(fullUrl)
                        .addJsonData(new QrCodeCommonReponseBean())
                        .asyncRequest(new JSONResponseHandler(type) {
                            @Override
                            public void onResult(final boolean isSuc, final ReponseBean reponseBean) {
                                // Runs directly in the handler callback, not through uiHandler;
                                // the dialog is dismissed first on both the success and failure
                                // branches.
                                DialogTool.dismissLoadingDialog();
                                // All three checks must pass before the cast; otherwise the code
                                // falls to the toast branch.
                                if(isSuc && reponseBean != null && reponseBean.getResultObject() != null){
                                    QrCodeCommonReponseBean qrCodeCommonReponseBean = (QrCodeCommonReponseBean)reponseBean.getResultObject();
                                    QrCodeCommonReponseBean.QrCodeBody qrCodeBody = qrCodeCommonReponseBean.getBody();
                                    // The route string is built from eight fields of the QR body,
                                    // in this fixed argument order, and opened in mContext through
                                    // UIRouter.
                                    String data = RouteTableConstant.getJumpRedPacketsEventAty(qrCodeBody.getHref(),
                                            qrCodeBody.getHrefAgain(),
                                            qrCodeBody.getRuleID(),
                                            qrCodeBody.getBonusTitle(),
                                            qrCodeBody.getBonusDes(),
                                            qrCodeBody.getJumpType(),
                                            qrCodeBody.getGiveTarget(),
                                            qrCodeBody.getBonusContent());
                                    UIRouter.getInstance().openUri(mContext, data , null);
                                }else{
                                    // Prefers the server's info text; with no response or empty
                                    // info the fixed fallback message is shown.
                                    String info = reponseBean != null ? reponseBean.getInfo() : null;
                                    if(!TextUtils.isEmpty(info )){
                                        ToastUtils.showShort(info);
                                    }else{
                                        ToastUtils.showShort("请求失败,请稍后再试");
                                    }
                                }
                            }
                        });
            }  catch (XZHTTPException e) {
                // An exception here is only printed; the caller gets no toast or other signal.
                e.printStackTrace();
            }
        }
    }

    //查询当前用户在群内是否有质量安全免检权限
    public void PermissionToCheck(String groupID, int kind, final PermissionToCheckCallBack callBack) {
        // Checks one permission for the user in a group; the body is a raw HashMap with three keys
        // instead of a request bean.
        String clientID = UserInstance.getInstance().getNowLoginClientIDStr();

        HashMap map = new HashMap();
        map.put("clientID", clientID);
        map.put("groupID", groupID);
        map.put("kind", kind);

        // The result is parsed as a raw ArrayList, which is then treated as a list of permission
        // strings.
        Type type = JSONResponseHandler.makeSubEntityType(ArrayList.class);
        XZPostBuilder builder = new XZPostBuilder();
        try {
            builder.addRequestURL("quality/permissions/with/me")
                    .addJsonData(map)
                    .addTag(this)
                    .asyncRequest(new JSONResponseHandler(type) {
                        @Override
                        public void onResult(final boolean isSuc, final ReponseBean reponseBean) {
                            boolean isThrough = false;
                            if (isSuc) {
                                ArrayList<String> permissionsList = (ArrayList<String>) reponseBean.getResultObject();
                                // Access is granted only when the list contains this exact string;
                                // for example a list of A and QUALITY_SAFETY_WRITE_FREE_LIST gives
                                // true, while an empty or null list gives false.
                                if (permissionsList != null && permissionsList.contains("QUALITY_SAFETY_WRITE_FREE_LIST")) {
                                    isThrough = true;
                                }
                            }

                            final boolean finalIsThrough = isThrough;
                            // Posted on every outcome, so the caller always gets isThrough, which
                            // is false whenever isSuc is false.
                            uiHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (callBack != null) {
                                        callBack.onResult(isSuc, finalIsThrough);
                                    }
                                }
                            });
                        }
                    });
        } catch (XZHTTPException e) {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if(callBack != null){
                        // A build or send exception reports both no success and no permission.
                        callBack.onResult(false, false);
                    }
                }
            });
            XLog.e("BENEFIT_LIST", e.getErrCode() + e.getErrMsg());
        }
    }

    //同步请求利益会话红点数，失败时返回null
    public BenefitConvRedPointBean asyncFetchBenefitConvRedPoint() {
        // Uses syncRequest, so this blocks the calling thread until the response arrives. Unlike
        // the other methods it returns the bean directly instead of using a callback.
        try {
            String clientID = UserInstance.getInstance().getNowLoginClientIDStr();

            final AccountReqBean bean = new AccountReqBean();
            bean.setClientID(clientID);

            Type type = JSONResponseHandler.makeSubEntityType(BenefitConvRedPointBean.class);
            ReponseBean responseBody = new XZPostBuilder().addJsonData(bean)
                    .addRequestURL("bonus/boon/msg/cnt")
                    .syncRequest(type);

            // Only status 0 counts as success; a null response or any other status falls through
            // to return null.
            if(responseBody != null && responseBody.getStatus() == 0){
                BenefitConvRedPointBean benefitConvRedPointBean = (BenefitConvRedPointBean)responseBody.getResultObject();
                return benefitConvRedPointBean;
            }
        }catch (XZHTTPException e){
            // An exception is printed and also ends in null, so callers cannot tell an HTTP error
            // from a non-zero status.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Callback for PermissionToCheck; isThrough is true only when the request succeeded and the
     * permission string was present.
     */
    public interface PermissionToCheckCallBack{
        void onResult(boolean isSuc, boolean isThrough);
    }

    /**
     * Generic result callback; on any failure the payload is null, and for openRedPackets and
     * setupInviteMember it is null even on success.
     */
    public interface RedPacketsReqCallBack<T>{
        void onResult(boolean isSuc, T t);
    }

    /**
     * Like RedPacketsReqCallBack but also carries the raw response so status and info are
     * readable; the response is null only when the request could not be sent.
     */
    public interface RedPacketsReqStatusCallBack<T>{
        void onResult(boolean isSuc, ReponseBean reponseBean, T t);
    }

}
