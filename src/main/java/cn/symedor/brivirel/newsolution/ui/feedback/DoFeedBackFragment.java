/*
 * Screen where the user writes a feedback text of up to 120 characters, attaches up to nine images
 * and sends both to the server. The image selector fills resultList with file paths. onResume
 * reloads those paths from ACache under "resultList" and rebuilds mUploadPhotoList, which the grid
 * adapter shows. Tapping send checks the text, then publish uploads the images together with
 * clientId, type and content. On success the form is cleared and the user's feedback list screen
 * is opened. The host activity must implement OnFragmentInteractionListener, or attaching fails.
 */
package cn.symedor.brivirel.newsolution.ui.feedback;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.common.base.tools.RuleCheckUtils;
import cn.symedor.brivirel.common.beans.PicItem;
import cn.symedor.brivirel.newsolution.widget.MyGridView;
import cn.symedor.brivirel.newsolution.base.BaseExtFragment;
import cn.symedor.brivirel.newsolution.base.helper.ImageSelectorHelper;
import cn.symedor.brivirel.newsolution.base.helper.UploadImageAndPostHelper;
import cn.symedor.brivirel.newsolution.base.utils.ACache;
import cn.symedor.brivirel.newsolution.ui.common.MemoUploadPhotoAdapter;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.umeng.socialize.utils.Log;
import com.welvotor.mmlib.constant.Constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 功能: 反馈页面（跳转）
 *
 */
public class DoFeedBackFragment extends BaseExtFragment {
    /**
     * Keys for the arguments bundle read in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;
    @BindView(R.id.myGridView)
    MyGridView myGridView;
    @BindView(R.id.etReMark)
    EditText etReMark;
    @BindView(R.id.tvReMark)
    TextView tvReMark;
    @BindView(R.id.tvSend)
    TextView tvSend;
    private MemoUploadPhotoAdapter adapter;
    private List<PicItem> mUploadPhotoList;
    private WindowManager mWindowManager;
    /**
     * File paths of the chosen images. The selector receives this list, publish uploads it, and
     * onResume replaces the field with the cached copy.
     */
    private ArrayList<String> resultList = new ArrayList<>();
    private String reMark;
    /**
     * Set in initComponent from getUser_2() and sent as the "clientId" request parameter.
     */
    private int clientId;   //提交人id

    public DoFeedBackFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host activity that does not implement the interface makes onAttach throw, so the
        // fragment cannot be attached to it.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void initListener() {
        tvSend.setOnClickListener(new OnMyclickListener());
        etReMark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the remaining characters as 120 minus the current length. For example, 30
                // typed characters show 90.
                tvReMark.setText(String.valueOf(120 - etReMark.getText().toString().length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_do_feed_back, null);
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // Read once per initComponent, so publish uses the client id of the user at that time.
        clientId = getUser_2().getClientId();
        mUploadPhotoList = new ArrayList<>();
        adapter = new MemoUploadPhotoAdapter(getActivity(), mUploadPhotoList);
        adapter.setOnItemAction(new MemoUploadPhotoAdapter.OnItemAction() {
            @Override
            public void onRemove(String itemid) {
                if (resultList.contains(itemid)) {
                    resultList.remove(itemid);
                }
                if (mUploadPhotoList.contains(itemid)) {
                    mUploadPhotoList.remove(itemid);
                }
            }
        });
        adapter.setOnClickLitener(new MemoUploadPhotoAdapter.OnClickLitener() {
            @Override
            public void onItemClick(View view) {
                // Opens the multi-image selector with 9 and the current paths. The 9 matches the
                // cap on grid items applied in onResume.
                ImageSelectorHelper.getInstance(getActivity()).executeMultiImage(9, resultList);
            }
        });
        adapter.setOnRefreshView(new MemoUploadPhotoAdapter.OnRefreshView() {
            @Override
            public void onRefresh() {
            }
        });
        myGridView.setAdapter(adapter);
        // Stored here so that getWidth and getHeight only fetch the window manager again when this
        // is still null.
        mWindowManager = getActivity().getWindowManager();
    }

    private int getWidth() {
        if (this.mWindowManager == null) {
            this.mWindowManager = getActivity().getWindowManager();
        }
        return this.mWindowManager.getDefaultDisplay().getWidth();
    }

    private int getHeight() {
        if (this.mWindowManager == null) {
            this.mWindowManager = getActivity().getWindowManager();
        }

        return this.mWindowManager.getDefaultDisplay().getHeight();
    }

    private class OnMyclickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Only the send view is handled. Clicks from any other id fall through and do nothing.
            switch (v.getId()) {
                case R.id.tvSend:
                    try {
                        String atVal = etReMark.getText().toString();//获取反馈内容
                        // Every exception in this block, including one from this check, ends in
                        // the catch below, which shows its message as a toast.
                        RuleCheckUtils.checkEmpty(atVal, "请输入反馈内容");
                        publish(etReMark.getText().toString().trim());
                        Log.d("tvSend");
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showShort(e.getMessage());
                    }

                    break;

            }
        }
    }

    private void publish(final String atVal) {
        // The helper posts to Constant.BASE_ADDOPINION and sends the images under the field name
        // "fileImg".
        UploadImageAndPostHelper helper = new UploadImageAndPostHelper(getContext(), Constant.BASE_ADDOPINION, "fileImg");
        HashMap<String, String> params = new HashMap<>();
        params.put("clientId", String.valueOf(clientId));
        params.put("type", "0");
        params.put("content", atVal);
        helper.setRequestParams(params);
        // The images in resultList are sent together with the params map. The listener tells
        // success from failure.
        helper.uploadImage(resultList, new UploadImageAndPostHelper.UploadImageListener() {
            @Override
            public void onSuccess(String imageName) {
                baseShowMessage("反馈成功");
                etReMark.setText("");
                // resultList is cleared only inside this check, together with the grid list.
                if (mUploadPhotoList != null) {
                    mUploadPhotoList.clear();
                    adapter.notifyDataSetChanged();
                    resultList.clear();
                }
                //跳转我的反馈列表
                IntentUtils.showActivityForResult(getActivity(), MyFeedBackListAty.class, 100);
            }

            @Override
            public void onFailure() {
                // On failure the text and the chosen images stay in place, so the user can send
                // again.
                Log.d("反馈失败");
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // The grid list is emptied first and then rebuilt from the cache, so entries are not
        // doubled across resumes.
        mUploadPhotoList.clear();
        // The selection list is reloaded from the cache on every resume, replacing the field.
        resultList = (ArrayList) ACache.get(getActivity()).getAsObject("resultList");
        // A cache miss gives null, which is replaced by an empty list so later code can iterate
        // safely.
        if (resultList == null) {
            resultList = new ArrayList<>();
        }
        if (resultList != null && resultList.size() > 0 && !"".equals(resultList)) {
            for (String path : resultList) {
                if (path == null) {
                    continue;
                }
                // The item id is the stored "dTimeStamp" value plus the current time in
                // milliseconds.
                long time = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp");
                PicItem item = new PicItem(time + System.currentTimeMillis(), path, path);
                if (mUploadPhotoList.size() < 9) {
                    // Inserting at index 0 reverses the order: paths [a, b, c] become [c, b, a].
                    // Once nine items are in, later paths are skipped, but the loop keeps running.
                    mUploadPhotoList.add(0, item);
                }
            }
            // The adapter is only given new data and refreshed when the cache held at least one
            // path.
            adapter.setDatas(mUploadPhotoList);
            adapter.notifyDataSetChanged();
        }
    }
}
