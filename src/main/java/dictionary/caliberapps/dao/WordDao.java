package dictionary.caliberapps.dao;

import android.content.Context;
import android.database.Cursor;

import dictionary.caliberapps.model.WordDetailVo;

public class WordDao {

    /**
     * Reads English and Id of every row, in cursor order, then closes the cursor.
     */
    public WordDetailVo getWordDetailFromSQL(Cursor cursor, Context context) {
        WordDetailVo detailVo = new WordDetailVo();
        while (cursor.moveToNext()) {
            detailVo.getName().add(cursor.getString(cursor.getColumnIndex("English")));
            detailVo.getIds().add(cursor.getString(cursor.getColumnIndex("Id")));
        }
        cursor.close();
        return detailVo;
    }
}
