/*
 * Subclasses turn an input into an Intent and turn a returned Intent and result code back into an
 * untyped result.
 */
package app.contract;

import android.content.Intent;

import androidx.activity.ComponentActivity;

/**
 * Builds the intent for an activity started for a result, and reads the result back.
 */
public abstract class ResultContract {
    public abstract Intent createIntent(ComponentActivity activity, Object input);

    public abstract Object parseResult(Intent intent, int resultCode);
}
