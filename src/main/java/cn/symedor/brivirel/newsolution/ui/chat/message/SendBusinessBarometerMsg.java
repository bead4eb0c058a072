/*
 * Holds the fields of a weather-style business message on one process-wide instance: recipient,
 * content, weather type, temperature, creation date, client ID and chat type. Each setter returns
 * that instance, so the calls can be chained.
 */
package cn.symedor.brivirel.newsolution.ui.chat.message;

import android.app.Activity;

public class SendBusinessBarometerMsg {
    /**
     * Stays -1 until setChatType is called, and each value set here persists on the shared
     * instance across later uses.
     */
    private int mChatType = -1;
    private static SendBusinessBarometerMsg sendMsgUtils = null;
    private static Activity mActivity;
    private String mReceipt, mContent, mWeatherType, mCreateDate;
    private int mClientId, mTemperature;
    /**
     * Creates the instance once under the class lock, and every call overwrites the stored
     * activity.
     */
    public static synchronized SendBusinessBarometerMsg getInstance(Activity act) {
        if (sendMsgUtils == null) {
            sendMsgUtils = new SendBusinessBarometerMsg();
        }
        mActivity = act;
        return sendMsgUtils;
    }

    public SendBusinessBarometerMsg setChatType ( int mChatType){
        this.mChatType = mChatType;
        return this;
    }

    public SendBusinessBarometerMsg setClientId(int clientId) {
        mClientId = clientId;
        return this;
    }

    public SendBusinessBarometerMsg setReceipt(String receipt) {
        mReceipt = receipt;
        return this;
    }

    public SendBusinessBarometerMsg setWeatherType(String weatherType) {
        mWeatherType = weatherType;
        return this;
    }

    public SendBusinessBarometerMsg setTemperature(int temperature) {
        mTemperature = temperature;
        return this;
    }

    public SendBusinessBarometerMsg setCreateDate(String createDate) {
        mCreateDate = createDate;
        return this;
    }

    public SendBusinessBarometerMsg setContent(String content) {
        mContent = content;
        return this;
    }

    public void sendTextMessage() {



    }
}
