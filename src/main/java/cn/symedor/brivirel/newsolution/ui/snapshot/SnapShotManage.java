/*
 * Builds a watermark for camera photos from the device location and the day's weather, and draws
 * it onto bitmaps. getLocationUtils starts an AMap fix. Its callback stores a short address in
 * locationPosition and posts a city-code request. That request's success handler posts a weather
 * request, whose success handler stores a display string in weatherTmpStr. Both requests use this
 * object as callback and are told apart by their tag strings. addWaterMark reads the two fields at
 * call time, so a photo taken before the chain finishes shows "未知" or no weather, and one shared
 * instance holds this state for every caller.
 */
package cn.symedor.brivirel.newsolution.ui.snapshot;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.common.beans.BtGetCityCodeBean;
import cn.symedor.brivirel.common.beans.BtGetCurrentBean;
import cn.symedor.brivirel.common.beans.CityWeatherBean;
import cn.symedor.brivirel.newsolution.base.InstanceManager;
import cn.symedor.brivirel.newsolution.base.dialog.InputDialog;
import cn.symedor.brivirel.newsolution.base.utils.PermissionHelper;
import cn.symedor.brivirel.newsolution.components.okhttp.HttpRequestCallback;
import cn.symedor.brivirel.newsolution.components.okhttp.Rest;
import cn.symedor.brivirel.newsolution.ui.barometer.DisplayUtil;
import cn.symedor.brivirel.newsolution.ui.selectcity.newselectcity.AMapLocUtils;

import com.amap.api.location.AMapLocation;
import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.xlog.XLog;

public class SnapShotManage implements HttpRequestCallback {

    /**
     * Built eagerly when the class loads, which also runs the clientID field initializer at that
     * moment, so the user must already be available from InstanceManager then.
     */
    private static SnapShotManage ourInstance = new SnapShotManage();

    //客户端ID = 用户id
    private String clientID = String.valueOf(InstanceManager.getInstance().getUser().getClientId());
    //当前地理位置
    private String locationPosition = "";
    private boolean selectLocation = false;
    //当前天气
    private String weatherTmpStr = "";

    /**
     * Returns the id captured when the singleton was built; the field is never reassigned, so a
     * later change of user is not reflected here.
     */
    public String getClientID() {
        return clientID;
    }

    private SnapShotManage() {
    }

    public static SnapShotManage getInstance() {
        return ourInstance;
    }

    /**
     * 获取经纬度
     */
    public void getLocationUtils(final SnapShotCameraActivity context) {
        // Every location outcome is handled inside this listener, and only the success branch goes
        // on to the network requests that fill weatherTmpStr.
        new AMapLocUtils().getLonLat(context, new AMapLocUtils.LonLatListener() {
            @Override
            public void getLonLat(AMapLocation aMapLocation) {
                int errCode = aMapLocation.getErrorCode();
                if (errCode == AMapLocation.LOCATION_SUCCESS) {
                    String locationMsg = "当前经度" + aMapLocation.getLongitude() + "\n" + "当前纬度：" + aMapLocation.getLatitude() + "\n" + "当前城市：" + aMapLocation.getProvince() + aMapLocation.getCity() + aMapLocation.getAddress();
                    XLog.i(locationMsg);
                    String province = aMapLocation.getProvince();
                    String cityString = aMapLocation.getCity();
                    String district = aMapLocation.getDistrict();
                    // When province and city are the same string, province is sent empty so the
                    // city-code request does not receive the name twice.
                    if (province.equals(cityString)) {
                        province = "";
                    }
                    XLog.i(province + " = " + cityString + " = " + district);
                    String address = aMapLocation.getAddress();
                    String streetString = aMapLocation.getStreet();
                    String streetNumString = aMapLocation.getStreetNum();
                    // The street number is kept only together with a street, and a missing street
                    // clears both, so a null value never turns into the text "null" in the
                    // concatenation below.
                    if (!TextUtils.isEmpty(streetString)) {
                        if (TextUtils.isEmpty(streetNumString)) {
                            streetNumString = "";
                        }
                    } else {
                        streetString = "";
                        streetNumString = "";
                    }
                    // Province is left out of the drawn text: city "A", district "B", street "C"
                    // and number "5" give "ABC5".
                    locationPosition = cityString + district + streetString + streetNumString;

                    // Starts the request chain; the response comes back through onResultSuccess or
                    // onFailed with the tag "城市code".
                    getBatCityCode(province, cityString, district);

                } else if(errCode == 4) {
                    // For code 4 the position is marked unknown and a network toast is shown; no
                    // request is sent, so weatherTmpStr keeps its earlier value.
                    XLog.e(aMapLocation.getErrorCode() + aMapLocation.getErrorInfo());
                    locationPosition = "未知";
                    ToastUtils.showShort("请检查网络是否通畅！");
                } else if (errCode == 12){
                    // For code 12 the position is marked unknown and a dialog offers to open the
                    // app's settings page.
                    XLog.e(aMapLocation.getErrorCode() + aMapLocation.getErrorInfo());
                    locationPosition = "未知";
                    setttingPermissions(context,"定位");
                }else {
                    // Any other code only shows a toast and leaves locationPosition at whatever
                    // value it had before.
                    XLog.e(aMapLocation.getErrorCode() + aMapLocation.getErrorInfo());
                    ToastUtils.showShort("获取定位信息失败");
                }
            }

        });
    }

    /**
     * Shows a prompt naming the refused permission in string and, on the confirm button, dismisses
     * it and opens the app settings through PermissionHelper; cancel only dismisses.
     */
    private void setttingPermissions(Activity context, String string) {
        InputDialog dialog = null;
        ForegroundColorSpan blackSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.text_project));
        ForegroundColorSpan buleSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.theme_blue));
        String str = "您已经拒绝" + string + "权限申请，\n是否手动设置所需权限的状态？";
        dialog = new InputDialog(context, R.layout.dialog_has_prompt);
        dialog.show();
        LinearLayout ll_prompt = (LinearLayout) dialog.findViewById(R.id.llyt_prompt);
        TextView tvPrompt = (TextView) dialog.findViewById(R.id.tv_prompt_context);
        TextView btnCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView btnOk = (TextView) dialog.findViewById(R.id.tv_ok);
        ll_prompt.setVisibility(View.VISIBLE);
        //设置字体颜色
        tvPrompt.setText(str);
        SpannableStringBuilder style = new SpannableStringBuilder(tvPrompt.getText().toString());
        // The fixed prefix "您已经拒绝" is five characters, so offsets 5 to 5 + string.length() cover
        // exactly the inserted permission name; with "定位" that is 5 to 7.
        style.setSpan(blackSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(buleSpan, 5, string.length() + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(blackSpan, string.length() + 5, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPrompt.setText(style);
        btnOk.setText("手动设置");
        // dialog is assigned twice (null, then the new dialog), so it is not effectively final and
        // cannot be captured by the listeners; these single-assignment copies can.
        InputDialog finalDialog = dialog;
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalDialog.dismiss();
            }
        });
        InputDialog finalDialog1 = dialog;
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalDialog1.dismiss();
                PermissionHelper permissionHelper = new PermissionHelper(context);
                permissionHelper.startAppSettings();
            }
        });
    }

    //根据定位信息获取城市代码
    private void getBatCityCode(String province, String cityString, String district) {
        // Sends the three place names from the location fix; the server's city code is what the
        // weather request needs.
        BtGetCityCodeBean getCityCodeBean = new BtGetCityCodeBean();
        getCityCodeBean.setClientID(clientID);
        getCityCodeBean.setToken("token");
        getCityCodeBean.setProvince(province);
        getCityCodeBean.setCity(cityString);
        getCityCodeBean.setDistricts(district);
        Rest.API.post("weather/citycode", getCityCodeBean, BtGetCityCodeBean.class, "城市code", this);
    }

    /**
     * 给图片添加天气、地点和签名等水印文字。
     *
     * @param src      原图片
     * @param watermak 画在定位图标左侧的文字
     * @param sign     签名或备注等
     * @return 添加水印后的图片
     */
    public Bitmap addWaterMark(Bitmap src, String watermak, String sign, Activity activity) {
        // Draws onto a new ARGB_8888 copy the same size as src, leaving src itself unchanged:
        // weather text at the top right, the location icon near the bottom centre with watermak to
        // its left and the location text to its right, and sign centred above them.
        int w = src.getWidth();
        int h = src.getHeight();
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(src, 0, 0, null);
        // sw is the 10dp margin unit used for every offset below.
        int sw = DisplayUtil.dip2px(activity, 10);
        // Weather is drawn only once the request chain has filled weatherTmpStr; while it is empty
        // the top of the image stays bare.
        if(weatherTmpStr!=null&&!weatherTmpStr.isEmpty()) {
            Paint rightPaint = new Paint();
            rightPaint.setColor(Color.WHITE);
            rightPaint.setAntiAlias(true);// 去锯齿
            rightPaint.setStyle(Paint.Style.FILL);
            rightPaint.setTextSize(DisplayUtil.sp2px(activity, 20));
            Rect txtbounds = new Rect();
            rightPaint.getTextBounds(weatherTmpStr, 0, weatherTmpStr.length(), txtbounds);
            // Right edge sits sw from the image's right side and the baseline at text height plus
            // sw, so the text's top is about sw below the image top.
            canvas.drawText(weatherTmpStr, w - txtbounds.width() - sw, txtbounds.height() + sw, rightPaint);
        }

        // The icon is rasterised so its pixel width and height can position it and the text around
        // it.
        Drawable mDrawable = activity.getResources().getDrawable(R.drawable.ic_location_img);
        Bitmap mIBitmap =drawableToBitmap(mDrawable);
        int hh = mIBitmap.getHeight();
        int ww = mIBitmap.getWidth();

        // Stays "未知" when locationPosition is null or empty, so there is always text to measure
        // and draw.
        String mLocatioPosition = "未知";
        int numChar = 0;
        int sHt = DisplayUtil.sp2px(activity, 20);
        if (locationPosition != null && !locationPosition.isEmpty()) {
            // Counts digit characters; any digit at all switches measurement to the replacement
            // string below.
            for (int i = 0; i < locationPosition.length(); i++) {
                if (Character.isDigit(locationPosition.charAt(i))) {
                    numChar++;
                }
            }

            // With digits present, the measured string is the same length as the location but made
            // of one repeated character, so the per-character width comes from that character
            // instead of the narrower digits. Drawing still uses locationPosition.
            if (numChar>0) {
                XLog.d("numChar: " + String.valueOf(numChar));
                String poStr = "";
                for (int i = 0; i < locationPosition.length(); i++) {
                    poStr += "脉";
                }
                mLocatioPosition = poStr;
            } else {
                mLocatioPosition = locationPosition;
            }
        }

        Paint leftPaint = new Paint();
        leftPaint.setColor(Color.WHITE);
        leftPaint.setAntiAlias(true);// 去锯齿
        leftPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        leftPaint.setTextAlign(Paint.Align.LEFT);
        leftPaint.setTextSize(sHt);
        Rect lTxtBounds = new Rect();
        // Measured at 20sp; this width feeds the per-character estimate that decides how many
        // characters fit on a line.
        leftPaint.getTextBounds(mLocatioPosition, 0, mLocatioPosition.length(), lTxtBounds);
        int width = lTxtBounds.width();
        XLog.d("width1: " + String.valueOf(width));
        int ww2 = ww / 2;
        // Width from the left edge to the icon's left side minus a margin; the text to the right
        // of the icon starts at the mirror position, so the same width is used as the room
        // available there.
        int lwBegin = w / 2 - ww2 - sw;
        XLog.d("ww: " + String.valueOf(lwBegin));

        // Integer average width per character, rounded up: width 230 over 11 characters gives 20
        // with remainder 10, so gHt becomes 21.
        float gHt = width / mLocatioPosition.length();
        if (width % mLocatioPosition.length() > 0) {
            gHt += 1;
        }
        // Characters per line. With w = 1080, icon width 60 and sw = 30, lwBegin is 540 - 30 - 30
        // = 480, and 480 / 21 gives 22.
        int wordNum = (int) (lwBegin / gHt);
        int line = 1;
        // Counts the lines needed, rounding up, so 23 characters at 11 per line give 3. A length
        // exactly equal to wordNum still counts as one line. Line values 1 and 2 get their own
        // drawing branch below, and larger values share one branch that stacks the lines.
        if (mLocatioPosition.length() >= wordNum) {
            int temp = mLocatioPosition.length() / wordNum;
            //有余数时多占一行
            if (mLocatioPosition.length() % wordNum > 0) {
                temp++;
            }
            line = temp;
        }
        XLog.d("line: " + String.valueOf(line));

        // These default baselines are replaced by each drawing branch below. They leave room
        // for two location lines above the bottom margin.
        int locationHt = h - sw * 2 - lTxtBounds.height();
        int signHt = h - sw * 4 - lTxtBounds.height() * 2;
        // One line: the text baseline is sw above the bottom, and watermak and the icon share that
        // baseline through locationHt.
        if (line == 1) {
            if (numChar>0) {
                // The original text with its digits is drawn, not the measured replacement.
                canvas.drawText(locationPosition, w / 2 + ww2 + sw / 2, h - sw, leftPaint);
            } else {
                canvas.drawText(mLocatioPosition, w / 2 + ww2 + sw / 2, h - sw, leftPaint);
            }
            locationHt = h - sw;
            signHt = h - lTxtBounds.height() -sw*3;
        } else if (line == 2) {
            if (numChar>0) {
                String s1 = locationPosition.substring(0, wordNum);
                // lTxtBounds is re-measured for each half, so after this branch it holds the
                // bounds of the second line, which feed locationHt and signHt.
                leftPaint.getTextBounds(s1, 0, s1.length(), lTxtBounds);
                canvas.drawText(s1, w / 2 + ww2 + sw / 2, h - sw * 2 -lTxtBounds.height(), leftPaint);

                String s2 = locationPosition.substring(wordNum, locationPosition.length());
                leftPaint.getTextBounds(s2, 0, s2.length(), lTxtBounds);
                // The second line goes at 1.5 sw above the bottom, and the first line one text
                // height plus half sw higher.
                canvas.drawText(s2, w / 2 + ww2 + sw / 2, h - sw * 3 / 2, leftPaint);
            } else {
                String s1 = mLocatioPosition.substring(0, wordNum);
                leftPaint.getTextBounds(s1, 0, s1.length(), lTxtBounds);
                canvas.drawText(s1, w / 2 + ww2 + sw / 2, h - sw * 2 -lTxtBounds.height(), leftPaint);

                String s2 = mLocatioPosition.substring(wordNum, mLocatioPosition.length());
                leftPaint.getTextBounds(s2, 0, s2.length(), lTxtBounds);
                canvas.drawText(s2, w / 2 + ww2 + sw / 2, h - sw * 3 / 2, leftPaint);
            }
            // locationHt matches the first line's baseline, so the icon and watermak line up with
            // the top row of the location text.
            locationHt = h - sw * 2 -lTxtBounds.height();
            signHt = h - sw * 4 -lTxtBounds.height()*2;
        } else {
            // Three or more lines are stacked upward from a bottom baseline at 1.5 sw, one lineGap
            // apart; the last slice is cut short at the text length.
            String text = numChar > 0 ? locationPosition : mLocatioPosition;
            int lineGap = sw / 2 + lTxtBounds.height();
            for (int i = 0; i < line; i++) {
                String s = text.substring(i * wordNum, Math.min((i + 1) * wordNum, text.length()));
                // Line i sits (line - 1 - i) gaps above the bottom: with line = 3, sw = 30 and
                // text height 50, lineGap is 65, giving baselines h - 175, h - 110 and h - 45.
                canvas.drawText(s, w / 2 + ww2 + sw / 2, h - sw * 3 / 2 - (line - 1 - i) * lineGap, leftPaint);
            }
            // locationHt is the top row's baseline, h - 175 in that example, and sign goes two
            // margins and one text height above it, h - 285.
            locationHt = h - sw * 3 / 2 - (line - 1) * lineGap;
            signHt = locationHt - sw * 2 - lTxtBounds.height();
        }

        Paint rightPaint = new Paint();
        rightPaint.setColor(Color.WHITE);
        rightPaint.setAntiAlias(true);// 去锯齿
        rightPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        rightPaint.setTextAlign(Paint.Align.RIGHT);
        rightPaint.setTextSize(sHt);
        Rect txtbounds = new Rect();
        rightPaint.getTextBounds(mLocatioPosition, 0, mLocatioPosition.length(), txtbounds);
        // Right-aligned so watermak ends half a margin left of the icon, on the baseline chosen
        // for the top location line.
        canvas.drawText(watermak, w / 2 - ww2 - sw / 2, locationHt, rightPaint);

        // The icon's bottom edge rests on locationHt, aligning it with the text baselines on both
        // sides.
        canvas.drawBitmap(mIBitmap, w / 2 - ww2, locationHt - hh, null);

        // A zero-width rect at w / 2, so centerX is simply the image's horizontal centre for the
        // centred sign text.
        Rect signTxtBounds = new Rect(w/2,0,w/2,0);
        Paint signPaint = new Paint();

        signPaint.setTextSize(DisplayUtil.sp2px(activity, 36));
        signPaint.setColor(Color.WHITE);
        signPaint.setAntiAlias(true);// 去锯齿
        signPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        signPaint.setTextAlign(Paint.Align.CENTER);
        int centerX = signTxtBounds.centerX();
        // Drawn at 36sp, centred horizontally, on the baseline computed by whichever line-count
        // branch ran.
        canvas.drawText(sign,centerX,signHt,signPaint);
        // The save is paired straight away with restore, so the canvas ends in the state it had
        // before these two calls.
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        return result;
    }

    /**
     * Rasterises a drawable at its intrinsic size; that size must be positive, since
     * Bitmap.createBitmap rejects zero or negative dimensions.
     */
    public Bitmap drawableToBitmap(Drawable drawable) // drawable 转换成 bitmap
    {
        int width = drawable.getIntrinsicWidth();   // 取 drawable 的长宽
        int height = drawable.getIntrinsicHeight();
        // An opaque drawable needs no alpha, so it gets the two-byte RGB_565 format; any other
        // opacity keeps alpha with ARGB_8888.
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;      // 取 drawable 的颜色格式
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);  // 建立对应 bitmap
        Canvas canvas = new Canvas(bitmap);         // 建立对应 bitmap 的画布
        // A drawable paints into its bounds, which start empty, so without this call nothing would
        // be drawn into the bitmap.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);      // 把 drawable 内容画到画布中
        return bitmap;
    }

    @Override
    public void onResultSuccess(Object result, String tag) {
        if ("城市code".equals(tag)) {
            BtGetCityCodeBean getCityCodeBean = (BtGetCityCodeBean) result;
            if (null != getCityCodeBean) {
                BtGetCityCodeBean.ResultObjectBean getCityCodeBeanResultObject = getCityCodeBean.getResultObject();
                if (null != getCityCodeBeanResultObject) {
                    String cityCode = getCityCodeBeanResultObject.getCityCode();
                    // Adds the offset stored under "dTimeStamp" to the current time before
                    // splitting it into year, month and day for the request.
                    long time = DateUtils.getTimeInMillis() + PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp");
                    String year = DateUtils.getDate(time, DateUtils.FORMAT_Y);
                    String month = DateUtils.getDate(time, DateUtils.FORMAT_M);
                    String day = DateUtils.getDate(time, DateUtils.FORMAT_d);
                    CityWeatherBean cityWeatherBean = new CityWeatherBean();
                    cityWeatherBean.setClientID(clientID);
                    cityWeatherBean.setToken("");
                    cityWeatherBean.setYear(year);
                    cityWeatherBean.setMonth(month);
                    cityWeatherBean.setDay(day);
                    cityWeatherBean.setCityCode(cityCode);
                    // Registers this object again, so the reply arrives back here with the tag
                    // "获取天气".
                    Rest.API.post("weather/day", cityWeatherBean, BtGetCurrentBean.class, "获取天气", this);
                } else {
                    // A reply without a result object ends the chain here, leaving weatherTmpStr
                    // at its earlier value.
                    ToastUtils.showShort("当前所在地区的代码不匹配...");
                }
            } else {
                ToastUtils.showShort("当前所在地区的代码不匹配...");
            }
        } else if ("获取天气".equals(tag)) {
            // Any null level in the reply resets weatherTmpStr to empty, which makes addWaterMark
            // skip the weather text.
            BtGetCurrentBean getCurrentBean = (BtGetCurrentBean) result;
            String tmpStr = "";
            String conDay = "";
            String minTemparature = "";
            String maxTemparature = "";
            int condDay = 0;
            if (null != getCurrentBean) {
                BtGetCurrentBean.ResultObjectBean resultobjectbean = getCurrentBean.getResultObject();
                if (null != resultobjectbean) {
                    BtGetCurrentBean.ResultObjectBean.WeatherBean weatherBean = resultobjectbean.getWeather();
                    if (null != weatherBean) {
                        condDay = weatherBean.getCondDay();
                        conDay = getWeatherDay(condDay);
                        minTemparature = weatherBean.getTmpMin();
                        maxTemparature = weatherBean.getTmpMax();
                        if (TextUtils.isEmpty(conDay)) {
                            // An unmapped condition code gives an empty label, so only the range
                            // appears, for example "12~20°C"; a mapped code 100 gives "晴 12~20°C".
                            tmpStr = minTemparature + "~" + maxTemparature + "°C";
                        } else {
                            tmpStr = conDay + " " + minTemparature + "~" + maxTemparature + "°C";
                        }
                    } else {
                        tmpStr = "";
                    }
                } else {
                    tmpStr = "";
                }
            } else {
                tmpStr = "";
            }
            // The only place weatherTmpStr changes; the next addWaterMark call picks it up.
            weatherTmpStr = tmpStr;
        }
    }

    @Override
    public void onFailed(int errorCode, String errorMsg, String tag) {
        // Only failures of the two weather-chain requests show a toast; other tags return
        // silently.
        String str = "";
        if ("城市code".equals(tag)) {
            str = "获取当前所在地区的代码失败";
        } else if ("获取天气".equals(tag)) {
            str = "获取当前所在地区的天气失败";
        } else {
            return;
        }
        ToastUtils.showShort(str);
    }
    /**
     * Maps a weather condition code to its Chinese label; codes without a case return an empty
     * string.
     */
    private String getWeatherDay(int tag) {
        int condDay = tag;
        String str = "";
        //天气状况：100-晴，200-阴，201-沙尘暴,202-强沙尘暴,203-未知，300-雨，301-阵雨，302-强阵雨，303-雷阵雨，304-强雷阵雨
        //305-雷阵雨伴有冰雹，306-小雨，307-中雨，308-大雨，309-极端降雨，310-毛毛雨/细雨，311-暴雨，312-大暴雨，313-特大暴雨
        //314-阵雨, 400-雪，401-小雪，402-中雪，403-大雪，404-暴雪，405-雨夹雪，406-雨雪天气，407-阵雨夹雪，408-阵雪
        //500-多云，501-少云，502-晴间多云，600-风，601-平静，602-微风，603-和风，604-清风，605-强风，606-疾风，607-大风
        //608-烈风，609-风暴，610-狂暴风，611-飓风，612-龙卷风，613-热带风暴，700-雾，701-薄雾，800-霾，801-扬沙，802-浮尘
        switch (condDay) {
            case 100:
                str = "晴";
                break;
            case 200:
                str = "阴";
                break;
            case 201:
                str = "沙尘暴";
                break;
            case 202:
                str = "强沙尘暴";
                break;
            case 203:
                str = "未知";
                break;
            case 300:
                str = "雨";
                break;
            case 301:
                str = "阵雨";
                break;
            case 302:
                str = "强阵雨";
                break;
            case 303:
                str = "雷阵雨";
                break;
            case 304:
                str = "强雷阵雨";
                break;
            case 305:
                str = "雷阵雨伴有冰雹";
                break;
            case 306:
                str = "小雨";
                break;
            case 307:
                str = "中雨";
                break;
            case 308:
                str = "大雨";
                break;
            case 309:
                str = "极端降雨";
                break;
            case 310:
                str = "毛毛雨/细雨";
                break;
            case 311:
                str = "暴雨";
                break;
            case 312:
                str = "大暴雨";
                break;
            case 313:
                str = "特大暴雨";
                break;
            case 314:
                // Code 314 yields the same label as 301.
                str = "阵雨";
                break;
            case 400:
                str = "雪";
                break;
            case 401:
                str = "小雪";
                break;
            case 402:
                str = "中雪";
                break;
            case 403:
                str = "大雪";
                break;
            case 404:
                str = "暴雪";
                break;
            case 405:
                str = "雨夹雪";
                break;
            case 406:
                str = "雨雪天气";
                break;
            case 407:
                str = "阵雨夹雪";
                break;
            case 408:
                str = "阵雪";
                break;
            case 500:
                str = "多云";
                break;
            case 501:
                str = "少云";
                break;
            case 502:
                str = "晴间多云";
                break;
            case 600:
                str = "风";
                break;
            case 601:
                str = "平静";
                break;
            case 602:
                str = "微风";
                break;
            case 603:
                str = "和风";
                break;
            case 604:
                str = "清风";
                break;
            case 605:
                str = "强风";
                break;
            case 606:
                str = "疾风";
                break;
            case 607:
                str = "大风";
                break;
            case 608:
                str = "烈风";
                break;
            case 609:
                str = "风暴";
                break;
            case 610:
                str = "狂暴风";
                break;
            case 611:
                str = "飓风";
                break;
            case 612:
                str = "龙卷风";
                break;
            case 613:
                str = "热带风暴";
                break;
            case 700:
                str = "雾";
                break;
            case 701:
                str = "薄雾";
                break;
            case 800:
                str = "霾";
                break;
            case 801:
                str = "扬沙";
                break;
            case 802:
                str = "浮尘";
                break;
        }
        // Because str starts empty and there is no default case, an unlisted code such as 999
        // returns "", which onResultSuccess treats as no condition.
        return str;
    }
}
