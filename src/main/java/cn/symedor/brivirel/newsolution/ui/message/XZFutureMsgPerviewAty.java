/*
 * Shows a scrolling preview of message cards, each a ResultObjectBean envelope parsed from fixed
 * JSON with a SubFutureMsgBean set as its content. When the routed msgTemplateId is non-empty,
 * initComponent requests one template's content from the server and adds it as a single card;
 * otherwise it builds five sample cards from inline JSON and makes no request. The RecyclerView
 * and its NewAssistMsgAdapter are always set up first so that both paths can hand messageList to
 * the adapter. messageList is the state the sample path and the network callback share. Item and
 * child-view clicks are routed back to this activity.
 */
package cn.symedor.brivirel.newsolution.ui.message;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.MessageConversationTempBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubFutureMsgBean;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.message.assistmsg.adapter.NewAssistMsgAdapter;
import cn.symedor.brivirel.newsolution.ui.message.assistmsg.interfaces.OnItemChildClickListener;

import com.blankj.utilcode.util.ObjectUtils;
import com.luojilab.router.facade.annotation.Autowired;
import com.luojilab.router.facade.annotation.RouteNode;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RouteNode(path = "/XZFutureMsgPerviewAty", desc = "自定义消息卡片预览")
public class XZFutureMsgPerviewAty extends BaseExtActivity implements MultiItemTypeAdapter.OnItemClickListener, OnItemChildClickListener {
    /**
     * XZFutureMsgPerviewAty$$ViewBinder fills this from R.id.rv_assist_msg and sets it back to
     * null on unbind. It must be bound before initComponent runs, because initRecyclerView uses it
     * at once.
     */
    @BindView(R.id.rv_assist_msg)
    RecyclerView mRecycView;


    //模板id
    @Autowired
    String msgTemplateId;
    /**
     * Holds the cards passed to the adapter. Both the sample branch and the network callback add
     * to this same list and then pass the whole list to addDatas. The two paths are exclusive, so
     * the list holds either the five samples or the server's card.
     */
    List<MessageConversationTempBean.ResultObjectBean> messageList = new ArrayList<>();
    /**
     * Created only in initRecyclerView, with an empty list. Cards reach it later through addDatas.
     */
    private NewAssistMsgAdapter mMsgAdapter;
    /**
     * ObjectUtils.isNotEmpty chooses the branch, and for a String it is false on null and on
     * length zero. With msgTemplateId "abc", initData sends the request. When the extra was
     * missing (null) or is "", the five sample cards are shown and no request is made.
     */
    @Override
    public void initComponent() {
        // This call must come first. Both branches below use mMsgAdapter, which is null until
        // initRecyclerView creates it.
        initRecyclerView();
        if (ObjectUtils.isNotEmpty(msgTemplateId)){
            initData();
        }else {
            // Every sample card starts from the same envelope JSON, with identical ids, message
            // type, names, conversation and title. Each envelope is parsed by its own call into
            // its own ResultObjectBean, and only the content set on the following line differs
            // between the cards.
            MessageConversationTempBean.ResultObjectBean resultObjectBean = GsonUtils.parseJson("{\"Version\":1,\"MessageType\":21000,\"MessageID\":\"123456789\",\"BusinessType\":3,\"FromID\":\"10000\",\"FromName\":\"通知助理\",\"ToID\":\"200457\",\"Conversation\":\"8f7503e5518f4dd8500443522ac4e06d\",\"ShowDetailStr\":\"绑定微信号领红包\",\"Title\":\"通知助理\"}", MessageConversationTempBean.ResultObjectBean.class);
            // Content for the first card has four header entries with differing wordColor and
            // wordSize values. Its single body entry has imagePartType 0 and hasWhite 0, followed
            // by a footer entry, jumpType 1, btnLayout 1 and two entries in btnList. It is parsed
            // into SubFutureMsgBean, the same type the server path receives, so the adapter gets
            // one shape of content from both paths.
            resultObjectBean.setContent(GsonUtils.parseJson("{\"pmModuleType\":\"\u901a\u77e5\u6d88\u606f\",\"topLine\":\"\",\"header\":[{\"detailText\":\"\u5b57\u6bb5\u4e00\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\",\"wordColor\":\"#e2e2e2\",\"wordSize\":1,\"lineLimit\":6,\"hasPartLine\":1},{\"detailText\":\"\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\",\"wordColor\":\"#E2DD7A\",\"wordSize\":3,\"lineLimit\":6,\"hasPartLine\":1},{\"detailText\":\"\u5b57\u6bb5\u4e09\u5b57\u6bb5\u4e09\u5b57\u6bb5\u4e09\u5b57\u6bb5\u4e09\u5b57\u6bb5\u4e09\u5b57\u6bb5\u4e09\u5b57\u6bb5\u4e09\u5b57\u6bb5\u4e09\u5b57\u6bb5\u4e09\u5b57\u6bb5\u4e09\u5b57\u6bb5\u4e09\u5b57\u6bb5\u4e09\u5b57\u6bb5\u4e09\u5b57\u6bb5\u4e09\u5b57\u6bb5\u4e09\u5b57\u6bb5\u4e09\u5b57\u6bb5\u4e09\u5b57\u6bb5\u4e09\u5b57\u6bb5\u4e09\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c123456789000000000\",\"wordColor\":\"#010101\",\"wordSize\":4,\"lineLimit\":6,\"hasPartLine\":0},{\"detailText\":\"\u5b57\u6bb5444\u5b57\u6bb5444\u5b57\u6bb5444\u5b57\u6bb5444\u5b57\u6bb5444\u5b57\u6bb5444\u5b57\u6bb5444\u5b57\u6bb5444\u5b57\u6bb5444\u5b57\u6bb5444\u5b57\u6bb5444\u5b57\u6bb5444\u5b57\u6bb5444\u5b57\u6bb5444\u5b57\u6bb5444\u5b57\u6bb5444\u5b57\u6bb5444\u5b57\u6bb5444\u5b57\u6bb5444\u5b57\u6bb5444\u5b57\u6bb5444\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c123456789000000000000000000\",\"wordColor\":\"#646464\",\"wordSize\":2,\"lineLimit\":6,\"hasPartLine\":0}],\"body\":[{\"imagePartType\":0,\"hasWhite\":0,\"imagePosition\":1,\"imageSize\":2,\"imageWord\":\"\u6587\u5b57\",\"imgUrl\":\"https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1560305091&di=43b1b2af3bbf535aa2579709531e96d2&imgtype=jpg&er=1&src=http%3A%2F%2Fb-ssl.duitang.com%2Fuploads%2Fitem%2F201708%2F19%2F20170819134425_TyhZ3.png\",\"wordColor\":\"#E216E2\",\"wordSize\":1,\"lineLimit\":6,\"hasPartLine\":0}],\"footer\":[{\"detailText\":\"\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb512345\",\"wordColor\":\"#E21616\",\"wordSize\":4,\"lineLimit\":6,\"hasPartLine\":0}],\"jumpType\":1,\"wholeJump\":{\"btnPosition\":0,\"btnWord\":\"\u6309\u94ae\u6587\u5b57\",\"btnWordColor\":\"#E27A7A\",\"jumpDetailType\":1,\"jumpUrl\":\"\u8df3\u8f6c\u8def\u5f84\",\"jumpPageName\":\"weekPlan\",\"jumpParam\":{\"groupID\":\"123456\",\"groupName\":\"\u4e00\u5bf8\u866b\"},\"jumpCheck\":0},\"btnLayout\":1,\"btnList\":[{\"btnWord\":\"\u67e5\u770b\",\"btnWordColor\":\"#E27A7A\",\"jumpDetailType\":1,\"jumpUrl\":\"http://baidu.com\",\"jumpPageName\":\"weekPlan\",\"jumpParam\":{\"groupID\":\"123456\",\"groupName\":\"\u4e00\u5bf8\u866b\"},\"jumpCheck\":0},{\"btnWord\":\"\u786e\u5b9a\",\"btnWordColor\":\"#1A6FDE\",\"jumpDetailType\":1,\"jumpUrl\":\"http://baidu.com\",\"jumpPageName\":\"weekPlan\",\"jumpParam\":{\"groupID\":\"123456\",\"groupName\":\"\u4e00\u5bf8\u866b\"},\"jumpCheck\":0}],\"cardHandleList\":[\"1\",\"2\",\"3\",\"4\"]}", SubFutureMsgBean.class));
            MessageConversationTempBean.ResultObjectBean resultObjectBean3 = GsonUtils.parseJson("{\"Version\":1,\"MessageType\":21000,\"MessageID\":\"123456789\",\"BusinessType\":3,\"FromID\":\"10000\",\"FromName\":\"通知助理\",\"ToID\":\"200457\",\"Conversation\":\"8f7503e5518f4dd8500443522ac4e06d\",\"ShowDetailStr\":\"绑定微信号领红包\",\"Title\":\"通知助理\"}", MessageConversationTempBean.ResultObjectBean.class);
            // Same structure as the first card except for header text, hasWhite 1 in the body and
            // btnLayout 2. Comparing the two cards therefore isolates those two layout flags.
            resultObjectBean3.setContent(GsonUtils.parseJson("{\"pmModuleType\":\"\u901a\u77e5\u6d88\u606f\",\"topLine\":\"\",\"header\":[{\"detailText\":\"\u5b57\u6bb5\u4e00\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb512345\",\"wordColor\":\"#e2e2e2\",\"wordSize\":1,\"lineLimit\":6,\"hasPartLine\":1},{\"detailText\":\"\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\",\"wordColor\":\"#E2DD7A\",\"wordSize\":3,\"lineLimit\":6,\"hasPartLine\":1},{\"detailText\":\"\u5b57\u6bb5\u4e09\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\",\"wordColor\":\"#010101\",\"wordSize\":4,\"lineLimit\":6,\"hasPartLine\":0},{\"detailText\":\"\u5b57\u6bb5444\u5b57\u6bb5444\u5b57\u6bb5444\u5b57\u6bb5444\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\",\"wordColor\":\"#646464\",\"wordSize\":2,\"lineLimit\":6,\"hasPartLine\":0}],\"body\":[{\"imagePartType\":0,\"hasWhite\":1,\"imagePosition\":1,\"imageSize\":2,\"imageWord\":\"\u6587\u5b57\",\"imgUrl\":\"https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1560305091&di=43b1b2af3bbf535aa2579709531e96d2&imgtype=jpg&er=1&src=http%3A%2F%2Fb-ssl.duitang.com%2Fuploads%2Fitem%2F201708%2F19%2F20170819134425_TyhZ3.png\",\"wordColor\":\"#E216E2\",\"wordSize\":1,\"lineLimit\":6,\"hasPartLine\":0}],\"footer\":[{\"detailText\":\"\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb512345\",\"wordColor\":\"#E21616\",\"wordSize\":4,\"lineLimit\":6,\"hasPartLine\":0}],\"jumpType\":1,\"wholeJump\":{\"btnPosition\":0,\"btnWord\":\"\u6309\u94ae\u6587\u5b57\",\"btnWordColor\":\"#E27A7A\",\"jumpDetailType\":1,\"jumpUrl\":\"\u8df3\u8f6c\u8def\u5f84\",\"jumpPageName\":\"weekPlan\",\"jumpParam\":{\"groupID\":\"123456\",\"groupName\":\"\u4e00\u5bf8\u866b\"},\"jumpCheck\":0},\"btnLayout\":2,\"btnList\":[{\"btnWord\":\"\u67e5\u770b\",\"btnWordColor\":\"#E27A7A\",\"jumpDetailType\":1,\"jumpUrl\":\"http://baidu.com\",\"jumpPageName\":\"weekPlan\",\"jumpParam\":{\"groupID\":\"123456\",\"groupName\":\"\u4e00\u5bf8\u866b\"},\"jumpCheck\":0},{\"btnWord\":\"\u786e\u5b9a\",\"btnWordColor\":\"#1A6FDE\",\"jumpDetailType\":1,\"jumpUrl\":\"http://baidu.com\",\"jumpPageName\":\"weekPlan\",\"jumpParam\":{\"groupID\":\"123456\",\"groupName\":\"\u4e00\u5bf8\u866b\"},\"jumpCheck\":0}],\"cardHandleList\":[\"1\",\"2\",\"3\",\"4\"]}", SubFutureMsgBean.class));
            MessageConversationTempBean.ResultObjectBean resultObjectBean4 = GsonUtils.parseJson("{\"Version\":1,\"MessageType\":21000,\"MessageID\":\"123456789\",\"BusinessType\":3,\"FromID\":\"10000\",\"FromName\":\"通知助理\",\"ToID\":\"200457\",\"Conversation\":\"8f7503e5518f4dd8500443522ac4e06d\",\"ShowDetailStr\":\"绑定微信号领红包\",\"Title\":\"通知助理\"}", MessageConversationTempBean.ResultObjectBean.class);
            // Only two header entries here. The body switches to imagePartType 1 with a long
            // imageWord and a different imgUrl, while jumpType stays 1 and btnLayout 2.
            resultObjectBean4.setContent(GsonUtils.parseJson("{\"pmModuleType\":\"\u901a\u77e5\u6d88\u606f\",\"topLine\":\"\",\"header\":[{\"detailText\":\"\u5b57\u6bb5\u4e00\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb512345\",\"wordColor\":\"#e2e2e2\",\"wordSize\":1,\"lineLimit\":6,\"hasPartLine\":1},{\"detailText\":\"\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\u5b57\u6bb5\u4e8c\",\"wordColor\":\"#E2DD7A\",\"wordSize\":3,\"lineLimit\":6,\"hasPartLine\":1}],\"body\":[{\"imagePartType\":1,\"hasWhite\":1,\"imagePosition\":1,\"imageSize\":2,\"imageWord\":\"\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\",\"imgUrl\":\"https://ss2.bdstatic.com/70cFvnSh_Q1YnxGkpoWK1HF6hhy/it/u=2111876289,1048289267&fm=26&gp=0.jpg\",\"wordColor\":\"#E216E2\",\"wordSize\":1,\"lineLimit\":6,\"hasPartLine\":0}],\"footer\":[{\"detailText\":\"\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb512345\",\"wordColor\":\"#E21616\",\"wordSize\":4,\"lineLimit\":6,\"hasPartLine\":0}],\"jumpType\":1,\"wholeJump\":{\"btnPosition\":0,\"btnWord\":\"\u6309\u94ae\u6587\u5b57\",\"btnWordColor\":\"#E27A7A\",\"jumpDetailType\":1,\"jumpUrl\":\"\u8df3\u8f6c\u8def\u5f84\",\"jumpPageName\":\"weekPlan\",\"jumpParam\":{\"groupID\":\"123456\",\"groupName\":\"\u4e00\u5bf8\u866b\"},\"jumpCheck\":0},\"btnLayout\":2,\"btnList\":[{\"btnWord\":\"\u67e5\u770b\",\"btnWordColor\":\"#E27A7A\",\"jumpDetailType\":1,\"jumpUrl\":\"http://baidu.com\",\"jumpPageName\":\"weekPlan\",\"jumpParam\":{\"groupID\":\"123456\",\"groupName\":\"\u4e00\u5bf8\u866b\"},\"jumpCheck\":0},{\"btnWord\":\"\u786e\u5b9a\",\"btnWordColor\":\"#1A6FDE\",\"jumpDetailType\":1,\"jumpUrl\":\"http://baidu.com\",\"jumpPageName\":\"weekPlan\",\"jumpParam\":{\"groupID\":\"123456\",\"groupName\":\"\u4e00\u5bf8\u866b\"},\"jumpCheck\":0}],\"cardHandleList\":[\"1\",\"2\",\"3\",\"4\"]}", SubFutureMsgBean.class));
            MessageConversationTempBean.ResultObjectBean resultObjectBean1 = GsonUtils.parseJson("{\"Version\":1,\"MessageType\":21000,\"MessageID\":\"123456789\",\"BusinessType\":3,\"FromID\":\"10000\",\"FromName\":\"通知助理\",\"ToID\":\"200457\",\"Conversation\":\"8f7503e5518f4dd8500443522ac4e06d\",\"ShowDetailStr\":\"绑定微信号领红包\",\"Title\":\"通知助理\"}", MessageConversationTempBean.ResultObjectBean.class);
            // The header is an empty array, so this card covers a layout with no header entries.
            // The body uses imagePartType 1, jumpType is 2, and the wholeJump button word differs
            // from the earlier cards.
            resultObjectBean1.setContent(GsonUtils.parseJson("{\"pmModuleType\":\"\u901a\u77e5\u6d88\u606f\",\"topLine\":\"\",\"header\":[],\"body\":[{\"imagePartType\":1,\"hasWhite\":1,\"imagePosition\":1,\"imageSize\":2,\"imageWord\":\"\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\u6587\u5b57\",\"imgUrl\":\"https://ss2.bdstatic.com/70cFvnSh_Q1YnxGkpoWK1HF6hhy/it/u=2111876289,1048289267&fm=26&gp=0.jpg\",\"wordColor\":\"#E216E2\",\"wordSize\":1,\"lineLimit\":6,\"hasPartLine\":0}],\"footer\":[{\"detailText\":\"\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb512345\",\"wordColor\":\"#E21616\",\"wordSize\":4,\"lineLimit\":6,\"hasPartLine\":0}],\"jumpType\":2,\"wholeJump\":{\"btnPosition\":0,\"btnWord\":\"\u67e5\u770b>>\",\"btnWordColor\":\"#E27A7A\",\"jumpDetailType\":1,\"jumpUrl\":\"\u8df3\u8f6c\u8def\u5f84\",\"jumpPageName\":\"weekPlan\",\"jumpParam\":{\"groupID\":\"123456\",\"groupName\":\"\u4e00\u5bf8\u866b\"},\"jumpCheck\":0},\"btnLayout\":2,\"btnList\":[{\"btnWord\":\"\u67e5\u770b\",\"btnWordColor\":\"#E27A7A\",\"jumpDetailType\":1,\"jumpUrl\":\"http://baidu.com\",\"jumpPageName\":\"weekPlan\",\"jumpParam\":{\"groupID\":\"123456\",\"groupName\":\"\u4e00\u5bf8\u866b\"},\"jumpCheck\":0},{\"btnWord\":\"\u786e\u5b9a\",\"btnWordColor\":\"#1A6FDE\",\"jumpDetailType\":1,\"jumpUrl\":\"http://baidu.com\",\"jumpPageName\":\"weekPlan\",\"jumpParam\":{\"groupID\":\"123456\",\"groupName\":\"\u4e00\u5bf8\u866b\"},\"jumpCheck\":0}],\"cardHandleList\":[\"1\",\"2\",\"3\",\"4\"]}", SubFutureMsgBean.class));
            MessageConversationTempBean.ResultObjectBean resultObjectBean2 = GsonUtils.parseJson("{\"Version\":1,\"MessageType\":21000,\"MessageID\":\"123456789\",\"BusinessType\":3,\"FromID\":\"10000\",\"FromName\":\"通知助理\",\"ToID\":\"200457\",\"Conversation\":\"8f7503e5518f4dd8500443522ac4e06d\",\"ShowDetailStr\":\"绑定微信号领红包\",\"Title\":\"通知助理\"}", MessageConversationTempBean.ResultObjectBean.class);
            // Also headerless, with an imagePartType 0 and hasWhite 0 body and jumpType 3. In list
            // order the five cards carry jumpType 1, 1, 1, 2, 3 and btnLayout 1, 2, 2, 2, 2.
            resultObjectBean2.setContent(GsonUtils.parseJson("{\"pmModuleType\":\"\u901a\u77e5\u6d88\u606f\",\"topLine\":\"\",\"header\":[],\"body\":[{\"imagePartType\":0,\"hasWhite\":0,\"imagePosition\":1,\"imageSize\":2,\"imageWord\":\"\u6587\u5b57\",\"imgUrl\":\"https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1560305091&di=43b1b2af3bbf535aa2579709531e96d2&imgtype=jpg&er=1&src=http%3A%2F%2Fb-ssl.duitang.com%2Fuploads%2Fitem%2F201708%2F19%2F20170819134425_TyhZ3.png\",\"wordColor\":\"#E216E2\",\"wordSize\":1,\"lineLimit\":6,\"hasPartLine\":0}],\"footer\":[{\"detailText\":\"\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb5\u5b57\u6bb512345\",\"wordColor\":\"#E21616\",\"wordSize\":4,\"lineLimit\":6,\"hasPartLine\":0}],\"jumpType\":3,\"wholeJump\":{\"btnPosition\":0,\"btnWord\":\"\u67e5\u770b>>\",\"btnWordColor\":\"#E27A7A\",\"jumpDetailType\":1,\"jumpUrl\":\"\u8df3\u8f6c\u8def\u5f84\",\"jumpPageName\":\"weekPlan\",\"jumpParam\":{\"groupID\":\"123456\",\"groupName\":\"\u4e00\u5bf8\u866b\"},\"jumpCheck\":0},\"btnLayout\":2,\"btnList\":[{\"btnWord\":\"\u67e5\u770b\",\"btnWordColor\":\"#E27A7A\",\"jumpDetailType\":1,\"jumpUrl\":\"http://baidu.com\",\"jumpPageName\":\"weekPlan\",\"jumpParam\":{\"groupID\":\"123456\",\"groupName\":\"\u4e00\u5bf8\u866b\"},\"jumpCheck\":0},{\"btnWord\":\"\u786e\u5b9a\",\"btnWordColor\":\"#1A6FDE\",\"jumpDetailType\":1,\"jumpUrl\":\"http://baidu.com\",\"jumpPageName\":\"weekPlan\",\"jumpParam\":{\"groupID\":\"123456\",\"groupName\":\"\u4e00\u5bf8\u866b\"},\"jumpCheck\":0}],\"cardHandleList\":[\"1\",\"2\",\"3\",\"4\"]}", SubFutureMsgBean.class));
            // Cards are added as resultObjectBean, resultObjectBean3, resultObjectBean4,
            // resultObjectBean1, resultObjectBean2. List position follows this order, not the
            // numeric suffixes in the variable names.
            messageList.add(resultObjectBean);
            messageList.add(resultObjectBean3);
            messageList.add(resultObjectBean4);
            messageList.add(resultObjectBean1);
            messageList.add(resultObjectBean2);
            // All five cards go to the adapter in one call, after the list is complete.
            mMsgAdapter.addDatas(messageList);

        }
    }
    /**
     * A LinearLayoutManager built with only a context lays the cards out in a single vertical
     * column. The adapter starts from a fresh empty list rather than messageList. This activity is
     * registered both for whole-item clicks through MultiItemTypeAdapter and for child-view clicks
     * through OnItemChildClickListener.
     */
    private void initRecyclerView() {

        mRecycView.setLayoutManager(new LinearLayoutManager(this));

        mMsgAdapter = new NewAssistMsgAdapter(this,new ArrayList<>());
        mMsgAdapter.setOnItemClickListener(this);
        mMsgAdapter.setOnItemChildClickListener(this);
        mRecycView.setAdapter(mMsgAdapter);
    }

    /**
     * Sends one asynchronous POST to the relative path qrcode/msg/preview/get with a JSON body
     * holding the template id, for example {"msgTemplateId": "abc"}. The answer arrives later in
     * onResult, so initComponent returns with the list still empty, and the card appears only
     * after a successful response.
     */
    private void initData() {

        HashMap<String, Object> params = new HashMap<>();
        params.put("msgTemplateId",msgTemplateId);
        XZPostBuilder xzPostBuilder = new XZPostBuilder();

        // makeSubEntityType makes JSONResponseHandler build resultObject as a SubFutureMsgBean.
        // The cast in onResult depends on this type, so the two must change together.
        Type type = JSONResponseHandler.makeSubEntityType(SubFutureMsgBean.class);
        // An XZHTTPException from building or starting the request is caught and only printed. In
        // that case no card is added and the screen stays empty.
        try {
            xzPostBuilder.addRequestURL("qrcode/msg/preview/get")
                    .addJsonData(params)
                    .addTag(this)
                    .asyncRequest(new JSONResponseHandler(type) {
                        // A card is added only when success is true and reponseBean is non-null.
                        // Any other result leaves the list unchanged, and the user sees nothing.
                        @Override
                        public void onResult(boolean success, ReponseBean reponseBean) {
                            if (success && reponseBean!=null){
                                SubFutureMsgBean futureMsgBean = (SubFutureMsgBean) reponseBean.getResultObject();
                                // The server supplies only the card content. The envelope fields
                                // come from the same fixed JSON the sample cards use, so a server
                                // card and a sample card differ only in their content.
                                MessageConversationTempBean.ResultObjectBean resultObjectBean=GsonUtils.parseJson("{\"Version\":1,\"MessageType\":21000,\"MessageID\":\"123456789\",\"BusinessType\":3,\"FromID\":\"10000\",\"FromName\":\"通知助理\",\"ToID\":\"200457\",\"Conversation\":\"8f7503e5518f4dd8500443522ac4e06d\",\"ShowDetailStr\":\"绑定微信号领红包\",\"Title\":\"通知助理\"}", MessageConversationTempBean.ResultObjectBean.class);
                                resultObjectBean.setContent(futureMsgBean);
                                messageList.add(resultObjectBean);
                                // The whole messageList is passed, as in the sample branch. On
                                // this path the list holds just the one card built above.
                                mMsgAdapter.addDatas(messageList);
                            }
                        }
                    });
        } catch (XZHTTPException e) {
            e.printStackTrace();
        }
    }


    /**
     * Inflates activity_future_preview, which must contain a RecyclerView with id rv_assist_msg.
     * The generated ViewBinder looks that view up as required.
     */
    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_future_preview);
    }

    /**
     * Returns null, so this activity hands BaseExtActivity no header view.
     */
    @Override
    protected View getHeaderView() {
        return null;
    }

    /**
     * Receives the adapter position of a card whose child view was clicked. The body is empty, so
     * such clicks change nothing on this screen.
     */
    @Override
    public void onItemChildClick(int position) {

    }

    /**
     * Receives whole-card clicks from MultiItemTypeAdapter. position indexes the adapter's data,
     * and the body is empty.
     */
    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * Returning false reports the long press as not consumed, following Android's long-click
     * convention.
     */
    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }
}
