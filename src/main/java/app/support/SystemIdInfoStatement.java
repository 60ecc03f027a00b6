/*
 * Reusable Room delete statement on SystemIdInfo. Kind 0 needs two bound arguments, the work spec
 * id and then the generation. Any other kind needs only the id and removes every row for it.
 */
package app.support;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Removes one generation's system id (kind 0) or every one of a work spec (kind 1).
 */
public final class SystemIdInfoStatement extends SharedSQLiteStatement {
    public final WorkInfoDao dao;
    public final int kind;

    public SystemIdInfoStatement(WorkInfoDao dao, RoomDatabase database, int kind) {
        super(database);
        this.dao = dao;
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        return kind == 0
                ? "DELETE FROM SystemIdInfo where work_spec_id=? AND generation=?"
                : "DELETE FROM SystemIdInfo where work_spec_id=?";
    }
}
