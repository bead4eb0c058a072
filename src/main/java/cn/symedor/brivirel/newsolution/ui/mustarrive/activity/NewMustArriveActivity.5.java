package cn.symedor.brivirel.newsolution.ui.mustarrive.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import cn.symedor.brivirel.UnionApplication;
import com.welvotor.mmlib.mmutils.Md5Utils;
import cn.symedor.brivirel.common.beans.ContacterListBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgFileSendMcloudFile;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.helper.UploadVoiceFileHelper;
import cn.symedor.brivirel.newsolution.ui.grouppermissionmanage.GroupPermissionManage;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.VoiceMsg;
import cn.symedor.brivirel.newsolution.ui.snapshot.IrrelevantDBManage;
import cn.symedor.brivirel.newsolution.ui.snapshot.SnapPhotoChooseManage;
import cn.symedor.brivirel.newsolution.ui.snapshot.SnapShotException;
import cn.symedor.brivirel.newsolution.ui.snapshot.snapshotbean.SnapShotPicItemBean;
import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;
import com.welvotor.mmlib.xlog.XLog;
import com.welvotor.mmlib.xzkv.XZKVStore;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class NewMustArriveActivity extends BaseExtActivity implements View.OnClickListener {


    private VoiceMsg voiceMsg;
    private boolean stateMachine_voice_ok;

    private int messageType;//消息类型
    private Object content;//消息内容

    public int sendTypeTemp=0;
    private int createdNum;

    //选中的接受人
    private  ArrayList<ContacterListBean> checkContactList=new ArrayList<>();
    /**上传语音到七牛**/
    private void upload2QINiu(String path){

        //缓存的语音文件namespace
        String ram = path.substring(path.lastIndexOf('/'),path.length()).substring(1);
        final File voiceFile = new File(path);
        //给语音文件重命名
        String nameTemp1=ram.substring(0,18);
        // The cached file name must be at least 19 characters: the first 18 are hashed with the
        // adjusted clock and everything after index 18 is kept as the upload extension, so shorter
        // names throw StringIndexOutOfBoundsException.
        String nameTemp2=ram.substring(19,ram.length());
        // "dTimeStamp" is added to the local clock as an offset, so the hash changes on every
        // upload even for the same file.
        long timeTemp=PreferencesUtils.getLong(UnionApplication.getContext(),"dTimeStamp")+System.currentTimeMillis();
        final String uploadName = Md5Utils.encode(nameTemp1+String.valueOf(timeTemp))+"."+nameTemp2;
        new UploadVoiceFileHelper(this).UploadVoiceFile(voiceFile, uploadName, new UploadVoiceFileHelper.UploadVoiceFileListener() {
            @Override
            public void onSuccess(String returnURL) {
                Log.e("UploadVoiceFile", "上传成功");
                // The URL passed by the helper is discarded; the stored URL is always built from
                // the locally computed upload name.
                returnURL = "http://voice.example/"+uploadName;
                if(voiceMsg!=null){
                    voiceMsg.setVoiceURL(returnURL);
                }
                //保存语音并通知编辑活动
                stateMachine_voice_ok=true;
                // The handler is notified only after the voice URL and the ready flag are set, so
                // it sees a complete voice message.
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onFailure() {
                // On failure the flag stays false and the handler gets no message, so the voice
                // step never completes.
                Log.e("UploadVoiceFile", "failed");
            }
        });
    }


    private boolean isCanCreatMustArrive(){
        if(sendTypeTemp==1){
            return true;
        }
        // The day key uses the same clock offset as the upload name, so the daily count resets by
        // adjusted date, not device date.
        String currentDayStr = DateUtils.getDate(PreferencesUtils.getLong(UnionApplication.getContext(),"dTimeStamp", 0L)+DateUtils.getTimeInMillis(),DateUtils.FORMAT_YMD);
        String jsonstr = XZKVStore.getInstance().get("CreatMustArriveNum");
        HashMap<String,String> jsonmp = GsonUtils.parseJson(jsonstr,HashMap.class);
        if(jsonmp!=null){
            String timeTemp = jsonmp.get("timeStr");
            // A missing "timeStr" key throws NullPointerException here; a count from another day
            // is ignored and the field keeps its previous value.
            if(timeTemp.length()>0){
                if(timeTemp.equals(currentDayStr)){
                    createdNum = Integer.valueOf(jsonmp.get("createdNum"));
                }
            }
        }
            // Permission 400 is checked against today's created count; sendTypeTemp of 1 skips
            // this check entirely.
            return GroupPermissionManage.getInstance().handleIntPermissionData(400,"",createdNum);
    }




    //create new  success,delete snapshot pictures
    private void deleteSnapShotSendList(){
        ArrayList<SnapShotPicItemBean> sendList=SnapPhotoChooseManage.getReSultSendPIcItemList();
        //delete db
        try {
            // If the database delete throws, no local file is removed, but the in-memory
            // selections below are still cleared.
            IrrelevantDBManage.getInstance().deletePicList(sendList);
            for(int i=0;i<sendList.size();i++){
                String imgPath=sendList.get(i).getLocalPath();
                File file=new File(imgPath);
                if(file.exists()){
                    file.delete();
                }
            }
        } catch (SnapShotException e) {
            XLog.e("新建必达删除图片失败"+e.getMessage());
            e.printStackTrace();
        }
        SnapPhotoChooseManage.getReSultSendPIcItemList().clear();
        SnapPhotoChooseManage.getSendHashMap().clear();
    }

    private void chooseReceiver(){
        //判断来源函数
        if(messageType==15001){
            if(content==null){
                XLog.e("异常跳转1");
                normalJumpToChooseReceiver();
                return;
            }
            String file=GsonUtils.toJson(content);
            try{
                SubMsgFileSendMcloudFile mcloudFile = GsonUtils.parseJson(file,SubMsgFileSendMcloudFile.class);
                if(mcloudFile==null){
                    XLog.e("异常跳转2");
                    normalJumpToChooseReceiver();
                    return;
                }else{
                    String fileGroup=mcloudFile.getBelongGroupID();
                    if(fileGroup==null){
                        XLog.e("异常跳转3");
                        normalJumpToChooseReceiver();
                        return;
                    }else{
                        if(fileGroup.equals("")){
                            //也正常跳转
                            normalJumpToChooseReceiver();
                        }else{
                            //跳转群文件类型选择人函数
                            Bundle bundle1=new Bundle();
                            bundle1.putString("belongGroupID",fileGroup);
                            // The current selection is passed in so the picker opens with those
                            // receivers already checked.
                            bundle1.putSerializable("selectList",checkContactList);
                            // Request code 11117 marks a group-file receiver choice, distinct from
                            // 11116 used by the normal picker.
                            IntentUtils.showActivityForResult(this, McloudSendFileMsgMustArriveChooseReceiverAty.class,11117,bundle1);
                        }
                    }
                }
            }catch (Exception e){
                XLog.e("异常跳转4"+e.getMessage());
                normalJumpToChooseReceiver();
                e.printStackTrace();
            }
        }else{
            normalJumpToChooseReceiver();
        }
    }

    private void normalJumpToChooseReceiver(){
        Bundle bundle1=new Bundle();
        bundle1.putInt("selectType",5);
        bundle1.putString("RECEIVERTYPE_MEETSELF","self");
        bundle1.putSerializable("selectList",checkContactList);
        IntentUtils.showActivityForResult(this, ChooseReceiverActivity.class,11116,bundle1);
    }


}
