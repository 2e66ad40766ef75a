/*
 * Checks the details screen opened from a Home tap: the word and its bold meaning, the favorite
 * button that flips isFav with a matching icon and toast, copy to the clipboard, share through a
 * chooser, a send aimed at one named package or a toast when none can handle it, and speech of the
 * English word. Each test opens a fresh DetailsActivity from its tap intent, so what the screen
 * shows comes from the database at the moment it opens.
 */
package dictionary.caliberapps.spanish;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

public class DetailsTest extends AppTest {

    private int iconOf(DetailsActivity details) {
        // The resource id that the favorite button's background drawable was created from, read
        // through its Robolectric shadow so it can be compared with R.drawable ids.
        return shadowOf(details.findViewById(R.id.imgFav).getBackground()).getCreatedFromResId();
    }

    @Test
    public void showsTheWordAndItsMeaningInTheShippedFont() {
        DetailsActivity details = open("Spain").get();
        assertEquals("Spain", ((TextView) details.findViewById(R.id.txtWordEnglish)).getText().toString());
        TextView meaning = details.findViewById(R.id.txtWordMeaning);
        assertEquals("España", meaning.getText().toString());
        assertEquals(Typeface.BOLD, meaning.getTypeface().getStyle());
    }

    @Test
    public void favoriteTogglesTheFlagTheIconAndSaysSo() {
        DetailsActivity details = open("moon").get();
        // Before any click "moon" is not a favorite, and the icon is R.drawable.liked.
        assertEquals(R.drawable.liked, iconOf(details));
        details.findViewById(R.id.imgFav).performClick();
        assertEquals("Item has been added to favorite", ShadowToast.getTextOfLatestToast());
        // The flag lands in the Dictionary row of that very word.
        assertEquals(1, count("isFav = 1 AND English = 'moon'"));
        // Reopening reads the stored flag, so the icon is now R.drawable.like.
        details = open("moon").get();
        assertEquals(R.drawable.like, iconOf(details));
        details.findViewById(R.id.imgFav).performClick();
        assertEquals("Item has been removed from favorite", ShadowToast.getTextOfLatestToast());
        // The second click clears the flag, leaving no favorite row at all.
        assertEquals(0, count("isFav = 1"));
        // The open screen switches its icon back without being reopened.
        assertEquals(R.drawable.liked, iconOf(details));
    }

    @Test
    public void copyPutsTheMeaningOnTheClipboard() {
        DetailsActivity details = open("water").get();
        details.findViewById(R.id.imgCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip holds the meaning alone, without the English word.
        assertEquals("agua", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOffersTheWordAndMeaningAsPlainText() {
        DetailsActivity details = open("house").get();
        details.findViewById(R.id.imgShare).performClick();
        Intent chooser = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share word via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The shared text is the word, a newline, then the meaning.
        assertEquals("house\ncasa", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void whatsappSendsTheTextOrSaysItIsMissing() {
        DetailsActivity details = open("dog").get();
        details.findViewById(R.id.imgWhatsapp).performClick();
        Intent send = shadowOf(details).getNextStartedActivity();
        // The intent is aimed at this package explicitly rather than offered through a chooser.
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals("dog\nperro", send.getStringExtra(Intent.EXTRA_TEXT));
        // From here Robolectric refuses to start an activity that nothing handles, so the second
        // send fails and the screen answers with the toast instead.
        shadowOf(details.getApplication()).checkActivities(true);
        details.findViewById(R.id.imgWhatsapp).performClick();
        assertEquals("Whatsapp have not been installed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void speakSaysTheEnglishWord() {
        DetailsActivity details = open("garden").get();
        details.findViewById(R.id.imgPlay).performClick();
        // Reads what the most recently created TextToSpeech instance was last asked to speak.
        assertEquals("garden", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
    }
}
