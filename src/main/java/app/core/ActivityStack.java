/*
 * Holds two shared static pieces. The first is a mutable list of live activities. The second is
 * one lazily built UserApi. The API is built on first use from the base_url string, with an
 * interceptor that reads the stored token anew on every request.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import api.UserApi;

import com.dalravik.yeahbox.R;
import com.yscoco.lib.util.ContextUtil;
import com.yscoco.lib.util.SpUtil;

import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The activities alive now (ActivityTracker keeps the list) and the server API.
 */
public final class ActivityStack {

    /**
     * A plain ArrayList with no locking, so it must be changed only on the thread that maintains
     * it.
     */
    public static final ArrayList<Activity> activities = new ArrayList<>();

    public static UserApi userApi;

    private ActivityStack() {
    }

    public static void clear() {
        // Only forgets the references and finishes no activity.
        activities.clear();
    }

    /**
     * The API on the server named by the base_url setting; the stored token goes with each call and
     * answers come back on the main thread.
     */
    public static synchronized UserApi getApi() {
        // Built once under the class lock. Later calls return the same instance, even if base_url
        // would now resolve differently.
        if (userApi == null) {
            Context context = ContextUtil.getAppContext();
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request.Builder request = chain.request().newBuilder();
                        // Read on every request, so a token saved or removed after the API was
                        // built applies to the next call without rebuilding it.
                        String token = SpUtil.getInstance().getString("user_token", "");
                        // An empty token adds no header, so the request goes out without one.
                        if (!token.isEmpty()) {
                            request.header("token", token);
                        }
                        return chain.proceed(request.build());
                    })
                    .build();
            userApi = new Retrofit.Builder()
                    .baseUrl(context.getString(R.string.base_url))
                    .client(client)
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(UserApi.class);
        }
        return userApi;
    }

    public static UserApi getUserApi() {
        // Only delegates to getApi, so both methods return the same instance.
        return getApi();
    }
}
