/*
 * Lists the Dictionary rows whose isFav is 1, or shows a placeholder layout when there are none.
 * The query runs from onCreateView and again from every onResume, so flags changed on the details
 * screen appear on return. Each run closes the previous cursor before replacing it and builds a
 * new adapter over the new cursor. That adapter is also published through the static
 * favoritesAdapter field.
 */
package dictionary.caliberapps.spanish;

import android.app.Fragment;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import dictionary.caliberapps.adapter.FavoritesAdapter;
import dictionary.caliberapps.db.OpenHelper;

public class FavoriteFragment extends Fragment{
	private View rootView;
	private ListView lstView;
	private LinearLayout linearNoAvailable;
	/**
	 * Owned by this fragment and handed to the adapter; it stays open while the list shows it.
	 */
	private Cursor cursor;
	 public static FavoritesAdapter favoritesAdapter;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		      StartAppSDK.init(getActivity(), "YOUR_STARTAPP_APP_ID", true);
		    rootView =inflater.inflate(R.layout.fragment_fav_his, container, false);
		    StartAppAd.showAd(getActivity());
		    try {
		    	getIds();
				setData();
			} catch (Exception e) {
				e.printStackTrace();
			}
		return rootView;
	}
	private void getIds() {
		try {
			lstView = rootView.findViewById(R.id.lstView);
			linearNoAvailable = rootView.findViewById(R.id.linearNoAvailable);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}	
	private void setData() {
		try {
			SQLiteDatabase db=OpenHelper.getDataHelper(getActivity());
			String query="select * from Dictionary where isFav=1";
			// On first display onCreateView and onResume both run, so this closes the cursor built
			// moments earlier, and the list is rebuilt over a fresh one.
			if(cursor!=null) cursor.close();
			cursor=db.rawQuery(query, null);
			if(cursor.getCount()==0){
				linearNoAvailable.setVisibility(View.VISIBLE);
				lstView.setVisibility(View.GONE);
			}else{
				lstView.setVisibility(View.VISIBLE);
				linearNoAvailable.setVisibility(View.GONE);
				 favoritesAdapter = new FavoritesAdapter(getActivity(),cursor);
				lstView.setAdapter(favoritesAdapter);
				lstView.invalidate();
				// The adapter is replaced on every run, so the static field always points at the
				// one built over the current cursor.
				favoritesAdapter.notifyDataSetChanged();
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}	
	@Override
	public void onResume() {
		super.onResume();
		setData();
	}
	
}
