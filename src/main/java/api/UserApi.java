/*
 * A Retrofit interface for the account endpoints, each relative to the base URL that ActivityStack
 * configures. Every method returns an unexecuted Call, which the caller must enqueue or execute.
 * Most calls send form-encoded fields, user/info takes a query parameter, and the avatar upload is
 * multipart. Responses are parsed into the bean types by the Gson converter.
 */
package api;

import com.dalravik.yeahbox.data.bean.CommonResponse;
import com.dalravik.yeahbox.data.bean.LoginResponse;
import com.dalravik.yeahbox.data.bean.UploadFileResponse;
import com.dalravik.yeahbox.data.bean.UserInfoResponse;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * The account calls of the maker's server. Every call but login, the code request, register
 * and the password reset carries the session token (ActivityStack adds it).
 */
public interface UserApi {

    /**
     * Sends loginType, areaCode, account and password as form fields and returns a LoginResponse.
     */
    @FormUrlEncoded
    @POST("user/login")
    Call<LoginResponse> login(@Field("loginType") String loginType, @Field("areaCode") String areaCode,
            @Field("account") String account, @Field("password") String password);

    @GET("user/info")
    Call<UserInfoResponse> getUserInfo(@Query("uid") String uid);

    /** Asks the server to send a verification code to the account (phone or e-mail). */
    @FormUrlEncoded
    @POST("user/sendCode")
    Call<CommonResponse> registerUser(@Field("areaCode") String areaCode, @Field("account") String account,
            @Field("codeType") String codeType, @Field("language") String language);

    /**
     * code is the value the user received after the user/sendCode call above.
     */
    @FormUrlEncoded
    @POST("user/register")
    Call<CommonResponse> register(@Field("areaCode") String areaCode, @Field("account") String account,
            @Field("code") String code, @Field("password") String password);

    /**
     * Both password and confirmPassword are sent, so any check that they match is left to the
     * server.
     */
    @FormUrlEncoded
    @POST("user/resetPassword")
    Call<CommonResponse> resetPassword(@Field("areaCode") String areaCode, @Field("account") String account,
            @Field("code") String code, @Field("password") String password,
            @Field("confirmPassword") String confirmPassword);

    @POST("user/logout")
    Call<CommonResponse> logout();

    @FormUrlEncoded
    @POST("user/editPhone")
    Call<CommonResponse> editPhone(@Field("areaCode") String areaCode, @Field("phone") String phone,
            @Field("code") String code);

    @FormUrlEncoded
    @POST("user/editEmail")
    Call<CommonResponse> editEmail(@Field("email") String email, @Field("code") String code);

    @FormUrlEncoded
    @POST("user/editPassword")
    Call<CommonResponse> editPassword(@Field("oldPassword") String oldPassword, @Field("password") String password);

    /**
     * This call and editAvatar post to the same user/editProfile endpoint, each sending one field:
     * nickName here and iconUrl there.
     */
    @FormUrlEncoded
    @POST("user/editProfile")
    Call<CommonResponse> editNickname(@Field("nickName") String nickName);

    @FormUrlEncoded
    @POST("user/editProfile")
    Call<CommonResponse> editAvatar(@Field("iconUrl") String iconUrl);

    @POST("user/delete")
    Call<CommonResponse> deleteUser();

    @Multipart
    @POST("user/uploadAvatar")
    Call<UploadFileResponse> uploadAvatar(@Part MultipartBody.Part part);
}
