package dictionary.caliberapps.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * A row a word of the cursor: its English word over its Spanish meaning. The queries have no _id
 * column, so this reads the cursor by position rather than through a CursorAdapter.
 */
public class FavoritesAdapter extends BaseAdapter {

    private Context context;
    private Cursor cursor;

    public FavoritesAdapter(Context context, Cursor cursor) {
        this.context = context;
        this.cursor = cursor;
    }

    @Override
    public int getCount() {
        return cursor.getCount();
    }

    @Override
    public Object getItem(int position) {
        cursor.moveToPosition(position);
        return cursor.getString(cursor.getColumnIndex("English"));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        cursor.moveToPosition(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(cursor.getString(cursor.getColumnIndex("English")));
        ((TextView) row.findViewById(android.R.id.text2)).setText(cursor.getString(cursor.getColumnIndex("Hindi")));
        return row;
    }
}
