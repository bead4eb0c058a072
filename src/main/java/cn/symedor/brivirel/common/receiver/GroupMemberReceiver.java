/*
 * Copies a group's member list into the local database when a broadcast carries a client_id extra,
 * which is used as the group id. getGroupMember posts that id to findGroupMemberList. The
 * asynchronous success callback parses the reply with Gson and, when status is 0, writes each page
 * entry as a GroupMemberCus keyed by gmsId.
 */
package cn.symedor.brivirel.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.symedor.brivirel.common.db.entity.GroupMemberCus;
import cn.symedor.brivirel.common.db.service.GroupMemberService;
import cn.symedor.brivirel.common.service.entity.GroupMember;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.welvotor.mmlib.constant.Constant;
import com.welvotor.mmlib.mmutils.cache.XZSystemCache;
import com.welvotor.mmlib.xlog.XLog;

import java.util.List;

public class GroupMemberReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String groupId = intent.getStringExtra("client_id");
		// Without the extra, no request is sent.
		if (groupId != null) {
			getGroupMember(context,groupId);
		}
	}

	private void getGroupMember(final Context context,String groupId) {
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		
		params.put("groupId", groupId);
		client.post(context, Constant.BASE_URL_OLD + "findGroupMemberList", params, new AsyncHttpResponseHandler() {
            @Override
            protected void handleSuccessMessage(String responseString) {
                super.handleSuccessMessage(responseString);
				GroupMemberService groupMemberService = new GroupMemberService(context);

				GroupMember groupMember =  new Gson().fromJson(responseString, GroupMember.class);

				// Gson returns null for an empty reply. That case is logged and nothing is
				// written.
				if(groupMember == null){
					XLog.e("GroupMemberReceiver.findGroupMemberList接口返回数据解析出错：" + responseString);
					return;
				}
				if(groupMember.getStatus()==0) {
					List<GroupMember.ResultObjectBean.PageBean> pageBeanList = groupMember.getResultObject().getPage();
					for(int i=0;i<pageBeanList.size();i++){
						GroupMemberCus groupMemberCus = new GroupMemberCus(pageBeanList.get(i).getGmsId(),pageBeanList.get(i).getClient().getImg(),pageBeanList.get(i).getUserName());
						// An existing gmsId row is updated and any other is inserted, so repeated
						// broadcasts do not duplicate members.
						if(groupMemberService.groupMemberExist(groupMemberCus.getGmsId()) ){
							groupMemberService.updateMem(groupMemberCus.getGmsId(), groupMemberCus);
						}else {
							groupMemberService.insertGroupMem(groupMemberCus);
						}
					}
				}
            }
        });
		// Runs as soon as the request is queued, not after the reply arrives, and its return value
		// is unused.
		XZSystemCache.getInstance().getSyncGroupMemberCacheMaybeNull(groupId);
	}
}
