/*
 * Serializes a request object to JSON, POSTs it to the base URL plus the given API path through
 * the shared OkHttp client, and reports the outcome asynchronously through MyCallback. Both
 * callback methods run on OkHttp's background thread, so callers that touch views must switch to
 * the UI thread themselves.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive;

import android.util.Log;

import cn.symedor.brivirel.newsolution.components.okhttp.Rest;

import com.alrilin.shinelibrary.utils.GsonUtils;
import com.welvotor.mmlib.constant.Constant;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class RequestInterfaceUtils {

    /**
     * The call is enqueued and the method returns at once; the outcome arrives only through
     * mCallback.
     */
    public static void requestData(Object object, String api, final MyCallback mCallback) {
        String jsonObject = GsonUtils.toJson(object);
        Log.e("Json request", " Json:" + jsonObject);
        final Request request = new Request.Builder()
                .url(Constant.BASE_URL + api)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject))
                .build();

        try {
            Call call = Rest.API.client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("requstMustArrivedata", "request failed");
                    if (e.getMessage() != null) {
                        // onResponseFailed receives the exception message here; a failure whose
                        // message is null is only logged and calls neither callback method.
                        mCallback.onResponseFailed(e.getMessage().toString());
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // A non-2xx response is reported through onResponseFailed with the HTTP code.
                    if (!response.isSuccessful()) {
                        // Closing first releases the connection; the status code is still readable
                        // afterwards, so a 404 reaches the callback as the string "404".
                        response.close();
                        mCallback.onResponseFailed(String.valueOf(response.code()));
                        return;
                    } else {
                        // The response is handed over with its body still open, so the callback
                        // must read and close it.
                        mCallback.onResponseSuccess(response);
                    }
                }
            });
        } catch (Exception e) {
            // Errors thrown while creating or enqueuing the call are only logged and never reach
            // mCallback.
            e.printStackTrace();
            Log.e("requstMustArrivedata", "request Error");
        }
    }

    /**
     * Receives either the open 2xx Response or a failure string, which is an HTTP status code or
     * an exception message.
     */
    public interface MyCallback {
        void onResponseSuccess(Response response);

        void onResponseFailed(String errorCode);
    }

}
