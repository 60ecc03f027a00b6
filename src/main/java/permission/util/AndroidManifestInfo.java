/*
 * CollectionUtil.getManifestInfo fills this record. The three lists start empty and are only
 * appended to.
 */
package permission.util;

import app.storage.StorageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * What a permission request checks in the app's manifest: the uses-permission entries, the
 * application's storage setting, the activities and the services.
 */
public final class AndroidManifestInfo {
    public final List<PermissionInfo> permissionInfoList = new ArrayList<>();
    /**
     * Null until the manifest reader assigns it.
     */
    public StorageInfo storageInfo;
    public final List<ActivityInfo> activityInfoList = new ArrayList<>();
    public final List<ServiceInfo> serviceInfoList = new ArrayList<>();
}
