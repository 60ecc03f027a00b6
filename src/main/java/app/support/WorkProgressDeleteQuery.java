/*
 * Reusable Room delete statement on WorkProgress: kind 0 deletes the rows of one bound
 * work_spec_id, any other kind empties the table.
 */
package app.support;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class WorkProgressDeleteQuery extends SharedSQLiteStatement {
    public final int kind;

    public WorkProgressDeleteQuery(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        return switch (kind) {
            case 0 -> "DELETE from WorkProgress where work_spec_id=?";
            default -> "DELETE FROM WorkProgress";
        };
    }
}
