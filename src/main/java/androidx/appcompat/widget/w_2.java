package androidx.appcompat.widget;

import java.util.ArrayList;
import java.util.List;

/**
 * What a permission request checks in the app's manifest: d the uses-permission entries
 * (permission.util.PermissionInfo), e the application's storage setting (StorageInfo), f the
 * activities (ActivityInfo), g the services (ServiceInfo).
 */
public final class w_2 {
    public final List d = new ArrayList();
    public Object e;
    public final List f = new ArrayList();
    public final List g = new ArrayList();
}
