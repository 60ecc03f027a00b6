/*
 * Adapts the dispatcher to the platform's AccessibilityNodeProvider. Node creation and actions for
 * a virtual view id are forwarded to the dispatcher, and NodeInfo wrappers are unwrapped before
 * being returned.
 */
package accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import app.multi.Dispatcher;

/**
 * Describes the virtual views of a dispatcher to accessibility services.
 */
public class NodeProviderBase extends AccessibilityNodeProvider {
    public final Dispatcher dispatcher;

    public NodeProviderBase(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        NodeInfo node = dispatcher.createNodeInfo(virtualViewId);
        // A null wrapper maps to null, so an unknown virtual view id yields no node instead of a
        // NullPointerException.
        return node == null ? null : node.info;
    }

    @Override
    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        // The dispatcher's boolean is passed straight through as whether the action was handled.
        return dispatcher.performAction(virtualViewId, action, arguments);
    }
}
