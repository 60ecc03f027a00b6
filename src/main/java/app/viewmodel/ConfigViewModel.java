/*
 * ViewModel that sends reverb settings to the device through the shared BleManager, with checksum
 * bytes appended after the frame. Its DeviceStatusImpl sender is unregistered when the ViewModel
 * is cleared.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.device.AppSettings;
import app.device.BleManager;
import app.model.DeviceStatusImpl;
import app.effect.ReverbState;
import app.protocol.CommandFrame;

import com.yscoco.lib.util.ByteUtil;

public final class ConfigViewModel extends ViewModel {
   public final DeviceStatusImpl commandSender = new DeviceStatusImpl(1);
   public MutableLiveData settingsLiveData;

   @Override
   public final void onCleared() {
      this.commandSender.unregister();
   }

   public final void sendSettings(ReverbState state) {
      // Each reverb value is cast to a byte, which keeps only its low 8 bits. For example, a level
      // of 300 is sent as 44.
      BleManager manager = AppSettings.bleManager;
      // Byte 4 is 4, the number of reverb bytes that follow. The whole 9-byte frame goes to CommandFrame.checksum.
      byte[] frame = new byte[]{-2, 13, 0, 0, 4, (byte)state.level, (byte)state.roomSize, (byte)state.decay, (byte)state.damping};
      manager.send(ByteUtil.mergeArrays(frame, CommandFrame.checksum(frame, 9)));
   }
}
