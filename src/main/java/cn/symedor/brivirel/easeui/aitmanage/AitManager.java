/*
 * Watches a chat input's text changes to keep a model of "@member" blocks in step with the edited
 * text, and restores or saves those blocks as JSON in a draft cache keyed by group ID. Typing a
 * lone "@" opens the member selector; its result, reply handling and avatar long-clicks all go
 * through insertAitMemberInner, which asks the listener to put the name into the text and records
 * the block at curPos. The three TextWatcher callbacks run in order: beforeTextChanged decides
 * insert or delete, onTextChanged stores the range, and afterTextChanged applies it to the model.
 * While the manager edits the text itself through the listener, ignoreTextChange makes those
 * nested callbacks skip model updates.
 */
package cn.symedor.brivirel.easeui.aitmanage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import cn.symedor.brivirel.newsolution.entity.conversion.MessageDraftCache;
import cn.symedor.brivirel.newsolution.ui.chat.AtSelectorActivity;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AitManager implements TextWatcher{
    private String groupID;
    private boolean isAllGroupChat;
    private Context context;
    private boolean ignoreTextChange = false;//是否使addAit方法调用中改变的文字时不进行AIT的字符扫描
    private boolean delete;
    /**
     * Caret position after the last change; members picked later are inserted here.
     */
    private int curPos;
    private AitContactsModel aitContactsModel;
    private AitTextChangeListener listener;
    private boolean handMoveCursor = false;//是否手动移动光标
    private XZ_MSG_AT_TYPE atType = XZ_MSG_AT_TYPE.valueOf(0);

    /**
     * Copied from onTextChanged so that afterTextChanged, which receives no range, can use it.
     */
    private int editTextStart;
    private int editTextCount;
    private int editTextBefore;

    public AitManager(Context context, String groupID, boolean isAllGroupChat) {
        this.context = context;
        this.groupID = groupID;
        this.isAllGroupChat = isAllGroupChat;
        aitContactsModel = new AitContactsModel();
        getAitInfo();
    }

    public void setTextChangeListener(AitTextChangeListener listener) {
        this.listener = listener;
    }

    public List<String> getAitTeamMember() {
        return aitContactsModel.getAitTeamMember();
    }

    public String getAitMemberName(String account) {
        return aitContactsModel.getAitBlock(account).text.substring(1);
    }

    /**
     * 重置数据
     */
    public void reset() {
        aitContactsModel.reset();
        ignoreTextChange = false;
        curPos = 0;
    }

    /**
     * 保存要发送的@信息
     */
    public void saveAitInfo() {
        // The map of blocks keyed by account is written as JSON under groupID; getAitInfo reads
        // the same entry back.
        handMoveCursor = false;
        Map<String, AitBlock> aitInfo = aitContactsModel.getAitBlocks();
        Gson gson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .create();
        String json = gson.toJson(aitInfo);
        MessageDraftCache.getInstance().setAtCache(json, groupID);
    }

    /**
     * 取回草稿信息
     */
    private void getAitInfo() {
        // Makes the next processed insertion skip the model shift; saveAitInfo clears it again.
        handMoveCursor = true;
        String json = MessageDraftCache.getInstance().getAtCache(groupID);

        Gson gson = new Gson();

        HashMap<String,AitBlock> aitInfo = gson.fromJson(json, new TypeToken<HashMap<String,AitBlock>>(){}.getType());

        aitContactsModel.setAitBlocks(aitInfo);
    }

    /**
     * 处理@选择成员返回
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != AtSelectorActivity.REQUEST_CODE || resultCode != Activity.RESULT_OK) {
            return;
        } else {
            List<AtSelectorActivity.AtUserEntity> ret = (List<AtSelectorActivity.AtUserEntity>) data.getSerializableExtra("RESULT_ATLIST");
            String strType = (String) data.getSerializableExtra("RESULT_ATTYPE");
            // RESULT_ATTYPE must hold an integer string such as "1".
            int type = Integer.valueOf(strType);
            atType = XZ_MSG_AT_TYPE.valueOf(type);
            boolean insert = false;

            switch (atType) {
                case XZ_MSG_AT_TYPE_Normal:
                    break;
                case XZ_MSG_AT_TYPE_One:
                    // The first new member gets no "@" prefix because the user already typed one;
                    // later members get "@". A member already present resets index, but insert
                    // stays true once set. E.g. picking A then B inserts "A " then "@B ".
                    int index = -1;
                    for (AtSelectorActivity.AtUserEntity member : ret) {
                        index++;
                        if (index > 0) {
                            insert = true;
                        }
                        if (aitContactsModel.isExistAitMember(member.userid)) {
                            index = -1;
                        } else {
                            insertAitMemberInner(member.userid, member.userName, type, curPos, insert);
                        }
                    }
                    break;
                case XZ_MSG_AT_TYPE_All:
                    // This fixed string is used as the account key for the everyone block, so it
                    // is inserted at most once.
                    if(!aitContactsModel.isExistAitMember("@所有人")){
                        insertAitMemberInner("@所有人", "所有人", type, curPos, false);
                    }
                    break;
            }
        }
    }

    public void handleReplyMessageAitInfo(String accid, String name) {
        if (aitContactsModel.isExistAitMember(accid)) {
            return;
        }else if (accid.equals(UserInstance.getInstance().getNowLoginClientIDStr())){//判断如果传进来的是自己就直接返回
            return;
        }else{

            insertAitMemberInner(accid, name, XZ_MSG_AT_TYPE.XZ_MSG_AT_TYPE_One.getValue(), curPos, true);
        }
    }

    /*
    长按头像触发「@某人」
    */

    public void onAvatarLongClicked(String accid,final String name) {
        if (aitContactsModel.isExistAitMember(accid)) {
            return;
        }
        int type = XZ_MSG_AT_TYPE.XZ_MSG_AT_TYPE_One.getValue();
        insertAitMemberInner(accid,name, type, curPos, true);
    }

    private void insertAitMemberInner(String userid, String userName, int type, int pos, boolean insert){
        // The stored block text is the name plus a trailing space; the text inserted into the
        // editor also starts with "@" when insert is true.
        final String str = userName + " ";
        String addAitStr = str;
        if (insert) {
            addAitStr = "@" + str;
        }

        if (listener != null) {
            // The listener edits the EditText, which fires this watcher again; the flag makes
            // those nested callbacks only move curPos.
            ignoreTextChange = true;
            listener.onTextAdd(addAitStr, pos, addAitStr.length());
            ignoreTextChange = false;
        }

        aitContactsModel.onInsertText(pos,addAitStr);

        if(!insert){
            // Without a prefix the block must start on the "@" already typed. E.g. "@" typed at 5
            // makes curPos 6; "Tom " goes in at 6 and the block is recorded from 5.
            pos = pos - 1;
        }
        aitContactsModel.addAitMember(userid, str, type, pos);
    }

    /**
     * 处理删除
     */
    private boolean deleteSegment(int end, int length){
        boolean dealSegmentFinish = false;

        //只处理一次删除一个字符
        if (length != 1) {
            return dealSegmentFinish;
        }

        AitBlock.AitSegment seg = aitContactsModel.findAitSegmentByEndPos(end);
        if (seg != null) {
            // E.g. a block from 5 whose end is 10, hit by one backspace with start 9, gives end 10
            // and segLength 5; the listener is asked to delete 5 characters from 5.
            int segLength = end - seg.start;
            if (listener != null) {
                ignoreTextChange = true;
                listener.onTextDelete(seg.start, segLength);
                ignoreTextChange = false;
            }
            aitContactsModel.onDeleteText(end,segLength);
            dealSegmentFinish = true;
        }

        return dealSegmentFinish;
    }

    private void afterTextChanged(Editable arg0, int start, int length, boolean delete) {
        if (delete) {
            // curPos is updated even for ignored self-made edits, so later inserts follow the text
            // the listener added.
            curPos = start;
        } else {
            curPos = start + length;
        }

        if(ignoreTextChange){//避免处理方法中change文本调用多次触发
            return;
        }

        if (delete) {
            int end = start + length;
            boolean dealSegmentFinish = deleteSegment(end, length);
            if (dealSegmentFinish){
                return;
            }
            // A deletion outside any block end just shifts the later blocks in the model.
            aitContactsModel.onDeleteText(end, length);
        } else {

            if (length <= 0) {
                return;
            }

            // Skips the update when the reported range runs past the current text.
            if (arg0.length() < start + length){
                return;
            }

            CharSequence sequence = arg0.subSequence(start, start + length);

            if (sequence == null){
                return;
            }

            CharSequence addCs = sequence;
            // Only an insertion that is exactly "@" opens the selector, and only in a group chat
            // (non-empty groupID).
            if (addCs.toString().equals("@")) {
                if (!TextUtils.isEmpty(groupID)){
                    AtSelectorActivity.start(context, groupID, isAllGroupChat);
                }
            }

            if (handMoveCursor) {
                handMoveCursor = false;
                return;
            }
            // Shifts blocks after start by the inserted length so their positions still match the
            // text.
            aitContactsModel.onInsertText(start,addCs.toString());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Replacing one character with one character (before 1, count 1) counts as an insertion.
        delete = before > count;
    }

    //在TextView的内容被改变的时候产生的触发
    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        editTextStart = start;
        editTextCount = count;
        editTextBefore = before;
    }

    //文字内容变更后的回调，在这里我们对于@的显示内容进行处理
    @Override
    public void afterTextChanged(Editable editable) {
        // A deletion passes the removed length (before), an insertion the added length (count).
        afterTextChanged(editable, editTextStart,delete?editTextBefore:editTextCount, delete);
    }

    public XZ_MSG_AT_TYPE getAtType() {
        //目前只能at所有人和一个人，不能对多人@分类型。
        AitBlock ait = aitContactsModel.getAitBlock("");
        // The block kept under the key "" sets the type; with no such block the type is Normal.
        int type = (ait == null) ? XZ_MSG_AT_TYPE.XZ_MSG_AT_TYPE_Normal.getValue() : ait.aitType;
        return XZ_MSG_AT_TYPE.valueOf(type);
    }
}
