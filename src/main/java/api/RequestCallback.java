/*
 * The two outcomes of a signed request: a parsed JSON body, or an integer failure code.
 */
package api;

import org.json.JSONObject;

/**
 * The answer to a signed request: the server's JSON, or the HTTP code (-1 when no answer could
 * be read).
 */
public interface RequestCallback {
    void onSuccess(JSONObject data);

    void onError(int code);
}
