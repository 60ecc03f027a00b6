package lifecycle;

public interface CancelListener {
    void onCancel();
}
