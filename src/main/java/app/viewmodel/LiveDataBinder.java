/*
 * BooleanCallback whose index, fixed at construction, selects which LiveData of its
 * DeviceStateViewModel receives each result. Values are delivered with postValue, so results may
 * arrive on any thread. A value of the wrong type for its index throws ClassCastException.
 */
package app.viewmodel;

import app.model.BooleanCallback;
import app.state.OptionValue;

public final class LiveDataBinder implements BooleanCallback {
   public final int index;
   public final DeviceStateViewModel owner;

   public LiveDataBinder(DeviceStateViewModel owner, int index) {
      this.index = index;
      this.owner = owner;
   }

   @Override
   public final void onResult(Object value) {
      int index = this.index;
      DeviceStateViewModel owner = this.owner;
      // 0 goes to enabledData, 1 to stateData, 2 to countData, 3 to nameData, 4 to infoData, 5 to
      // configData and 6 to valueData.
      switch (index) {
         case 0:
            Boolean enabled = (Boolean)value;
            owner.enabledData.postValue(enabled);
            return;
         case 1:
            OptionValue option = (OptionValue)value;
            owner.stateData.postValue(option);
            return;
         case 2:
            Integer count = (Integer)value;
            owner.countData.postValue(count);
            return;
         case 3:
            String name = (String)value;
            owner.nameData.postValue(name);
            return;
         case 4:
            model.DeviceMode info = (model.DeviceMode)value;
            owner.infoData.postValue(info);
            return;
         case 5:
            option = (OptionValue)value;
            owner.configData.postValue(option);
            return;
         case 6:
            Integer number = (Integer)value;
            owner.valueData.postValue(number);
            return;
         // Any index outside 0 to 6 goes to statusData.
         default:
            option = (OptionValue)value;
            owner.statusData.postValue(option);
      }
   }
}
