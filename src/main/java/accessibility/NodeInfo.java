/*
 * Wraps one platform AccessibilityNodeInfo so the dispatcher can hand node descriptions back to
 * the providers.
 */
package accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

/**
 * The accessibility description of one virtual view.
 */
public final class NodeInfo {
    public final AccessibilityNodeInfo info;

    public NodeInfo(AccessibilityNodeInfo info) {
        this.info = info;
    }
}
