package cn.symedor.brivirel.newsolution.ui.messagelist;

/**
 * State of the connection to the IM server, shown above the message list.
 */
public enum HXConnectState {
    HX_CONNECT_DISCONNECT,
    HX_CONNECT_LOGGINGIN,
    HX_CONNECT_OK
}
