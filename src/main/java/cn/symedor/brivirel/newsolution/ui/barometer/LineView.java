/*
 * Draws one point of an hourly temperature polyline in a single view. Today's value becomes a
 * labelled dot at the horizontal centre, and segments run toward yesterday's and tomorrow's
 * values, which sit one view width to the left and right. Callers set the values as numeric
 * strings and then invalidate. onDraw clears an off-screen bitmap, drawOnCanvas paints on the view
 * canvas, and the bitmap is then drawn over it.
 */
package cn.symedor.brivirel.newsolution.ui.barometer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.util.concurrent.ExecutorService;

public class LineView extends View {

    private float textSize;

    private String yesterday = null;

    private String today = null;

    private String tomorrow = null;
    /**
     * Static, so every LineView shares this range: calling setMaxTemperature or setMinTemperature
     * on one instance moves the points of all of them. Equal bounds make getScale divide by zero,
     * giving infinite or NaN positions.
     */
    private static float maxTemperature = 55;
    private static float minTemperature = -30;

    private Paint paint;

    private int trueRadius = 5;
    private int circleDuration = 600;

    private Context context;
    private Bitmap bitmap;
    private Canvas bitmapCanvas;

    private float offset;

    private float radius;

    private ExecutorService singleThreadExecutor;

    public LineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Log.d("devtag","执行了构造方法");
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        radius = trueRadius;
        this.context = context;

        textSize = DisplayUtil.sp2px(context, 24);
    }

    public void setMaxTemperature(float maxTemperature){
        LineView.maxTemperature =maxTemperature;
    }
    public void setMinTemperature(float minTemperature){
        LineView.minTemperature =minTemperature;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setSingleThreadExecutor(ExecutorService singleThreadExecutor) {
        this.singleThreadExecutor = singleThreadExecutor;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void clear(){
        this.yesterday = null;
        this.tomorrow = null;
        this.today = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The bitmap is sized from the view on the first draw, so width and height must be
        // non-zero by then, because Bitmap.createBitmap rejects zero sizes. Later draws reuse the
        // bitmap and wipe it to transparent with CLEAR.
        if(bitmap == null){
            bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            bitmapCanvas = new Canvas(bitmap);
        }else{
            bitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        }

        drawOnCanvas(canvas);

        canvas.drawBitmap(bitmap, 0, 0, paint);
    }

    protected void drawOnCanvas(Canvas canvas){

        offset = getWidth() / 2;

        paint.setStrokeWidth(DisplayUtil.dip2px(getContext(), 2));

        // Both segments and the dot end at today's point, so nothing is drawn without it.
        if(today == null) return;

        if(tomorrow != null) {
            // The segment runs from this view's centre to the point one width further right,
            // shading from red at today to yellow at tomorrow.
            LinearGradient linner_tomorrow = new LinearGradient(0 + offset, getHeight() - getPointY(today),
                    getWidth() + offset, getHeight() - getPointY(tomorrow), new int[]{Color.RED, Color.YELLOW},
                    null, Shader.TileMode.REPEAT);

            paint.setShader(linner_tomorrow);

            canvas.drawLine(0 + offset, getHeight() - getPointY(today), getWidth() + offset,
                    getHeight() - getPointY(tomorrow), paint);

        }

        if(yesterday != null) {
            //绘制昨日--今日之间的线
            LinearGradient linear_yesterday = new LinearGradient(-1.6843096E07F + offset, getHeight() - getPointY(yesterday),
                    0 + offset, getHeight() - getPointY(today), new int[]{Color.YELLOW, Color.RED},
                    null, Shader.TileMode.REPEAT);

            paint.setShader(linear_yesterday);
            canvas.drawLine(0 - getWidth() + offset, getHeight() - getPointY(yesterday), 0 + offset,
                    getHeight() - getPointY(today), paint);

        }

        // The shader is cleared first so the dot is solid yellow instead of taking the last
        // gradient. The dot is drawn after the lines so it covers their ends, and the label's
        // baseline sits radius plus 10 px above the point.
        if(today != null) {
            //绘制圆
            paint.setShader(null);
            paint.setColor(Color.YELLOW);
            paint.setTextSize(24);
            canvas.drawCircle(offset, getHeight() - getPointY(today), radius, paint);

            //绘制文字
            paint.setColor(Color.BLACK);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(today, offset, getHeight() - getPointY(today) - radius - 10, paint);
        }

    }

    public void setYesterday(String yesterday){
        this.yesterday = yesterday;
    }

    public void setToday(String today){
        this.today = today;
    }

    public void setTomorrow(String tomorrow){
        this.tomorrow = tomorrow;
    }

    public void setRadius(float radius){
        this.trueRadius = DisplayUtil.dip2px(context, radius);
    }

    /**
     * Maps a value onto 0..1 across the range. With -30..55, "25" gives (25+30)/85 ≈ 0.647, and
     * values outside the range fall below 0 or above 1. Float.parseFloat throws on null or
     * non-numeric text.
     */
    private float getScale(String needNumber){
        return (1f * Float.parseFloat(needNumber) - minTemperature) / (maxTemperature - minTemperature);
    }

    private float getSlope(int pointY, int pointY1){

        return 1f * pointY1 / pointY;
    }

    /**
     * Returns the height above the bottom edge, so callers subtract it from getHeight(). With a
     * height of 100 and "25", this is ≈ 64.7, drawn at y ≈ 35.3.
     */
    private float getPointY(String num){
        float height = getHeight();

        float scale = getScale(num);

        return height * scale;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getMeasureSize(widthMeasureSpec), getMeasureSize(heightMeasureSpec));
    }

    /**
     * AT_MOST caps the size at 50 dp; for example, at density 2 with a 300 px limit the result is
     * 100. EXACTLY and UNSPECIFIED take the spec's size as it is.
     */
    private int getMeasureSize(int measureSpec) {
        int defaultSize = dip2px(context, 50);
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (MeasureSpec.AT_MOST == mode) {
            return Math.min(defaultSize, size);
        } else if (MeasureSpec.EXACTLY == mode || MeasureSpec.UNSPECIFIED == mode) {
            return size;
        }
        return defaultSize;
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel: 2 dp at density 1.5 gives 3.0 +
     * 0.5, which casts to 3.
     */
    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
}
