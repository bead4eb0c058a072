/*
 * Renders a barometer chat message as a card with a fixed title, the message text, a temperature,
 * and a weather label with a matching icon. onInflateView converts the extension content into a
 * BarometerMessage. It then picks the layout side by comparing the content's client ID with the
 * current client, so the side follows the content rather than message direction. onSetUpView reads
 * that converted object, so it relies on onInflateView running first. handleTextMessage then
 * updates send status or sends a read receipt.
 */
package cn.symedor.brivirel.easeui.widget.chatrow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.easeui.bean.messagecontent.BarometerMessage;
import cn.symedor.brivirel.easeui.helper.MessageConverter;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;

public class EaseChatRowBarometer extends EaseChatRow {

    private TextView mTitle;

    private TextView tvWeather;

    private TextView tv_temp;
    private ImageView mIvPreview;

    private TextView mTvContent;

    private View mViewSeparated;

    private TextView mTvPercentage;

    /**
     * Derived from the content's client ID, not from EMMessage direction; it also selects the
     * handleTextMessage branch.
     */
    private boolean mIsSender;

    /**
     * Converted content, set in onInflateView and read in onSetUpView.
     */
    private BarometerMessage mBarometerMessage;

    public EaseChatRowBarometer(Context context, EMMessage message, int position, BaseAdapter adapter, int viewType) {
        super(context, message, position, adapter, viewType);
    }

    @Override
    protected void onInflateView() {
        MessageExtBean messageExtBean = MessageExtBean.fetchMsgExtBean(message);
        // The cast requires the converter to return a BarometerMessage for this message type; any
        // other result throws ClassCastException.
        mBarometerMessage = (BarometerMessage) MessageConverter.getInstance().convertContentToJson(messageExtBean.getContent(), messageExtBean.getMessageType());
        // The content's client ID is turned into an int and compared with the current client id;
        // equality selects the sent layout.
        mIsSender = getCurrentClientId() == Integer.valueOf(mBarometerMessage.getClientID()).intValue();
        inflater.inflate(!mIsSender ? R.layout.ease_row_received_func_common :
                R.layout.ease_row_sent_func_common, this);
    }

    @Override
    protected void onFindViewById() {
        mTitle = (TextView) findViewById(R.id.tv_title);
        tvWeather = (TextView) findViewById(R.id.tv_weather);
        tv_temp = (TextView) findViewById(R.id.tv_temp);
        mIvPreview = (ImageView) findViewById(R.id.iv_preview);
        mTvContent = (TextView) findViewById(R.id.tv_content);
        mTvPercentage = (TextView) findViewById(R.id.tv_percentage);
        mViewSeparated = findViewById(R.id.view_separated);
        // After the first layout, the separator is widened to 20% of the bubble, e.g. 400px gives
        // 80px; the isInit flag keeps later passes from resizing it.
        mViewSeparated.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            boolean isInit = false;

            @Override
            public void onGlobalLayout() {
                if (isInit) {
                    return;
                }
                isInit = true;
                ViewGroup.LayoutParams layoutParams = mViewSeparated.getLayoutParams();
                layoutParams.width = (int) (bubbleLayout.getWidth() * 0.2);
                mViewSeparated.setLayoutParams(layoutParams);
            }
        });
    }

    @Override
    public void onSetUpView() {
        mTitle.setText("晴雨表");
        mTvContent.setText(mBarometerMessage.getContent());
        // The temperature is shown exactly as the content holds it, with no formatting or unit
        // added here.
        tv_temp.setText(mBarometerMessage.getTemperature());
        // Both lookups fall back to the default label and icon for any weather type outside 100–800
        // in steps of 100.
        tvWeather.setText(getWeather(mBarometerMessage.getWeatherType()));
        mIvPreview.setVisibility(View.VISIBLE);
        mIvPreview.setImageResource(getImageResourceId(mBarometerMessage.getWeatherType()));
        handleTextMessage();
    }

    /**
     * For sender rows, registers the send callback and maps status: CREATE and FAIL show the
     * status icon, INPROGRESS shows the spinner, and SUCCESS hides both plus the percentage.
     * Otherwise, a one-to-one message not yet acked gets a read receipt. Group messages are never
     * acked here, and an SDK failure is only printed.
     */
    protected void handleTextMessage() {
        if (mIsSender) {
            setMessageSendCallback();
            switch (message.status()) {
                case CREATE:
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    break;
                case SUCCESS:
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.GONE);
                    mTvPercentage.setVisibility(View.GONE);
                    break;
                case FAIL:
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    break;
                case INPROGRESS:
                    progressBar.setVisibility(View.VISIBLE);
                    statusView.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        } else {
            if (!message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
                try {
                    EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onUpdateView() {
        // Rebinds every row of the list, not just this one.
        adapter.notifyDataSetChanged();
    }


    @Override
    protected void onBubbleClick() {

    }

    /**
     * Weather codes 100–800 map to icons, and 800 maps to the same drawable as the initial
     * default. Any other code falls back to that default.
     */
    private int getImageResourceId(int weatherType) {
        int resId = R.drawable.ic_hweather_pdt;
        switch (weatherType) {
            case 100:
                resId = R.drawable.ic_bweather_pdt;
                break;
            case 600:
                resId = R.drawable.ic_wnweather_pdt;
                break;
            case 300:
                resId = R.drawable.ic_rweather_pdt;
                break;
            case 400:
                resId = R.drawable.ic_snweather_pdt;
                break;
            case 500:
                resId = R.drawable.ic_cdweather_pdt;
                break;
            case 200:
                resId = R.drawable.ic_clweather_pdt;
                break;
            case 700:
                resId = R.drawable.ic_fgweather_pdt;
                break;
            case 800:
                resId = R.drawable.ic_hweather_pdt;
                break;
            default:
                break;
        }
        return resId;
    }

    /**
     * Maps the same codes as getImageResourceId to a label. Unknown codes get the same label as
     * 800, matching how the icon lookup falls back to the 800 drawable, so label and icon agree
     * for any code.
     */
    private String getWeather(int weatherType) {
        String strResult;
        switch (weatherType) {
            case 100:
                strResult = "晴";
                break;
            case 600:
                strResult = "风";
                break;
            case 300:
                strResult = "雨";
                break;
            case 400:
                strResult = "雪";
                break;
            case 500:
                strResult = "多云";
                break;
            case 200:
                strResult = "阴";
                break;
            case 700:
                strResult = "雾";
                break;
            case 800:
                strResult = "霾";
                break;
            default:
                strResult = "霾";
                break;
        }
        return strResult;
    }

}
