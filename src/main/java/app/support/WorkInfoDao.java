package app.support;

/**
 * A Room data access object of the work database.
 */
public interface WorkInfoDao {
}
