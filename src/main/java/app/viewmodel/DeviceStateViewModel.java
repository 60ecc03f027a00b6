/*
 * ViewModel that sends single-byte commands and options to the device and exposes device state
 * through several LiveData fields. onCleared detaches the shared ObservableState from the
 * BleManager and from the ConnectedDevice listeners, then unregisters its audio receiver if one is
 * active.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.device.AppSettings;
import app.device.AudioHelper;
import app.device.BleManager;
import app.device.ConnectedDevice;
import app.model.ObservableState;
import app.protocol.CommandFrame;
import app.state.OptionValue;

import com.yscoco.lib.util.ByteUtil;

import java.util.HashMap;

public final class DeviceStateViewModel extends ViewModel {
   public final ObservableState protocolHandler = new ObservableState();
   /**
    * LiveDataBinder posts into these fields by index: 0 enabled, 1 state, 2 count, 3 name, 4 info,
    * 5 config, 6 value, and any other index status.
    */
   public MutableLiveData stateData;
   public MutableLiveData configData;
   public MutableLiveData countData;
   public MutableLiveData statusData;
   public MutableLiveData nameData;
   public MutableLiveData infoData;
   public MutableLiveData valueData;
   public MutableLiveData enabledData;

   @Override
   public final void onCleared() {
      ObservableState state = this.protocolHandler;
      AppSettings.bleManager.removeCallback(state);
      HashMap devices = ConnectedDevice.devicesByAddress;
      ConnectedDevice.removeListener(state);
      AudioHelper helper = state.audioHelper;
      // If unregisterReceiver throws, the exception is printed and active stays true.
      // audioCallback is still cleared below.
      if (helper.active) {
         try {
            helper.context.unregisterReceiver(helper.receiver);
            helper.audioCallback = null;
            helper.active = false;
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      helper.audioCallback = null;
   }

   public final void sendByteCommand(byte command) {
      // The frame from CommandFrame.query is sent as it is, with nothing appended here.
      AppSettings.bleManager.send(CommandFrame.query(command));
   }

   public final void setLevel(OptionValue option) {
      BleManager manager = AppSettings.bleManager;
      // Byte 4 is 1 for the single option byte. setMode builds the same frame with command 16
      // instead of 3.
      byte[] frame = new byte[]{-2, 3, 0, 0, 1, (byte)option.value};
      manager.send(ByteUtil.mergeArrays(frame, CommandFrame.checksum(frame, 6)));
   }

   public final void setMode(OptionValue option) {
      BleManager manager = AppSettings.bleManager;
      byte[] frame = new byte[]{-2, 16, 0, 0, 1, (byte)option.value};
      manager.send(ByteUtil.mergeArrays(frame, CommandFrame.checksum(frame, 6)));
   }
}
