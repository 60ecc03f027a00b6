/*
 * Retrofit callback shared by four account operations; the index chosen at construction selects
 * which one. 0 is editPhone, 1 is editEmail, 2 is deleteUser, and any other index is editPassword.
 * For the edit operations, a present body always goes to onSuccess and the error code only chooses
 * the log line. For deleteUser, success requires error code 0 and also clears the stored session.
 * Transport failures always end in onFail.
 */
package app.viewmodel;

import com.dalravik.yeahbox.data.bean.CommonResponse;
import com.yscoco.lib.util.LogUtil;
import com.yscoco.lib.util.SpUtil;

import core.AppContext;
import app.device.RegistryHolder;
import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

public final class UserCallback implements Callback {
   public final int index;
   public final UserOpListener viewModel;

   public UserCallback(UserOpListener viewModel, int index) {
      this.index = index;
      this.viewModel = viewModel;
   }

   @Override
   public final void onResponse(Call request, Response response) {
      int index = this.index;
      UserOpListener viewModel = this.viewModel;
      // The index only changes the log labels, except in case 2, which decides success by the
      // error code.
      switch (index) {
         case 0:
            LogUtil.info("UserViewModel", "editPhone " + response);
            CommonResponse body = (CommonResponse)response.body();
            // Retrofit returns a null body for unsuccessful HTTP statuses, so those responses end
            // here in onFail.
            if (body == null) {
               viewModel.onFail();
               return;
            }

            // The listener receives the body even when its error code is not 0, so it must check
            // getErrorCode itself.
            viewModel.onSuccess(body);
            if (body.getErrorCode() == 0) {
               LogUtil.info("UserViewModel", "editPhone SUCCESS " + body.getMessage());
               return;
            }

            LogUtil.error("UserViewModel", "editPhone error " + body.getMessage());
            return;
         case 1:
            LogUtil.info("UserViewModel", "editEmail " + response);
            body = (CommonResponse)response.body();
            if (body == null) {
               viewModel.onFail();
               return;
            }

            viewModel.onSuccess(body);
            if (body.getErrorCode() == 0) {
               LogUtil.info("UserViewModel", "editEmail SUCCESS " + body.getMessage());
               return;
            }

            LogUtil.error("UserViewModel", "editEmail error " + body.getMessage());
            return;
         // Unlike the edit cases, the listener is given true instead of the body, and only after
         // error code 0.
         case 2:
            LogUtil.info("UserViewModel", "deleteUser " + response);
            body = (CommonResponse)response.body();
            if (body == null) {
               viewModel.onFail();
               return;
            }

            LogUtil.info("UserViewModel", "deleteUser response " + body);
            if (body.getErrorCode() == 0) {
               // Clear the stored session after the account is deleted
               RegistryHolder holder = AppContext.registryHolder;
               holder.initializing = false;
               holder.source = "";
               // The token is overwritten with an empty string rather than removed.
               SpUtil.getInstance().putString("user_token", "");
               viewModel.onSuccess(true);
               return;
            }

            // A non-zero error code leaves the stored session untouched.
            viewModel.onFail();
            return;
         // Every index other than 0 to 2 is handled as editPassword.
         default:
            LogUtil.info("UserViewModel", "editPassword " + response);
            body = (CommonResponse)response.body();
            if (body == null) {
               viewModel.onFail();
               return;
            }

            viewModel.onSuccess(body);
            if (body.getErrorCode() == 0) {
               LogUtil.info("UserViewModel", "editPassword SUCCESS " + body.getMessage());
               return;
            }

            LogUtil.error("UserViewModel", "editPassword error " + body.getMessage());
      }
   }

   @Override
   public final void onFailure(Call request, Throwable error) {
      int index = this.index;
      UserOpListener viewModel = this.viewModel;
      // Network or conversion failures reach onFailure. Every index ends in onFail, and the errors
      // are logged at info level.
      switch (index) {
         case 0:
            LogUtil.info("UserViewModel", "editPhone " + error);
            viewModel.onFail();
            return;
         case 1:
            LogUtil.info("UserViewModel", "editEmail " + error);
            viewModel.onFail();
            return;
         case 2:
            LogUtil.info("UserViewModel", "deleteUser " + error);
            viewModel.onFail();
            return;
         default:
            LogUtil.info("UserViewModel", "editPassword " + error);
            viewModel.onFail();
      }
   }
}
