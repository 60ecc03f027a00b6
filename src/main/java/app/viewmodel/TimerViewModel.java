package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.device.AppSettings;
import app.device.BleManager;
import app.model.DeviceListController;
import sound.EffectType;
import sound.SoundEffectType;
import app.protocol.CommandFrame;
import app.state.TimerSetting;

import com.yscoco.lib.util.ByteUtil;

public final class TimerViewModel extends ViewModel {
   public final DeviceListController commandSender = new DeviceListController(1);
   public MutableLiveData timerLiveData;

   @Override
   public final void onCleared() {
      this.commandSender.dispose();
   }

   public final void setSoundEffect(SoundEffectType type) {
      BleManager manager = AppSettings.bleManager;
      // Command 14 carries one byte. The 6 passed to CommandFrame.checksum is the full frame length.
      byte[] frame = new byte[]{-2, 14, 0, 0, 1, (byte)type.value};
      manager.send(ByteUtil.mergeArrays(frame, CommandFrame.checksum(frame, 6)));
   }

   /** A one-shot sound effect, sent with the same command 14 frame. */
   public final void setSoundEffect(EffectType type) {
      BleManager manager = AppSettings.bleManager;
      byte[] frame = new byte[]{-2, 14, 0, 0, 1, (byte)type.value};
      manager.send(ByteUtil.mergeArrays(frame, CommandFrame.checksum(frame, 6)));
   }

   public final void sendTimer(TimerSetting setting) {
      BleManager manager = AppSettings.bleManager;
      // Same layout as setSoundEffect, with command 15 and the timer value.
      byte[] frame = new byte[]{-2, 15, 0, 0, 1, (byte)setting.value};
      manager.send(ByteUtil.mergeArrays(frame, CommandFrame.checksum(frame, 6)));
   }
}
