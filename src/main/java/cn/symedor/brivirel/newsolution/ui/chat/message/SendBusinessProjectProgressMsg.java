/*
 * Holds the fields of a project-progress business message on one process-wide instance, filled
 * through chainable setters for recipient, image, layer-progress ID, layer, floor and chat type.
 */
package cn.symedor.brivirel.newsolution.ui.chat.message;

import android.app.Activity;

public class SendBusinessProjectProgressMsg {
    private int mChatType = -1;
    private static SendBusinessProjectProgressMsg sendMsgUtils = null;
    private static Activity mActivity;
    private String mReceipt, mSummary, mImg;
    /**
     * Unset ints stay 0, and like every field here they keep their last value across uses of the
     * shared instance.
     */
    private int mLayerProgressID, mFloor, mLayer;

    /**
     * Creates the single instance lazily under the class lock, and every call replaces the stored
     * activity.
     */
    public static synchronized SendBusinessProjectProgressMsg getInstance(Activity act) {
        if (sendMsgUtils == null) {
            sendMsgUtils = new SendBusinessProjectProgressMsg();
        }
        mActivity = act;
        return sendMsgUtils;
    }

    public SendBusinessProjectProgressMsg setChatType(int mChatType) {
        this.mChatType = mChatType;
        return this;
    }

    public SendBusinessProjectProgressMsg setReceipt(String receipt) {
        mReceipt = receipt;
        return this;
    }

    public SendBusinessProjectProgressMsg setImg(String img) {
        mImg = img;
        return this;
    }

    public SendBusinessProjectProgressMsg setLayerProgressID(int layerProgressID) {
        mLayerProgressID = layerProgressID;
        return this;
    }

    public SendBusinessProjectProgressMsg setLayer(int layer) {
        mLayer = layer;
        return this;
    }

    public SendBusinessProjectProgressMsg setFloor(int floor) {
        mFloor = floor;
        return this;
    }

    public void sendTextMessage() {


    }
}
