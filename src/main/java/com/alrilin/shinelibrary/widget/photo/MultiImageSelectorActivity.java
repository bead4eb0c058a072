package com.alrilin.shinelibrary.widget.photo;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrilin.shinelibrary.utils.FileUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 从相册选图（可带拍照入口）。extras：show_camera、max_select_count、select_count_mode（0 单选，1 多选）、
 * default_list（已选路径）、callbackId。单选点一下即返回，多选按"完成"返回；结果放在 select_result（路径列表），
 * 并带回 callbackId。
 */
public class MultiImageSelectorActivity extends Activity {

    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";
    public static final String EXTRA_CALLBACK_ID = "callbackId";
    public static final String EXTRA_RESULT = "select_result";

    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;

    private static final int REQUEST_CAMERA = 100;

    private final ArrayList<String> mImages = new ArrayList<>();
    private ArrayList<String> mResultList = new ArrayList<>();
    private boolean mShowCamera;
    private int mMaxCount;
    private int mMode;
    private String mCallbackId;
    private File mTmpFile;
    private TextView mSubmit;
    private ImageAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mShowCamera = intent.getBooleanExtra(EXTRA_SHOW_CAMERA, true);
        mMaxCount = intent.getIntExtra(EXTRA_SELECT_COUNT, 9);
        mMode = intent.getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI);
        mCallbackId = intent.getStringExtra(EXTRA_CALLBACK_ID);
        ArrayList<String> defaults = intent.getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST);
        if (mMode == MODE_MULTI && defaults != null) {
            mResultList = new ArrayList<>(defaults);
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mSubmit = new TextView(this);
        mSubmit.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        mSubmit.setPadding(padding, padding, padding, padding);
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult();
            }
        });
        mSubmit.setVisibility(mMode == MODE_MULTI ? View.VISIBLE : View.GONE);
        root.addView(mSubmit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        mAdapter = new ImageAdapter();
        grid.setAdapter(mAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mShowCamera && position == 0) {
                    openCamera();
                } else {
                    selectImage(mImages.get(mShowCamera ? position - 1 : position));
                }
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        loadImages();
        updateSubmit();
    }

    private void loadImages() {
        mImages.clear();
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) {
                    mImages.add(path);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    private void selectImage(String path) {
        if (mMode == MODE_SINGLE) {
            mResultList.clear();
            mResultList.add(path);
            finishWithResult();
            return;
        }
        if (mResultList.contains(path)) {
            mResultList.remove(path);
        } else if (mResultList.size() >= mMaxCount) {
            ToastUtils.showShort("最多选择" + mMaxCount + "张");
            return;
        } else {
            mResultList.add(path);
        }
        updateSubmit();
        mAdapter.notifyDataSetChanged();
    }

    private void updateSubmit() {
        mSubmit.setText("完成(" + mResultList.size() + "/" + mMaxCount + ")");
        mSubmit.setEnabled(!mResultList.isEmpty());
    }

    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            mTmpFile = FileUtils.createTmpFile(this);
        } catch (IOException e) {
            e.printStackTrace();
            mTmpFile = null;
        }
        if (mTmpFile == null || intent.resolveActivity(getPackageManager()) == null) {
            ToastUtils.showShort("无法打开相机");
            return;
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTmpFile));
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA || mTmpFile == null) {
            return;
        }
        if (resultCode == RESULT_OK && mTmpFile.length() > 0) {
            if (mMode == MODE_SINGLE) {
                mResultList.clear();
            }
            mResultList.add(mTmpFile.getAbsolutePath());
            finishWithResult();
        } else {
            mTmpFile.delete();
        }
    }

    private void finishWithResult() {
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_RESULT, mResultList);
        data.putExtra(EXTRA_CALLBACK_ID, mCallbackId);
        setResult(RESULT_OK, data);
        finish();
    }

    private class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mImages.size() + (mShowCamera ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            return mShowCamera && position == 0 ? null : mImages.get(mShowCamera ? position - 1 : position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int side = parent.getWidth() > 0 ? parent.getWidth() / 3 : (int) (110 * getResources().getDisplayMetrics().density);
            FrameLayout cell = new FrameLayout(MultiImageSelectorActivity.this);
            cell.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, side));
            if (mShowCamera && position == 0) {
                TextView camera = new TextView(MultiImageSelectorActivity.this);
                camera.setText("拍照");
                camera.setGravity(Gravity.CENTER);
                camera.setBackgroundColor(Color.DKGRAY);
                camera.setTextColor(Color.WHITE);
                cell.addView(camera, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return cell;
            }
            String path = (String) getItem(position);
            ImageView image = new ImageView(MultiImageSelectorActivity.this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(MultiImageSelectorActivity.this).load(new File(path)).into(image);
            cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (mResultList.contains(path)) {
                View mask = new View(MultiImageSelectorActivity.this);
                mask.setBackgroundColor(0x88000000);
                cell.addView(mask, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            return cell;
        }
    }
}
