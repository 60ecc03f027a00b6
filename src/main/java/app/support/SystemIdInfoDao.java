/*
 * Room data access object that reads SystemIdInfo rows by work spec id and generation. The
 * constructor builds its inserter and two shared statements according to kind, all bound to the
 * same database. findSystemIdInfo binds the id and generation to a pooled query, reads at most the
 * first row and returns null when none matches.
 */
package app.support;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class SystemIdInfoDao implements WorkInfoDao {
    public final RoomDatabase database;
    public final EntityInserter insertAdapter;
    public final SharedSQLiteStatement primaryStatement;
    public final SharedSQLiteStatement secondaryStatement;

    public SystemIdInfoDao(RoomDatabase database, int kind) {
        // Kind 1 wires the SystemIdInfo inserter and statements; every other kind gets inserter
        // kind 4 and the two WorkProgress delete queries.
        if (kind != 1) {
            this.database = database;
            insertAdapter = new EntityInserter(this, database, 4);
            primaryStatement = new WorkProgressDeleteQuery(database, 0);
            secondaryStatement = new WorkProgressDeleteQuery(database, 1);
            return;
        }
        this.database = database;
        insertAdapter = new EntityInserter(this, database, 2);
        primaryStatement = new SystemIdInfoStatement(this, database, 0);
        secondaryStatement = new SystemIdInfoStatement(this, database, 1);
    }

    public final SystemIdInfo findSystemIdInfo(WorkGenerationalId id) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM SystemIdInfo WHERE work_spec_id=? AND generation=?", 2);
        String workSpecId = id.workSpecId;
        // A null workSpecId is bound as SQL NULL, which the = comparison never matches, so the
        // lookup then returns null.
        if (workSpecId == null)
            query.bindNull(1);
        else
            query.bindString(1, workSpecId);
        query.bindLong(2, (long) id.generation);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            int workSpecIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "work_spec_id");
            int generationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "generation");
            int systemIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "system_id");
            SystemIdInfo info = null;
            if (cursor.moveToFirst()) {
                String storedId = null;
                if (!cursor.isNull(workSpecIdColumn)) {
                    storedId = cursor.getString(workSpecIdColumn);
                }
                info = new SystemIdInfo(cursor.getInt(generationColumn), cursor.getInt(systemIdColumn), storedId);
            }
            return info;
        } finally {
            // Both are released in finally, so a missing column still returns the query to Room's
            // pool.
            cursor.close();
            query.release();
        }
    }
}
