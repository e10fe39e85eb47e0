package tools;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens database name, which holds one table of the same name: id is the time in milliseconds
 * when the pair was stored.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public final String name;

    public DatabaseHelper(Context context, String name) {
        // Version 1 with an empty onUpgrade: raising the version would change no table.
        super(context, name, null, 1);
        this.name = name;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // name is joined into the SQL as is, so it must be a plain table identifier. id has no
        // key, so equal ids can coexist.
        db.execSQL("CREATE TABLE " + name + " (id INTEGER, sourceText TEXT, translationText TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
