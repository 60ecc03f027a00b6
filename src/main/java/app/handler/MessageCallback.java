/*
 * Consumes messages whose obj is a Runnable by running it on the handler's thread.
 */
package app.handler;

import android.os.Handler;
import android.os.Message;

/**
 * Kind 1: runs the Runnable a message carries as its obj.
 */
public final class MessageCallback implements Handler.Callback {
    public final int kind;
    public final Object owner;

    public MessageCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.obj instanceof Runnable) {
            ((Runnable) message.obj).run();
            // Returning false lets the Handler fall back to its own handleMessage for other
            // messages.
            return true;
        }
        return false;
    }
}
