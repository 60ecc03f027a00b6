package app.signal;

public interface CancelListener {
    void onCancel();
}
