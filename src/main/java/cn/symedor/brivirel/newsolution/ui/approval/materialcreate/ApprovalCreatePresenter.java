/*
 * Drives a screen for creating a material application: it keeps an editable list of material
 * groups, each with specification rows, validates and exports them, and submits the whole form.
 * Group rows live in mGroupData and their specification rows in mChildData, keyed by each group's
 * material id. Both are shared by reference with the expandable list adapter, so edits here appear
 * after a notify or rebind. Picker screens report back through onActivityResult, which routes
 * results to the approver, carbon-copy and image helpers, or into the row that started a material
 * pick. Submission first uploads images, then posts the form, and dispose cancels that request.
 */
package cn.symedor.brivirel.newsolution.ui.approval.materialcreate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.LongSparseArray;

import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.common.beans.AddApplyDetail;
import cn.symedor.brivirel.common.service.entity.LoginUser;
import cn.symedor.brivirel.common.service.entity.MyApplyListBean;
import cn.symedor.brivirel.easeui.bean.BaseBean;
import cn.symedor.brivirel.newsolution.base.helper.UploadImageHelper;
import cn.symedor.brivirel.newsolution.base.utils.SettingPrefUtil;
import cn.symedor.brivirel.newsolution.injector.PerActivity;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;
import cn.symedor.brivirel.newsolution.ui.common.helper.ApproverBindHelper;
import cn.symedor.brivirel.newsolution.ui.common.helper.CarbonCopyBindHelper;
import cn.symedor.brivirel.newsolution.ui.common.helper.ImageBindHelper;
import cn.symedor.brivirel.newsolution.ui.mine.MyMaterialListAty;

import com.google.gson.Gson;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;
import com.welvotor.mmlib.constant.Constant;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

@PerActivity
public class ApprovalCreatePresenter
		implements ApprovalCreateContract.Presenter
		, MaterialExpandableListAdapter.MaterialOperateListener {
	private ApprovalCreateContract.View mApprovalCreateView;
	private Activity mActivity;
	private SymeDorApi mSymeDorApi;
	private MaterialExpandableListAdapter mMaterialExpandableListAdapter;
	private int mLayoutType;
	private Subscription mSubscription;
	private List<MaterialGroupItem> mGroupData;
	/**
	 * Child lists are keyed by the group's material id. Each holds the editable row at index 0,
	 * any further specification rows, and a trailing null that every loop here skips.
	 */
	private LongSparseArray<List<MaterialChildItem>> mChildData;
	/**
	 * Row that launched the material picker. It is set by showSelectMyMaterialList and read when
	 * the result returns; a null value at that point throws.
	 */
	MaterialChildItem mCurrentMaterialChildItem;
	/**
	 * Request code for the material picker. As a final field with a constant value, it can serve
	 * as a switch label in onActivityResult.
	 */
	final int SELECT_MY_MATERIAL_CODE = 0;
	private CarbonCopyBindHelper mCarbonCopyBindHelper;
	private ApproverBindHelper mApproverBindHelper;
	private ImageBindHelper mImageBindHelper;

	/**
	 * Builds the adapter and its first blank group before creating the helpers. It then seeds the
	 * carbon-copy and image lists and hides the carbon-copy line and approver layout until a
	 * selection arrives.
	 */
	@Inject
	public ApprovalCreatePresenter(SymeDorApi symeDorApi, ApprovalCreateContract.View approvalCreateView, Activity activity) {
		mSymeDorApi = symeDorApi;
		mApprovalCreateView = approvalCreateView;
		mActivity = activity;
		mApprovalCreateView.setPresenter(this);
		// The layout type must be read before initApprovalAdapter, because the adapter is
		// constructed with it.
		mLayoutType = mApprovalCreateView.getLayoutType();
		initApprovalAdapter();

		mCarbonCopyBindHelper = new CarbonCopyBindHelper(mActivity);
		mApprovalCreateView.setCarbonCopyAdapter(mCarbonCopyBindHelper.initCarbonCopyData());
		mApproverBindHelper = new ApproverBindHelper(mActivity);
		mImageBindHelper = new ImageBindHelper(mActivity);
		mApprovalCreateView.setImageListAdapter(mImageBindHelper.initUploadPhotoData());

		mApprovalCreateView.setCarbonCopyViewLine(false);
		mApprovalCreateView.setApproverLayout(false);
	}

	/**
	 * Creates fresh shared data holders and hands them to a new adapter, with this presenter as
	 * its operation listener. It gives the adapter to the view, then adds one blank group so the
	 * list does not start empty.
	 */
	private void initApprovalAdapter() {
		mGroupData = new ArrayList<>();
		mChildData = new LongSparseArray<List<MaterialChildItem>>();

		mMaterialExpandableListAdapter = new MaterialExpandableListAdapter(mActivity, mLayoutType);
		mMaterialExpandableListAdapter.setMaterialOperateListener(this);
		mMaterialExpandableListAdapter.bindData(mGroupData, mChildData);
		mApprovalCreateView.initExpandListAdapter(mMaterialExpandableListAdapter);

		//bind invoke addGorup() , init adapter
		addGorup();
	}

	@Override
	public void dispose() {
		// Cancels only a save request that is still running; before any submission the field is
		// null and nothing happens.
		if (null != mSubscription && !mSubscription.isUnsubscribed()) {
			mSubscription.unsubscribe();
		}
	}

	@Override
	public void onActivityResult(int requestCode, Intent data) {
		switch (requestCode) {
			case Constant.REQUEST_SELECT_IMAGE:
				mImageBindHelper.requestAction(data);
				break;
			case Constant.SELECT_APPROVER_REQUEST_CODE:
				mApproverBindHelper.requestAction(data);
				// If the helper yields no approver, a message is shown and the approver layout is
				// left unchanged.
				if (mApproverBindHelper.getApprover() == null) {
					mApprovalCreateView.showMessage("获取审核人失败");
					return;
				}
				mApprovalCreateView.setApproverLayout(true);
				mApprovalCreateView.setApproverName(mApproverBindHelper.getApprover().getUserName());
				mApprovalCreateView.setApproverAvatar(mApproverBindHelper.getApprover().getImg());
				break;
			case Constant.SELECT_CARBON_COPY_REQUEST_CODE:
				mCarbonCopyBindHelper.requestAction(data);
				// The line is shown once the list has entries; it is not hidden again here if the
				// list later becomes empty.
				if (mCarbonCopyBindHelper.getCarbonCopyList().size() > 0) {
					mApprovalCreateView.setCarbonCopyViewLine(true);
				}
				break;
			// Material picker result: both the extras and the row that opened the picker are
			// required, and the list is redrawn after the row is updated.
			case SELECT_MY_MATERIAL_CODE:
				//返回结果
				Bundle bundle = data.getExtras();
				if (null == bundle) {
					throw new IllegalArgumentException("bundle is null");
				}
				if (null == mCurrentMaterialChildItem) {
					throw new IllegalArgumentException("MaterialChildItem is null");
				}
				setSelectMyMaterialCode(bundle);
				expandListNotifyDataSetChanged();
				break;
		}
	}

	@Override
	public LoginUser.ResultObjectEntity.ClientEntity getApproverClient() {
		return mApproverBindHelper.getApprover();
	}

	/**
	 * For data type 1, records on the matching group how many specifications came back and updates
	 * the other rows' selection flags. In every case it copies the picked name, specification and
	 * unit into the current row.
	 */
	private void setSelectMyMaterialCode(Bundle bundle) {
		//规格列表
		ArrayList<MyApplyListBean.ResultObjectBean.PageBean.DetailItemListBean> detailItemList = (ArrayList<MyApplyListBean.ResultObjectBean.PageBean.DetailItemListBean>) bundle.getSerializable("EXTRA_RESULT_CHILD_LIST");
		int dataType = bundle.getInt("EXTRA_RESULT_DATA_TYPE");

		if (dataType == 1) {
			//父数据点选
			for (MaterialGroupItem item : mGroupData) {
				// A group matches when its material id equals the current row's base material id;
				// only the first match is updated.
				if (item.getMaterialId() == mCurrentMaterialChildItem
						.getBaseMaterialId()) {
					item.setMyMaterialCount(detailItemList.size());
					break;
				}
			}
			setSelectMaterialButton(detailItemList.size());
		}
		mCurrentMaterialChildItem.setMaterialName(bundle.getString("materialName"));
		mCurrentMaterialChildItem.setSpecificationName(bundle.getString("specificationName"));
		mCurrentMaterialChildItem.setUnit(bundle.getString("units"));
	}

	/**
	 * Updates the specification-list flag on every non-null row after index 0 in the current row's
	 * group. With one returned specification, the flag is cleared only when the current row is the
	 * group's first row, and otherwise left as is. With any other count, the flag is set on all
	 * those rows; for example, a group [A, B, C, null] picked from A with 3 specifications sets it
	 * on B and C.
	 */
	private void setSelectMaterialButton(int detailItemCount) {
		//规格数量
		long id = mCurrentMaterialChildItem.getBaseMaterialId();
		List<MaterialChildItem> list = mChildData.get(id);
		boolean isSelectMaterialButton = false;
		//首条数据是否为当前规格
		if (list.get(0).getSpecificationId() == mCurrentMaterialChildItem.getSpecificationId()) {
			isSelectMaterialButton = true;
		}
		int size = list.size();
		for (int i = 0; i < size; i++) {
			MaterialChildItem childItem = list.get(i);
			// Index 0 is the group's main row and null is the trailing placeholder, so neither is
			// changed.
			if (i == 0 || childItem == null) {
				continue;
			}
			if (detailItemCount == 1) {
				//仅有一条规格
				if (isSelectMaterialButton) {
					childItem.setIsSelectSpecificationList(false);
				}
				continue;
			} else {
				childItem.setIsSelectSpecificationList(true);
			}
		}
	}

	/**
	 * Appends a group with a blank name and a single editable row that asks for focus on the name
	 * field, plus the trailing null. It then expands every group and rebinds so the view can
	 * relayout.
	 */
	@Override
	public void addGorup() {
		// Each id adds the current time, a stored timestamp and a random non-negative int below
		// Integer.MAX_VALUE. The group id is used as the key into mChildData and as the row's base
		// material id.
		long startTime = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp");
		long materialId = System.currentTimeMillis() + startTime
				+ new Random().nextInt(Integer.MAX_VALUE);
		//在末尾添加。
		MaterialGroupItem item = new MaterialGroupItem(materialId, "");
		mGroupData.add(mGroupData.size(), item);
		//添加子数据
		List<MaterialChildItem> childItems = new ArrayList<>();
		MaterialChildItem childItem = new MaterialChildItem();
		childItem.setSpecificationId(startTime + System.currentTimeMillis()
				+ new Random().nextInt(Integer.MAX_VALUE));
		childItem.setBaseMaterialId(materialId);
		childItem.setRequestFocus("MaterialName");
		childItems.add(childItem);
		//添加副数据
		childItems.add(null);
		mChildData.put(materialId, childItems);
		for (int i = 0; i < mGroupData.size(); i++) {
			mApprovalCreateView.expandGroup(i);
		}
		mMaterialExpandableListAdapter.bindData(mGroupData, mChildData);
		mApprovalCreateView.refreshExpandListLayout();
	}

	/**
	 * Opens the material picker for a row and remembers that row. The name filter comes from the
	 * row itself when it is the group's first row, and from the group's first row otherwise.
	 */
	@Override
	public void showSelectMyMaterialList(int loadDataType, int groupPosition
			, int childPosition) {
		mCurrentMaterialChildItem = (MaterialChildItem) mMaterialExpandableListAdapter.getChild(groupPosition, childPosition);
		//父信息
		MaterialChildItem item = null;
		String materialName = "";
		if (childPosition != 0) {
			//点选视图
			item = (MaterialChildItem) mMaterialExpandableListAdapter.getChild(groupPosition, 0);
			materialName = item.getMaterialName();
		} else {
			materialName = mCurrentMaterialChildItem.getMaterialName();
		}
		Bundle bundle = new Bundle();
		// When loadDataType is 0 the name filter is blank; any other value sends the current name.
		// Either way the picker opens in its normal click type, which hands the tapped
		// specification back.
		if (loadDataType == 0) {
			bundle.putString("EXTRA_RESULT_MATERIAL_NAME", "");
		} else {
			bundle.putString("EXTRA_RESULT_MATERIAL_NAME", materialName);
		}
		bundle.putInt("clickType", MyMaterialListAty.EXTRA_DATA_TYPE_NORMAL);
		IntentUtils.showActivityForResult(mActivity, MyMaterialListAty.class, SELECT_MY_MATERIAL_CODE, bundle);
	}

	/**
	 * Validates groups in list order and their rows in order, stopping at the first failing row.
	 * On a failure it moves focus to the main view and returns the message; an empty string means
	 * every row passed.
	 */
	@Override
	public String checkMaterialList() {
		int size = mGroupData.size();
		int childSize;
		for (int i = 0; i < size; i++) {
			long id = mGroupData.get(i).getMaterialId();
			List<MaterialChildItem> childItems = mChildData.get(id);
			childSize = childItems.size();
			for (int j = 0; j < childSize; j++) {
				MaterialChildItem item = childItems.get(j);
				if (item != null) {
					String result = checkMaterialData(item, j);
					if (!StringUtils.checkEmpty(result)) {
						mApprovalCreateView.setMainFocus();
						return result;
					}
				}
			}
		}
		return "";
	}

	/**
	 * Checks name, specification, quantity and unit in that order and tags the first empty field
	 * on the row, so the adapter can focus it on redraw. The name is required only on the group's
	 * first row, and a value that is blank after trimming counts as empty.
	 */
	private String checkMaterialData(MaterialChildItem item, int childPosition) {
		if (StringUtils.checkEmpty(item.getMaterialName().trim()) && childPosition == 0) {
			item.setRequestFocus("MaterialName");
			return "材料名称不能为空";
		}
		if (StringUtils.checkEmpty(item.getSpecificationName().trim())) {
			item.setRequestFocus("SpecificationName");
			return "规格不能为空";
		}
		if (StringUtils.checkEmpty(item.getQuantity().trim())) {
			item.setRequestFocus("Quantity");
			return "数量不能为空";
		}
		if (StringUtils.checkEmpty(item.getUnit().trim())) {
			item.setRequestFocus("Unit");
			return "单位不能为空";
		}
		return "";
	}

	/**
	 * Builds one detail per group, taking its material name from row 0. Each non-null row becomes
	 * one specification entry with name, amount and unit, plus price only for the send-goods
	 * layout; a group [A, B, null] gives one detail with two specifications.
	 */
	@Override
	public List<AddApplyDetail.DetailsBean> generateApplyDetailList() {
		List<AddApplyDetail.DetailsBean> detailsBeans = new ArrayList<>();
		int size = mGroupData.size();
		int childSize;
		for (int i = 0; i < size; i++) {
			long id = mGroupData.get(i).getMaterialId();
			List<MaterialChildItem> childItems = mChildData.get(id);
			childSize = childItems.size();
			AddApplyDetail.DetailsBean detailsBean = new AddApplyDetail.DetailsBean();
			List<AddApplyDetail.DetailsBean.GuigeListBean> guigeListBeans = new ArrayList<>();
			for (int j = 0; j < childSize; j++) {
				MaterialChildItem item = childItems.get(j);
				if (item != null) {
					if (j == 0) {
						//父信息
						detailsBean.setMaterialName(item.getMaterialName());
					}
					AddApplyDetail.DetailsBean.GuigeListBean guigeListBean = new AddApplyDetail.DetailsBean.GuigeListBean();
					guigeListBean.setGuiGeXianghao(item.getSpecificationName());
					guigeListBean.setAmount(item.getQuantity());
					guigeListBean.setUnit(item.getUnit());
					if (mLayoutType == MaterialExpandableListAdapter.SEND_GOODS_LAYOUT) {
						guigeListBean.setPrice(item.getPrice());
					}
					guigeListBeans.add(guigeListBean);
				}
			}
			detailsBean.setGuigeList(guigeListBeans);
			detailsBeans.add(detailsBean);
		}

		return detailsBeans;
	}

	/**
	 * Runs the view's checks first. On a failure the message is shown and the list is redrawn so a
	 * row's focus tag takes effect.
	 */
	@Override
	public void submitApproval() {
		String result = mApprovalCreateView.checkData();
		if (!StringUtils.checkEmpty(result)) {
			mApprovalCreateView.showMessage(result);
			expandListNotifyDataSetChanged();
			return;
		}
		mApprovalCreateView.showProgress("保存中...", true);
		//先上传图片，成功后再保存数据
		UploadImageHelper uploadImageHelper = new UploadImageHelper(mActivity);
		uploadImageHelper.uploadImage(mImageBindHelper.getImageList()
				, new UploadImageHelper.UploadImageListener() {

					@Override
					public void onSuccess(List<String> images) {
						// The upload result is dropped when the view reports its progress as
						// stopped, so no save request is sent.
						if (!mApprovalCreateView.getProgressStop()) {
							saveData(images);
						}
					}

					@Override
					public void onFailure() {
						mApprovalCreateView.hideProgress();
					}
				});
	}

	/**
	 * Builds the request from the view's detail object serialised to JSON, plus the ids, use,
	 * group, remark and image URLs. It then posts the request with an observer chain on the main
	 * thread and keeps the subscription for dispose.
	 */
	private void saveData(List<String> images) {
		AddApplyDetail applyList = mApprovalCreateView.generateApplayDetail();
		//抄送
		StringBuilder carbonCopyIDs = new StringBuilder();
		for (LoginUser.ResultObjectEntity.ClientEntity bean : mCarbonCopyBindHelper.getCarbonCopyList()) {
			carbonCopyIDs.append(String.valueOf(bean.getClientId()));
			carbonCopyIDs.append(",");
		}
		String forwardClientIds = "";
		// The trailing comma is dropped: carbon-copy ids 12 and 34 give "12,34", and an empty list
		// gives an empty string.
		if (carbonCopyIDs.length() != 0) {
			forwardClientIds = carbonCopyIDs.substring(0, carbonCopyIDs.length() - 1);
		}
		//提交保存数据
		String applyInfoJson = new Gson().toJson(applyList);
		HashMap<String, String> parameter = new HashMap<>();
		parameter.put("applyInfoJson", applyInfoJson);
		parameter.put("applyClientId", String.valueOf(SettingPrefUtil.getClientId()));
		// The send-goods layout submits apply type "1"; any other layout submits "0".
		String applyType = mLayoutType == MaterialExpandableListAdapter.SEND_GOODS_LAYOUT ? "1" : "0";
		parameter.put("materialUse", mApprovalCreateView.getUse());
		parameter.put("applyType", applyType);
		parameter.put("auditClientId", String.valueOf(getApproverClient().getClientId()));
		parameter.put("forwardClientIds", forwardClientIds);
		parameter.put("groupId", mApprovalCreateView.getGroupId());
		parameter.put("remark", mApprovalCreateView.getRemark());
		String saveType = String.valueOf(0);
		parameter.put("type", saveType);
		//上传图片
		for (int i = 0; i < images.size(); i++) {
			String imageUrl = images.get(i);
			parameter.put("uploadImages" + (i == 0 ? "" : i), imageUrl);
		}
		mSubscription = mSymeDorApi.addApplyDetail(SettingPrefUtil.getClientId(), parameter)
				.observeOn(AndroidSchedulers.mainThread())
				.filter(new Func1<BaseBean, Boolean>() {

					@Override
					public Boolean call(BaseBean baseBean) {
						if (baseBean == null) {
							mApprovalCreateView.showMessage("请求失败,请稍后再试");
							return false;
						}
						boolean b = true;
						if (baseBean.getStatus() == 0) {
							b = true;
						} else {
							b = false;
						}
						if (!b) {
							mApprovalCreateView.showMessage(baseBean.getInfo());
						}
						return b;
					}
				})
				.subscribe(new Action1<BaseBean>() {
					@Override
					public void call(BaseBean baseBean) {
						mApprovalCreateView.submitSuccess();
					}
				}, new Action1<Throwable>() {
					// An error hides the progress and reports failure. On normal completion,
					// including a filtered-out response, the completion action below hides the
					// progress instead.
					@Override
					public void call(Throwable throwable) {
						mApprovalCreateView.hideProgress();
						mApprovalCreateView.showMessage("保存失败");
					}
				}, new Action0() {
					@Override
					public void call() {
						mApprovalCreateView.hideProgress();
					}
				});
	}

	//////////////////////////ADAPTER OPERATE////////////////////////////////////////////////

	/**
	 * 选择数据
	 */
	@Override
	public void SelectSpecificationAction(int loadDataType, int groupPosition, int childPosition) {
		//选择我的规格。
		showSelectMyMaterialList(loadDataType, groupPosition, childPosition);
	}

	/**
	 * 是否可以添加规格
	 */
	@Override
	public boolean canAddSpecification() {
		//如果存在未生成的材料信息
		String result = checkMaterialList();
		// Adding is allowed only when every existing row passes validation. Otherwise the message
		// is shown and the list is redrawn so the failing field's focus tag is applied.
		if (StringUtils.checkEmpty(result)) {
			return true;
		}
		mApprovalCreateView.showMessage(result);
		//材料信息增加规格时添加焦点
		expandListNotifyDataSetChanged();
		return false;
	}

	@Override
	public void expandListNotifyDataSetChanged() {
		mMaterialExpandableListAdapter.notifyDataSetChanged();
	}

	/**
	 * Adds a new group only after canAddSpecification passes, moving focus to the main view first.
	 */
	@Override
	public void addNewMaterial() {
		//如果存在未生成的材料信息
		if (canAddSpecification()) {
			mApprovalCreateView.setMainFocus();
			addGorup();
		}
	}

	/**
	 * 更新ExpandAbleList.
	 */
	@Override
	public void updateExpandableList() {
		mApprovalCreateView.refreshExpandListLayout();
	}

	//////////////////////////ADAPTER OPERATE////////////////////////////////////////////////

	@Override
	public void showSelectedCarbonCopy() {
		// Each picker is given the other selection, along with the view's group id: the
		// carbon-copy picker gets the current approver, and the approver picker below gets the
		// carbon-copy ids.
		mCarbonCopyBindHelper.showSelectedCarbonCopy(getApproverClient()
				, mApprovalCreateView.getGroupId());
	}

	@Override
	public void showSelectedApprover() {
		mApproverBindHelper.showSelectedApprover(mCarbonCopyBindHelper.getClientIdList()
				, mApprovalCreateView.getGroupId());
	}
}
