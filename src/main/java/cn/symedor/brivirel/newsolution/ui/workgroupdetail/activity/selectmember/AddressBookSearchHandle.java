/*
 * Filters the host search activity's contact list by keyword, draws each hit with a check icon,
 * and checks the chosen contacts before returning them. search scans iSearchAct.getList() and
 * hands the matches to the listener at once. bindItem strips separator characters from the phone
 * and picks a blocked, selected or plain icon from the host's no-select and already-selected
 * lists. itemClick caps the choice at 20, rejects the user's own number, and gathers entries with
 * no phone, no name or a number MobileUtils rejects. It then either shows a dialog and keeps the
 * screen open, or finishes with RESULT_OK and the list.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.selectmember;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.beans.PhoneContactsResultBean.ResultObjectBean.ContactlistBean;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.searchcommon.newsearch.ISearch;
import cn.symedor.brivirel.newsolution.ui.searchcommon.newsearch.ISearchAct;
import cn.symedor.brivirel.newsolution.ui.searchcommon.newsearch.SearchListener;
import cn.symedor.brivirel.newsolution.util.MobileUtils;
import cn.symedor.brivirel.newsolution.widget.AlertDialog;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddressBookSearchHandle extends ISearch<ContactlistBean> {
    public AddressBookSearchHandle(ISearchAct<ContactlistBean> iSearchAct) {
        super(iSearchAct);
    }

    @Override
    public String getTag() {
        return "ADDRESSBOOK";
    }

    @Override
    protected void setEmptTv(TextView textView) {
        super.setEmptTv(textView);
        // setCompoundDrawables draws with the bounds already on the drawable, so the next line
        // sets them to the image's intrinsic size; without it the icon would have zero size.
        BitmapDrawable drawable = new BitmapDrawable(textView.getResources(), BitmapFactory.decodeResource(textView.getResources(), R.drawable.ic_empty_contacts));
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
        textView.setText("未搜索到匹配的联系人");
    }

    @Override
    public void search(String keyWord, SearchListener<ContactlistBean> listener) {
        List<ContactlistBean> returnList = new ArrayList<>();
        // A null source list gives an empty result rather than an error.
        if (iSearchAct.getList() != null) {
            for (ContactlistBean contactlistBean : iSearchAct.getList()) {
                // Case-sensitive substring match on phone or name. An empty keyword matches every
                // contact; one without a phone, which bindItem cannot show, is skipped.
                if (contactlistBean.getPhoneNum() != null && (contactlistBean.getPhoneNum().contains(keyWord) || (contactlistBean.getUserName() != null && contactlistBean.getUserName().contains(keyWord)))) {
                    returnList.add(contactlistBean);
                }
            }
        }
        // The listener always gets a new list, which may be empty, in the same call.
        listener.result(returnList);
    }

    @Override
    protected void itemClick(Activity context, List<ContactlistBean> data) {
        // An empty selection skips every check and falls through, finishing with an empty list.
        if (data.size() > 0) {
            // Exactly 20 is allowed; 21 or more stops here and the screen stays open.
            if (data.size() > 20) {
                ToastUtils.showLong("最多可选择20人");
                return;
            }
            //选联系人 校验号码合法性
            List<ContactlistBean> errorList = new ArrayList<>();
            String myPhone = UserInstance.getInstance().getNowLoginName();

            for (ContactlistBean bean : data) {
                String strMobile = bean.getPhoneNum();
                // Strips spaces, dashes, '*', '#' and '/', so "138-0000 0000" becomes
                // "13800000000"; bindItem applies the same steps.
                strMobile = strMobile.replace(" ", "");
                strMobile = strMobile.replace("-", "");
                strMobile = strMobile.replace("*", "");
                strMobile = strMobile.replace("#", "");
                strMobile = strMobile.replace("/", "");

                // Finding the user's own number aborts the whole check at once, even if other
                // entries are also faulty.
                if (myPhone.equals(strMobile)) {
                    ToastUtils.showShort("不能添加自己");
                    return;
                } else {
                    // The checks run in order (empty number, empty name, invalid mobile), so each
                    // contact enters errorList at most once.
                    if (TextUtils.isEmpty(strMobile)) {
                        errorList.add(bean);
                    } else if (TextUtils.isEmpty(bean.getUserName())) {
                        errorList.add(bean);
                    } else if (!MobileUtils.isMobile(strMobile)) {
                        errorList.add(bean);
                    }
                }
            }

            if (errorList.size() > 0) {
                StringBuilder err = new StringBuilder();
                err.append("您选择的人当中有").append(errorList.size()).append("人");
                err.append("(");
                // At most five names are listed, though the count shows them all. With 7 errors, i
                // runs 0 to 4 and gets a separator after 0 to 3. With 3 errors, separators come
                // after 0 and 1 only.
                for (int i = 0; i < (errorList.size() <= 5 ? errorList.size() : 5); i++) {
                    err.append(errorList.get(i).getUserName());
                    if (i != (errorList.size() - 1) && i < 4) {
                        err.append("、");
                    }
                }
                err.append("等）的号码不正确，请确认后重新选择");

                // The button's handler does nothing, so closing the dialog leaves the selection
                // screen open for another choice.
                new AlertDialog(context).builder().setMsg(err.toString()).setPositiveButton("好的", v -> {
                }).show();
                return;
            }
        }

        // Reached with an empty or fully valid selection; the caller reads the list under the key
        // "data".
        Intent intent = new Intent();
        intent.putExtra("data", (Serializable) data);
        context.setResult(Activity.RESULT_OK, intent);
        context.finish();
    }

    @Override
    public void bindItem(BaseViewHolder helper, ContactlistBean item) {
        helper.setText(R.id.item_name, item.getUserName()).setText(R.id.item_phone, item.getPhoneNum());
        ImageView ivCheck = helper.getView(R.id.item_check);
        String mobile = item.getPhoneNum();
        mobile = mobile.replace(" ", "");
        mobile = mobile.replace("-", "");
        mobile = mobile.replace("*", "");
        mobile = mobile.replace("#", "");
        mobile = mobile.replace("/", "");
        // Numbers are compared after the same normalization as itemClick. The blocked icon wins
        // over the selected state.
        if (iSearchAct.getNoSelectList().contains(mobile)) {
            ivCheck.setImageResource(R.drawable.icon_cb_checked_no);
        } else {
            // data2ListIndex compares raw phone strings, so an entry counts as selected only if
            // its number matches exactly, separators included.
            ivCheck.setImageResource(data2ListIndex(item) != -1 ? R.drawable.icon_cb_checked : R.drawable.icon_cb_normal);
        }
    }

    /**
     * Returns the first index in the already-selected list whose phone equals this contact's
     * phone, or -1 when there is no match or the list is null.
     */
    private int data2ListIndex(ContactlistBean contactlistBean) {
        if (iSearchAct.getAlreadySelectList() != null) {
            for (int i = 0; i < iSearchAct.getAlreadySelectList().size(); i++) {
                if (iSearchAct.getAlreadySelectList().get(i).getPhoneNum().equals(contactlistBean.getPhoneNum())) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_contacts_select;
    }

    @Override
    protected int getPromptyImgId() {
        return R.drawable.ic_bg_search_contacts;
    }

}
