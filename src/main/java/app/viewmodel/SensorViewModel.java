/*
 * ViewModel that holds a DeviceListController(0) and a devices LiveData, and disposes the
 * controller in onCleared.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.model.DeviceListController;

public final class SensorViewModel extends ViewModel {
   public final DeviceListController monitor = new DeviceListController(0);
   public MutableLiveData devices;

   @Override
   public final void onCleared() {
      this.monitor.dispose();
   }
}
