/*
 * Builds and shows a modal dialog for adding a remark to an attendance punch, with the punch time,
 * optional location and Wi-Fi rows, a remark box and an optional photo grid. The constructor only
 * records the activity and its display, and builder() must run next, because it inflates the
 * layout, finds every view and creates the Dialog that the setters and show() use. Setters return
 * this, so calls chain before show(). One listener, set through setPunchcardImgDelete, receives
 * the trimmed remark on OK and the add and delete taps from the grid. The grid's inner adapter
 * reads the outer punchcardImgList and selectImgType directly.
 */
package cn.symedor.brivirel.newsolution.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.ui.attendance.interfaces.OnAttendanceRemarkItemAction;

import java.util.ArrayList;

/**
 * 自定义备注Dialog
 */
public class AttendanceRemarkAlertDialog {

    /**
     * Caps how many grid cells the adapter shows once the list has paths. With a value of 1, a
     * non-empty list shows one cell holding its first path, and an empty list shows one add cell.
     */
    public static final int IMG_LIST_DEFAULT_SIZE = 1;
    /**
     * Used to inflate views, build the Dialog and create each adapter's inflater. The constructor
     * also reads the window service from it.
     */
    private Activity activity;
    //显示容器
    private Display display;
    //自定义Dialog主容器
    private LinearLayout llytAttendanceRemarkAlertDialog;
    //自定义Dialog的主Dialog;
    private Dialog dialog;
    //自定义Dialog打卡时间
    private TextView tvPunchcardTime;
    //自定义Dialog打卡位置
    private LinearLayout llytPunchcardLocation;
    private TextView tvPunchcardLocation;
    //自定义Dialog打卡Wifi
    private LinearLayout llytPunchcardWifi;
    private TextView tvPunchcardWifi;
    //自定义Dialog打卡备注
    private EditText etPunchcardRemark;
    //自定义Dialog打卡照片选择列表
    private MyGridView gvPunchcardImg;
    /**
     * A new instance is created by each setPunchcardImgList call that shows the grid. It is null
     * until the two-argument overload runs with a non-zero type.
     */
    private PunchcardImgAdapter punchcardImgAdapter;
    /**
     * The single listener for OK, photo add and photo delete, set through setPunchcardImgDelete.
     */
    private OnAttendanceRemarkItemAction onAttendanceRemarkItemAction;
    //自定义Dialog底部确定、取消按钮
    private Button btnCancel;
    //自定义Dialog底部确定、取消按钮
    private Button btnOk;
    //打卡图片列表
    private ArrayList<String> punchcardImgList;
    //是否屏蔽拍照、相册选择
    private int selectImgType;

    /**
     * Only caches the display. No view exists until builder() is called, so calling a setter first
     * would dereference null fields.
     */
    public AttendanceRemarkAlertDialog(Activity activity) {
        this.activity = activity;
        WindowManager windowManager = (WindowManager) activity
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    @SuppressLint("InflateParams")
    public AttendanceRemarkAlertDialog builder() {
        // Passing null as the parent inflates the layout without the root's layout params, which
        // is why the container's size is set explicitly further down.
        View view = LayoutInflater.from(activity).inflate(
                R.layout.view_attendance_remark_alertdialog, null);

        // 获取自定义打卡备注Dialog容器
        llytAttendanceRemarkAlertDialog = view.findViewById(R.id.llyt_attendance_remark_alert_dialog);
        //自定义打卡备注Dialog打卡时间
        tvPunchcardTime = view.findViewById(R.id.tv_punchcard_time);
        //自定义打卡备注Dialog打卡地点
        llytPunchcardLocation = view.findViewById(R.id.llyt_punchcard_location);
        tvPunchcardLocation = view.findViewById(R.id.tv_punchcard_location);
        //自定义打卡备注Dialog打卡Wifi
        llytPunchcardWifi = view.findViewById(R.id.llyt_punchcard_wifi);
        tvPunchcardWifi = view.findViewById(R.id.tv_punchcard_wifi);
        //自定义打卡备注Dialog打卡备注
        etPunchcardRemark = view.findViewById(R.id.et_punchcard_remark);
        gvPunchcardImg = view.findViewById(R.id.gv_punchcard_img);
        //获取自定义退出Dialog取消按钮
        btnCancel = view.findViewById(R.id.btn_cancel);
        //获取自定义退出Dialog确定按钮
        btnOk = view.findViewById(R.id.btn_ok);


        // 定义取消按钮事件
        btnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog. No listener method is called, so the typed remark
                // is discarded.
                dialog.dismiss();
            }
        });

        btnOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String etPunchcardRemarkStr = etPunchcardRemark.getText().toString().trim();
                // The listener is called without a null check, so setPunchcardImgDelete must have
                // been called before the user can tap OK. Surrounding whitespace is trimmed, so a
                // remark of only spaces arrives as an empty string.
                onAttendanceRemarkItemAction.onAttendanceRemarkOk(etPunchcardRemarkStr);
            }
        });

        // 定义Dialog布局和参数
        dialog = new Dialog(activity, R.style.AlertDialogStyle);
        // After the content view is set, the container gets FrameLayout params. Its width is 90%
        // of the display width truncated to int (for example, 1080 px gives 972 px), and its
        // height wraps the content.
        dialog.setContentView(view);
        // 调整dialog背景大小
        llytAttendanceRemarkAlertDialog.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.9), FrameLayout.LayoutParams.WRAP_CONTENT));

        return this;
    }

    /**
     * 设置打卡时间
     */
    public AttendanceRemarkAlertDialog setPunchcardTimeStr(String punchcardTimeStr) {
        // A null or empty time leaves whatever text the layout already holds. The location and
        // Wi-Fi setters differ: they hide their row instead.
        if (!TextUtils.isEmpty(punchcardTimeStr)) {
            tvPunchcardTime.setText(punchcardTimeStr);
        }

        return this;
    }


    /**
     * 设置打卡地址
     */
    public AttendanceRemarkAlertDialog setPunchcardLocationStr(String punchcardLocationStr) {
        // Null or empty hides the whole row, label included, so no blank location is shown.
        if (!TextUtils.isEmpty(punchcardLocationStr)) {
            llytPunchcardLocation.setVisibility(View.VISIBLE);
            tvPunchcardLocation.setText(punchcardLocationStr);
        } else {
            llytPunchcardLocation.setVisibility(View.GONE);
        }

        return this;
    }

    /**
     * 设置打卡Wifi
     */
    public AttendanceRemarkAlertDialog setPunchcardWifiStr(String punchcardWifiStr) {
        // Same rule as the location setter: an empty Wi-Fi name sets the row to GONE, so it takes
        // no space.
        if (!TextUtils.isEmpty(punchcardWifiStr)) {
            llytPunchcardWifi.setVisibility(View.VISIBLE);
            tvPunchcardWifi.setText(punchcardWifiStr);
        } else {
            llytPunchcardWifi.setVisibility(View.GONE);
        }

        return this;
    }

    /**
     * 设置打卡照片
     */
    public AttendanceRemarkAlertDialog setPunchcardImgList(int selectImgType, ArrayList<String> punchcardImgList) {
        this.selectImgType = selectImgType;
        this.punchcardImgList = punchcardImgList;
        // Type 0 hides the grid and creates no adapter, so the one-argument overload then only
        // stores the list. Any other value is kept and later passed back through onImgAdd.
        if (this.selectImgType == 0) {
            //屏蔽拍照、相册选择
            gvPunchcardImg.setVisibility(View.GONE);
        } else {
            gvPunchcardImg.setVisibility(View.VISIBLE);
            // A fresh adapter is made on each call. As an inner class, it reads punchcardImgList
            // from this object rather than holding its own reference.
            punchcardImgAdapter = new PunchcardImgAdapter();
            gvPunchcardImg.setAdapter(punchcardImgAdapter);
            punchcardImgAdapter.notifyDataSetChanged();
        }
        return this;
    }


    /**
     * 设置打卡照片(增加、删除动态刷新)
     */
    public AttendanceRemarkAlertDialog setPunchcardImgList(ArrayList<String> punchcardImgList) {
        this.punchcardImgList = punchcardImgList;
        // Redraws only after the two-argument overload has shown the grid; with type 0 or no
        // adapter yet, the list is stored but nothing is redrawn. Setting a new adapter, rather
        // than notifying the old one, makes the grid rebuild every cell from the new list.
        if ((selectImgType != 0) && (punchcardImgAdapter != null)) {
            punchcardImgAdapter = new PunchcardImgAdapter();
            gvPunchcardImg.setAdapter(punchcardImgAdapter);
            punchcardImgAdapter.notifyDataSetChanged();
        }
        return this;
    }

    /**
     * 设置是否可以点击外面退出Dialog
     */
    public AttendanceRemarkAlertDialog setCancelable(boolean cancel) {
        // Must follow builder(), since dialog is created there. Passing false also stops the back
        // key from closing the dialog.
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * 显示自定义Dialog
     */
    public void show() {
        dialog.show();
    }

    /**
     * 设置打卡照片处理接口(新增，删除)
     */
    public AttendanceRemarkAlertDialog setPunchcardImgDelete(OnAttendanceRemarkItemAction imgDelete) {
        // The listener stored here receives the onAttendanceRemarkOk, onImgAdd and onDelete calls.
        onAttendanceRemarkItemAction = imgDelete;
        return this;
    }

    /**
     * 打卡照片Adapter
     */
    public class PunchcardImgAdapter extends BaseAdapter {
        /**
         * View type 0 is a photo cell with a delete control, and type 1 is the add cell.
         */
        private static final int ITEM_VIEW_TYPE_IMG = 0;
        private static final int ITEM_VIEW_TYPE_ADD = 1;
        private LayoutInflater inflater;

        public PunchcardImgAdapter() {
            inflater = LayoutInflater.from(activity);
        }

        @Override
        public int getCount() {
            // A null or empty list yields one add cell. A list at or above IMG_LIST_DEFAULT_SIZE
            // is capped to that size, and a shorter list gets one extra trailing add cell. With
            // the constant at 1, a list of three paths gives 1, and an empty list also gives 1.
            int count = 1;
            if ((punchcardImgList == null) || (punchcardImgList.size() <= 0)) {
                //没有添加图片
                //图片列表添加默认占位图标
                count = IMG_LIST_DEFAULT_SIZE;
            } else {
                //图片列表达到默认图标占位大小
                if (punchcardImgList.size() >= IMG_LIST_DEFAULT_SIZE) {
                    count = IMG_LIST_DEFAULT_SIZE;
                    return count;
                } else {
                    //图片列表未达到默认图标占位大小
                    count = punchcardImgList.size() + 1;
                }
            }
            return count;
        }

        @Override
        public Object getItem(int position) {
            // Returns the path at the given position, or null for the add cell. Null covers both
            // an empty list and the trailing slot where the position equals the list size.
            Object item = null;
            if ((punchcardImgList == null) || (punchcardImgList.size() <= 0)) {
                //没有添加图片
                //图片列表添加默认占位图标
                item = null;
            } else {
                if (punchcardImgList.size() >= IMG_LIST_DEFAULT_SIZE) {
                    // 图片列表达到默认图标占位大小
                    item = punchcardImgList.get(position);
                } else if (punchcardImgList.size() == position) {
                    // 图片列表未达到默认图标占位大小，末位为添加按钮
                    item = null;
                } else {
                    item = punchcardImgList.get(position);
                }
            }
            return item;
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so an id follows the slot, not the path, when the
            // list changes.
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Mirrors getCount. A cell is the add type only for an empty list, or at the trailing
            // slot of a list shorter than IMG_LIST_DEFAULT_SIZE. For example, an empty list gives
            // type 1 at position 0, and a list of two gives type 0 at position 0.
            int viewType = ITEM_VIEW_TYPE_IMG;

            if ((punchcardImgList == null) || (punchcardImgList.size() <= 0)) {
                //没有添加图片
                //显示添加图片按钮
                viewType = ITEM_VIEW_TYPE_ADD;
            } else {
                if (punchcardImgList.size() >= IMG_LIST_DEFAULT_SIZE) {
                    //图片列表达到默认图标占位大小
                    //显示图片列表
                    viewType = ITEM_VIEW_TYPE_IMG;
                } else {
                    if (punchcardImgList.size() == position) {
                        // 图片列表未达到默认图标占位大小
                        //显示添加图片按钮
                        viewType = ITEM_VIEW_TYPE_ADD;
                    } else {
                        // 图片列表未达到默认图标占位大小
                        //显示图片列表中的图片
                        viewType = ITEM_VIEW_TYPE_IMG;
                    }
                }
            }
            return viewType;
        }

        @Override
        public int getViewTypeCount() {
            // Reports 2 only when photos and an add cell share the grid, meaning a non-empty list
            // shorter than IMG_LIST_DEFAULT_SIZE. The empty and full cases each report 1.
            int viewTypeCount = 1;
            if ((punchcardImgList == null) || (punchcardImgList.size() <= 0)) {
                //没有添加图片
                viewTypeCount = 1;
            } else {
                if (punchcardImgList.size() >= IMG_LIST_DEFAULT_SIZE) {
                    // 图片列表达到默认图标占位大小
                    //显示显示图片列表
                    viewTypeCount = 1;
                } else {
                    // 图片列表未达到默认图标占位大小
                    //显示添加图片按钮和显示图片列表
                    viewTypeCount = 2;
                }
            }
            return viewTypeCount;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolderImg viewHolderImg;
            ViewHolderAdd viewHolderAdd;
            // A layout is inflated only when no recycled view is given; otherwise the holder comes
            // from the view's tag, so findViewById runs once per created view.
            switch (getItemViewType(position)) {
                case ITEM_VIEW_TYPE_IMG:
                    if (convertView == null) {
                        convertView = inflater.inflate(R.layout.item_punchcard_img, null);
                        viewHolderImg = new ViewHolderImg();

                        viewHolderImg.ivPunchcardImg = convertView.findViewById(R.id.iv_punchcard_img);
                        viewHolderImg.rlytPunchcardImgDelete = convertView.findViewById(R.id.rlyt_punchcard_img_delete);
                        convertView.setTag(viewHolderImg);
                    } else {
                        viewHolderImg = (ViewHolderImg) convertView.getTag();
                    }

                    // The path is held in a final local, so the delete click refers to this cell's
                    // path. The listener is replaced on every bind, so a recycled view never keeps
                    // an old path.
                    final String localPath = punchcardImgList.get(position);
                    ImageLoaderHelper.loadImage(viewHolderImg.ivPunchcardImg.getContext(), "file:///" + localPath, viewHolderImg.ivPunchcardImg, ImageLoaderHelper.getRoundDefaultOptions(R.drawable.default_error, R.drawable.bg_image_loading));
                    viewHolderImg.rlytPunchcardImgDelete.setVisibility(View.VISIBLE);

                    viewHolderImg.rlytPunchcardImgDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onAttendanceRemarkItemAction != null) {
                                // Passes the whole list and the clicked path. The adapter removes
                                // nothing itself, so the grid changes only when a list is given to
                                // setPunchcardImgList again.
                                onAttendanceRemarkItemAction.onDelete(punchcardImgList, localPath);
                            }
                        }
                    });
                    break;
                case ITEM_VIEW_TYPE_ADD:
                    if (convertView == null) {
                        convertView = inflater.inflate(R.layout.item_punchcard_img_add, null);
                        viewHolderAdd = new ViewHolderAdd();

                        viewHolderAdd.ivPunchcardImgAdd = convertView
                                .findViewById(R.id.iv_punchcard_img_add);
                        convertView.setTag(viewHolderAdd);
                    } else {
                        viewHolderAdd = (ViewHolderAdd) convertView.getTag();
                    }
                    // The icon and click listener are set on every bind, not only when the view is
                    // inflated.
                    viewHolderAdd.ivPunchcardImgAdd.setImageResource(R.drawable.ic_punchcard_img_add);
                    viewHolderAdd.ivPunchcardImgAdd.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (onAttendanceRemarkItemAction != null) {
                                // Hands back the selectImgType given to setPunchcardImgList.
                                // Nothing happens if no listener is set.
                                onAttendanceRemarkItemAction.onImgAdd(selectImgType);
                            }
                        }
                    });
                    break;
            }
            return convertView;
        }

        /**
         * Holds a photo cell's child views in its tag, so recycled cells skip the lookups.
         */
        class ViewHolderImg {
            ImageView ivPunchcardImg;
            RelativeLayout rlytPunchcardImgDelete;
        }

        class ViewHolderAdd {
            ImageView ivPunchcardImgAdd;
        }
    }
}
