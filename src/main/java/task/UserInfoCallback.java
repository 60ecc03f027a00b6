/*
 * A one-method hook: compress the queued images using the context and report through the listener.
 */
package task;

import android.content.Context;

import compress.CompressListener;

import java.util.ArrayList;

/**
 * The account screen's helper handed to the photo picker (UserInfoListener): it compresses the
 * picked images before they are reported.
 */
public interface UserInfoCallback {
    void onStartCompress(Context context, ArrayList<Object> queue, CompressListener listener);
}
