/*
 * Shows one dictionary entry passed in through intent extras and lets the user favorite it, copy
 * or share its meaning, and hear the English word spoken. onCreate runs a fixed order: it reads
 * the extras, then binds the views and the text-to-speech engine, then attaches the click
 * listeners, and only then fills the texts and sets the favorite icon from the Dictionary row
 * whose Id came in the extras. The isFav column of that row is the shared state: setFavoriteIcon
 * reads it and setFavorite flips it between "0" and "1". Both methods pair "0" with the liked
 * drawable and any other value with the like drawable.
 */
package dictionary.caliberapps.spanish;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.startapp.android.publish.StartAppSDK;

import dictionary.caliberapps.common.AlertDialogUtility;
import dictionary.caliberapps.db.OpenHelper;

import java.util.Locale;

public class DetailsActivity extends Activity {

    private ImageView imgFav, imgCopy, imgShare, imgPlay, imgWhatsapp;
    private TextView txtWordEnglish, txtWordMeaning;
    /**
     * Filled once from the "English", "Hindi" and "Id" extras; strID must hold a decimal integer
     * for the favorite lookups to run.
     */
    private String strWordEnglish, strWordMeaning, strID;
    private TextToSpeech tts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        setContentView(R.layout.activity_details);
        getActionBar().hide();
        try {
            getBundle();
            getIds();
            setRegListeners();
            setData();
            setFavoriteIcon();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A missing extra leaves the matching field null. That shows as empty text and makes
     * Integer.parseInt in the favorite methods throw, which those methods catch and print.
     */
    private void getBundle() {
        try {
            strWordEnglish = getIntent().getStringExtra("English");
            strWordMeaning = getIntent().getStringExtra("Hindi");
            strID = getIntent().getStringExtra("Id");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getIds() {
        try {
            // The engine starts asynchronously, so the US locale is applied in the callback, and
            // only when initialisation did not report ERROR.
            tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if (status != TextToSpeech.ERROR) {
                        tts.setLanguage(Locale.US);
                    }
                }
            });
            txtWordEnglish = findViewById(R.id.txtWordEnglish);
            txtWordMeaning = findViewById(R.id.txtWordMeaning);

            imgFav = findViewById(R.id.imgFav);
            imgCopy = findViewById(R.id.imgCopy);
            imgShare = findViewById(R.id.imgShare);
            imgPlay = findViewById(R.id.imgPlay);
            imgWhatsapp = findViewById(R.id.imgWhatsapp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run after getIds: if a view lookup left an image null, it throws here and the listeners
     * after it stay unattached.
     */
    private void setRegListeners() {
        try {
            imgFav.setOnClickListener(clickListener);
            imgCopy.setOnClickListener(clickListener);
            imgShare.setOnClickListener(clickListener);
            imgPlay.setOnClickListener(clickListener);
            imgWhatsapp.setOnClickListener(clickListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One listener serves all five images and dispatches on the clicked view's id.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            try {
                switch (v.getId()) {
                    case R.id.imgFav:
                        try {
                            setFavorite();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case R.id.imgCopy:
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        // The meaning is trimmed before copying, while both share actions send the
                        // English word and the meaning untrimmed, joined by a newline.
                        clipboard.setText(txtWordMeaning.getText().toString().trim());
                        Toast.makeText(getApplicationContext(), "Copied", Toast.LENGTH_LONG).show();
                        break;
                    case R.id.imgShare:
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, txtWordEnglish.getText().toString() + "\n" + txtWordMeaning.getText().toString());
                        sendIntent.setType("text/plain");
                        startActivity(Intent.createChooser(sendIntent, "Share word via"));
                        break;
                    case R.id.imgPlay:
                        speakOut();
                        break;
                    case R.id.imgWhatsapp:
                        Intent share = new Intent("android.intent.action.SEND");
                        share.setType("text/plain");
                        // Tying the intent to one package skips the chooser; when that package is
                        // absent, startActivity throws ActivityNotFoundException and a toast is
                        // shown instead.
                        share.setPackage("com.whatsapp");//package name of Whatsapp

                        share.putExtra(Intent.EXTRA_TEXT, txtWordEnglish.getText().toString() + "\n" + txtWordMeaning.getText().toString());
                        try {
                            startActivity(share);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(getApplicationContext(), "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
                        }
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private void setData() {
        try {
            txtWordEnglish.setText(strWordEnglish);
            txtWordMeaning.setText(strWordMeaning);
            // The typeface asset is loaded on every call; if it is missing, the throw comes after
            // both texts are set, so the meaning keeps the default font.
            Typeface tf = Typeface.createFromAsset(getAssets(), "font.ttc");
            txtWordMeaning.setTypeface(tf, Typeface.BOLD);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setFavoriteIcon() {
        try {
            SQLiteDatabase db = OpenHelper.getDataHelper(this);
            // The Id is parsed to an int before it goes into the query, so a non-numeric or null
            // extra throws NumberFormatException and the icon stays unchanged.
            int id = Integer.parseInt(strID);
            String sqlCheck = "SELECT * FROM Dictionary WHERE Id = '" + id + "'";
            Cursor data = db.rawQuery(sqlCheck, null);

            // If no row has this Id, moveToFirst returns false and getString throws, which is
            // caught and leaves the icon unchanged.
            data.moveToFirst();
            if (data.getString(data.getColumnIndex("isFav")).equalsIgnoreCase("0")) {
                imgFav.setBackgroundResource(R.drawable.liked);
            } else {
                imgFav.setBackgroundResource(R.drawable.like);
            }
            data.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the row's current isFav value and writes the opposite, then swaps the icon and shows a
     * toast. For example, a row with isFav "0" becomes "1" and shows the like drawable, and a
     * second tap writes "0" and shows liked. Any value other than "0" counts as favorited.
     */
    private void setFavorite() {
        try {
            SQLiteDatabase db = OpenHelper.getDataHelper(this);
            int id = Integer.parseInt(strID);
            String sqlCheck = "SELECT * FROM Dictionary WHERE Id = '" + id + "'";
            Cursor data = db.rawQuery(sqlCheck, null);

            data.moveToFirst();
            if (data.getString(data.getColumnIndex("isFav")).equalsIgnoreCase("0")) {
                String sql = "UPDATE Dictionary SET isFav = '1' WHERE Id = '" + id + "'";
                db.execSQL(sql);
                imgFav.setBackgroundResource(R.drawable.like);
                AlertDialogUtility.showToast(this, "Item has been added to favorite");
            } else {
                String sql = "UPDATE Dictionary SET isFav = '0' WHERE Id = '" + id + "'";
                db.execSQL(sql);
                imgFav.setBackgroundResource(R.drawable.liked);
                AlertDialogUtility.showToast(this, "Item has been removed from favorite");
            }
            data.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * QUEUE_FLUSH drops anything still being spoken, so repeated taps restart the word instead of
     * queuing copies.
     */
    private void speakOut() {
        String text = txtWordEnglish.getText().toString();
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }

    // Don't forget to shutdown tts!
    @Override
    protected void onDestroy() {
        // tts is null if getIds failed before creating it; stop ends any utterance in progress
        // before shutdown releases the engine.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
    }
}
