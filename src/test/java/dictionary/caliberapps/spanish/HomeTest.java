/*
 * Checks the Home screen against the shipped words: the tab set, the list sorted under letter
 * headers with a pinned header that follows scrolling, prefix search with its empty view, and taps
 * that open the details screen and set the history flag. The row counts and contents all rest on
 * the shipped word file.
 */
package dictionary.caliberapps.spanish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import dictionary.caliberapps.pinnedui.PinnedHeaderListView;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class HomeTest extends AppTest {

    @Test
    public void startsOnHomeAndReachesTheOtherScreens() {
        // 34 words plus 20 letter-header rows, the same 54 that a blank search brings back.
        assertEquals(34 + 20, rows(R.id.listViewWord).size());
        Class<?>[] screens = {FavoriteFragment.class, HistoryFragment.class, SettingsFragment.class};
        for (int i = 0; i < screens.length; i++) {
            // Tab positions start at 1 here, because Home holds position 0.
            showTab(i + 1);
            assertEquals(screens[i], main.get().getFragmentManager().findFragmentById(android.R.id.content).getClass());
        }
    }

    @Test
    public void browseListsWordsSortedUnderLetterHeadersWithPinnedHeader() {
        List<String> rows = rows(R.id.listViewWord);
        // Case is ignored in sorting: "Brazil" comes before "bread" because "bra" sorts before
        // "bre", and "April" follows "apple".
        assertEquals(Arrays.asList("A", "answer", "apple", "April", "B", "book", "Brazil", "bread", "C"),
                rows.subList(0, 9));
        // "o'clock" keeps its apostrophe and sorts under O.
        assertEquals(Arrays.asList("M", "Monday", "moon", "mother", "N", "night", "O", "o'clock"),
                rows.subList(rows.indexOf("M"), rows.indexOf("o'clock") + 1));
        PinnedHeaderListView list = view(R.id.listViewWord);
        assertTrue(list.isFastScrollEnabled());
        // The test supplies the pinned header itself, inflated from the same layout as the section
        // rows.
        TextView header = (TextView) LayoutInflater.from(main.get()).inflate(R.layout.section_row_view, list, false);
        list.setPinnedHeaderView(header);
        // Scrolls 40 pixels at a time until "moon" is the first visible row or has passed it. Each
        // step fires onScroll, which updates the header.
        while (list.getFirstVisiblePosition() < rows.indexOf("moon")) {
            list.scrollListBy(40);
        }
        assertEquals("M", header.getText().toString());
    }

    @Test
    public void searchShowsWordsByPrefixOrTheEmptyView() {
        EditText search = view(R.id.edtSearch);
        search.setText("ap");
        idle();
        // The prefix "ap" matches "apple" and "April", ignoring case, but not "answer". The header
        // "A" stays with them.
        assertEquals(Arrays.asList("A", "apple", "April"), rows(R.id.listViewWord));
        search.setText("o'c");
        idle();
        // The apostrophe matches as a literal character.
        assertEquals(Arrays.asList("O", "o'clock"), rows(R.id.listViewWord));
        search.setText("zz");
        idle();
        assertEquals(View.VISIBLE, view(R.id.empty_view).getVisibility());
        // When nothing matches, the list is made INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, view(R.id.listViewWord).getVisibility());
        search.setText(" ");
        idle();
        // A single space brings back the full list of 54 rows and hides the empty view.
        assertEquals(View.GONE, view(R.id.empty_view).getVisibility());
        assertEquals(54, rows(R.id.listViewWord).size());
    }

    @Test
    public void tappingAWordOpensItAndFlagsItInHistory() {
        // Tapping a header row starts nothing.
        assertNull(tap("A"));
        Intent intent = tap("o'clock");
        assertEquals(DetailsActivity.class.getName(), intent.getComponent().getClassName());
        // The meaning travels under the key "Hindi", as the column is named.
        assertEquals("o'clock", intent.getStringExtra("English"));
        assertEquals("en punto", intent.getStringExtra("Hindi"));
        // The quote is doubled in the SQL literal, and the Id from the intent pins the exact row.
        assertEquals(1, count("isHis = 1 AND Id = " + intent.getStringExtra("Id") + " AND English = 'o''clock'"));
        // Only the tapped word is flagged.
        assertEquals(1, count("isHis = 1"));
    }
}
