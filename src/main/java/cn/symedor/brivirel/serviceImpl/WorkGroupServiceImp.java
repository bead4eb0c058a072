/*
 * Implements IWorkGroupService by building a new WorkGroupContentView for the given context on
 * each getContentView call. Callers get the content view through the interface alone.
 */
package cn.symedor.brivirel.serviceImpl;

import android.content.Context;

import cn.symedor.brivirel.workgroup.widget.WorkGroupContentView;

import com.welvotor.mmlib.componentservice.workgroup.IWorkGroupContentView;
import com.welvotor.mmlib.componentservice.workgroup.IWorkGroupService;

public class WorkGroupServiceImp implements IWorkGroupService {

	@Override
	public IWorkGroupContentView getContentView(Context context) {
		return new WorkGroupContentView(context);
	}
}
