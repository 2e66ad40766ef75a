/*
 * Feeds HomeFragment's list a flat run of strings in which the positions held in the section list
 * are letter headers and every other position is a word. getItemViewType sorts each position into
 * one of two kinds by membership in that list, so the list view recycles header views only for
 * headers and word views only for words. As the list's scroll listener it passes the first visible
 * row to PinnedHeaderListView.configureHeaderView, which calls back into configurePinnedHeader to
 * set the header text. Both lists are held by reference, so changes the caller makes to them show
 * here.
 */
package dictionary.caliberapps.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import dictionary.caliberapps.pinnedui.PinnedHeaderListView;
import dictionary.caliberapps.spanish.HomeFragment;
import dictionary.caliberapps.spanish.R;

import java.util.ArrayList;

/**
 * HomeFragment's list of words with their letter headers interleaved: the rows at the section
 * positions are headers. As the list's scroll listener it keeps the pinned header in step.
 */
public class PinnedHeaderAdapter extends BaseAdapter implements AbsListView.OnScrollListener,
        Filterable {

    /**
     * ListView requires view type ids from 0 to getViewTypeCount() minus 1, so these two values
     * fit the count of 2 returned below.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_SECTION = 1;

    private HomeFragment fragment;
    private ArrayList<String> mListItems;
    /**
     * Ascending positions of header rows in mListItems; for the shipped words "A" sits at 0 and
     * "B" at 4.
     */
    private ArrayList<Integer> mListSectionPos;

    public PinnedHeaderAdapter(HomeFragment fragment, ArrayList<String> listItems,
                               ArrayList<Integer> listSectionPos) {
        this.fragment = fragment;
        this.mListItems = listItems;
        this.mListSectionPos = listSectionPos;
    }

    @Override
    public int getCount() {
        return mListItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mListItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // contains is a linear search over the headers. With headers at 0 and 4, position 4 gives
        // TYPE_SECTION and position 5 gives TYPE_ITEM.
        return mListSectionPos.contains(position) ? TYPE_SECTION : TYPE_ITEM;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast requires the root of both row layouts to be a TextView; a recycled convertView
        // always has this position's view type.
        TextView view = (TextView) convertView;
        if (view == null) {
            int layout = getItemViewType(position) == TYPE_SECTION ? R.layout.section_row_view
                    : android.R.layout.simple_list_item_1;
            view = (TextView) LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        }
        view.setText(mListItems.get(position));
        return view;
    }

    /**
     * Shows in the header the letter of the last section that starts at or before the row.
     */
    public void configurePinnedHeader(View header, int position) {
        // There is no break, so the last match wins, and that works only while mListSectionPos is
        // ascending. With sections [0, 4, 8] and position 6, section 0 sets "A", section 4 then
        // sets "B", and section 8 is skipped. If no section qualifies, the header keeps its old
        // text.
        for (int sectionPos : mListSectionPos) {
            if (sectionPos <= position) {
                ((TextView) header).setText(mListItems.get(sectionPos));
            }
        }
    }

    /**
     * The cast requires that this adapter serve as scroll listener only for a
     * PinnedHeaderListView.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        ((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public Filter getFilter() {
        // Each call makes a new filter bound to this fragment instance, so no filter state carries
        // over between calls.
        return fragment.new ListFilter();
    }
}
