package dictionary.caliberapps.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The dictionary database. On first open it creates table Dictionary and fills it from
 * assets/words.txt, one word a line: English, a tab, its Spanish meaning.
 */
public class OpenHelper extends SQLiteOpenHelper {

    private static OpenHelper helper;
    private final Context context;

    private OpenHelper(Context context) {
        super(context, "dictionary.db", null, 1);
        this.context = context;
    }

    /**
     * An open, writable database of the current application. The helper is made anew when the
     * application changes, so it never hands on another application's database.
     */
    public static synchronized SQLiteDatabase getDataHelper(Context context) {
        Context app = context.getApplicationContext();
        if (helper == null || helper.context != app) {
            helper = new OpenHelper(app);
        }
        return helper.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE Dictionary (Id INTEGER PRIMARY KEY, English TEXT, Hindi TEXT,"
                + " isFav INTEGER DEFAULT 0, isHis INTEGER DEFAULT 0)");
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    context.getAssets().open("words.txt"), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                db.execSQL("INSERT INTO Dictionary (English, Hindi) VALUES (?, ?)", line.split("\t"));
            }
            reader.close();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
