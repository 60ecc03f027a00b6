package speaker;

import android.bluetooth.BluetoothGatt;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothGatt;

/**
 * Part of the speaker stand-in: Robolectric's GATT client shadow, which tells the speaker when the
 * app closes a link that is up (disconnect, or close without it), as the speaker would notice.
 */
@Implements(BluetoothGatt.class)
public class SpeakerGatt extends ShadowBluetoothGatt {
    @Override
    @Implementation
    protected void disconnect() {
        boolean up = isConnected();
        super.disconnect();
        closed(up);
    }

    @Override
    @Implementation
    protected void close() {
        boolean up = isConnected();
        super.close();
        closed(up);
    }

    private void closed(boolean up) {
        if (up && getGattCallback() instanceof Speaker.Link) {
            ((Speaker.Link) getGattCallback()).closed();
        }
    }
}
