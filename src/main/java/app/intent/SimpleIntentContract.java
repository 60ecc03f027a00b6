/*
 * Activity-result contract that launches the Intent given as input unchanged and wraps the
 * returned result code and data Intent in an ActivityResult.
 */
package app.intent;

import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;

import app.contract.ResultContract;

public final class SimpleIntentContract extends ResultContract {
    @Override
    public final Object parseResult(Intent intent, int resultCode) {
        return new ActivityResult(resultCode, intent);
    }

    @Override
    public final Intent createIntent(ComponentActivity activity, Object input) {
        // A non-Intent input fails here with ClassCastException.
        Intent intent = (Intent) input;
        return intent;
    }
}
