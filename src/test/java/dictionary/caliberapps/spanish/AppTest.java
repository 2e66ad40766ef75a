/*
 * Base for the UI tests. Before each test it starts a fresh MainActivity under Robolectric with
 * AsyncTask work run inline and the main looper drained, so the Home list is filled before the
 * test body runs. Helpers read a list's rows through its adapter, tap Home rows and capture the
 * intent started, build the details screen from that intent, switch tabs, and count Dictionary
 * rows that match a where clause. tap and open read R.id.listViewWord, so they need Home to be the
 * tab shown.
 */
package dictionary.caliberapps.spanish;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import dictionary.caliberapps.db.OpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app from its launcher activity, on the shipped words, and works it as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected ActivityController<MainActivity> main;

    @Before
    public void startApp() {
        // Runs AsyncTask work on the calling thread so that loading finishes at once. It must come
        // before buildActivity, so that tasks started during setup use it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Delivers the results posted to the main looper during setup, such as the filled Home
        // list.
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected <T extends View> T view(int id) {
        return main.get().findViewById(id);
    }

    /** The rows of a list as its adapter hands them out. */
    protected List<String> rows(int listId) {
        ListAdapter adapter = ((ListView) view(listId)).getAdapter();
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add(adapter.getItem(i).toString());
        }
        return rows;
    }

    /** Taps a row of the Home list and returns the intent that it started, if any. */
    protected Intent tap(String row) {
        ListView list = view(R.id.listViewWord);
        int position = rows(R.id.listViewWord).indexOf(row);
        // Passes the position as both position and id, matching PinnedHeaderAdapter.getItemId.
        list.performItemClick(null, position, position);
        // Returns null when the tap started nothing, as for a header row. Reading the intent also
        // takes it off the queue.
        return shadowOf(main.get()).getNextStartedActivity();
    }

    protected ActivityController<DetailsActivity> open(String word) {
        // The details activity is built straight from the captured intent, not launched by the
        // framework.
        return Robolectric.buildActivity(DetailsActivity.class, tap(word)).setup();
    }

    protected void showTab(int position) {
        ActionBar actionBar = main.get().getActionBar();
        actionBar.selectTab(actionBar.getTabAt(position));
        idle();
    }

    protected long count(String where) {
        // Reads through the same helper the app uses, so it sees the app's writes. For example,
        // count("isHis = 1") gives the number of rows flagged in history.
        return DatabaseUtils.queryNumEntries(OpenHelper.getDataHelper(main.get()), "Dictionary", where);
    }
}
