/*
 * ViewModel that holds a ModelImpl(0) sender and two LiveData fields. Its only behavior is
 * releasing that sender in onCleared.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.model.ModelImpl;

public final class ScanViewModel extends ViewModel {
   public final ModelImpl commandSender = new ModelImpl(0);
   public MutableLiveData firstLiveData;
   public MutableLiveData secondLiveData;

   @Override
   public final void onCleared() {
      this.commandSender.release();
   }
}
