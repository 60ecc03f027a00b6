/*
 * Combines two unrelated roles, chosen by constructor. With a target activity, confirming requests
 * the Bluetooth connect permission and opens the given address only if it is granted; a denial
 * does nothing. The no-argument constructor makes an instance for the keyed pool, whose groups sit
 * in an access-ordered map so that iteration starts with the group touched least recently.
 */
package app.support;

import com.dalravik.yeahbox.ui.activity.DeviceListActivity;

import dialog.ConfirmCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import permission.PermissionRequest;

/**
 * Kind 7: confirming asks for Bluetooth connect, then opens the speaker (value, its address) in
 * the device list (target). Other kinds: a pool of values grouped by key, the group used least
 * recently given up first (get, put, removeLast).
 */
public final class PermissionRequestCallback implements ConfirmCallback {
    public final int kind;
    public final Object target;
    public final Object value;
    /**
     * With accessOrder true, every get or put moves that key to the end of the iteration order.
     * Empty groups are never removed.
     */
    private final LinkedHashMap<Object, ArrayList<Object>> groups = new LinkedHashMap<>(16, 0.75f, true);

    public PermissionRequestCallback(Object target, Object value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    public PermissionRequestCallback() {
        this(null, null, 0);
    }

    @Override
    public void onConfirm() {
        DeviceListActivity activity = (DeviceListActivity) target;
        PermissionRequest request = new PermissionRequest(activity);
        request.addPermission("android.permission.BLUETOOTH_CONNECT");
        request.requestPermissions(granted -> {
            if (granted) {
                activity.openDevice((String) value);
            }
        });
    }

    @Override
    public void onCancel() {
    }

    /** Takes a value kept under key, or null. */
    public Object get(Object key) {
        ArrayList<Object> group = groups.get(key);
        // Takes from the end of the group, so within one key the newest item comes out first.
        // Example: after put(a,x1), put(a,x2) and put(b,y), get(a) returns x2 and moves a behind
        // b, so removeLast then returns y.
        return group == null || group.isEmpty() ? null : group.remove(group.size() - 1);
    }

    public void put(Object key, Object item) {
        ArrayList<Object> group = groups.get(key);
        if (group == null) {
            group = new ArrayList<>();
            groups.put(key, group);
        }
        group.add(item);
    }

    /** Takes a value from the group used least recently, or null when the pool is empty. */
    public Object removeLast() {
        for (Map.Entry<Object, ArrayList<Object>> entry : groups.entrySet()) {
            if (!entry.getValue().isEmpty()) {
                return entry.getValue().remove(entry.getValue().size() - 1);
            }
        }
        return null;
    }
}
