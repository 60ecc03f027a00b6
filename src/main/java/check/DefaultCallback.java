/*
 * Handles the answer to the app check. The JSON body's code decides the outcome, and a missing
 * code reads as -1, which counts as a refusal. Only success stores the current time under
 * appCheckTime in the "ysapp" preferences; every other outcome is only logged.
 */
package check;

import android.util.Log;

import api.RequestCallback;

import com.blankj.utilcode.util.SPUtils;

import org.json.JSONObject;

/**
 * The weekly app check (home/index/a): only an accepted check (code 0) records appCheckTime, so
 * a refused or failed one is made again at the next start.
 */
public final class DefaultCallback implements RequestCallback {

    @Override
    public void onSuccess(JSONObject data) {
        int code = data.optInt("code", -1);
        if (code == 0) {
            SPUtils.getInstance("ysapp").put("appCheckTime", System.currentTimeMillis());
        } else {
            Log.w("AppCheck", "app check refused: " + code + " " + data.optString("msg"));
        }
    }

    @Override
    public void onError(int code) {
        Log.w("AppCheck", "app check failed: " + code);
    }
}
