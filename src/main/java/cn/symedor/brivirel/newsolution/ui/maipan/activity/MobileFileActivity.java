/*
 * Lets the user choose local files from fixed folders under external storage and returns the
 * choice to the calling screen. initComponent wires the clicks and the list, then scans the
 * brivirel download folder, two QQ folders and the folder behind mobileWeChatFileList into
 * per-source lists and one combined list. initDataShow sorts that list newest first and hands it
 * to MobileFileAdapter. The tabs only tell the adapter which origin to show, and they switch
 * between the list and the empty text using 0/1 flags. The adapter reports the selection through
 * itemCheckedFile, which updates the size and count labels and arms the send button; sending puts
 * the last selection into the result Intent and finishes.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;
import cn.symedor.brivirel.newsolution.ui.maipan.activity.bean.MobileFileBean;
import cn.symedor.brivirel.newsolution.ui.maipan.uploadordownload.MaipanFileNameManage;

import com.brivirel.gintonic.utils.ActivityStack;
import com.welvotor.mmlib.constant.Constant;
import com.welvotor.mmlib.xlog.XLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

//手机内存文件
public class MobileFileActivity extends BaseExtActivity implements View.OnClickListener, MobileFileAdapter.IAction
{

	/**
	 * Each view field below is assigned from the layout by the matching ViewBinder and set back to
	 * null on unbind.
	 */
	@BindView(R.id.rlyt_header)
	RelativeLayout rlytHeader;
	@BindView(R.id.iv_backtomain)
	ImageView ivBacktomain;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.iv_more_select)
	ImageButton ivMoreSelect;
	@BindView(R.id.llyt_commonly_used_applications)
	LinearLayout llytCommonlyUsedApplications;

	@BindView(R.id.tv_file_all)
	TextView tvFileAll;
	@BindView(R.id.tv_file_wechat)
	TextView tvFileWechat;
	@BindView(R.id.tv_file_qq)
	TextView tvFileQq;
	@BindView(R.id.tv_file_brivirel)
	TextView tvFileBrivirel;
	@BindView(R.id.rlv_file)
	RecyclerView rlvFile;
	@BindView(R.id.tv_no_file)
	TextView tvNoFile;
	@BindView(R.id.llyt_internal_storage)
	LinearLayout llytInternalStorage;
	@BindView(R.id.rlv_internal_storage_file)
	RecyclerView rlvInternalStorageFile;
	@BindView(R.id.tv_select_file_size)
	TextView tvSelectFileSize;
	@BindView(R.id.tv_send_file_num)
	TextView tvSendFileNum;


	/**
	 * Rebuilt on every menu tap; onClick dismisses whichever popup was built last.
	 */
	private PopupWindow pWindow;
	private TextView tvCommonlyUsedApplications;
	private TextView tvInternalStorage;
	private ArrayList<MobileFileBean> mobileFileList;
	private MobileFileAdapter mobileFileAdapter;
	private String clientID;
	private int taskNum;
	/**
	 * The cap on selectable files given to the adapter; it is also the send label's denominator
	 * once at least this many files exist.
	 */
	private int maxNum = 9;
	private String folderID;
	private String rootFolderID;
	private int chat;
	private ArrayList<MobileFileBean> mobileWeChatFileList;
	private ArrayList<MobileFileBean> mobileQQFileList;
	private ArrayList<MobileFileBean> mobileBriviRelFileList;
	/**
	 * These four flags hold 0 or 1, not counts: 1 means the matching list had files when
	 * initDataShow ran, and initTabView reads them to choose between the list and the empty text.
	 */
	private int mobileFileListSize;
	private int weChatFileListSize;
	private int qQFileListSize;
	private int briviRelFileListSize;
	/**
	 * The last non-empty selection reported by the adapter; the send button returns it.
	 */
	private ArrayList<MobileFileBean> mSelectFileList;

	@Override
	protected View getHeaderView()
	{
		return null;
	}

	@Override
	public void setRootView(Bundle savedInstanceState)
	{
		setContentView(R.layout.activity_mobile_file);
	}


	@Override
	public void initBundle(Bundle savedInstanceState)
	{
		super.initBundle(savedInstanceState);
		// With no saved state the fields keep their defaults; clientID, folderID and rootFolderID
		// are restored only when chat is not 2.
		if(savedInstanceState!=null){

			chat = savedInstanceState.getInt("chat");
			if(chat == 2){
				maxNum = 9;
			}else{
				maxNum = 9;//文件选取最大限制为9个
				clientID = savedInstanceState.getString("clientID");
				folderID = savedInstanceState.getString("folderID");
				rootFolderID = savedInstanceState.getString("rootFolderID");
			}
		}
	}

	/**
	 * 初始化功能按钮等内容
	 */
	@Override
	public void initComponent()
	{
		super.initComponent();
		ivBacktomain.setOnClickListener(this);
		ivMoreSelect.setOnClickListener(this);
		tvFileAll.setOnClickListener(this);
		tvFileBrivirel.setOnClickListener(this);
		tvFileWechat.setOnClickListener(this);
		tvFileQq.setOnClickListener(this);

		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		rlvFile.setLayoutManager(layoutManager);
		layoutManager.setOrientation(OrientationHelper.VERTICAL);
		rlvFile.setHasFixedSize(true);
		rlvFile.setItemAnimator(new DefaultItemAnimator());
		// The adapter must exist before initTabView runs, because initTabView passes the chosen
		// tab to it.
		mobileFileAdapter = new MobileFileAdapter(this,maxNum);//传递选择文件最大个数
		mobileFileAdapter.setIAction(this);
		rlvFile.setAdapter(mobileFileAdapter);
		mobileFileAdapter.notifyDataSetChanged();
		// This runs before any folder is scanned, so every flag is still 0 and the empty text
		// shows until initDataShow sets the real visibility.
		initTabView(0);
		//获取手机内存根节点
		String mobileRootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
		XLog.i(mobileRootPath);
		// Created before the scans because each scan appends its per-source list to it.
		mobileFileList = new ArrayList<>();
		// Scan order fixes the order in the combined list (brivirel, QQ, then WeChat); the later
		// sort by time leaves entries with equal times in this order.
		initMobileBriviRel(mobileRootPath);//获取脉盘下载文件夹文件
		initMobileQQData(mobileRootPath);//获取QQ文件夹文件
		initMobileWeChatData(mobileRootPath);//获取微信文件夹文件
		// Sorting, adapter data and labels are set only after all three scans have filled the
		// combined list.
		initDataShow();
	}

	private void initDataShow()
	{
		//显示脉盘、微信、QQ全部数据
		if(mobileFileList!=null&&mobileFileList.size()>0){
			// The arguments are swapped inside Long.compare so later modification times come
			// first: for beans with times 100 and 200, compare(first, second) is Long.compare(200,
			// 100), which is 1, so the 200 bean is placed ahead.
			Collections.sort(mobileFileList, new Comparator<MobileFileBean>() {
				//降序(时间最新的排在上面)
				@Override
				public int compare(MobileFileBean maiPanListBean, MobileFileBean t1) {
					return Long.compare(t1.getFileTime(), maiPanListBean.getFileTime());
				}
			});
			// Marks that the all tab has rows; the per-source flags below follow the same
			// empty-or-not rule.
			mobileFileListSize = 1;
			rlvFile.setVisibility(View.VISIBLE);
			tvNoFile.setVisibility(View.GONE);
			mobileFileAdapter.setData(mobileFileList);
			if(mobileQQFileList!=null&&mobileQQFileList.size()>0){
				qQFileListSize = 1;
			}else {
				qQFileListSize = 0;
			}
			if(mobileWeChatFileList!=null&&mobileWeChatFileList.size()>0){
				weChatFileListSize = 1;
			}else {
				weChatFileListSize = 0;
			}
			if(mobileBriviRelFileList!=null&&mobileBriviRelFileList.size()>0){
				briviRelFileListSize = 1;
			}else {
				briviRelFileListSize = 0;
			}
			tvSelectFileSize.setText("已选择：0B");
			// The count shows the smaller of the file total and maxNum: 5 files give 发送(0/5), and
			// 20 files give 发送(0/9).
			if(mobileFileList.size()<maxNum){
				tvSendFileNum.setText("发送(0/"+String.valueOf(mobileFileList.size())+")");
			}else {
				tvSendFileNum.setText("发送(0/"+maxNum+")");
			}
			tvSendFileNum.setBackgroundResource(R.drawable.shape_bg_button_gray);
		}else {
			mobileFileListSize = 0;
			rlvFile.setVisibility(View.GONE);
			tvNoFile.setVisibility(View.VISIBLE);
			tvSelectFileSize.setText("已选择：0B");
			tvSendFileNum.setText("发送(0/0)");
			tvSendFileNum.setBackgroundResource(R.drawable.shape_bg_button_gray);
		}
		// The send button starts disabled in both branches; only itemCheckedFile attaches its
		// click listener, once something is selected.
		tvSendFileNum.setClickable(false);
	}

	//获取脉盘下载文件夹文件
	private void initMobileBriviRel(String mobileRootPath) {
		MobileFileBean mobileFileBean;
		mobileBriviRelFileList = new ArrayList<>();
		// Only direct children of this folder are read; the path is built from the storage root
		// passed in.
		String brivirelFilePath = mobileRootPath+"/brivirel/Mcloudfile_download";//maimen文件夹->Mcloudfile_download文件夹
		File mobileFile= new File(brivirelFilePath);//手机maimen文件夹->Mcloudfile_download文件夹
		// A missing folder, or a null result from listFiles, leaves the list empty, and the empty
		// list is still appended below.
		if(mobileFile.exists()){
			File[] listFiles = mobileFile.listFiles();//子文件
			if(listFiles!=null){
				for (int i=0;i<listFiles.length;i++){
					// Subfolders are skipped, not entered, so nested files never appear.
					if (!listFiles[i].isDirectory()) {
						String fileName =  listFiles[i].getName();//文件名字
						long fileSize = listFiles[i].length();//文件大小(字节B)
						long fileTime = listFiles[i].lastModified();//文件修改时间
						mobileFileBean = new MobileFileBean();
						mobileFileBean.setFileName(fileName);//文件名字
						// Origin codes used by this screen are 1 WeChat, 2 QQ and 3 brivirel
						// downloads.
						mobileFileBean.setFileOriginType(3);//文件来源
						mobileFileBean.setFileSize(fileSize);//文件大小(字节B)
						mobileFileBean.setFileTime(fileTime);//文件修改时间(保存到本地完成时间)
						mobileFileBean.setFilePath(brivirelFilePath+"/"+fileName);//文件本地路径
						// The dot test uses the trimmed name while the stored path uses the name
						// as listed; a name such as README with no dot gets type 0 without asking
						// the name manager.
						String fileStr = fileName.trim().toString();
						if (fileStr.contains(".")) {
							String fileSuffix = MaipanFileNameManage.getInstance().getFileNameSuffix(fileStr);
							int fileType;
							// If mapping the suffix throws, the error is logged and type 0 is
							// used, so one odd file does not stop the scan.
							try {
								fileType = MaipanFileNameManage.getInstance().getFileType(fileSuffix);
							} catch (Exception e) {
								XLog.e("fileType error");
								fileType = 0;
								e.printStackTrace();
							}
							mobileFileBean.setFileType(fileType);//文件类型
							// This scan stores the suffix on the bean as well as the type.
							mobileFileBean.setSuffix(fileSuffix);//文件后缀
							mobileBriviRelFileList.add(mobileFileBean);
						}else {
							mobileFileBean.setFileType(0);//文件类型
							mobileBriviRelFileList.add(mobileFileBean);
						}
					}
				}
			}
		}
		//添加脉盘文件到集合中
		mobileFileList.addAll(mobileBriviRelFileList);
	}

	//获取QQ文件夹文件
	private void initMobileQQData(String mobileRootPath) {
		MobileFileBean mobileFileBean;
		mobileQQFileList = new ArrayList<>();
		// Two folders feed the same list, QQfile_recv first and then QQ_Images, each scanned the
		// same way and both tagged origin 2.
		String qqFilePath = mobileRootPath+"/tencent/QQfile_recv";//腾讯文件夹->QQfile_recv文件夹
		File qqFile= new File(qqFilePath);//腾讯文件夹->QQfile_recv文件夹
		String qqFileImagesPath = mobileRootPath+"/tencent/QQ_Images";//腾讯文件夹->QQ_Images文件夹
		File qqFileImages= new File(qqFileImagesPath);//腾讯文件夹->QQ_Images文件夹
		if(qqFile.exists()){
			File[] listFiles = qqFile.listFiles();//子文件
			if(listFiles!=null){
				for (int i=0;i<listFiles.length;i++){
					if (!listFiles[i].isDirectory()) {
						String fileName =  listFiles[i].getName();//文件名字
						long fileSize = listFiles[i].length();//文件大小(字节B)
						long fileTime = listFiles[i].lastModified();//文件修改时间
						mobileFileBean = new MobileFileBean();
						mobileFileBean.setFileName(fileName);//文件名字
						mobileFileBean.setFileOriginType(2);//文件来源
						mobileFileBean.setFileSize(fileSize);//文件大小(字节B)
						mobileFileBean.setFileTime(fileTime);//文件修改时间(保存到本地完成时间)
						mobileFileBean.setFilePath(qqFilePath+"/"+fileName);//文件本地路径
						String fileStr = fileName.trim().toString();
						if (fileStr.contains(".")) {
							String fileSuffix = MaipanFileNameManage.getInstance().getFileNameSuffix(fileStr);
							int fileType;
							try {
								fileType = MaipanFileNameManage.getInstance().getFileType(fileSuffix);
							} catch (Exception e) {
								XLog.e("fileType error");
								fileType = 0;
								e.printStackTrace();
							}
							mobileFileBean.setFileType(fileType);//文件类型
							mobileQQFileList.add(mobileFileBean);
						}else {
							mobileFileBean.setFileType(0);//文件类型
							mobileQQFileList.add(mobileFileBean);
						}
					}
				}
			}
		}
		// Checked on its own, so either folder may exist without the other.
		if(qqFileImages.exists()){
			File[] listFiles = qqFileImages.listFiles();//子文件
			if(listFiles!=null){
				for (int i=0;i<listFiles.length;i++){
					if (!listFiles[i].isDirectory()) {
						String fileName =  listFiles[i].getName();//文件名字
						long fileSize = listFiles[i].length();//文件大小(字节B)
						long fileTime = listFiles[i].lastModified();//文件修改时间
						mobileFileBean = new MobileFileBean();
						mobileFileBean.setFileName(fileName);//文件名字
						mobileFileBean.setFileOriginType(2);//文件来源
						mobileFileBean.setFileSize(fileSize);//文件大小(字节B)
						mobileFileBean.setFileTime(fileTime);//文件修改时间(保存到本地完成时间)
						mobileFileBean.setFilePath(qqFileImagesPath+"/"+fileName);//文件本地路径
						String fileStr = fileName.trim().toString();
						if (fileStr.contains(".")) {
							String fileSuffix = MaipanFileNameManage.getInstance().getFileNameSuffix(fileStr);
							int fileType;
							try {
								fileType = MaipanFileNameManage.getInstance().getFileType(fileSuffix);
							} catch (Exception e) {
								// This log names the images folder, which tells its failures apart
								// from those of the first folder.
								XLog.e("fileType error :"+qqFileImagesPath);
								fileType = 0;
								e.printStackTrace();
							}
							mobileFileBean.setFileType(fileType);//文件类型
							mobileQQFileList.add(mobileFileBean);
						}else {
							mobileFileBean.setFileType(0);//文件类型
							mobileQQFileList.add(mobileFileBean);
						}
					}
				}
			}
		}
		//添加QQ文件到集合中
		mobileFileList.addAll(mobileQQFileList);
	}

	//获取微信文件夹文件
	private void initMobileWeChatData(String mobileRootPath) {
		MobileFileBean mobileFileBean;
		mobileWeChatFileList = new ArrayList<>();
		// The same files-only, top-level scan as the other sources, tagged origin 1.
		String wechatFilePath = mobileRootPath+"/tencent/MicroMsg/Download";//腾讯文件夹->MicroMsg文件夹->Download文件夹
		File wechatFile= new File(wechatFilePath);//腾讯文件夹->MicroMsg文件夹->Download文件夹
		if(wechatFile.exists()){
			File[] listFiles = wechatFile.listFiles();//子文件
			if(listFiles!=null){
				for (int i=0;i<listFiles.length;i++){
					if (!listFiles[i].isDirectory()) {
						String fileName =  listFiles[i].getName();//文件名字
						long fileSize = listFiles[i].length();//文件大小(字节B)
						long fileTime = listFiles[i].lastModified();//文件修改时间
						mobileFileBean = new MobileFileBean();
						mobileFileBean.setFileName(fileName);//文件名字
						mobileFileBean.setFileOriginType(1);//文件来源
						mobileFileBean.setFileSize(fileSize);//文件大小(字节B)
						mobileFileBean.setFileTime(fileTime);//文件修改时间(保存到本地完成时间)
						mobileFileBean.setFilePath(wechatFilePath+"/"+fileName);//文件本地路径
						String fileStr = fileName.trim().toString();
						if (fileStr.contains(".")) {
							String fileSuffix = MaipanFileNameManage.getInstance().getFileNameSuffix(fileStr);
							int fileType;
							try {
								fileType = MaipanFileNameManage.getInstance().getFileType(fileSuffix);
							} catch (Exception e) {
								XLog.e("fileType error");
								fileType = 0;
								e.printStackTrace();
							}
							mobileFileBean.setFileType(fileType);//文件类型
							mobileWeChatFileList.add(mobileFileBean);
						}else {
							mobileFileBean.setFileType(0);//文件类型
							mobileWeChatFileList.add(mobileFileBean);
						}
					}
				}
			}
		}
		//添加微信文件到集合中
		mobileFileList.addAll(mobileWeChatFileList);
	}

	@Override
	public void onClick(View v)
	{
		int tabPosition;
		switch (v.getId()){
			case R.id.iv_backtomain://返回按钮接口实现
				// If MainActivity is no longer on the activity stack, nothing is done.
				MainActivity mainActivity = (MainActivity)ActivityStack.getInstance().getActivityByClass(MainActivity.class);
				if (mainActivity != null) {
					mainActivity.onKeyBack2MainActivity(null);
				}
				break;
			case R.id.iv_more_select:
				initPopWindow();
				break;
			// These two ids belong to the popup's items, which get this listener in initPopWindow,
			// so pWindow is already built when either is clicked; each shows one header section,
			// hides the other and closes the menu.
			case R.id.tv_update_progress:
				tvTitle.setText("常用应用");
				llytCommonlyUsedApplications.setVisibility(View.VISIBLE);
				llytInternalStorage.setVisibility(View.GONE);
				pWindow.dismiss();
				break;
			case R.id.tv_remake:
				tvTitle.setText("内部存储");
				llytCommonlyUsedApplications.setVisibility(View.GONE);
				llytInternalStorage.setVisibility(View.VISIBLE);
				pWindow.dismiss();
				break;
			case R.id.tv_file_all://全部
				initTabView(tabPosition = 0);
				break;
			case R.id.tv_file_wechat://微信
				initTabView(tabPosition = 1);
				break;
			case R.id.tv_file_qq://QQ
				initTabView(tabPosition = 2);
				break;
			case R.id.tv_file_brivirel://脉盘下载
				initTabView(tabPosition = 3);
				break;
			// Reachable only after itemCheckedFile attached this listener, so mSelectFileList
			// holds a non-empty selection.
			case R.id.tv_send_file_num://发送
				//把选中的文件添加到请求发送;
				Intent intent = new Intent();
				// An ArrayList goes through putExtra's Serializable overload, so every
				// MobileFileBean in it must be serializable for the Intent to be delivered.
				intent.putExtra("mSelectFileList", mSelectFileList);
				// The caller reads the list under the key mSelectFileList from an OK result.
				setResult(RESULT_OK,intent);
				finish();
				break;
		}
	}

	/**
	 * Positions are 1 WeChat, 2 QQ and 3 brivirel. Any other value, including 0, selects the all
	 * tab. The adapter receives the same position to filter its rows.
	 */
	private void initTabView(int position) {
		// Every branch restyles all four tabs, so only one is ever highlighted, and then shows the
		// list or the empty text from the flag of that source.
		if (position == 1) {//显示微信数据
			tvFileAll.setBackgroundColor(Color.WHITE);
			tvFileAll.setTextColor(getResources().getColor(R.color.text_black));
			tvFileWechat.setBackgroundResource(R.drawable.shape_box_line_green_white);
			tvFileWechat.setTextColor(getResources().getColor(R.color.theme_green));
			tvFileQq.setBackgroundColor(Color.WHITE);
			tvFileQq.setTextColor(getResources().getColor(R.color.text_black));
			tvFileBrivirel.setBackgroundColor(Color.WHITE);
			tvFileBrivirel.setTextColor(getResources().getColor(R.color.text_black));
			// No folder is rescanned on a tab change; the flag still reflects the scan done in
			// initComponent.
			mobileFileAdapter.setSelectType(position);
			if(weChatFileListSize>0){
				rlvFile.setVisibility(View.VISIBLE);
				tvNoFile.setVisibility(View.GONE);
			}else {
				rlvFile.setVisibility(View.GONE);
				tvNoFile.setVisibility(View.VISIBLE);
			}
		} else if(position==2){//显示QQ数据
			tvFileAll.setBackgroundColor(Color.WHITE);
			tvFileAll.setTextColor(getResources().getColor(R.color.text_black));
			tvFileWechat.setBackgroundColor(Color.WHITE);
			tvFileWechat.setTextColor(getResources().getColor(R.color.text_black));
			tvFileQq.setBackgroundResource(R.drawable.shape_box_line_green_white);
			tvFileQq.setTextColor(getResources().getColor(R.color.theme_green));
			tvFileBrivirel.setBackgroundColor(Color.WHITE);
			tvFileBrivirel.setTextColor(getResources().getColor(R.color.text_black));
			mobileFileAdapter.setSelectType(position);
			if(qQFileListSize>0){
				rlvFile.setVisibility(View.VISIBLE);
				tvNoFile.setVisibility(View.GONE);
			}else {
				rlvFile.setVisibility(View.GONE);
				tvNoFile.setVisibility(View.VISIBLE);
			}
		} else if(position==3){//显示脉盘数据
			tvFileAll.setBackgroundColor(Color.WHITE);
			tvFileAll.setTextColor(getResources().getColor(R.color.text_black));
			tvFileWechat.setBackgroundColor(Color.WHITE);
			tvFileWechat.setTextColor(getResources().getColor(R.color.text_black));
			tvFileQq.setBackgroundColor(Color.WHITE);
			tvFileQq.setTextColor(getResources().getColor(R.color.text_black));
			tvFileBrivirel.setBackgroundResource(R.drawable.shape_box_line_green_white);
			tvFileBrivirel.setTextColor(getResources().getColor(R.color.theme_green));
			mobileFileAdapter.setSelectType(position);
			if(briviRelFileListSize>0){
				rlvFile.setVisibility(View.VISIBLE);
				tvNoFile.setVisibility(View.GONE);
			}else {
				rlvFile.setVisibility(View.GONE);
				tvNoFile.setVisibility(View.VISIBLE);
			}
		} else {//显示脉盘、微信、QQ全部数据
			tvFileAll.setBackgroundResource(R.drawable.shape_box_line_green_white);
			tvFileAll.setTextColor(getResources().getColor(R.color.theme_green));
			tvFileWechat.setBackgroundColor(Color.WHITE);
			tvFileWechat.setTextColor(getResources().getColor(R.color.text_black));
			tvFileQq.setBackgroundColor(Color.WHITE);
			tvFileQq.setTextColor(getResources().getColor(R.color.text_black));
			tvFileBrivirel.setBackgroundColor(Color.WHITE);
			tvFileBrivirel.setTextColor(getResources().getColor(R.color.text_black));
			mobileFileAdapter.setSelectType(position);
			if(mobileFileListSize>0){
				rlvFile.setVisibility(View.VISIBLE);
				tvNoFile.setVisibility(View.GONE);
			}else {
				rlvFile.setVisibility(View.GONE);
				tvNoFile.setVisibility(View.VISIBLE);
			}
		}
	}


	@Override
	public void itemCheckedFile(ArrayList<MobileFileBean> mSelectFileList) {
		// Called by the adapter through IAction with its current selection; when there are no
		// files at all, the labels reset to zero and the button is disabled whatever was passed.
		if (mobileFileList!=null&&mobileFileList.size()>0) {
			if(mSelectFileList!=null&&mSelectFileList.size()>0) {
				// Sizes are summed in bytes as a long and then formatted by the platform
				// Formatter; for example, files of 1024 and 2048 bytes give a total of 3072 bytes.
				long fileSize = 0;
				// Stored for the send button, which is enabled only in this branch.
				this.mSelectFileList = mSelectFileList;
				for (MobileFileBean mobileFileBean : mSelectFileList) {
					fileSize += mobileFileBean.getFileSize();
				}
				String fileSizeFormat = Formatter.formatFileSize(UnionApplication.getContext(), fileSize);
				tvSelectFileSize.setText("已选择：" + fileSizeFormat);
				// Uses the same denominator rule as initDataShow: the smaller of the file total
				// and maxNum.
				if (mobileFileList.size() < maxNum) {
					tvSendFileNum.setText("发送(" + String.valueOf(mSelectFileList.size()) + "/" + String.valueOf(mobileFileList.size()) + ")");
				} else {
					tvSendFileNum.setText("发送(" + String.valueOf(mSelectFileList.size()) + "/" + maxNum + ")");
				}
				tvSendFileNum.setBackgroundResource(R.drawable.select_shape_button_bg_green);
				// Making the button clickable and attaching the listener together arm it; the
				// other branches turn clickable off but leave any listener attached earlier.
				tvSendFileNum.setClickable(true);
				tvSendFileNum.setOnClickListener(this);
			}else {
				tvSelectFileSize.setText("已选择：0B");
				if(mobileFileList.size()<maxNum){
					tvSendFileNum.setText("发送(0/"+String.valueOf(mobileFileList.size())+")");
				}else {
					tvSendFileNum.setText("发送(0/"+maxNum+")");
				}
				tvSendFileNum.setBackgroundResource(R.drawable.shape_bg_button_gray);
				tvSendFileNum.setClickable(false);
			}
		}else {
			tvSelectFileSize.setText("已选择：0B");
			tvSendFileNum.setText("发送(0/0)");
			tvSendFileNum.setBackgroundResource(R.drawable.shape_bg_button_gray);
			tvSendFileNum.setClickable(false);
		}
	}

	/**
	 * Builds a new menu popup on every call and shows it at the right, just under the header.
	 */
	private void initPopWindow()
	{
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.layout_menu_popwindow, null);
		// The width is two fifths of Constant.WIDTH, and the true flag makes the popup focusable
		// so it takes input while shown.
		pWindow = new PopupWindow(view,
				Constant.WIDTH * 2 / 5,
				ViewGroup.LayoutParams.WRAP_CONTENT,
				true);
		pWindow.setBackgroundDrawable(new BitmapDrawable());
		pWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		// The menu layout's items get new labels here; their ids are the ones onClick matches to
		// switch sections.
		tvCommonlyUsedApplications = (TextView) view.findViewById(R.id.tv_update_progress);
		tvInternalStorage = (TextView) view.findViewById(R.id.tv_remake);
		tvCommonlyUsedApplications.setText("常用应用");
		tvInternalStorage.setText("内部存储");
		tvCommonlyUsedApplications.setOnClickListener(this);
		tvInternalStorage.setOnClickListener(this);
		int[] location = new int[2];
		rlytHeader.getLocationOnScreen(location);
		// location[1] is the header's top on screen, so adding its height puts the popup's top at
		// the header's bottom edge: a header at y 50 with height 120 places it at y 170, with an x
		// offset of 0 from the right because of the gravity.
		pWindow.showAtLocation(rlytHeader, Gravity.TOP | Gravity.RIGHT, 0, location[1] + rlytHeader.getHeight());
	}



}
