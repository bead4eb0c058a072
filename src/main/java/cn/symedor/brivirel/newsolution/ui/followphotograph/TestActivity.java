package cn.symedor.brivirel.newsolution.ui.followphotograph;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.ui.followphotograph.camerautils.PhotoListBean;

import java.util.ArrayList;

public class TestActivity extends BaseExtActivity {

    @BindView(R.id.iv_img)
    ImageView iv_img;

    private ArrayList<String> pathList;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_test);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);

        // The bundle must carry a non-null "photoList", or the loop below throws.
        ArrayList<PhotoListBean> photoList = (ArrayList<PhotoListBean>) bundle.getSerializable("photoList");
        pathList = new ArrayList<>();

        String path = getFilesDir().getAbsolutePath();
        for (PhotoListBean bean : photoList) {
            // The paths are joined by plain concatenation with no separator added, so getLocalPath
            // must start with "/". For example, "/img/a.jpg" gives "<files dir>/img/a.jpg".
            pathList.add(path + bean.getLocalPath());
        }
    }

    @Override
    public void initComponent() {
        super.initComponent();
        ImageLoaderHelper.loadImage(this, "file://" + pathList.get(0), iv_img);
    }

    @Override
    protected View getHeaderView() {
        return null;
    }
}
