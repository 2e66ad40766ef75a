package dictionary.caliberapps.adapter;

import android.content.Context;
import android.database.Cursor;

/**
 * History rows show the same as favorite rows: the English word over its Spanish meaning.
 */
public class HistoryAdapter extends FavoritesAdapter {

    public HistoryAdapter(Context context, Cursor cursor) {
        super(context, cursor);
    }
}
