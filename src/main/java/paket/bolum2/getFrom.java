/*
 * Shows a popup result for a word or phrase handed in by an intent: an internal request carrying a
 * dic_type extra, shared text, or text selected for processing. The text goes through Search into
 * a WebView inside a layout sized to half the screen height. The layout also holds a close button,
 * a text-to-speech engine and, unless the premium key is set, an ad banner. A WebViewClient
 * catches links in the result page: type 1 speaks text through say and SetLanguage, and type 2
 * saves the word into Veri through setcat and addfav. The activity finishes as soon as it is
 * paused.
 */
package paket.bolum2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Locale;

import paket.bolum2.online.transit;

public class getFrom extends Activity implements TextToSpeech.OnInitListener {
    WebView sonuc;
    Context context;
    private RelativeLayout touchLayout;
    RelativeLayout reklam;
    private AdView adView;
    /**
     * kelime is set by a type 2 link and icerik by the Search lookup, and addfav stores them as
     * word and description.
     */
    String kelime,icerik;
    TextToSpeech talker;
    /**
     * Holds the locale string last applied to the engine, so SetLanguage can skip repeated
     * setLanguage calls; it is empty until the first one.
     */
    String TTSLANG = "";
    Dialog tell_dia;
    /**
     * Stays 1 unless the dic_type extra says otherwise; 2 selects Search.get_tr, and the value is
     * stored as the id of a saved word.
     */
    int dic_type=1;
    /**
     * Preference picking the English voice: 0 is UK, 1 US and 2 Australian, and any other value
     * leaves plain English.
     */
    int slang=1;

    String sayit = "";
    /**
     * True only for the internal dic_type request; it is passed to Search and blocks the transit
     * lookup for multi-word text.
     */
    boolean ic_sorgu=false;
    boolean favcat_aktif=false;

@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
		Genel.AppContext = this;
	context=this;
    slang = Genel.getSKey("slang", 1);
    favcat_aktif=Genel.getSKey("favcat_aktif",false);
    setContentView(R.layout.main2);
    touchLayout = (RelativeLayout) findViewById(R.id.test);
		String param="";
		Intent intent = getIntent();
    // On re-creation param stays empty rather than null, so the activity goes on with an empty
    // lookup instead of finishing.
    if (savedInstanceState == null && intent != null) {
        if (intent.hasExtra("dic_type")) {
            ic_sorgu=true;
            dic_type = intent.getIntExtra("dic_type", 1);
            param = intent.getStringExtra("text");
        }else if (intent.getAction().equals(Intent.ACTION_SEND)){
            param=intent.getStringExtra(Intent.EXTRA_TEXT);
        }
        else if (intent.getAction().equals(Intent.ACTION_PROCESS_TEXT)) {
            param = getIntent().getCharSequenceExtra(Intent.EXTRA_PROCESS_TEXT).toString();
        }
    }
    // Shared text without EXTRA_TEXT gives null here, and the popup closes at once.
    if(param==null){
        finish();
        return ;
    }

    param=param.trim();
    sayit = param;
    sonuc=new WebView(this);
    Search search=new Search(this,ic_sorgu);
    String cont;
    if(dic_type==2)
        cont=search.get_tr(param);
    else
        cont=search.get(param);
    icerik=search.icerik;
		sonuc.setBackgroundColor(0x228866);
    // The same base URL is stripped again in shouldOverrideUrlLoading, leaving only the link's own
    // path.
    sonuc.loadDataWithBaseURL("myapp://app.example/", cont, "text/html", "UTF-8", null);
    sonuc.scrollTo(0, 0);
    RelativeLayout.LayoutParams sonucParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    sonucParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
    sonucParams.setMargins(0, 0, 0, 0);
        touchLayout.addView(sonuc, sonucParams);
    // Converts 25 dp to pixels; at density 2 that is 50, making the button 60 px square with 6 px
    // padding and 15 px text.
    int btn_ebb = (int) TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 25, getResources()
                .getDisplayMetrics());
    Button btn = new Button(this);
    btn.setId(R.id.button0);
    btn.setBackgroundResource(R.drawable.undo);
    btn.setText(R.string.close);
    double ebb = (btn_ebb * 1.2);
    // The word has to fit the small square: a thin padding, and a text size a quarter of its side.
    int pad = (int) (ebb / 10);
    btn.setPadding(pad, pad, pad, pad);
    btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (ebb / 4));
    RelativeLayout.LayoutParams dbutLayoutParams = new RelativeLayout.LayoutParams(
            (int) ebb, (int) ebb);
    dbutLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    btn.setGravity(Gravity.RIGHT);
    btn.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
    touchLayout.addView(btn, dbutLayoutParams);
    DisplayMetrics displaymetrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
    // Nearly the full screen width and half its height, e.g. a width of 1080 px gives 1038 px.
    int w=(int)(displaymetrics.widthPixels/1.04f);
    int h=displaymetrics.heightPixels/2;
    touchLayout.getLayoutParams().height = h;
    touchLayout.getLayoutParams().width = w;
    touchLayout.setGravity(Gravity.CENTER);
    // An empty result shows the wgoster page instead. Multi-word text that did not come from the
    // dic_type request is also passed, with the WebView, to transit.Sorgula.
    if(cont.isEmpty()){
        String mes="";
        mes=search.wgoster(mes, param, 1);
        sonuc.loadDataWithBaseURL("myapp://app.example/", mes, "text/html", "UTF-8", null);
        if(ic_sorgu==false && param.contains(" ")){
            try {
                transit transt = new transit();
                transt.Sorgula(sonuc, param, 0, "$FFFFFF", "$FFAA66", "$f1f2f3", 1);
            }catch (Exception ex){
            }
        }
    }
    try {
        // If this throws, talker stays null, and say checks for that before speaking.
        talker = new TextToSpeech(this, this, "com.google.android.tts" /*engine*/);
    }catch (Exception ex){}
    sonuc.setWebViewClient(new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url != null) {
                // Links are "type_arg_text" after the base URL is stripped and the rest is
                // decoded. Type 1 speaks the text after its second "_" in language tarr[1]; type 2
                // saves the text after its first "_" as a favourite.
                String urld = url.replace("myapp://app.example/", "");
                try {
                    urld = URLDecoder.decode(urld, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                String[] tarr = urld.split("_");
                if (tarr.length < 2 || !tarr[0].matches("\\d+")) {
                    return true;
                }
                // For "1_2_hello" the type is 1, the language 2 and the spoken text "hello"; for
                // "2_apple" kelime becomes "apple".
                int type = Integer.parseInt(tarr[0]);
                if (type == 1) {
                    // The leading 0 lets an empty language part parse as 0: "1__hi" splits to "1",
                    // "", "hi" and selects the English voice.
                    String kel = "0" + tarr[1];
                    int language = Integer.parseInt(kel);
                    say(language, urld.split("_", 3)[2]);
                }
                if (type == 2) {
                    kelime = urld.split("_", 2)[1];
                    setcat();
                }
                // Returning true keeps the WebView from ever navigating to the link.
                return true;
            } else
                return super.shouldOverrideUrlLoading(view, url);
        }
    });
    try {
        //eger premium degilse
        if (!Genel.getSKey("premium", false)) {
            reklam = new RelativeLayout(this);
            RelativeLayout.LayoutParams relLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            relLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            relLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            touchLayout.addView(reklam, relLayoutParams);

            adView = new AdView(this);
            adView.setAdSize(Genel.getAdSize(this, getWindowManager().getDefaultDisplay(), 1.2f));
            adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

            reklam.addView(adView);
        }
    } catch (Exception ex) {
    }
}

@Override
public void onStart() {
    super.onStart();
}

@Override
public void onDestroy() {
    // stop and shutdown release the speech engine along with the activity.
    if (talker != null) {talker.stop();talker.shutdown(); }
    super.onDestroy();

}


    @Override
    public void onStop() {
        super.onStop();
    }
    @Override
    public void onPause() {
        super.onPause();
        // Finishing on pause means the popup never comes back once it leaves the foreground.
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Only a non-empty message may raise the unsupported-language toast; an empty one, as sent
     * from onDone, switches the language silently.
     */
    public void say(int language, String msg) {
        try {
            if(msg!=null && msg.length()>0)
        SetLanguage(language,true);
            else
                SetLanguage(language,false);
            if (talker != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // QUEUE_FLUSH drops anything still being spoken; from Lollipop on, the
                    // four-argument form is used with no utterance id.
                    talker.speak(msg, TextToSpeech.QUEUE_FLUSH, null, null);
                } else talker.speak(msg, TextToSpeech.QUEUE_FLUSH, null);
            }
        }catch (Exception ex){
        }
    }

    /**
     * Language 2 picks Turkish, and any other value picks the English variant from slang, e.g.
     * slang 2 gives en_AU. This runs only inside say's try, which absorbs failures such as a null
     * talker.
     */
    void SetLanguage(int language,boolean uyari){
        Locale lang=Locale.ENGLISH;
        if (language==2)
            lang= new Locale("tr", "");
        else{
            switch (slang){
                case 0:
                    lang=Locale.UK;
                    break;
                case 1:
                    lang=Locale.US;
                    break;
                case 2:
                    lang=new Locale("en", "AU");
                    break;
            }
        }
        String tts_lang=lang.toString();
        // Because TTSLANG starts empty, the first call always reaches setLanguage.
        if(TTSLANG.equals(tts_lang))
            return;
        // A negative result means the locale's data is missing or not supported, so the engine
        // falls back to English. TTSLANG still records the requested locale, so a later request
        // for it is skipped without a second toast.
        if(talker.setLanguage(lang)<0){
            if(uyari) {
                Toast.makeText(context, context.getResources().getString(R.string.nosay), Toast.LENGTH_LONG).show();
            }
            talker.setLanguage(Locale.ENGLISH);
            tts_lang=lang.toString();
        }
        TTSLANG=tts_lang;
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            try {
                // After each utterance, onDone calls say with an empty message, which switches the
                // engine back to the English voice without a toast.
                talker.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                    @Override
                    public void onStart(String arg0) {

                    }

                    @Override
                    public void onError(String arg0) {
                    }

                    @Override
                    public void onDone(String arg0) {
                        say(1, "");
                    }
                });
            } catch (Exception ex) {
            }
        }
    }

    public void setcat() {
        // With category choice switched off, the word is saved at once with an empty category.
        if(favcat_aktif==false){
            addfav(dic_type,"",kelime,icerik);
            return;
        }

        Dialog dia = new Dialog(context, R.style.Theme_AppCompat_DayNight_Dialog);
        dia.setContentView(R.layout.tell);
        tell_dia=dia;
        Veri veri=new Veri(context);
        // Categories are read into memory and the database is closed before the dialog opens; the
        // list starts with the label from getCats.
        ArrayList<String> cats=veri.getCats();
        veri.close();
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_dropdown_item_1line, cats);
        final AutoCompleteTextView scategory = (AutoCompleteTextView)dia.findViewById(R.id.category);
        scategory.setAdapter(adapter);
        ImageView ekle=(ImageView)dia.findViewById(R.id.ekle);
        // Suggestions appear after one typed character.
        scategory.setThreshold(1);
        scategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Picking a suggestion saves the word at once, with that text as the category.
                String selected = (String) parent.getItemAtPosition(position);
                addfav(dic_type,selected, kelime,icerik);
                tell_dia.dismiss();
            }
        });
        ekle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String sec=scategory.getText().toString();
                addfav(dic_type,sec, kelime,icerik);
                tell_dia.dismiss();
                tell_dia.dismiss();
            }
        });
        scategory.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Checking ACTION_UP makes one Enter press save once, rather than on both key down
                // and key up.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        String sec=scategory.getText().toString();
                        addfav(dic_type,sec, kelime,icerik);
                        tell_dia.dismiss();
                        return true;
                    }
                }
                return false;
            }
        });
        scategory.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Forces the keyboard up when the field gains focus, which the requestFocus
                    // call below triggers before the dialog shows.
                    tell_dia.getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }
        });
        scategory.requestFocus();
        dia.show();
    }

    public void addfav(int dic_type,String category,String word,String desc)
    {
        // dic_type goes into the id column, and AddWord adds nothing when the word already has a
        // description.
        Veri veri=new Veri(context);
        veri.AddWord(dic_type,word,desc,category);
        veri.close();
        Toast.makeText(context,"("+word+") "+context.getResources().getString(R.string.add_ok),Toast.LENGTH_SHORT).show();
    }

}
