/*
 * Launches MainActivity under Robolectric with native graphics and waits for the Home list to get
 * its adapter. It then prints the tab titles and every row, marked as header or word, and draws
 * the window to a PNG. It makes no assertions, so it fails only if something throws.
 */
package dictionary.caliberapps.spanish;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as a device would (mvn -q test -Dtest=StartApp), prints what the Home screen
 * shows and draws it to target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listViewWord);
        // Checks up to 250 times, 20 ms apart (about 5 s), draining the main looper each time
        // until the adapter appears. AsyncTask work is not run inline here, so real time has to
        // pass.
        for (int i = 0; i < 250 && list.getAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ActionBar bar = activity.getActionBar();
        for (int i = 0; i < bar.getTabCount(); i++) {
            System.out.println("tab: " + bar.getTabAt(i).getText());
        }
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // View type 1 is PinnedHeaderAdapter's header type.
            System.out.println((adapter.getItemViewType(i) == 1 ? "header: " : "  word: ") + adapter.getItem(i));
        }
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the laid-out size of the window's decor view. Native graphics mode
        // makes the drawing produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so target must already exist there.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/home.png");
    }
}
