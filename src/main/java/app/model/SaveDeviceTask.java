/*
 * Stamps the speaker record with the current time, then writes it through a freshly opened
 * database that is closed afterwards.
 */
package app.model;

import com.dalravik.yeahbox.data.DeviceInfo;
import com.dalravik.yeahbox.database.AppDatabase;
import com.dalravik.yeahbox.database.entity.DeviceInfoEntity;
import com.yscoco.lib.util.ContextUtil;

/**
 * Kind 11: saves a newly connected speaker (target) in the database.
 */
public final class SaveDeviceTask implements Runnable {
    public final int kind;
    public final Object target;

    public SaveDeviceTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        DeviceInfo info = (DeviceInfo) target;
        info.setLastRecordTime(System.currentTimeMillis());
        AppDatabase database = AppDatabase.open(ContextUtil.getAppContext());
        try {
            // target must be a DeviceInfo. The finally block closes the database even when
            // addDevice throws, so a failed insert still releases the handle.
            database.deviceInfoDao().addDevice(new DeviceInfoEntity(info));
        } finally {
            database.close();
        }
    }
}
