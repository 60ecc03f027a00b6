package app.viewmodel;

import androidx.lifecycle.t0_2;

import api.ActivityStack;
import api.UserApi;

public final class UserViewModel extends t0_2 {
    public final UserApi api = ActivityStack.getUserApi();

    public final void registerUser(String phone, String code, String password, String username, wa.g_2 callback) {
        // Removes every plus sign, not just a leading one, so "+1+2" becomes "12".
        String cleanPhone = phone.replace("+", "");
        api.registerUser(cleanPhone, code, password, username).Q(callback);
    }
}
