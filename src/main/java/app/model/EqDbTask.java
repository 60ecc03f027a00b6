/*
 * Runs one EQ database operation as a Runnable against the AppDatabase held in the owner's
 * pendingConnection field. With kind 0 it looks up the entry for deviceTag and index and reports
 * the result through the EqCallback in payload. With any other kind it stores the int[] in payload
 * as a new entry for that tag and index.
 */
package app.model;

import com.dalravik.yeahbox.database.AppDatabase;
import com.dalravik.yeahbox.database.entity.EqInfoEntity;

import java.util.ArrayList;

public final class EqDbTask implements Runnable {
    public final String deviceTag;
    public final int index;
    public final int kind;
    public final ModelImpl owner;
    public final Object payload;

    // 0: lookup  → payload is EqCallback
    // else: insert → payload is int[] gain array
    public EqDbTask(ModelImpl owner, String deviceTag, int index, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.deviceTag = deviceTag;
        this.index = index;
        this.payload = payload;
    }

    @Override
    public final void run() {
        if (this.kind != 0) {
            // kind and payload must match: a non-zero kind needs an int[] here, or the cast
            // throws.
            int[] gains = (int[]) this.payload;
            this.owner.getClass();
            EqInfoEntity eqInfoEntity = new EqInfoEntity();
            eqInfoEntity.setDeviceTag(this.deviceTag);
            eqInfoEntity.setCustomIndex(this.index);
            // The stored name is just the index as text; for example, index 3 gives the name "3".
            eqInfoEntity.setName(String.valueOf(this.index));
            ArrayList<Integer> arrayList = new ArrayList<>();
            for (int gain : gains) {
                arrayList.add(gain);
            }
            eqInfoEntity.setGain(arrayList);
            ((AppDatabase) this.owner.pendingConnection).eqInfoDao().addEqInfo(eqInfoEntity);
        } else {
            EqCallback eqCallback = (EqCallback) this.payload;
            EqInfoEntity eqInfo = ((AppDatabase) this.owner.pendingConnection).eqInfoDao().getEqInfo(this.deviceTag, this.index);
            // A missing entry is reported through onFail, so the callback gets exactly one of its
            // two calls.
            if (eqInfo != null) {
                eqCallback.onEqLoaded(eqInfo);
            } else {
                eqCallback.onFail();
            }
        }
    }
}
