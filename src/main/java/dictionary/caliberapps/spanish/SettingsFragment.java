/*
 * Settings screen whose two buttons reset the history and favorite flags in the Dictionary table.
 * onCreateView initializes the StartApp SDK, inflates the layout, finds both buttons and then
 * gives them one shared click listener. Each click runs a single UPDATE that turns the matching
 * flag from '1' to '0' and then shows a toast. Exceptions are printed and swallowed at every
 * level, so a failure never reaches the hosting activity.
 */
package dictionary.caliberapps.spanish;

import android.app.Fragment;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.startapp.android.publish.StartAppSDK;

import dictionary.caliberapps.common.AlertDialogUtility;
import dictionary.caliberapps.db.OpenHelper;

public class SettingsFragment extends Fragment {

	private View rootView;
	private Button btnClearHistory, btnClearFavorites;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		StartAppSDK.init(getActivity(), "YOUR_STARTAPP_APP_ID", false);
		rootView = inflater.inflate(R.layout.fragment_settings, container, false);
		try {
			// getIds must run before setRegListeners, because setRegListeners reads the button
			// fields that getIds assigns.
			getIds();
			setRegListeners();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return rootView;
	}
	
	private void getIds() {
		try {
			btnClearHistory = rootView.findViewById(R.id.btnClearHistory);
			btnClearFavorites = rootView.findViewById(R.id.btnClearFavorites);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void setRegListeners() {
		try {
			btnClearHistory.setOnClickListener(clickListener);
			btnClearFavorites.setOnClickListener(clickListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Both buttons share this listener, which routes by view id and ignores any other id.
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			try {
				switch (v.getId()) {
				case R.id.btnClearHistory:
					try {
						SQLiteDatabase db = OpenHelper.getDataHelper(getActivity());
						// Rows are kept and only their isHis flag is reset, so dictionary entries
						// survive; rows already at '0' are left untouched.
						String qry = "UPDATE Dictionary SET isHis = '0' WHERE isHis = '1'";
						db.execSQL(qry);
						AlertDialogUtility.showToast(getActivity(), "History cleared");
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					break;
				case R.id.btnClearFavorites:
					try {
						SQLiteDatabase db = OpenHelper.getDataHelper(getActivity());
						// Mirrors the history branch, resetting only the isFav flag on rows that
						// currently have it set to '1'.
						String qry = "UPDATE Dictionary SET isFav = '0' WHERE isFav = '1'";
						db.execSQL(qry);
						AlertDialogUtility.showToast(getActivity(), "Favorite cleared");
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					break;
				default:
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

}
