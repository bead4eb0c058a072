/*
 * Holds receiver-selection state shared between the screens that pick contacts, in one
 * process-wide instance. getInstance creates that instance lazily on its first call and checks for
 * null again inside a lock on the class. The state is four lists of selected contact beans and
 * client ID strings, before and after entering the selection page, plus roateList. Getters hand
 * out the stored list itself and setters replace the reference, so changes made through a returned
 * list are seen by every other caller. The int constants record where the selection page was
 * opened from.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.meetingappointment.meetingactivity;

import cn.symedor.brivirel.common.beans.ContacterListBean;

import java.util.ArrayList;

public class SelectReveiverManage {
    /**
     * 选出一个联系人之后就要讲选中的联系人赛进list  里面
     */

    public static final int FROMLIST = 0; // 从当前列表界面返回
    public static final int FROM_MUSTARRIVE_DETAIL_ADD = 1;// 选择接受者页面 从立即必达详情页跳走的
    public static final int FROM_MUSTARRIVE_CRATE_ADD = 2;// 选择接受者页面  从新增页面页跳走的
    public static final int FROM_METTING_CRATE_ADD = 3;// 选择接受者页面  从会议新增页面页跳走的
    public static final int FROM_METTING_DETAIL_ADD = 4;// 选择接受者页面  从会议详情页跳走的
    /**
     * FROM_CHOOSE_RECEIVER_ATY and JUMP_CONTACTOR_TYPE both equal 5, so a value compared against
     * one of them also matches the other.
     */
    public static final int FROM_CHOOSE_RECEIVER_ATY = 5;
    /**
     * 从哪里跳转到通讯录 页面  不同的跳转是已经选择接受者的时候
     */
    public static final int JUMP_CONTACTOR_TYPE = 5;
    /**
     * Set once by getInstance and never reset in this class, so the lists below persist across
     * screens until a caller empties or replaces them.
     */
    private static SelectReveiverManage ourInstance;
    /**
     * 当前已经选择的联系人列表
     */
    private ArrayList<ContacterListBean> checkContactList = new ArrayList<>();
    /**
     * 当前已经选择的联系人列表ClientID
     */
    private ArrayList<String> alreadyChoosedClientIDList = new ArrayList<>();
    /**
     * 进入选择页面之前已经选择的记录列表
     */
    private ArrayList<ContacterListBean> alreadyChoosedList = new ArrayList<>();
    /**
     * 进入选择页面之后已经选择的记录列表
     */
    private ArrayList<String> newChoosedClientIDList = new ArrayList<>();
    private ArrayList<Integer> roateList = new ArrayList<>();

    public static SelectReveiverManage getInstance() {
        if (ourInstance == null) {
            synchronized (SelectReveiverManage.class) {
                if (ourInstance == null) {
                    ourInstance = new SelectReveiverManage();
                }
            }
        }
        return ourInstance;
    }

    private SelectReveiverManage() {
    }

    public ArrayList<ContacterListBean> getCheckContactList() {
        return checkContactList;
    }

    /**
     * Each setter stores the passed list as is, so passing null makes the matching getter return
     * null.
     */
    public void setCheckContactList(ArrayList<ContacterListBean> checkContactList) {
        this.checkContactList = checkContactList;
    }

    public ArrayList<String> getAlreadyChoosedClientIDList() {
        return alreadyChoosedClientIDList;
    }

    public void setAlreadyChoosedClientIDList(ArrayList<String> alreadyChoosedClientIDList) {
        this.alreadyChoosedClientIDList = alreadyChoosedClientIDList;
    }

    public ArrayList<ContacterListBean> getAlreadyChoosedList() {
        return alreadyChoosedList;
    }

    public void setAlreadyChoosedList(ArrayList<ContacterListBean> alreadyChoosedList) {
        this.alreadyChoosedList = alreadyChoosedList;
    }

    public ArrayList<String> getNewChoosedClientIDList() {
        return newChoosedClientIDList;
    }

    public void setNewChoosedClientIDList(ArrayList<String> newChoosedClientIDList) {
        this.newChoosedClientIDList = newChoosedClientIDList;
    }

    public ArrayList<Integer> getRoateList() {
        return roateList;
    }

    public void setRoateList(ArrayList<Integer> roateList) {
        this.roateList = roateList;
    }
}
