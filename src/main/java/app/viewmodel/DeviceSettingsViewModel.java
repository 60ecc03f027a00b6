/*
 * ViewModel for light settings. getStateLiveData creates its LiveData lazily and, on first use,
 * attaches a Callback to the command sender. Every call then queries the device with command 11.
 * sendConfig sends mode, effect and RGB color in one frame through the shared BleManager.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.common.Callback;
import app.color.RgbColor;
import app.device.AppSettings;
import app.device.BleManager;
import app.model.DeviceStatusImpl;
import app.effect.LightState;
import app.protocol.CommandFrame;

import com.yscoco.lib.util.ByteUtil;

public final class DeviceSettingsViewModel extends ViewModel {
   public final DeviceStatusImpl commandSender = new DeviceStatusImpl(0);
   public MutableLiveData stateLiveData;

   public final MutableLiveData getStateLiveData() {
      MutableLiveData liveData = this.stateLiveData;
      DeviceStatusImpl sender = this.commandSender;
      // Only the first call creates the LiveData and installs the listener; later calls reuse
      // both.
      if (liveData == null) {
         this.stateLiveData = new MutableLiveData();
         sender.listener = new Callback(2, this);
      }

      // This runs on every call, so each call asks the device for its state again.
      sender.sendCommand((byte)11);
      return this.stateLiveData;
   }

   @Override
   public final void onCleared() {
      this.commandSender.unregister();
   }

   public final void sendConfig(LightState state) {
      BleManager manager = AppSettings.bleManager;
      RgbColor color = state.color;
      // Byte 4 is 5, counting mode, effect, red, green and blue. Each color channel keeps only its
      // low 8 bits.
      byte[] frame = new byte[]{-2, 11, 0, 0, 5, (byte)state.mode.value, (byte)state.effect.value, (byte)color.red, (byte)color.green, (byte)color.blue};
      // The bytes CommandFrame.checksum returns for this 10-byte frame are appended before sending.
      manager.send(ByteUtil.mergeArrays(frame, CommandFrame.checksum(frame, 10)));
   }
}
