/*
 * Checks the Favorites and History tabs, and the clear buttons on Settings, against the flags in
 * the database. Each tab shows either its list or a no-entries panel, never both, and
 * assertPanelShown checks the two visibilities together. Words are favored by building a details
 * screen from a tap intent and clicking its button, which toggles the flag.
 */
package dictionary.caliberapps.spanish;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class ListsTest extends AppTest {

    private void assertPanelShown(boolean shown) {
        assertEquals(shown ? View.VISIBLE : View.GONE, view(R.id.linearNoAvailable).getVisibility());
        assertEquals(shown ? View.GONE : View.VISIBLE, view(R.id.lstView).getVisibility());
    }

    private void favor(Intent word) {
        // The click toggles the flag, so calling this twice on the same word removes it from
        // favorites.
        Robolectric.buildActivity(DetailsActivity.class, word).setup().get().findViewById(R.id.imgFav).performClick();
    }

    @Test
    public void favoritesListsFavoredWordsAndFollowsChangesOnReturn() {
        showTab(1);
        assertPanelShown(true);
        showTab(0);
        Intent bread = tap("bread");
        favor(bread);
        showTab(1);
        assertPanelShown(false);
        ListView list = view(R.id.lstView);
        // Builds row 0 straight from the adapter: the English word in text1 and its meaning in
        // text2.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("bread", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        assertEquals("pan", ((TextView) row.findViewById(android.R.id.text2)).getText().toString());
        // The word is unfavored while MainActivity is paused. The Favorites screen shows the panel
        // again only after resume, now that no favorite is left.
        main.pause();
        favor(bread);
        main.resume();
        assertPanelShown(true);
    }

    @Test
    public void historyListsEachOpenedWordOnce() {
        showTab(2);
        assertPanelShown(true);
        showTab(0);
        tap("egg");
        tap("cat");
        // "egg" is tapped a second time.
        tap("egg");
        showTab(2);
        assertPanelShown(false);
        // Each word appears once, with "cat" first even though "egg" was tapped first.
        assertEquals(Arrays.asList("cat", "egg"), rows(R.id.lstView));
    }

    @Test
    public void clearHistoryResetsEveryHistoryFlag() {
        tap("egg");
        tap("year");
        showTab(3);
        view(R.id.btnClearHistory).performClick();
        assertEquals("History cleared", ShadowToast.getTextOfLatestToast());
        // Every history flag is cleared, not only those of the tapped words.
        assertEquals(0, count("isHis = 1"));
        showTab(2);
        assertPanelShown(true);
    }

    @Test
    public void clearFavoritesResetsEveryFavoriteFlag() {
        // tap goes through Home and flags history, then favor toggles the favorite flag.
        favor(tap("love"));
        favor(tap("sun"));
        showTab(3);
        view(R.id.btnClearFavorites).performClick();
        assertEquals("Favorite cleared", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count("isFav = 1"));
        showTab(1);
        assertPanelShown(true);
    }
}
