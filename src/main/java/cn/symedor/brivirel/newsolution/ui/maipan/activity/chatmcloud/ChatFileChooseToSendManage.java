/*
 * Takes the cloud-drive items a user has picked and, on request, creates each one as a file record
 * on the server and posts it into the current chat or into the file assistant; it also runs batch
 * moves and deletes of picked files and folders. All of this state is static and shared: sendMap
 * holds the picked items, moveActivityList holds the open MyFileActivity screens to close or
 * refresh, and fileIDList and folderIDList hold the IDs that moveMapToList fills. Callers fill
 * sendMap before calling sendChatChooseMcloudFile. They call moveMapToList, and for a move also
 * set both father paths, before calling moveFolder or deleteFolderOrFileList. Server requests run
 * on the IO executor, and screen work is posted back with runOnUiThread. The chat target is read
 * from static fields of EaseChatFragment and the chat fragments at the moment of sending.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.activity.chatmcloud;

import android.app.Activity;
import android.content.Context;

import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgFileSendMcloudFile;
import cn.symedor.brivirel.easeui.ui.EaseChatFragment;
import cn.symedor.brivirel.easeui.utils.OnMsgSentCallback;
import cn.symedor.brivirel.newsolution.ui.chat.fileassistant.FileAssistantAty;
import cn.symedor.brivirel.newsolution.ui.chat.fileassistant.FileAssistantFrt;
import cn.symedor.brivirel.newsolution.ui.chat.forward.MessageForwardHelper;
import cn.symedor.brivirel.newsolution.ui.chat.group.GroupChatFrt;
import cn.symedor.brivirel.newsolution.ui.chat.selector.SelectPersonFrt;
import cn.symedor.brivirel.newsolution.ui.chat.single.PrivateChatFrt;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;
import cn.symedor.brivirel.newsolution.ui.maipan.activity.myfile.MyFileActivity;
import cn.symedor.brivirel.newsolution.ui.maipan.maipanadapter.ListAdapterItemBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.McloudRequestManage;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.McloudCreateFileRepBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.McloudDeleteFolderRepBean;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;

import com.hyphenate.chat.EMMessage;
import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;
import com.welvotor.mmlib.xzkv.XZKVStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A single shared instance is used through getInstance, and it is passed as the sent-message
 * callback when the card message is sent.
 */
public class ChatFileChooseToSendManage implements OnMsgSentCallback {

    /**
     * Key handed to FileAssistantFrt.sendFileAssistantMessage once per file-assistant batch, after
     * all its files have been created.
     */
    public static final String FILE_LIST_READY_TO_SEND = "fileListReadyToSend";
    /**
     * volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance to another thread.
     */
    private static volatile ChatFileChooseToSendManage ourInstance;
    private  String currentClientID;
    /**
     * Static, so picks survive across screens until a send pass clears it on the IO thread at the
     * end of that pass.
     */
    private static HashMap<String, ListAdapterItemBean> sendMap = new HashMap<>();
    /**
     * Only moveFolder's single-move path reads this: it refreshes the screen's list and then sets
     * the field back to null, so each assignment gets one refresh.
     */
    public static MyFileActivity activity ;
    /**
     * moveFolder treats index 0 differently from the others: it is refreshed or closed last, while
     * entries from index 1 on are finished right away.
     */
    private static ArrayList<MyFileActivity> moveActivityList=new ArrayList<>() ;
    /**
     * Filled only by moveMapToList. Both move and delete pass this list to the server and use its
     * size for their count messages.
     */
    private static ArrayList<String> fileIDList = new ArrayList<>();
    private static ArrayList<String> folderIDList = new ArrayList<>();
    /**
     * Chooses the branch in sendChatChooseMcloudFile. Only the file-assistant pass sets it back to
     * false, after its background work ends.
     */
    public boolean isFromFileAssistantActivity=false;
    /**
     * Cleared and refilled on the IO thread with the items whose create request returned a
     * response. It is public so the file assistant screen can read the batch after
     * FILE_LIST_READY_TO_SEND arrives.
     */
    public ArrayList<ListAdapterItemBean> fileAssistantSendList=new ArrayList<>();
    private String fromFatherPath="";
    private String toFatherPath="";
    /**
     * When true, moveFolder refreshes the first screen instead of closing it, and moveFolder
     * resets the flag after reading it.
     */
    public static boolean isMoreMove=false;

    public static ArrayList<MyFileActivity> getMoveActivityList() {
        return moveActivityList;
    }

    public static void setMoveActivityList(ArrayList<MyFileActivity> moveActivityList) {
        ChatFileChooseToSendManage.moveActivityList = moveActivityList;
    }

    private ChatFileChooseToSendManage() {
        // The client ID is captured when the singleton is created and read again at the start of
        // each send, so a later change of login user is picked up there.
        currentClientID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());
    }

    public void setFromFileAssistantActivity(boolean fromFileAssistantActivity) {
        isFromFileAssistantActivity = fromFileAssistantActivity;
    }

    public String getFromFatherPath() {
        return fromFatherPath;
    }

    public void setFromFatherPath(String fromFatherPath) {
        this.fromFatherPath = fromFatherPath;
    }

    public String getToFatherPath() {
        return toFatherPath;
    }

    public void setToFatherPath(String toFatherPath) {
        this.toFatherPath = toFatherPath;
    }

    public static ArrayList<String> getFileIDList() {
        return fileIDList;
    }

    public static ArrayList<String> getFolderIDList() {
        return folderIDList;
    }

    /**
     * Double-checked locking: only the first caller pays for the lock, and the second null check
     * stops two threads that raced past the first check from building two instances.
     */
    public static ChatFileChooseToSendManage getInstance() {
        if (ourInstance == null) {
            synchronized (ChatFileChooseToSendManage.class) {
                if (ourInstance == null) {
                    ourInstance = new ChatFileChooseToSendManage();
                }

            }
        }
        return ourInstance;
    }

    /**
     * Returns the live static map, so callers add picks to it directly and see it emptied after a
     * send.
     */
    public HashMap<String, ListAdapterItemBean> getSendMap() {
        return sendMap;
    }


    /**
     * 判断是哪边过来的，创建选中的文件并发送
     */
    public void sendChatChooseMcloudFile() {
        // Read again here so that a send made after switching accounts uses the current login
        // rather than the one captured in the constructor.
        currentClientID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());

        if (isFromFileAssistantActivity){//文件助手进来的
            // Closes the picker screens, each on its own UI thread, before the background work
            // starts. Unlike the chat branch, this branch does not clear moveActivityList.
            for (int i = 0; i < moveActivityList.size(); i++) {
                MyFileActivity myFileActivity = moveActivityList.get(i);
                if (myFileActivity != null) {
                    myFileActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            myFileActivity.finish();
                        }
                    });
                }
            }
            ChatMcloudActivity chatMcloudActivity = (ChatMcloudActivity) ActivityStack.getInstance().getActivityByClass(ChatMcloudActivity.class);
            if (chatMcloudActivity != null) {
                chatMcloudActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        chatMcloudActivity.finish();
                    }
                });
            }
            // Read on the calling thread before the task starts. The key is the client ID followed
            // by a fixed suffix, so each account has its own root folder.
            final   String fileAssistantRootFolderID = XZKVStore.getInstance().get(currentClientID + "-MyFileRootFolderID");
            XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    // Cleared first so the list holds only this batch.
                    fileAssistantSendList.clear() ;
                    for (ListAdapterItemBean listAdapterItemBean : sendMap.values()) {
                        String fileName = listAdapterItemBean.getName();
                        // The display name is trimmed before it is sent: "report.final.pdf"
                        // becomes "report.final", since the cut is at the last dot, and
                        // "docs/readme" becomes "/readme", keeping the slash.
                        if (fileName.contains(".")) {
                            fileName = fileName.substring(0, fileName.lastIndexOf("."));
                        } else if (fileName.contains("/")) {
                            fileName = fileName.substring(fileName.lastIndexOf("/"), fileName.length());
                        }
                        // Fixed values for the file-assistant case. No group is involved, so
                        // groupID stays empty.
                        int businessType =1;
                        String  groupID="";
                        int useType =1;
                        int folderType =1;

                        // The assistant root folder is passed as both folder and root folder, with
                        // path "/root", so every picked file lands directly under that root.
                        McloudCreateFileRepBean createFileRepBean = McloudRequestManage.getInstance().createFile(UnionApplication.getContext(),
                                fileName,
                                listAdapterItemBean.getFileInfoBean().getFileSize(),
                                currentClientID,
                                folderType,
                                fileAssistantRootFolderID,
                                fileAssistantRootFolderID,
                                listAdapterItemBean.getFileInfoBean().getMd5(),
                                0,
                                "/root",
                                listAdapterItemBean.getFileInfoBean().getFsMetaID(),
                                listAdapterItemBean.getFileInfoBean().getSuffix(),
                                groupID,
                                businessType,
                                useType
                        );
                        // Only items the server created are kept. A null response drops the item
                        // without a log line or message.
                        if (createFileRepBean != null) {
                            fileAssistantSendList.add(listAdapterItemBean);
                        }
                    }
                    //把文件选中加到文件助手项目上面
                    FileAssistantAty fileAssistantAty = (FileAssistantAty) ActivityStack.getInstance().getActivityByClass(FileAssistantAty.class);
                    // The assistant screen is looked up only after the loop, so one notice covers
                    // the whole batch. If the screen or its fragment is missing, the batch is only
                    // logged.
                    if (fileAssistantAty != null) {
                        final FileAssistantFrt fragmentInstance = fileAssistantAty.getFragmentInstance();
                        if (fragmentInstance != null) {
                            fileAssistantAty.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    fragmentInstance.sendFileAssistantMessage(FILE_LIST_READY_TO_SEND, 0, 15001);
                                }
                            });
                        } else {
                            XLog.e("出错了");
                        }
                    } else {
                        XLog.e("出错了");
                    }


                    // Both resets happen on the IO thread after the loop; calls that read the flag
                    // or the map before then still see the old values.
                    sendMap.clear();
                    isFromFileAssistantActivity = false;

                }
            });
        }else {
            // Chat branch: the same closing of screens as above, followed by a create, share and
            // message step for each item.
            for (int i = 0; i < moveActivityList.size(); i++) {
                MyFileActivity myFileActivity = moveActivityList.get(i);
                if (myFileActivity != null) {
                    myFileActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            myFileActivity.finish();
                        }
                    });
                }
            }
            ChatMcloudActivity chatMcloudActivity = (ChatMcloudActivity) ActivityStack.getInstance().getActivityByClass(ChatMcloudActivity.class);
            if (chatMcloudActivity != null) {
                chatMcloudActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        chatMcloudActivity.finish();
                    }
                });
            }
            XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    // Counts successes and failures alike, so each log line shows the item's
                    // position in the batch.
                    int count=0;
                    for(ListAdapterItemBean listAdapterItemBean: sendMap.values()) {
                        String fileName = listAdapterItemBean.getName();
                        if (fileName.contains(".")) {
                            fileName = fileName.substring(0, fileName.lastIndexOf("."));
                        } else if (fileName.contains("/")){
                            fileName=fileName.substring(fileName.lastIndexOf("/"), fileName.length());
                        }

                        int busnissType =0;
                        int useType = 0;

                        String parentId ="";
                        // Maps the chat kind to a business type: 2 gives 4, 1 gives 3, 0 gives 1,
                        // and anything else gives 0. Only kinds 2 and 1 carry the chat target as
                        // parentId.
                        if (EaseChatFragment.busnissType == 2) {
                            parentId = EaseChatFragment.currentTochatID;
                            busnissType =4;
                        } else if (EaseChatFragment.busnissType ==1) {
                            parentId = EaseChatFragment.currentTochatID;
                            busnissType = 3;
                        } else  if (EaseChatFragment.busnissType == 0){ //单聊
                            busnissType = 1;
                        } else {
                            busnissType =0;
                        }

                        //根据聊天类型设置文件所在的根文件夹
                        if( busnissType ==4){
                            // The root folder of the matching chat screen is written into both the
                            // item and its file info, so the create call below reads it back. For
                            // business type 0 the item keeps the folder IDs it already had.
                            useType = Integer.valueOf(SelectPersonFrt.isSyc);
                            listAdapterItemBean.setRootFolderID(SelectPersonFrt.rootFolderID);
                            listAdapterItemBean.getFileInfoBean().setFolderID(SelectPersonFrt.rootFolderID);
                        } else if(busnissType == 3){
                            useType = Integer.valueOf(GroupChatFrt.isSyc);
                            listAdapterItemBean.setRootFolderID(GroupChatFrt.rootFolderID);
                            listAdapterItemBean.getFileInfoBean().setFolderID(GroupChatFrt.rootFolderID);
                        } else if (busnissType ==1) {
                            useType = 0;
                            listAdapterItemBean.setRootFolderID(PrivateChatFrt.rootFolderID);
                            listAdapterItemBean.getFileInfoBean().setFolderID(PrivateChatFrt.rootFolderID);
                        }

                        //创建出文件之后把这个文件直接share
                        McloudCreateFileRepBean createFileRepBean = McloudRequestManage.getInstance().createFile(UnionApplication.getContext(),
                                fileName,
                                listAdapterItemBean.getFileInfoBean().getFileSize(),
                                currentClientID, // 当前客户端id
                                busnissType,
                                listAdapterItemBean.getFileInfoBean().getFolderID(), // folderID
                                listAdapterItemBean.getRootFolderID(), //rootFolderID
                                listAdapterItemBean.getFileInfoBean().getMd5(),
                                0,
                                listAdapterItemBean.getFileInfoBean().getPath(),
                                listAdapterItemBean.getFileInfoBean().getFsMetaID(),
                                listAdapterItemBean.getFileInfoBean().getSuffix(),  //文件后缀
                                parentId,
                                useType,
                                0
                        );
                        if (createFileRepBean != null) {
                            count++;
                            XLog.e("选中的文件总数目" + sendMap.size());
                            XLog.e("发送选中的文件第" + count + "个");
                            // A chat message is sent only after both the create and the share
                            // return responses. A failed share leaves the file created but
                            // unannounced, with only a log line.
                            if (McloudRequestManage.getInstance().sendShareFileToSB(UnionApplication.getContext(), currentClientID, createFileRepBean.getFileID()) != null) {
                                sendMcloudFileMsg(createFileRepBean);
                            } else {
                                XLog.e("sendShareFileToSB请求失败");
                            }

                        } else {
                            count++;
                            XLog.e("选中的文件总数目" + sendMap.size());
                            XLog.e("选中的文件第" + count + "个发送失败");
                        }
                    }
                    // Both lists are cleared only after every item has been tried, so picks added
                    // during the loop are cleared as well.
                    sendMap.clear();
                    moveActivityList.clear();
                }
            });

        }

    }
    //移动文件和文件夹共用
    public void moveFolder(final Context context, final String groupID, final String clientID, final int folderType, final String rootFolderID ){

		// The request runs on the IO thread, and it uses the father paths and ID lists exactly as
		// they stand when the task runs.
		XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
			@Override
			public void run() {
				// A non-null response counts as success. The logged total is the file count plus
				// the folder count, so 2 files and 1 folder log 3.
				if (McloudRequestManage.getInstance().moveFolderOrFile(context, groupID, fromFatherPath, clientID, folderType, rootFolderID, toFatherPath, fileIDList, folderIDList) != null) {
					XLog.i("共移动" + (fileIDList.size() + folderIDList.size()) + "个文件");
					final Activity mainActivity = ActivityStack.getInstance().getActivityByClass(MainActivity.class);
					// Screens from index 1 on are finished on MainActivity's UI thread. If
					// MainActivity is not on the stack, none of them are finished, and the list is
					// not cleared either.
					for (int i = 0; i < moveActivityList.size(); i++) {
						if (i != 0) {
							MyFileActivity myFileActivity = moveActivityList.get(i);
							XLog.i("////" + i);
							if (mainActivity != null) {
								mainActivity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										if (myFileActivity != null) {
											myFileActivity.finish();
										}
									}
								});
							}
						}
					}
					if (mainActivity != null) {
						mainActivity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// A multi-move keeps the first screen open and reloads it. A
								// single move closes it and reloads the screen held in the static
								// activity field.
								if (isMoreMove) {
									isMoreMove = false;
									if (moveActivityList.size() > 0) {
										MyFileActivity myFileActivity = moveActivityList.get(0);
										if (myFileActivity != null) {
											myFileActivity.getMcloudMyFile();
										}
									}
								} else {
									if (moveActivityList.size() > 0) {
										MyFileActivity myFileActivity = moveActivityList.get(0);
										if (myFileActivity != null) {
											myFileActivity.finish();
										}
										if (ChatFileChooseToSendManage.activity != null) {
											ChatFileChooseToSendManage.activity.getMcloudMyFile();
											ChatFileChooseToSendManage.activity = null;
										}
									}
								}
								// Runs on the UI thread after the posted finishes were queued, so
								// the list is cleared only once the screens have been handled.
								moveActivityList.clear();
							}
						});
					}
				} else {
					// On failure the list is cleared without closing any screen, so the open
					// screens stay as they are.
					moveActivityList.clear();
                    XLog.e("移动文件失败，请检查");
				}

			}
		});
    }
    //删除文件和文件夹共用
    public void deleteFolderOrFileList(final MyFileActivity myFileActivity, final String path, final String groupID, final String clientID, final int folderType, final String rootFolderID){

		XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
			@Override
			public void run() {
				// The delete request uses the shared ID lists, so moveMapToList must have run for
				// this same selection first.
				final McloudDeleteFolderRepBean mcloudDeleteFolderRepBean = McloudRequestManage.getInstance().deleteFolderOrFile(UnionApplication.getContext(), path, clientID, folderType, groupID, rootFolderID, fileIDList, folderIDList);
				if (myFileActivity != null) {
					myFileActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// isAlive guards against touching a screen that closed while the
							// request ran. The list is reloaded whether or not the delete
							// succeeded.
							if (myFileActivity.isAlive()) {
								myFileActivity.getMcloudMyFile();
								if (mcloudDeleteFolderRepBean != null) {
									// The count comes from the ID lists, not from the response: 2
									// files and 1 folder show 3.
									String message = "共删除" + (fileIDList.size() + folderIDList.size()) + "个文件";
									XLog.e(message);
									ToastUtils.showShort(message);
								} else {
									XLog.e("删除文件失败，请检查");
                                    ToastUtils.showShort("删除文件失败，请检查");
								}

							}
						}
					});
				} else {
					// Without a screen, the outcome is only logged.
					if (mcloudDeleteFolderRepBean != null) {
						XLog.e("共删除" + (fileIDList.size() + folderIDList.size()) + "个文件");
					} else {
						XLog.e("删除文件失败，请检查");
					}

				}
			}
		});
    }

	/**
	 * Rebuilds both ID lists from the picked items: type 1 adds the file ID and type 0 adds the
	 * folder ID, while other types are ignored. Repeated IDs are added once, so two entries with
	 * the same file ID give a one-item fileIDList.
	 */
	public void moveMapToList(HashMap<String, ListAdapterItemBean> fileItem){
		 folderIDList.clear();
		 fileIDList.clear();
		 for(Map.Entry<String, ListAdapterItemBean> entry: fileItem.entrySet()){
			ListAdapterItemBean listAdapterItemBean = entry.getValue();
			if (listAdapterItemBean.getType()==1){
				String fileID = listAdapterItemBean.getFileInfoBean().getFileID();
				if (!fileIDList.contains(fileID)){
					fileIDList.add(fileID);
				}
			}else if (listAdapterItemBean.getType()==0){
				String folderID = listAdapterItemBean.getFolderInfoBean().getFolderID();
				if (!folderIDList.contains(folderID)){
					folderIDList.add(folderID);
				}
			}
		}
	}
    private void sendMcloudFileMsg(McloudCreateFileRepBean createFileRepBean) {
        XLog.i("sendShareFileToSB请求成功");
        // Kind 0 sends a single chat with no owning group, and kind 1 sends a group chat owned by
        // the target itself. Kind 2 sends a group chat whose owner is
        // SelectPersonFrt.parentGroupId. Any other kind leaves chatType null.
        int classifyType = EaseChatFragment.busnissType;
        String  userOrGroupId = EaseChatFragment.currentTochatID;
        String  toChatUserName = EaseChatFragment.groupName;
        String belongGroupID="";
        EMMessage.ChatType chatType =null;
        if (classifyType ==0){
            belongGroupID="";
            chatType = EMMessage.ChatType.Chat;
        }else if( classifyType ==1){
            belongGroupID = userOrGroupId;
            chatType= EMMessage.ChatType.GroupChat;
        }else if(classifyType==2) {
            belongGroupID=SelectPersonFrt.parentGroupId;
            chatType= EMMessage.ChatType.GroupChat;
        }
        // The message body is built from the server's create response rather than from the picked
        // item, so it carries the server-assigned file ID, times and sort key.
        SubMsgFileSendMcloudFile subMsgFileSendMcloudFile = new SubMsgFileSendMcloudFile.Builder()
                .withCreateClientID(currentClientID)
                .withCreateTime(createFileRepBean.getCreateTime())
                .withFileName(createFileRepBean.getFileName())
                .withFileID(createFileRepBean.getFileID())
                .withFileSize(createFileRepBean.getFileSize())
                .withFolderID(createFileRepBean.getFolderID())
                .withFsMetaID(createFileRepBean.getfsMetaID())
                .withMd5(createFileRepBean.getMd5())
                .withPath(createFileRepBean.getPath())
                .withSortKey(createFileRepBean.getSortKey())
                .withSuffix(createFileRepBean.getSuffix())
                .withUpdateTime(createFileRepBean.getUpdateTime())
                .withBelongGroupID(belongGroupID)
                .build();
        // The preview text joins name and suffix: name "report" with suffix "pdf" gives
        // "[文件]report.pdf". This instance is passed as the sent-message callback.
        MessageForwardHelper.getInstance().sendCardMessage("[文件]" + subMsgFileSendMcloudFile.getFileName() + "." + subMsgFileSendMcloudFile.getSuffix(),
                toChatUserName, "", userOrGroupId, chatType, classifyType, 15001,
                subMsgFileSendMcloudFile, this,null);
    }

    @Override
    public void onMsgSendFinished(MessageExtBean messageExtBean) {

    }
}
