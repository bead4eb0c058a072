package cn.symedor.brivirel.easeui.unreadack.entity;

import com.google.common.base.Splitter;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.NoArgsConstructor;

/**
 * 发送消息管理存储
 */
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class AckHostSideInfo{

    @Expose
    public String localID;   //发送的消息的唯一ID
    @Expose
    public String messageID; //消息ID
    @Expose
    public List<String> readList;      //已读的人的id
    @Expose
    public List<String> unreadList;   //未读的人的id
    @Expose
    public List<String> allClientList; //所有的发送的客户端
    @Expose
    public volatile int unreadNum;      //未读的人数
    @Expose
    public String conversationID;       //会话的id

    public String getLocalID() {
        return localID;
    }

    public String getMessageID() {
        return messageID;
    }

    public List<String> getReadList() {
        return readList;
    }

    public List<String> getUnreadList() {
        return unreadList;
    }

    public List<String> getAllClientList() {
        return allClientList;
    }

    public int getUnreadNum() {
        return unreadNum;
    }

    public String getConversationID() {
        return conversationID;
    }

    /**
     * @param clientID 已读消息的客户端id
     * 更新本地的未读信息
     */
    public  void  updateMsgRead(String clientID)
    {
         // Locks on this object so the three lists and unreadNum change together; other writers
         // must take the same lock.
         synchronized (this){

             //如果该客户端在发送列表中 则更新它的已读状态
             if(allClientList.contains(clientID)){
                 // Removes only the first occurrence; a duplicated ID in unreadList keeps the
                 // count above zero.
                 unreadList.remove(clientID);
                 // Guards against duplicates when the same client reports read more than once.
                 if(!readList.contains(clientID))
                 {
                     readList.add(clientID);
                 }

                 // Recomputed from the list rather than decremented, so repeat reads never drive
                 // the count below the real number.
                 this.unreadNum = unreadList.size();
             }
         }
    }

    /**
     * @param str 以逗号分隔的字符串
     * @return 去掉空项后的列表
     * 转换字符串到list容器
     */
    public List<String> splitStrToArray(String str)
    {
        return splitStrToArray(str,",");
    }
    public List<String> splitStrToArray(String str, String splitStr)
    {
        // Empty and blank items are already dropped here, so the length check below never rejects
        // anything. Example: " a, ,b," gives [a, b].
        Iterable<String>  split=  Splitter.on(splitStr).trimResults().omitEmptyStrings().split(str);
        List<String>  result = new ArrayList<>();
        for(String itemStr:split){
            if(itemStr.length()>0){
                result.add(itemStr);
            }
        }
        return result;
    }

    /**
     * @param strlist 要拼接的列表
     * @param split 分隔符
     * @return 拼接后的字符串 列表为空或分隔符为空时返回空串
     * 转换列表到字符串
     */
    public String arrayToString(List<String> strlist,String split){
        // A null separator throws here; an empty list also yields "" since the loop never runs.
        if(strlist==null || split.isEmpty()){
            return "";
        }
        int size = strlist.size();
        StringBuilder resutBuilder = new StringBuilder();
        for(int i=0;i<size;i++){
            resutBuilder.append(strlist.get(i));
            // No trailing separator: [a, b] with "," gives "a,b".
            if(i!=size-1){
                resutBuilder.append(split);
            }
        }
        return resutBuilder.toString();
    }
}
