package app.ui.handlers;

import com.dalravik.yeahbox.ui.activity.DeviceActivity;
import selectoradapter.BaseContext;

public final class DeviceContext extends BaseContext {

    public final DeviceActivity activity;

    public DeviceContext(DeviceActivity activity) {
        this.activity = activity;
    }
}
