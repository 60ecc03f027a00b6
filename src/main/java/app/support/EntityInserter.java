/*
 * Room insert adapter for two tables, chosen by kind: 2 means SystemIdInfo and any other kind
 * means WorkProgress. createQuery and bind must agree, because each bound index fills a
 * placeholder in the chosen query.
 */
package app.support;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Inserts SystemIdInfo rows (kind 2) or WorkProgress rows (kind 4), replacing older ones.
 */
public final class EntityInserter extends EntityInsertionAdapter<Object> {
    public final Object dao;
    public final int kind;

    public EntityInserter(Object dao, RoomDatabase database, int kind) {
        super(database);
        this.dao = dao;
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        // INSERT OR REPLACE makes SQLite delete any row that conflicts on a unique key before
        // inserting the new one.
        return kind == 2
                ? "INSERT OR REPLACE INTO `SystemIdInfo` (`work_spec_id`,`generation`,`system_id`) VALUES (?,?,?)"
                : "INSERT OR REPLACE INTO `WorkProgress` (`work_spec_id`,`progress`) VALUES (?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object entity) {
        // Indices are 1-based, and the entity must match kind or the cast fails.
        if (kind == 2) {
            SystemIdInfo info = (SystemIdInfo) entity;
            bindString(statement, 1, info.workSpecId);
            statement.bindLong(2, info.generation);
            statement.bindLong(3, info.systemId);
        } else {
            WorkProgress progress = (WorkProgress) entity;
            bindString(statement, 1, progress.workSpecId);
            // A null progress is stored as SQL NULL rather than as an empty blob.
            if (progress.progress == null) {
                statement.bindNull(2);
            } else {
                statement.bindBlob(2, progress.progress);
            }
        }
    }

    /**
     * Binds NULL for a null string, so bindString is only ever given a non-null value.
     */
    private static void bindString(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
