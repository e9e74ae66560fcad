/*
 * Wraps a SQLite database held by a SpellingDb helper. Callers construct the adapter, call
 * createDatabase and then open. After that, every query and insert runs against the readable
 * handle mDb that open stores. It reads the best score and best time from the HIGHSCORE and
 * BESTTIME tables, appends rows to them, creates both tables when absent, and looks up dict1k
 * words by index. Each database error is logged under TAG and rethrown.
 */
package hlt.games.numbers;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.IOException;

public class SpellingDbAdapter {
	protected static final String TAG = "DataAdapter";
	
	private final Context mContext;
	private SQLiteDatabase mDb;
	private SpellingDb mDbHelper;

	public SpellingDbAdapter(Context context) {
		this.mContext = context;
		mDbHelper = new SpellingDb(mContext);
	}

	/**
	 * An IOException from the helper becomes an unchecked Error, so callers need no checked
	 * handling; returning this lets the call chain into open().
	 */
	public SpellingDbAdapter createDatabase() throws SQLException {
		try {
			mDbHelper.createDataBase();
		} catch (IOException mIOException) {
			Log.e(TAG, mIOException.toString() + "  UnableToCreateDatabase");
			throw new Error("UnableToCreateDatabase");
		}
		return this;
	}

	/**
	 * mDb stays null until this succeeds, so open() must run before any query or insert method.
	 */
	public SpellingDbAdapter open() throws SQLException {
		try {
			mDbHelper.openDataBase();
			mDbHelper.close();
			mDb = mDbHelper.getReadableDatabase();
		} catch (SQLException mSQLException) {
			Log.e(TAG, "open >>" + mSQLException.toString());
			throw mSQLException;
		}
		return this;
	}

	public void close() {
		mDbHelper.close();
	}

	/**
	 * The cursor comes back already moved to its first row, or past the end when myTable is empty;
	 * the caller must close it.
	 */
	public Cursor getTestData() {
		try {
			String sql ="SELECT * FROM myTable";

			Cursor mCur = mDb.rawQuery(sql, null);
			if (mCur != null) {
				mCur.moveToNext();
			}
			return mCur;
		} catch (SQLException mSQLException) {
			Log.e(TAG, "getTestData >>" + mSQLException.toString());
			throw mSQLException;
		}
	}
	/**
	 * Returns the largest stored score, e.g. rows 10 and 25 give 25; -1 is returned only when
	 * rawQuery yields null.
	 */
	public int getHighscore() {
		try {
			String sql ="SELECT max(score) as score from HIGHSCORE";

			Cursor mCur = mDb.rawQuery(sql, null);
			if (mCur != null) {
				mCur.moveToNext();
				int score = mCur.getInt(mCur.getColumnIndex("score"));
				mCur.close();
				return score;
			}
			return -1;
			
		} catch (SQLException mSQLException) {
			Log.e(TAG, "getScore >>" + mSQLException.toString());
			throw mSQLException;
		}
	}
	/**
	 * The besttime>0 filter drops zero and negative entries, so rows 0, 42 and 37 give 37.
	 */
	public int getBesttime() {
		try {
			String sql ="SELECT min(besttime) as besttime from BESTTIME where besttime>0";

			Cursor mCur = mDb.rawQuery(sql, null);
			if (mCur != null) {
				mCur.moveToNext();
				int besttime = mCur.getInt(mCur.getColumnIndex("besttime"));
				mCur.close();
				return besttime;
			}
			return -1;
			
		} catch (SQLException mSQLException) {
			Log.e(TAG, "getTime >>" + mSQLException.toString());
			throw mSQLException;
		}
	}
	public void insertHighscore(int score) {
		try {
			// The score is formatted into the statement, so 25 becomes insert into HIGHSCORE
			// values(25); each call adds a row rather than replacing one.
			String sql =String.format("insert into HIGHSCORE values(%d)",score);

			mDb.execSQL(sql);
		} catch (SQLException mSQLException) {
			Log.e(TAG, "getScore >>" + mSQLException.toString());
			throw mSQLException;
		}
	}
	public void insertBesttime(int besttime) {
		try {
			String sql =String.format("insert into BESTTIME values(%d)",besttime);

			mDb.execSQL(sql);
		} catch (SQLException mSQLException) {
			Log.e(TAG, "getScore >>" + mSQLException.toString());
			throw mSQLException;
		}
	}
	/**
	 * IF NOT EXISTS lets this run repeatedly without error once the table is there.
	 */
	public void createTableScore()
	{
		try {
			String sql =String.format("CREATE TABLE  IF NOT EXISTS HIGHSCORE (score ineger)");

			mDb.execSQL(sql);
		} catch (SQLException mSQLException) {
			Log.e(TAG, "getTestData >>" + mSQLException.toString());
			throw mSQLException;
		}
	}
	public void createTableTime()
	{
		try {
			String sql =String.format("CREATE TABLE  IF NOT EXISTS BESTTIME (besttime ineger)");

			mDb.execSQL(sql);
		} catch (SQLException mSQLException) {
			Log.e(TAG, "getTestData >>" + mSQLException.toString());
			throw mSQLException;
		}
	}
	/**
	 * Reads the first column of the row whose idx matches; the empty string is returned only when
	 * rawQuery yields null.
	 */
	public String getDictWord(int idx) {
		try {
			String sql =String.format("SELECT word FROM dict1k where idx=%d",idx);

			Cursor mCur = mDb.rawQuery(sql, null);
			if (mCur != null) {
				mCur.moveToNext();
				String word = mCur.getString(0);
				mCur.close();
				return word;
			}
			return "";
			
		} catch (SQLException mSQLException) {
			Log.e(TAG, "getTestData >>" + mSQLException.toString());
			throw mSQLException;
		}
	}
}
