/*
 * Screen for choosing a destination folder for a move. Its views are filled by the ViewBinder, and
 * initComponent then wires the three bottom controls to onClick and sets up a vertical list.
 * Cancel closes the screen, while create-folder and move-here only show a short toast.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;

import com.alrilin.shinelibrary.utils.ToastUtils;

/**
 * 移动文件到文件夹
 */
public class MoveFileToFolderActivity extends BaseExtActivity implements View.OnClickListener {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rlyt_header)
    RelativeLayout rlytHeader;
    @BindView(R.id.rlv_movefile_to)
    RecyclerView rlvMovefileTo;
    @BindView(R.id.tv_cancel_move)
    Button tvCancelMove;
    @BindView(R.id.v_line_bottom)
    View vLineBottom;
    @BindView(R.id.tv_create_folder)
    TextView tvCreateFolder;
    @BindView(R.id.tv_move_to_this)
    TextView tvMoveToThis;
    @BindView(R.id.rlyt_create_move)
    RelativeLayout rlytCreateMove;

    private String titleText;



    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_move_file_to_folder);
    }

    @Override
    public void initBundle(Bundle savedInstanceState) {
        super.initBundle(savedInstanceState);

        // With a null bundle titleText stays null; it is read under the same key that
        // NewDirectoryActivity uses.
        if (savedInstanceState != null) {
            titleText = savedInstanceState.getString("titleText");
        }
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // The header text is a fixed string, and it is set after super.initComponent, so the bound
        // views must already be filled by the time this runs.
        title.setText("这是我的文件夹");

        tvCancelMove.setOnClickListener(this);
        tvCreateFolder.setOnClickListener(this);
        tvMoveToThis.setOnClickListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rlvMovefileTo.setLayoutManager(linearLayoutManager);
        // Orientation is set after the manager is attached; VERTICAL is also LinearLayoutManager's
        // default, so the list lays out top to bottom either way.
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // setHasFixedSize lets RecyclerView skip a full relayout when adapter contents change,
        // which only holds if item changes never alter the list's own size.
        rlvMovefileTo.setHasFixedSize(true);
        rlvMovefileTo.setItemAnimator(new DefaultItemAnimator());

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel_move:
                finish();
                break;
            case R.id.tv_create_folder:
                ToastUtils.showShort("新建文件夹");
                break;
            case R.id.tv_move_to_this:
                ToastUtils.showShort("移动到当前目录");
                break;
        }
    }


    @Override
    protected View getHeaderView() {
        return null;
    }
}
