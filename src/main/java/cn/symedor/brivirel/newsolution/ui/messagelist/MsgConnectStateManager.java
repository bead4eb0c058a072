package cn.symedor.brivirel.newsolution.ui.messagelist;

/**
 * Holds the IM connection state; the message list reads it when it refreshes.
 */
public class MsgConnectStateManager {

    private static MsgConnectStateManager mInstance;

    private HXConnectState mConnectState = HXConnectState.HX_CONNECT_DISCONNECT;
    private OnConnectStateChangeListener mListener;

    public static synchronized MsgConnectStateManager getInstance() {
        if (mInstance == null) {
            mInstance = new MsgConnectStateManager();
        }
        return mInstance;
    }

    public HXConnectState getConnectState() {
        return mConnectState;
    }

    public void setConnectState(HXConnectState connectState) {
        mConnectState = connectState;
        OnConnectStateChangeListener listener = mListener;
        if (listener != null) {
            listener.onConnectStateChange(connectState);
        }
    }

    public void setOnConnectStateChangeListener(OnConnectStateChangeListener listener) {
        mListener = listener;
    }

    public interface OnConnectStateChangeListener {
        /**
         * Called on the thread that changed the state.
         */
        void onConnectStateChange(HXConnectState state);
    }
}
