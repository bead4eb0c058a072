// Stand-in for the Hyphenate IM SDK's EMChatManager: keeps every conversation and message in memory.
// sendMessage stores the message in its conversation and, on the main thread, marks it SUCCESS and answers its
// status callback and the listeners' onMessageChanged; downloads fetch a file body's remote url to its local path.
//
// Server side of the stand-in: there is no IM server here. A message that another user sends arrives through
// deliverIncoming(EMMessage), which plays the server's part: it stores the message unread in its conversation
// and calls the listeners' onMessageReceived (onCmdMessageReceived for a cmd message, which is not stored).
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EMChatManager {
    private static final int ERROR_MESSAGE_INVALID = 500;
    private static final int ERROR_FILE_DOWNLOAD = 602;

    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();
    private final List<EMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private final ExecutorService downloads = Executors.newSingleThreadExecutor();
    private Handler mainHandler;

    EMChatManager() {
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        messageListeners.remove(listener);
    }

    public void sendMessage(final EMMessage message) {
        if (message.getFrom() == null) {
            message.setFrom(EMClient.getInstance().getCurrentUser());
        }
        message.setStatus(EMMessage.Status.INPROGRESS);
        if (message.getType() != EMMessage.Type.CMD) {
            conversationOf(message).insertMessage(message);
        }
        mainHandler().post(new Runnable() {
            @Override
            public void run() {
                finishSend(message);
            }
        });
    }

    /** Sends a message again (a failed one, say) under its own id and conversation place. */
    public void resendMessage(EMMessage message) {
        message.setStatus(EMMessage.Status.CREATE);
        sendMessage(message);
    }

    private void finishSend(EMMessage message) {
        EMCallBack callback = message.getMessageStatusCallback();
        if (message.getTo() == null || message.getTo().isEmpty()) {
            message.setStatus(EMMessage.Status.FAIL);
            if (callback != null) {
                callback.onError(ERROR_MESSAGE_INVALID, "message has no receiver");
            }
        } else {
            message.setStatus(EMMessage.Status.SUCCESS);
            message.setProgress(100);
            if (callback != null) {
                callback.onSuccess();
            }
        }
        for (EMMessageListener listener : messageListeners) {
            listener.onMessageChanged(message, message.status());
        }
    }

    /** The stand-in's server side: a message from another user reaches this client (see the file comment). */
    public void deliverIncoming(EMMessage message) {
        message.setDirection(EMMessage.Direct.RECEIVE);
        message.setStatus(EMMessage.Status.SUCCESS);
        if (message.getTo() == null) {
            message.setTo(EMClient.getInstance().getCurrentUser());
        }
        List<EMMessage> delivered = Collections.singletonList(message);
        if (message.getType() == EMMessage.Type.CMD) {
            for (EMMessageListener listener : messageListeners) {
                listener.onCmdMessageReceived(delivered);
            }
            return;
        }
        message.setUnread(true);
        conversationOf(message).insertMessage(message);
        for (EMMessageListener listener : messageListeners) {
            listener.onMessageReceived(delivered);
        }
    }

    /** Sends the read receipt of a received message: it is marked acked (and read) here. */
    public void ackMessageRead(String to, String messageId) throws HyphenateException {
        EMMessage message = getMessage(messageId);
        if (message == null) {
            throw new HyphenateException(ERROR_MESSAGE_INVALID, "no message " + messageId);
        }
        message.setAcked(true);
        message.setUnread(false);
    }

    public synchronized EMMessage getMessage(String messageId) {
        for (EMConversation conversation : conversations.values()) {
            EMMessage message = conversation.getMessage(messageId, false);
            if (message != null) {
                return message;
            }
        }
        return null;
    }

    /** The conversation with that id, or null when there is none. */
    public synchronized EMConversation getConversation(String id) {
        return conversations.get(id);
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new HashMap<>(conversations);
    }

    /** Conversations live in memory from the start; there is no local database to load them from. */
    public void loadAllConversations() {
    }

    synchronized void clear() {
        conversations.clear();
    }

    public synchronized boolean deleteConversation(String username, boolean deleteMessages) {
        EMConversation conversation = conversations.remove(username);
        if (conversation == null) {
            return false;
        }
        if (deleteMessages) {
            conversation.clearAllMessages();
        }
        return true;
    }

    public boolean updateMessage(EMMessage message) {
        EMConversation conversation = getConversation(message.conversationId());
        return conversation != null && conversation.replaceMessage(message);
    }

    public void setMessageListened(EMMessage message) {
        message.setListened(true);
        updateMessage(message);
    }

    /** Fetches a file body's remote url to its local path and answers the message's status callback. */
    public void downloadAttachment(final EMMessage message) {
        if (!(message.getBody() instanceof EMFileMessageBody)) {
            return;
        }
        final EMFileMessageBody body = (EMFileMessageBody) message.getBody();
        body.setDownloadStatus(EMFileMessageBody.EMDownloadStatus.DOWNLOADING);
        downloads.execute(new Runnable() {
            @Override
            public void run() {
                boolean ok = fetch(body.getRemoteUrl(), body.getLocalUrl(), null);
                body.setDownloadStatus(ok ? EMFileMessageBody.EMDownloadStatus.SUCCESSED : EMFileMessageBody.EMDownloadStatus.FAILED);
                answer(message.getMessageStatusCallback(), ok, body.getRemoteUrl());
            }
        });
    }

    /** Fetches the thumbnail of an image or video body to its local thumbnail path. */
    public void downloadThumbnail(final EMMessage message) {
        downloads.execute(new Runnable() {
            @Override
            public void run() {
                boolean ok;
                if (message.getBody() instanceof EMImageMessageBody) {
                    EMImageMessageBody body = (EMImageMessageBody) message.getBody();
                    ok = fetch(body.getThumbnailUrl(), body.thumbnailLocalPath(), null);
                    body.setThumbnailDownloadStatus(ok ? EMFileMessageBody.EMDownloadStatus.SUCCESSED : EMFileMessageBody.EMDownloadStatus.FAILED);
                } else if (message.getBody() instanceof EMVideoMessageBody) {
                    EMVideoMessageBody body = (EMVideoMessageBody) message.getBody();
                    ok = fetch(body.getThumbnailUrl(), body.getLocalThumb(), null);
                    body.setThumbnailDownloadStatus(ok ? EMFileMessageBody.EMDownloadStatus.SUCCESSED : EMFileMessageBody.EMDownloadStatus.FAILED);
                } else {
                    return;
                }
                answer(message.getMessageStatusCallback(), ok, "thumbnail");
            }
        });
    }

    public void downloadFile(final String remoteUrl, final String localFilePath, final Map<String, String> headers, final EMCallBack callback) {
        downloads.execute(new Runnable() {
            @Override
            public void run() {
                answer(callback, fetch(remoteUrl, localFilePath, headers), remoteUrl);
            }
        });
    }

    private static void answer(EMCallBack callback, boolean ok, String what) {
        if (callback == null) {
            return;
        }
        if (ok) {
            callback.onProgress(100, "");
            callback.onSuccess();
        } else {
            callback.onError(ERROR_FILE_DOWNLOAD, "download failed: " + what);
        }
    }

    private static boolean fetch(String remoteUrl, String localPath, Map<String, String> headers) {
        if (remoteUrl == null || remoteUrl.isEmpty() || localPath == null || localPath.isEmpty()) {
            return false;
        }
        File target = new File(localPath);
        if (target.getParentFile() != null) {
            target.getParentFile().mkdirs();
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(remoteUrl).openConnection();
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (connection.getResponseCode() / 100 != 2) {
                return false;
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return true;
        } catch (IOException e) {
            target.delete();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private synchronized EMConversation conversationOf(EMMessage message) {
        String id = message.conversationId();
        EMConversation conversation = conversations.get(id);
        if (conversation == null) {
            conversation = new EMConversation(id);
            conversations.put(id, conversation);
        }
        return conversation;
    }

    private synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
