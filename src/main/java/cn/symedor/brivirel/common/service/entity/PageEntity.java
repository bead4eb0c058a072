/*
 * Holds one flat record of String and int values behind matching getters and setters, with no
 * logic between them, so each getter returns exactly the last value its setter stored. Instances
 * are serializable, and every field is a String or an int, so default Java serialization writes
 * the whole object.
 */
package cn.symedor.brivirel.common.service.entity;

import java.io.Serializable;

/**
 * The class declares no serialVersionUID, so the runtime derives one from its members. Adding,
 * removing or retyping a field changes that value and makes streams written before the change
 * unreadable.
 */
public class PageEntity implements Serializable {

    private String auditStatus;
    /**
     * This field is public, so callers can assign it directly as well as through setUnreadNum.
     * Both paths write the same field, and no check runs on either, so negative counts are stored
     * as given.
     */
    public int unreadNum;

    public int getUnreadNum() {
        return unreadNum;
    }

    public void setUnreadNum(int unreadNum) {
        this.unreadNum = unreadNum;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public  void setRemark(String remark){
        this.remark = remark;
    }
    public String getRemark(){
        return remark;
    }


    /**
     * Fields here are declared after the accessors that use them. Java resolves members across the
     * whole class body, so the order of declaration has no effect on behaviour.
     */
    private  String remark;
    /**
     * Being an int, applyId reads as 0 until it is set, while the String fields read as null. A
     * stored 0 therefore cannot be told apart from a value that was never set.
     */
    private int applyId;
    private String materialUse;

    public void setApplyId(int applyId){
        this.applyId = applyId;
    }
    public void setMaterialUse(String materialUse){
        this.materialUse = materialUse;
    }
    public String getMaterialUse(){
        return materialUse;
    }
    /**
     * The whole value is stored as one String. This class does not split or parse it, so any list
     * format inside it is up to the code that reads it.
     */
    public void setForwardClientIds(String forwardClientIds){
        this.forwardClientIds = forwardClientIds;
    }
    private String  forwardClientIds;
    private String applyFinalStatus;
    public void setApplyFinalStatus(String applyFinalStatus){
        this.applyFinalStatus = applyFinalStatus;

    }
    public void setGroupName(String groupName){
        this.groupName = groupName;
    }
    private String groupName;
    public void setApplyInfoId(String applyInfoId){
        this.applyInfoId = applyInfoId;
    }
    private String applyInfoId;
    public void setClient(String client){
        this.client = client;
    }

    private String client;
    public void setStatus(String status){
        this.status = status;
    }

    private String status;
    public void setApplyNo(String applyNo){
        this.applyNo = applyNo;
    }

    private String applyNo;
    public void setApplyTime(String applyTime){
        this.applyTime = applyTime;
    }

    /**
     * Dates and times are kept as plain Strings with no parsing or format check. Any text,
     * including an empty string or null, is accepted, and comparing two dates needs parsing that
     * this class does not do.
     */
    private String applyTime;
    public void setModifyDate(String modifyDate){
        this.modifyDate = modifyDate;
    }

    private String modifyDate;
    public void setType(String type){
        this.type = type;
    }

    private String type;
    public void setApplyInfo(String applyInfo){
        this.applyInfo = applyInfo;
    }

    private String applyInfo;
    public void setApplyClientId(String applyClientId){
        this.applyClientId = applyClientId;
    }

    private String applyClientId;
    public void setBeginningDate(String beginningDate){
        this.beginningDate = beginningDate;
    }

    private String beginningDate;
    public void setGroupId(String groupId){
        this.groupId = groupId;
    }

    private String groupId;
    public void setIsDel(String isDel){
        this.isDel = isDel;
    }

    private String isDel;
    public void setUserId(String userId){
        this.userId = userId;
    }

    private String userId;
    public void setUserName(String userName){
        this.userName = userName;
    }

    private String userName;
    public void setApplyType(String applyType){
        this.applyType = applyType;
    }

    private String applyType;
    public void setCreateDate(String createDate){
        this.createDate = createDate;
    }

    private String createDate;
    public void setEndingDate(String endingDate){
        this.endingDate = endingDate;
    }

    private String endingDate;
    public int getApplyId(){
        return applyId;
    }
    public String getForwardClientIds(){
        return forwardClientIds;
    }
    public String getApplyFinalStatus(){
        return applyFinalStatus;
    }
    public String getGroupName(){
        return groupName;
    }
    public String getApplyInfoId(){
        return applyInfoId;
    }
    public String getClient(){
        return client;
    }
    public String getStatus(){
        return status;
    }
    public String getApplyNo(){
        return applyNo;
    }
    public String getApplyTime(){
        return applyTime;
    }
    public String getModifyDate(){
        return modifyDate;
    }
    public String getType(){
        return type;
    }
    public String getApplyInfo(){
        return applyInfo;
    }
    public String getApplyClientId(){
        return applyClientId;
    }
    public String getBeginningDate(){
        return beginningDate;
    }
    public String getGroupId(){
        return groupId;
    }
    public String getIsDel(){
        return isDel;
    }
    public String getUserId(){
        return userId;
    }
    public String getUserName(){
        return userName;
    }
    public String getApplyType(){
        return applyType;
    }
    public String getCreateDate(){
        return createDate;
    }
    public String getEndingDate(){
        return endingDate;
    }

    public String getProduceName() {
        return produceName;
    }

    public void setProduceName(String produceName) {
        this.produceName = produceName;
    }

    private String produceName;





}
