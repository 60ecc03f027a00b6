/*
 * Extends the base provider so that focus lookups are answered from the dispatcher's fallback
 * cache. Extra-data requests are accepted and ignored, which leaves the passed info unchanged.
 */
package accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

import app.multi.Dispatcher;

/**
 * From Android 8.0: also describes views not yet created, from the fallback cache.
 */
public final class NodeProviderApi26 extends NodeProviderBase {
    public NodeProviderApi26(Dispatcher dispatcher) {
        super(dispatcher);
    }

    @Override
    public AccessibilityNodeInfo findFocus(int focus) {
        NodeInfo node = dispatcher.createFallbackCache(focus);
        // A null NodeInfo becomes a null result, meaning that no focused node is reported.
        return node == null ? null : node.info;
    }

    @Override
    public void addExtraDataToAccessibilityNodeInfo(int virtualViewId, AccessibilityNodeInfo info, String key, Bundle arguments) {
    }
}
