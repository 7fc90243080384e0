/*
 * Provides a settings screen where the user picks a background style, a text size, a server and an
 * online option, and stores these choices in the private "entrdata" preferences. onCreate binds
 * the widgets, fills the two image spinners through spinlist, and then restores the saved choices
 * through loadData. Save writes the current choices back with saveData, returns RESULT_OK and
 * closes the screen. Cancel closes the screen without writing anything.
 */
package paket.bolum2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.List;
import java.util.Vector;

public class SatinAl extends Activity
{

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.purchase);
		server=(Spinner) findViewById(R.id.server);
		osor=(CheckBox) findViewById(R.id.osor);
		btypex=(Spinner) findViewById(R.id.btypex);
		ptypex=(Spinner) findViewById(R.id.ptypex);
		// The adapters are attached before loadData, so the restored positions refer to entries
		// the spinners already hold.
		spinlist();
		loadData();
		Button save = (Button)findViewById(R.id.savex);
		save.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				saveData();
				Intent intent = new Intent();
				// The result intent carries no extras, so the caller has to read the preferences
				// itself to see the new values.
				setResult(RESULT_OK, intent);
				finish();
			}
		});
		Button escx = (Button)findViewById(R.id.escx);
		escx.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// No result is set here, so the caller receives the Activity default,
				// RESULT_CANCELED.
				finish();
			}
		});
	}

	/**
	 * The button has a null listener, so pressing OK only dismisses the dialog.
	 */
	void alert(String mesaj)
	{
		AlertDialog.Builder bld = new AlertDialog.Builder(this);
		bld.setMessage(mesaj);
		bld.setNeutralButton("OK",null);
		bld.create().show();
	}

	/**
	 * Each spinner is stored as its position index, and the checkbox as 1 or 0. commit writes
	 * synchronously before the screen finishes.
	 */
	void saveData() {
		int pt=ptypex.getSelectedItemPosition();
		int bt=btypex.getSelectedItemPosition();
		int ol=0;
		if (osor.isChecked())
			ol=1;
		ptypex.setSelection(pt);
		btypex.setSelection(bt);
		SharedPreferences currentinfo;
		currentinfo = getSharedPreferences("entrdata", 0);
		SharedPreferences.Editor editor = currentinfo.edit();
		editor.putBoolean("premium", false);
		int r = server.getSelectedItemPosition();
		editor.putInt("ptype", pt);
		editor.putInt("btype", bt);
		// The font size gets the same index as btype. For example, choosing the third size entry
		// stores 2 under both keys.
		editor.putInt("fontsize", bt);
		editor.putInt("online", ol);
		editor.putInt("server", r);
		editor.commit();  
	}

	/**
	 * Missing keys default to 0. The checkbox is only ever checked here and never cleared, so a
	 * stored 0 leaves it as the layout defines it.
	 */
	void loadData() {
		SharedPreferences currentinfo;
		currentinfo = getSharedPreferences("entrdata", 0);
		int pt=currentinfo.getInt("ptype",0);
		int bt=currentinfo.getInt("btype",0);
		currentinfo.getInt("fontsize",10);
		int ol=currentinfo.getInt("online",0);
		ptypex.setSelection(pt);
		btypex.setSelection(bt);
		if(ol==1)
			osor.setChecked(true);
		int dx=currentinfo.getInt("server",0);
		// The server index is clamped to the range 0 to 2, so a stored 5 or -1 falls back to the
		// first entry.
		if (dx>2 || dx<0) dx=0;
		server.setSelection(dx);
	}



    private Vector<SpinData> bdata;
    private Vector<SpinData> pdata;
	Spinner server;
	CheckBox osor;
	Spinner btypex;
	Spinner ptypex;
	/**
	 * Pairs a drawable resource name (mId) with a display title. toString returns the title, which
	 * is the text ArrayAdapter shows by default.
	 */
	private class SpinData {

        SpinData(String id, String title)
        {
            mId = id;
            mTitle = title;
        }

        @Override
        public String toString()
        {
            return mTitle;
        }

        protected String mId;
        protected String mTitle;
    }

    private class SpinAdapter extends ArrayAdapter<SpinData>
    {
        public SpinAdapter(Context context, int resource, int textViewResourceId,
                           List<SpinData> objects)
        {
            super(context, resource, textViewResourceId, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent){
            SpinData rw = getItem(position);
            View row = convertView;
            if (row == null)
                row = getLayoutInflater().inflate(R.layout.dropa, null);
            ImageView iv = (ImageView) row.findViewById(R.id.img);
			int resID = getResources().getIdentifier(rw.mId, "drawable", getPackageName()); 
			iv.setImageResource(resID); 
            return row;

        }
        @Override
        public View getDropDownView(int position, View convertView,ViewGroup parent) {
            SpinData rw = getItem(position);
            View row = convertView;
            if (row == null)
                row = getLayoutInflater().inflate(R.layout.drop, null);
            TextView tv = (TextView) row.findViewById(R.id.title);
            tv.setText(rw.mTitle);
            ImageView iv = (ImageView) row.findViewById(R.id.img);
			int resID = getResources().getIdentifier(rw.mId, "drawable", getPackageName()); 
			iv.setImageResource(resID); 
            return row;
        }
    }

	/**
	 * A scratch reference that spinlist reuses for each new entry.
	 */
	SpinData sd;
	/**
	 * The order of the add calls fixes the stored indexes. For ptype, 0 is s1 and 1 is s2. For
	 * btype, 0 to 3 map to f1 through f4.
	 */
	void spinlist() {
		pdata = new Vector<SpinData>();
		bdata = new Vector<SpinData>();
		pdata.clear();
		sd = new SpinData("s1", "Klasik Zemin");
		pdata.add(sd);
		sd = new SpinData("s2", "Siyah Zemin");
		pdata.add(sd);
		SpinAdapter padapter = new SpinAdapter(this, R.layout.list, R.id.title, pdata);
		ptypex.setAdapter( padapter );
		padapter.notifyDataSetChanged();


		bdata.clear();
		sd = new SpinData("f1", "Küçük");
		bdata.add(sd);
		sd = new SpinData("f2", "Orta");
		bdata.add(sd);
		sd = new SpinData("f3", "Büyükk");
		bdata.add(sd);
		sd = new SpinData("f4", "Çok Büyük");
		bdata.add(sd);
		SpinAdapter badapter = new SpinAdapter(this, R.layout.list, R.id.title, bdata);
		btypex.setAdapter( badapter );
		badapter.notifyDataSetChanged();
	};

	boolean mIsPremium = false;

	// SKU of the premium upgrade
	static final String SKU_PREMIUM = "zen_entr_sozluk";

	static final int RC_REQUEST = 10001;

	ImageView upgrade; 
	TextView aciklama; 
	static final String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
}
