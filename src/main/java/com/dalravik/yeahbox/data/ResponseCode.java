/*
 * Lists server response codes and maps the error codes to localised message resources.
 * getCodeString turns a code into display text and falls back to the fixed text "Error!" for any
 * code without an entry.
 */
package com.dalravik.yeahbox.data;

import android.content.Context;

import com.dalravik.yeahbox.R;

import java.util.HashMap;
import java.util.Map;

public class ResponseCode {

  public static final int SUCCESS = 0;

  public static final int USERNAME_HAS_EXISTED = 2002;

  public static final int USER_ERROR = 2003;

  public static final int CODE_ERROR = 2009;

  public static final int CODE_EXPIRED = 2008;

  public static final int CODE_TYPE_ERROR = 2004;

  public static final int VCODE_FREQUENTLY_SENT = 2014;

  public static final int PASSWORD_ERROR = 2025;

  public static final int OLD_PASSWORD_ERROR = 2038;

  public static final int USER_ID_HAS_EXISTED = 2034;

  public static final int USER_ID_FORMAT_ERROR = 2005;


  /**
   * Several codes share one message: 2008, 2009 and 2004 all show vcode_error, and 2002 and 2034
   * both show user_already_register. SUCCESS has no entry, so it yields "Error!".
   */
  public static Map<Integer, Integer> strIdMap = new HashMap<Integer, Integer>() {
    {
      put(USER_ERROR, R.string.user_not_exist);
      put(PASSWORD_ERROR, R.string.password_error);
      put(CODE_ERROR, R.string.vcode_error);
      put(CODE_EXPIRED, R.string.vcode_error);
      put(CODE_TYPE_ERROR, R.string.vcode_error);
      put(USERNAME_HAS_EXISTED, R.string.user_already_register);
      put(OLD_PASSWORD_ERROR, R.string.old_password_error);
      put(USER_ID_HAS_EXISTED, R.string.user_already_register);
      put(USER_ID_FORMAT_ERROR, R.string.mobile_number_or_email_format_error);
      put(VCODE_FREQUENTLY_SENT, R.string.vcode_wait_tips);
    }
  };

  public static String getCodeString(Context context, int code) {
    if (!strIdMap.containsKey(code)) {
      return "Error!";
    }
    // The null check also covers a key that was put into the map with a null value, which
    // containsKey alone would let through.
    Integer id = strIdMap.get(code);
    if (null == id) {
      return "Error!";
    }
    return context.getString(id);
  }
}
