/*
 * Wraps a RequestCallback so callers can always notify it: success data and error codes are passed
 * on unchanged when a callback is set and dropped without error when it is null.
 */
package request;

import api.RequestCallback;

import org.json.JSONObject;

/**
 * Hands the answer on to callback, which may be null (the answer is then dropped).
 */
public final class NullableCallback implements RequestCallback {
    public final RequestCallback callback;

    public NullableCallback(RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(JSONObject data) {
        if (callback != null) {
            callback.onSuccess(data);
        }
    }

    @Override
    public void onError(int code) {
        if (callback != null) {
            callback.onError(code);
        }
    }
}
