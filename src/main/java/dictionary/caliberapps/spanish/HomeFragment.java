/*
 * Shows every Dictionary word in an alphabetical list with pinned letter headers, and narrows it
 * to a prefix search as the user types. Each query goes through setList, which reads names and ids
 * through WordDao and hands the names to the Populate task. That task sorts the names and inserts
 * a header row before each new first letter, building mListItems and mListSectionPos off the main
 * thread; onPostExecute then installs the adapter or shows the empty view. Tapping a row looks the
 * word up again by its English text, marks it in history and opens DetailsActivity with the Id,
 * English and Hindi extras that activity reads.
 */
package dictionary.caliberapps.spanish;

import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.TextView;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import dictionary.caliberapps.adapter.PinnedHeaderAdapter;
import dictionary.caliberapps.dao.WordDao;
import dictionary.caliberapps.db.OpenHelper;
import dictionary.caliberapps.model.WordDetailVo;
import dictionary.caliberapps.pinnedui.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

public class HomeFragment extends Fragment{



    private EditText edtSearch;
    private PinnedHeaderListView lvWord;
    /**
     * mItems and mIds hold the names and ids of the current query; mListItems and mListIds are the
     * display lists with header rows mixed in.
     */
    private ArrayList<String> mItems, mIds;
    private ArrayList<String> mListItems,mListIds;
    private TextView mEmptyView;
    // Positions of the section headers in mListItems
    private ArrayList<Integer> mListSectionPos;

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
    StartAppSDK.init(getActivity(), "YOUR_STARTAPP_APP_ID", true);
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        StartAppAd.showAd(getActivity());
        try {
            getIds();
            setRegisterListener();
            setData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    private void getIds() {
        lvWord = rootView.findViewById(R.id.listViewWord);
        edtSearch = rootView.findViewById(R.id.edtSearch);
        mEmptyView = rootView.findViewById(R.id.empty_view);

    }

    private void setRegisterListener() {
        edtSearch.addTextChangedListener(filterTextWatcher);
    }


    /**
     * Only afterTextChanged acts: text that is blank after trimming reloads the full list, and any
     * other text is searched as typed, leading and trailing spaces included.
     */
    private TextWatcher filterTextWatcher = new TextWatcher() {

        public void afterTextChanged(Editable s) {
            String str = s.toString();
            if (!str.trim().isEmpty()) {
                getSearchData(str);
            } else {
                setData();
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

    };

    protected void setData() {
        try {
            String strQuery = "Select  * From Dictionary";
            setList(strQuery);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The trailing % makes a prefix match, so "ca" finds "cat" and "car"; an empty string runs no
     * query and leaves the list as it was.
     */
    protected void getSearchData(String searchText) {
        String strQuery;
        try {
            if (!searchText.isEmpty()) {
                // Quotes are doubled so the search text stays inside the SQL literal
                strQuery = "Select * From Dictionary" + " where English LIKE '" + searchText.replace("'", "''") + "%'";
                setList(strQuery);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces all five lists on each call; the section lists start empty and are filled by the
     * Populate task started at the end.
     */
    private void setList(String query) {
        WordDao wordDao = new WordDao();
        SQLiteDatabase db = OpenHelper.getDataHelper(getActivity());
        Cursor wordCursor = db.rawQuery(query, null);
        mItems = new ArrayList<String>();
        mIds = new ArrayList<String>();
        mItems.clear();
        WordDetailVo detailVo = wordDao.getWordDetailFromSQL(wordCursor,getActivity());
        mItems = detailVo.getName();
        mIds = detailVo.getIds();
        mListSectionPos = new ArrayList<Integer>();
        mListItems = new ArrayList<String>();
        mListIds = new ArrayList<String>();
        populate(mItems);
    }
    
    private void populate(ArrayList<String> arrList) {
		new Populate().execute(arrList);
	}
	private class Populate extends AsyncTask<ArrayList<String>, Void, Void> {
		/**
		 * Shown indeterminate and non-cancelable from onPreExecute and dismissed in onPostExecute,
		 * so input is blocked while the list is built.
		 */
		private ProgressDialog pd;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = ProgressDialog.show(getActivity(), "", "Please Wait...", true,false);
		}

		@Override
		protected Void doInBackground(ArrayList<String>... params) {
			System.gc();
			mListItems.clear();
			mListSectionPos.clear();
			// Check and add section before the item beginning
			ArrayList<String> items = params[0];
			String current_section = "";
			String current_item = "";
			if (mItems.size() > 0) {
				// Sorting ignores case, so "apple", "Avocado" and "banana" give mListItems ["A",
				// "apple", "Avocado", "B", "banana"] with section positions [0, 3].
				Collections.sort(items, new SortIgnoreCase());
				String prev_section = current_section;
				for (int i = 0; i < items.size(); i++) {
					current_item = items.get(i);
					// The header is the first character uppercased in the default locale, so each
					// name must be non-empty; substring(0, 1) throws on an empty string.
					current_section = current_item.substring(0, 1).toUpperCase(
							Locale.getDefault());
					if (!prev_section.equals(current_section)) {
						mListItems.add(current_section);// ADD SEC
						mListItems.add(current_item);// ADD ITEM NORMAL
						// An empty id is added for each header so that mListIds keeps the same
						// length and positions as mListItems.
						mListIds.add("");
						mListIds.add(mIds.get(i));// ADD ITEM NORMAL

						// Records where the header row sits by searching mListItems for its text;
						// the pinned-header adapter receives these positions.
						mListSectionPos.add(mListItems.indexOf(current_section));// ADD SEC
						prev_section = current_section;
					} else {
						mListItems.add(current_item);
						mListIds.add(mIds.get(i));
					}
				}

			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// A cancelled task leaves the views as they were but still dismisses the dialog.
			if (!isCancelled()) {
				if (mListItems.size() <= 0) {
					mEmptyView.setVisibility(View.VISIBLE);
					lvWord.setVisibility(View.INVISIBLE);
				} else {
					mEmptyView.setVisibility(View.GONE);
					lvWord.setVisibility(View.VISIBLE);
					setListAdapter();
				}
			}
			pd.dismiss();
			try {
				if (pd != null)
					pd.dismiss();
			} catch (Exception e) {
			}
		}
	}

    /**
     * Uses compareToIgnoreCase, so names that differ only in case compare equal and keep their
     * relative order in the sort.
     */
    public class SortIgnoreCase implements Comparator<String> {

        public int compare(String o1, String o2) {
            return o1.compareToIgnoreCase(o2);
        }
    }

    /**
     * Builds a new adapter for each finished Populate run; the adapter also serves as the scroll
     * listener that drives the pinned header view inflated here.
     */
    private void setListAdapter() {
        PinnedHeaderAdapter mAdapter = new PinnedHeaderAdapter(
                HomeFragment.this, mListItems, mListSectionPos);
        lvWord.setAdapter(mAdapter);
        lvWord.invalidate();
        mAdapter.notifyDataSetChanged();
        lvWord.setFastScrollEnabled(true);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(
                Activity.LAYOUT_INFLATER_SERVICE);
        View pinnedHeaderView = inflater.inflate(R.layout.section_row_view,
                lvWord, false);
        lvWord.setPinnedHeaderView(pinnedHeaderView);
        lvWord.setOnScrollListener(mAdapter);
        lvWord.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int pos, long id) {
                // A tap on a header row passes the letter itself, which opens details only if some
                // entry's English text equals that letter.
                String word = mListItems.get(pos);
                getWordDetailFromSQL(word);

            }
        });
    }
    /**
     * Setting isHis is what puts the word in HistoryFragment's isHis=1 query.
     */
    private void insertIntoHistory(String id) {
        SQLiteDatabase db = OpenHelper.getDataHelper(getActivity());
        String sql = "UPDATE Dictionary SET isHis = '1' WHERE Id = '" + id + "'";
        db.execSQL(sql);
    }

    /**
     * Uses the first row whose English text matches exactly. The history flag is written before
     * the details screen starts, and nothing opens when no row matches. The cursor is closed in
     * finally whether or not a row was found.
     */
    private void getWordDetailFromSQL(String word) {
        SQLiteDatabase db = OpenHelper.getDataHelper(getActivity());
        // Quotes are doubled so words with apostrophes stay inside the SQL literal
        String strQuery = "Select  * From Dictionary where English='" + word.replace("'", "''")
                + "'";
        Cursor wordDetailCursor = db.rawQuery(strQuery, null);
        try {
            Intent intent = new Intent(getActivity(), DetailsActivity.class);
            if (wordDetailCursor.getCount() > 0) {
                wordDetailCursor.moveToFirst();
                intent.putExtra("Id",wordDetailCursor.getString(wordDetailCursor.getColumnIndex("Id")));
                intent.putExtra("English",wordDetailCursor.getString(wordDetailCursor.getColumnIndex("English")));
                intent.putExtra("Hindi",wordDetailCursor.getString(wordDetailCursor.getColumnIndex("Hindi")));
                String strId=wordDetailCursor.getString(wordDetailCursor.getColumnIndex("Id"));
                insertIntoHistory(strId);
                startActivity(intent);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (wordDetailCursor != null) {
                wordDetailCursor.close();
            }
        }
    }

    /**
     * Matches mItems case-insensitively by prefix in the default locale; an empty constraint
     * returns mItems itself rather than a copy.
     */
    public class ListFilter extends Filter {

        protected FilterResults performFiltering(CharSequence constraint) {
            String constraintStr = constraint.toString().toLowerCase(
                    Locale.getDefault());
            FilterResults result = new FilterResults();
            if (constraint != null && constraint.toString().length() > 0) {
                ArrayList<String> items = new ArrayList<String>();
                synchronized (this) {
                    for (String item : mItems) {
                        if (item.toLowerCase(Locale.getDefault()).startsWith(
                                constraintStr)) {
                            items.add(item);
                        }
                    }
                    result.count = items.size();
                    result.values = items;
                }
            } else {
                synchronized (this) {
                    result.count = mItems.size();
                    result.values = mItems;
                }
            }
            return result;
        }

        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {
        }

    }

}
