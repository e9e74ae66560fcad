package hlt.games.numbers;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;

/**
 * Helper for the game's records database. SpellingDbAdapter creates the HIGHSCORE and BESTTIME
 * tables itself, so the database starts empty.
 */
public class SpellingDb extends SQLiteOpenHelper {
	private static final String DB_NAME = "numbers.db";

	public SpellingDb(Context context) {
		super(context, DB_NAME, null, 1);
	}

	/**
	 * Nothing to copy in: openDataBase creates the empty database file when it first opens it.
	 */
	public void createDataBase() throws IOException {
	}

	public void openDataBase() throws SQLException {
		getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
