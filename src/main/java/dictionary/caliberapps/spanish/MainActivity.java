/*
 * Adds four action-bar tabs whose positions index a fixed array of fragments. Selecting a tab
 * swaps the matching fragment into the window's content view through the transaction the action
 * bar supplies.
 */
package dictionary.caliberapps.spanish;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;

/**
 * The launcher: action-bar tabs that put Home, Favorites, History or Settings into the content.
 */
public class MainActivity extends Activity implements ActionBar.TabListener {

    /**
     * Made once per activity, so returning to a tab reuses the same fragment object. The order
     * must match the tab titles below, because the tab position indexes this array.
     */
    private final Fragment[] fragments = {new HomeFragment(), new FavoriteFragment(),
            new HistoryFragment(), new SettingsFragment()};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        for (String title : new String[]{"Home", "Favorites", "History", "Settings"}) {
            // Adding the first tab selects it, which fires onTabSelected and shows Home.
            actionBar.addTab(actionBar.newTab().setText(title).setTabListener(this));
        }
    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        // The action bar commits ft after this callback, so no commit is called here.
        ft.replace(android.R.id.content, fragments[tab.getPosition()]);
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }
}
