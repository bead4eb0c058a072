package cn.symedor.brivirel.newsolution.ui.graffiti;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.symedor.brivirel.newsolution.ui.newvideorecorder.newpack.cameralibrary.util.FileUtil;
import cn.symedor.brivirel.newsolution.ui.snapshot.IrrelevantDBManage;
import cn.symedor.brivirel.newsolution.ui.snapshot.SnapShotException;
import cn.symedor.brivirel.newsolution.ui.snapshot.SnapShotManage;
import cn.symedor.brivirel.newsolution.ui.snapshot.snapshotbean.SnapShotPicItemBean;

import com.alrilin.shinelibrary.utils.GsonUtils;
import com.welvotor.mmlib.xlog.XLog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * 涂鸦: draws red strokes over a picture. "完成" saves the drawn picture and returns it: from the
 * snapshot detail (fromSnapSHot -1) as a new snapshot picture ("json"), otherwise as the path
 * ("imagePath", with the chat message ID in "editMsgId" when there is one).
 */
public class GraffitiActivity extends Activity {

    public static final String KEY_PARAMS = "key_graffiti_params";
    public static final String KEY_IMAGE_PATH = "imagePath";
    public static final String KEY_EDIT_MSG_ID = "editMsgId";

    private GraffitiParams mGraffitiParams;
    private GraffitiView mGraffitiView;

    public static void startActivityForResult(Activity activity, GraffitiParams params, int requestCode) {
        Intent intent = new Intent(activity, GraffitiActivity.class);
        intent.putExtra(KEY_PARAMS, params);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGraffitiParams = (GraffitiParams) getIntent().getSerializableExtra(KEY_PARAMS);
        Bitmap bitmap = null;
        if (mGraffitiParams != null && !TextUtils.isEmpty(mGraffitiParams.mImagePath)) {
            bitmap = BitmapFactory.decodeFile(mGraffitiParams.mImagePath);
        }
        if (bitmap == null) {
            XLog.e("涂鸦图片不存在 " + (mGraffitiParams == null ? null : mGraffitiParams.mImagePath));
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        mGraffitiView = new GraffitiView(this, bitmap);

        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER);
        bar.addView(button("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        }));
        bar.addView(button("撤销", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGraffitiView.undo();
            }
        }));
        bar.addView(button("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        }));
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        root.addView(mGraffitiView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        root.addView(bar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);
    }

    private Button button(String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    private void save() {
        String path = FileUtil.saveBitmap("graffiti", mGraffitiView.getGraffitiBitmap());
        if (TextUtils.isEmpty(path)) {
            XLog.e("涂鸦图片保存失败");
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Intent intent = new Intent();
        if (mGraffitiParams.fromSnapSHot == -1) {
            long postTime = System.currentTimeMillis();
            SnapShotPicItemBean item = new SnapShotPicItemBean.Builder()
                    .withLocalPath(path)
                    .withPostTime(postTime)
                    .withType(mGraffitiParams.editModuleType)
                    .withDayStr(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(postTime)))
                    .withPhotoName(new File(path).getName())
                    .withGroupID(mGraffitiParams.groupID)
                    .withPostClientID(SnapShotManage.getInstance().getClientID())
                    .build();
            try {
                IrrelevantDBManage.getInstance().insertOnePic(item);
            } catch (SnapShotException e) {
                XLog.e("涂鸦图片记录失败 " + e.getMessage());
            }
            intent.putExtra("json", GsonUtils.toJson(item));
        } else {
            intent.putExtra(KEY_IMAGE_PATH, path);
            if (mGraffitiParams.editMsgId != null) {
                intent.putExtra(KEY_EDIT_MSG_ID, mGraffitiParams.editMsgId);
            }
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The picture fitted to the view, with the strokes drawn over it in picture coordinates.
     */
    public static class GraffitiView extends View {
        private final Bitmap source;
        private final ArrayList<Path> paths = new ArrayList<>();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Matrix toView = new Matrix();
        private final Matrix toBitmap = new Matrix();
        private Path current;

        public GraffitiView(Context context, Bitmap source) {
            super(context);
            this.source = source;
            paint.setColor(Color.RED);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(Math.max(4f, source.getWidth() / 120f));
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            toView.setRectToRect(new RectF(0, 0, source.getWidth(), source.getHeight()), new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
            toView.invert(toBitmap);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.save();
            canvas.concat(toView);
            canvas.drawBitmap(source, 0, 0, null);
            for (Path path : paths) {
                canvas.drawPath(path, paint);
            }
            canvas.restore();
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float[] pt = {event.getX(), event.getY()};
            toBitmap.mapPoints(pt);
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    current = new Path();
                    current.moveTo(pt[0], pt[1]);
                    paths.add(current);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (current != null) current.lineTo(pt[0], pt[1]);
                    break;
                default:
                    current = null;
                    break;
            }
            invalidate();
            return true;
        }

        public void undo() {
            if (!paths.isEmpty()) {
                paths.remove(paths.size() - 1);
                invalidate();
            }
        }

        public Bitmap getGraffitiBitmap() {
            Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(result);
            for (Path path : paths) {
                canvas.drawPath(path, paint);
            }
            return result;
        }
    }
}
