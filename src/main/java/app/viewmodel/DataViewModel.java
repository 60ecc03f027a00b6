/*
 * ViewModel for equalizer data. requestData and sendValues look up the current device address and
 * post an EqDbTask to the sender's worker Handler, using task ids 0 and 1. sendFrame builds a
 * 16-byte frame from ten values and sends it through the shared BleManager with checksum bytes
 * appended. The sender is released when the ViewModel is cleared.
 */
package app.viewmodel;

import android.os.Handler;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.device.AppSettings;
import app.device.BleManager;
import app.device.ConnectedDevice;
import app.model.EqCallback;
import app.model.EqDbTask;
import app.model.ModelImpl;
import app.protocol.CommandFrame;

import com.yscoco.lib.util.BluetoothUtil;
import com.yscoco.lib.util.ByteUtil;

import java.util.HashMap;

public final class DataViewModel extends ViewModel {
   public final ModelImpl sensorSender = new ModelImpl(1);
   public MutableLiveData dataLiveData;

   @Override
   public final void onCleared() {
      this.sensorSender.release();
   }

   public final void requestData(int value, EqCallback callback) {
      ModelImpl sender = this.sensorSender;
      HashMap devices = ConnectedDevice.devicesByAddress;
      String address = ConnectedDevice.INSTANCE.address;
      // If the address fails the Bluetooth address check, nothing is posted and the callback is
      // never invoked.
      if (BluetoothUtil.isBluetoothAddress(address)) {
         ((Handler)sender.worker).post(new EqDbTask(sender, address, value, callback, 0));
      }

   }

   /**
    * values must hold at least 10 entries. Fewer throws ArrayIndexOutOfBoundsException, and
    * entries after the tenth are ignored.
    */
   public final void sendFrame(int[] values) {
      BleManager manager = AppSettings.bleManager;
      byte[] frame = new byte[6];
      frame[0] = -2;
      frame[1] = 2;
      frame[2] = 0;
      frame[3] = 0;
      // Byte 4 is 11, counting the 101 byte plus the 10 values that follow it.
      frame[4] = 11;
      frame[5] = 101;
      byte[] payload = new byte[10];

      for(int i = 0; i < 10; ++i) {
         // Only the low 8 bits are kept. For example, 200 becomes -56.
         payload[i] = (byte)values[i];
      }

      frame = ByteUtil.mergeArrays(frame, payload);
      // CommandFrame.checksum receives the full 16-byte frame: 6 header bytes plus 10 values.
      byte[] checksum = CommandFrame.checksum(frame, frame.length);
      manager.send(ByteUtil.mergeArrays(frame, checksum));
   }

   public final void sendValues(int[] values, int value) {
      ModelImpl sender = this.sensorSender;
      HashMap devices = ConnectedDevice.devicesByAddress;
      String address = ConnectedDevice.INSTANCE.address;
      // Same address check as requestData, but task id 1 carries the values array instead of a
      // callback.
      if (BluetoothUtil.isBluetoothAddress(address)) {
         ((Handler)sender.worker).post(new EqDbTask(sender, address, value, values, 1));
      }

   }
}
