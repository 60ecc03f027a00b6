/*
 * Exposes user registration and sends the request through the UserApi obtained from ActivityStack.
 */
package app.viewmodel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import androidx.lifecycle.ViewModel;

import app.core.ActivityStack;
import api.UserApi;

public final class UserViewModel extends ViewModel {
    public final UserApi api = ActivityStack.getUserApi();

    public final void registerUser(String phone, String code, String password, String username, Callback callback) {
        // Removes every plus sign, so "+44 123" is sent as "44 123"; enqueue then runs the call
        // asynchronously.
        String cleanPhone = phone.replace("+", "");
        api.registerUser(cleanPhone, code, password, username).enqueue(callback);
    }
}
