/*
 * Volley POST request that sends a string map as form parameters and turns the reply body into a
 * JSONObject. Parsed replies go to the success listener; a body that cannot be decoded or parsed
 * becomes a ParseError for the error listener.
 */
package cn.symedor.brivirel.common.service.http;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectPostRequest extends Request<JSONObject> {

    private Response.Listener<JSONObject> mListener;
    private Map<String, String> mMap;

    public JsonObjectPostRequest(String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, Map<String, String> map) {
        // The error listener goes to the Volley base class; only the success listener is kept
        // here.
        super(Method.POST, url, errorListener);
        mListener = listener;
        mMap = map;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Volley form-encodes this map into the POST body; a null or empty map sends no body.
        return mMap;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse networkResponse) {
        try {
            // Decodes the body with the charset from the response headers.
            String jsonString = new String(networkResponse.data,
                    HttpHeaderParser.parseCharset(networkResponse.headers));
            // Cache headers from the response are attached so Volley can apply its caching rules.
            return Response.success(new JSONObject(jsonString),
                    HttpHeaderParser.parseCacheHeaders(networkResponse));
        } catch (UnsupportedEncodingException e) {
            // An unknown charset becomes a ParseError that Volley passes to the error listener.
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            // A body that is not a JSON object also becomes a ParseError for the error listener.
            return Response.error(new ParseError(je));
        }

    }

    @Override
    protected void deliverResponse(JSONObject jsonObject) {
        // Volley calls this with the parsed object after a successful parse; the success listener
        // then handles it.
        mListener.onResponse(jsonObject);
    }
}
