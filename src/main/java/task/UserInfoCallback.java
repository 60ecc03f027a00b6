package task;

/**
 * The account screen's helper handed to the photo picker (UserInfoListener).
 */
public interface UserInfoCallback {
}
