/*
 * Result interface for an EQ lookup: either the loaded entity or a failure.
 */
package app.model;

import com.dalravik.yeahbox.database.entity.EqInfoEntity;

public interface EqCallback {
    void onEqLoaded(EqInfoEntity eqInfoEntity);

    void onFail();
}
