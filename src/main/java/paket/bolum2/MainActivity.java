/*
 * Runs the app's main screen: a search box whose text is looked up through sz (a sozluk) for the
 * current dictionary choice, a ListView of matching words, and a WebView that shows an entry as
 * HTML built in wgoster. Typing, list clicks, menu picks and the language toggle all end in
 * getvalue, which asks sz for matches and renders the entry. Links in that HTML come back through
 * the WebViewClient set in setBrowser as "code_arg" commands that speak, store, delete,
 * recategorise or look words up online. The shared fields choice, kelime and icerik tie these
 * steps together: wgoster sets kelime and icerik, and the link handlers, setcat and addfav read
 * them. Preferences read in LoadData set theme colours, font size and which online icons appear;
 * non-premium users also get a consent form, a banner and a periodic interstitial, and
 * text-to-speech is set up in onCreate and released in onDestroy.
 */
package paket.bolum2;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.preference.PreferenceManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.navigation.NavigationView;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Locale;

import paket.bolum2.online.oxford;
import paket.bolum2.online.pearson;
import paket.bolum2.online.transit;
import paket.bolum2.online.wikiapi;
import paket.bolum2.online.youtube;

/**
 * Implements both the drawer item listener and the TextToSpeech init listener, so `this` is handed
 * to the navigation view and to the engine constructor and receives onNavigationItemSelected and
 * onInit.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,TextToSpeech.OnInitListener {
    /**
     * Et holds the search text that every query reads; sonuc is the WebView that wgoster and
     * wikiGoster write pages into; sz is the sozluk queried by getvalue.
     */
    EditText Et;WebView sonuc ;sozluk sz;Context context;
    private AdView mAdView;
    private ConsentInformation consentInformation;private ConsentForm consentForm;
    private ArrayList<String> itemArrey;private ArrayAdapter<String> itemAdapter;
    private InterstitialAd mInterstitial;
    /**
     * swc is set to 1 only while a list click is handled, and the text watcher queries only when
     * it is 0; tell_dia keeps the category dialog so its listeners can dismiss it.
     */
    InputMethodManager inputMgr;short swc;ListView list;Dialog tell_dia;
    LinearLayout panel,ustpanel,reklam,layout,layout2,changelang;
    ImageView clear,reset;Spinner category;
    TextView ara,lang1,lang2,baslik,bolum;
    Button dic1,dic2,dic3,dic4;
    Animation ani_moveleft,ani_moveright,ani_rotate,ani_blink;
    ActivityResultLauncher<Intent> AppLauncher;
    /**
     * reklamindex counts interstitial chances in getReklam; adRequest is built once in onCreate
     * and reused by every loadInter call.
     */
    AdRequest adRequest;int reklamindex=0;
    /**
     * kelime and icerik are the headword and raw tab-separated entry of the page last built by
     * wgoster, which the link handlers and addfav act on. TTSLANG caches the locale string last
     * given to the engine so SetLanguage can skip repeat calls; langcode is the device language in
     * upper case.
     */
    TextToSpeech talker;String kelime,icerik,langcode="",TTSLANG="";
    /**
     * choice is the active dictionary, 1 to 5, and drives labels, queries and which links are
     * drawn; slang picks the English voice variant and server the online source for link code 4;
     * the booleans mirror preferences read in LoadData.
     */
    boolean favcat_aktif=false,yg_aktif=false,online=false; int slang=1,server=0,choice=1;
    /**
     * Order matters here: views are found before listeners that use them can fire, Et and list
     * exist before the intent text is set (setText fires the watcher, which calls getvalue), and
     * LoadData runs last so it can theme the views and make the first query.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Genel.AppContext =this;context= this;
        // Premium status is read before any ad or consent work, since both branches below depend
        // on it.
        Genel.mPremium = Genel.getSKey("premium", false);

        CheckBuy cb=new CheckBuy(); cb.run(this);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);getSupportActionBar().setDisplayShowTitleEnabled(false);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, 0, 0);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // Premium users lose the buy entry and skip consent; everyone else triggers a consent info
        // update, whose success callback loads the form only when one is available, while a
        // failure is ignored.
        if(Genel.mPremium){
            MenuItem menuItem = navigationView.getMenu().findItem(R.id.buynow);
            menuItem.setVisible(false);
        }else {
            ConsentRequestParameters params = new ConsentRequestParameters
                .Builder().setTagForUnderAgeOfConsent(false).build();
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentInformation.requestConsentInfoUpdate(
                this,params,
            new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                @Override
                public void onConsentInfoUpdateSuccess() {
                    // The consent information state was updated; check if a form is available.
                    if (consentInformation.isConsentFormAvailable()) {loadForm();
                    }
                }
            },
            new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                @Override
                public void onConsentInfoUpdateFailure(FormError formError) {
                }});
       }

        panel = (LinearLayout) findViewById(R.id.panel); ustpanel = (LinearLayout) findViewById(R.id.ustpanel);
        ani_rotate = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.rotate);
        ani_moveright = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.moveright);
        ani_moveleft = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.move);
        ani_blink = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.blink);
        changelang=(LinearLayout)findViewById(R.id.changelang);
        reset= (ImageView) findViewById(R.id.reset);
        lang1= (TextView) findViewById(R.id.lang1);
        lang2= (TextView) findViewById(R.id.lang2);
        // Each tap counts toward an interstitial when one is loaded and the user is not premium;
        // after an ad is shown a fresh one is requested at once. The tap then toggles between
        // choices 1 and 2, and from any other choice it goes to choice 1.
        changelang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!Genel.mPremium) {
                try {if (mInterstitial != null) {
                        if(getReklam()){ mInterstitial.show(MainActivity.this); loadInter();}
                }} catch (Exception e) {}}
                if(choice==1) SetChoice(2);else SetChoice(1);
            }
        });
        bolum=(TextView) navigationView.getHeaderView(0).findViewById(R.id.bolum);
        sz=new sozluk(context);
        category=(Spinner)findViewById(R.id.category);
        // Changing the category spinner reruns the full search for the current text; getvalue
        // reads the selected category only in choice 5 with categories on.
        category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                getvalue(Et.getText().toString(), 0);
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        try {

            // The banner and interstitial are created only for non-premium users; any exception
            // during this setup is swallowed so the screen still loads.
            if(!Genel.mPremium){
            reklam = (LinearLayout) findViewById(R.id.reklam);
            mAdView = new AdView(this);
            // Banner size comes from Genel.getAdSize for the default display and is set before
            // loadAd.
            mAdView.setAdSize(Genel.getAdSize(this, getWindowManager().getDefaultDisplay()));
            mAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            adRequest=new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            reklam.addView(mAdView);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // The view was already added above; this re-adds it only if it has been
                    // detached by the time an ad arrives.
                    if (mAdView.getParent() == null) reklam.addView(mAdView);
                }
            });
            loadInter();
            } }catch (Exception ex) {
        }
        // Replaces the thread policy with one that permits all operations, so StrictMode reports
        // and penalises nothing for this thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();StrictMode.setThreadPolicy(policy);
        // Upper-cased so getvalue can compare it with "TR" when picking the empty-list page.
        langcode = Locale.getDefault().getLanguage().toUpperCase();
        // The third argument names the engine package to bind; onInit on this activity runs when
        // the engine is ready. If construction throws, talker stays null and say skips speaking.
        try{talker = new TextToSpeech(this, this, "com.google.android.tts");} catch (Exception ex) {}
        Et = (EditText)findViewById(R.id.editText1); sonuc= (WebView)findViewById(R.id.metin);
        ara= (TextView)findViewById(R.id.ara);
        // Any touch on the result page hides the keyboard; returning false leaves the touch to the
        // WebView so scrolling and links still work.
        sonuc.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                gizle(); return false;
            }
        });

        list= (ListView) findViewById(R.id.listView1);
        itemArrey =new ArrayList<String>();
        itemAdapter=new ArrayAdapter<String>(this, R.layout.listi,   itemArrey);
        // list and the adapter share itemArrey, so getvalue and InsertL fill that list and then
        // call notifyDataSetChanged.
        list.setAdapter(itemAdapter);list.setTextFilterEnabled(true);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View item,int position,long id) {
                // The clicked row's text is rendered with id 1, which shows that word's entry
                // without rebuilding the list; swc stays 1 for the duration so no text-change
                // query runs in between.
                swc=1; String msg = ((TextView) item).getText().toString();
                getvalue(msg, 1); swc=0;
                gizle();
            }
        });

        clear= (ImageView)findViewById(R.id.clear);
        // Clearing the text fires the watcher, which clears the list and queries the empty string,
        // and then the keyboard is brought back.
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Et.setText("") ;
                Et.requestFocus();goster();
            }
        });
        Et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                String newText=editable.toString();
                // An Enter press arrives as a newline; it is stripped and written back, and that
                // setText fires this watcher again with the clean text, which runs getvalue before
                // the list count below is read. Only when that search left the list empty and
                // choice is 1 or 2 does the word go online with the server preference. A
                // single-character text, such as a lone newline, skips this branch.
                if(newText.length()>1 && newText.contains("\n")){
                    newText=newText.replace("\n", "");Et.setText(newText);
                    Et.setSelection(newText.length()) ;
                    gizle();
                    if(list.getAdapter().getCount()==0 && choice<3) wikiGoster(newText,server);
                    return;
                }
                // Every other edit searches at once with id 0, which rebuilds the list.
                if(swc==0) getvalue(newText, 0);
            }
        });
        swc=0;
        try {
            inputMgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        } catch (Exception e) {
        }

        String txt_val="";
        // Another activity can open this one with a "text" extra; setting it into Et fires the
        // watcher, which performs the search, and the keyboard is hidden so the result stays
        // visible.
        try{txt_val=getIntent().getStringExtra("text");}catch (Exception ex){}
        if((txt_val!=null) && (txt_val.length()>0)){
            try {
                Et.setText(txt_val);
                gizle();
            }catch (Exception ex){}
        }else Et.requestFocus();
        // Settings and purchase screens are launched through this launcher; an OK result carrying
        // requestcode 0 reloads preferences and redraws via LoadData.
        AppLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>(){
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == RESULT_OK) {
                    Intent data = result.getData();int RequestCode=data.getIntExtra("requestcode",-1);
                    if (RequestCode==0)LoadData();
                }
            }});
        // Applies stored preferences and runs the first search, after every view and adapter above
        // exists.
        LoadData();
    }
    /**
     * Loads one interstitial into mInterstitial; on failure the field is cleared, so the toggle
     * handler shows nothing until a later load succeeds.
     */
    void loadInter(){
        InterstitialAd.load(this,"ca-app-pub-0000000000000000/1111111111", adRequest,
              new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitial = interstitialAd;
                        }
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    mInterstitial = null;
                }
            });
    }
    /**
     * Loads the consent form and shows it only while the consent status is REQUIRED. Dismissing
     * the form calls loadForm again, so it reappears until the status is no longer REQUIRED; a
     * load failure ends the cycle silently.
     */
    public void loadForm(){
        UserMessagingPlatform.loadConsentForm(
            this,
            new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
                @Override
                public void onConsentFormLoadSuccess(ConsentForm consentForm) {
                    MainActivity.this.consentForm = consentForm;
                    if(consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                        consentForm.show(
                            MainActivity.this,
                            new ConsentForm.OnConsentFormDismissedListener() {
                                @Override
                                public void onConsentFormDismissed(FormError formError) {
                                    // Handle dismissal by reloading form.
                                    consentInformation.getConsentStatus();
                                    loadForm();
                                }});
                    }
                }},
            new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
                @Override
                public void onConsentFormLoadFailure(FormError formError) {
                }
            }
        );
    }
    /**
     * Back first closes an open drawer and only leaves the screen when the drawer is shut.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else { super.onBackPressed();}
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }
    /**
     * Menu ids dic1 to dic5 map to choices 1 to 5; SetChoice then updates the labels and reruns
     * the search.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.dic1) {
            SetChoice(1);  }
        if (id == R.id.dic2) {
            SetChoice(2);
         }
        if (id == R.id.dic3) {
            SetChoice(3);
        }
        if (id == R.id.dic4) {
            SetChoice(4);
        }
        if (id == R.id.dic5) {
            SetChoice(5);
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Settings and BuyNow are started through AppLauncher so their results reach the callback set
     * in onCreate; the flags reuse an existing instance at the top of the stack. Every item,
     * matched or not, closes the drawer.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        Intent LaunchIntent=null;
        if (id == R.id.settings) {LaunchIntent = new Intent(getApplicationContext(), sets.class);
            LaunchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            AppLauncher.launch(LaunchIntent);
        } else if (id == R.id.buynow) {
            LaunchIntent = new Intent(getApplicationContext(), BuyNow.class);
            LaunchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            AppLauncher.launch(LaunchIntent);
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START); return true;
    }
    /**
     * Only on a successful init is an utterance listener attached; after each utterance finishes,
     * say(choice,"") runs with empty text, which resets the voice for the current choice without a
     * toast.
     */
    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            try {
                talker.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                    @Override
                    public void onStart(String s) {
                    }
                    @Override
                    public void onDone(String s) {
                        say(choice,"");
                    }
                    @Override
                    public void onError(String s) {
                    }
                });
            } catch (Exception ex) {
            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onPause() {
        super.onPause();
    }
    /**
     * The engine is stopped and shut down before the activity goes away, releasing its connection.
     */
    @Override
    public void onDestroy() {
        if(talker != null) {talker.stop();talker.shutdown(); }
        super.onDestroy();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Called at the start of every wgoster: blanks the page, turns off overview and wide-viewport
     * layout, and installs the client that turns link clicks into commands.
     */
    public void setBrowser(){
        sonuc.loadData("", "text/html", "utf-8");
        sonuc.getSettings().setLoadWithOverviewMode(false);
        sonuc.getSettings().setUseWideViewPort(false);
        sonuc.setWebViewClient(new WebViewClient() {
            // Links in the page carry commands as "<code>_<arg>_<arg>"
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if((url==null))return super.shouldOverrideUrlLoading(view,url);
                url=url.replace("myapp://dictionary.example/","").replace("http://","").replace("/","");
                try {url= URLDecoder.decode(url, "utf-8");} catch (UnsupportedEncodingException e) {
                    e.printStackTrace();}
                // "close" redisplays the current word's entry.
                if(url.equals("close")){getvalue(kelime, 1); return true;}
                // call holds the code and its arguments; "1_2_ice_cream" gives call[0] "1" and
                // call[1] "2".
                String[] call=url.split("_");
                if(call.length<2)return true;
                // A link whose first token is not a number is no command, like one with no "_".
                if(!call[0].matches("\\d+"))return true;
                int cloc=Integer.parseInt(call[0]);
                // Code 1 speaks: the "0" prefix makes an empty type parse as 0, and the split with
                // limit 3 keeps underscores in the text, so "1_2_ice_cream" calls say(2,
                // "ice_cream").
                if(cloc==1){ say(Integer.parseInt("0"+call[1]),url.split("_",3)[2]);return true;}
                else if(cloc==2){
                    // Code 2 comes from the headword link "2_word_flag" and needs a shown entry
                    // outside choice 5. When the flag is not "true" the word is added through
                    // setcat(1); when it is, the word is deleted from Veri, a toast confirms, and
                    // the entry is redrawn without the star.
                    if(icerik.length()==0 || kelime.length()==0 || choice==5)return true;
                    if(!call[2].equals("true"))setcat(1);
                    else {
                        Veri dw=new Veri(context); dw.delWord(kelime); dw.close();Toast.makeText(context,"(" + kelime + ") " + context.getResources().getString(R.string.del_ok),Toast.LENGTH_SHORT).show();
                        getvalue(kelime, 1);
                    }
                }
                else if(cloc==3){
                    // Code 3 comes from the delete icon in choice 5: the word is removed from Veri
                    // and from the visible list, and the page is cleared with wgoster("",5).
                    if(call[1].length()==0) return true;
                    Veri vd=new Veri(context); vd.delWord(call[1]); vd.close();
                    itemArrey.remove(call[1]);itemAdapter.notifyDataSetChanged();
                    wgoster("", 5);
                    Toast.makeText(context,"(" + call[1] + ") " + context.getResources().getString(R.string.del_ok),Toast.LENGTH_SHORT).show();
                }
                else if(cloc==4)wikiGoster(url.split("_",2)[1],server);
                else if(cloc==5){
                    // Code 4, just above, looks up everything after the first "_" with the server
                    // preference. Code 5 needs a connection and sends its query to wikiGoster with
                    // type 10.
                    if(!isOnline()){ Toast.makeText(context,context.getResources().getString(R.string.no_int),Toast.LENGTH_LONG).show();return true;}
                    // replaceFirst keeps underscores in the query, so "5_ice_cream" becomes
                    // "ice_cream".
                    String query =url.replaceFirst("5_","");
                    wikiGoster(query, 10);
                }
                else if(cloc==20){Intent intent=new Intent(context,getFrom.class);
                    intent.putExtra("text",call[2]);intent.putExtra("dic_type",Integer.parseInt(call[1]));context.startActivity(intent);
                }
                else if(cloc==10){
                    // Code 10 comes from the choice 5 headword when categories are on; setcat(2)
                    // opens the dialog prefilled with the word's current category.
                    if(icerik.length()==0 || kelime.length()==0 || choice!=5)return true;
                    setcat(2);
                }
                else{
                    // Any other numeric code switches to choice 1 and searches call[1]; SetChoice
                    // itself first searches the old text.
                    if(choice!=1)SetChoice(1);
                    getvalue(call[1],0);
                }
                // Returning true keeps the WebView from navigating, so the page stays in place
                // after every command.
                return true;
            }
        });
    }
    /**
     * Shows the soft keyboard for Et when the input manager was obtained in onCreate.
     */
    private void goster(){
        try{if (inputMgr != null)inputMgr.showSoftInput(Et, InputMethodManager.SHOW_IMPLICIT);
        }catch (NumberFormatException nfe){}
    }
    /**
     * Hides the soft keyboard tied to Et's window; both helpers do nothing when inputMgr is null.
     */
    private void gizle(){
        try{if (inputMgr != null)inputMgr.hideSoftInputFromWindow(Et.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
        }catch (NumberFormatException nfe){}
    }
    /**
     * Stores the choice, updates the toolbar labels and drawer header, then shows or hides the
     * category spinner and reruns the search for the current text. Choices 1 and 2 show both
     * language labels with the same animations but swap their texts; 3 to 5 hide the swap icon and
     * second label and show the dictionary name. A value outside 1 to 5 changes choice but no
     * label.
     */
    private void SetChoice(int ch){
        choice =ch;
        switch (choice){
            case 1: reset.setVisibility(View.VISIBLE);lang2.setVisibility(View.VISIBLE);
                reset.startAnimation(ani_rotate);
                lang1.startAnimation(ani_moveright);lang2.startAnimation(ani_moveleft);
                lang1.setText(Genel.GetString(R.string.lang1));lang2.setText(Genel.GetString(R.string.lang2));
                bolum.setText(Genel.GetString(R.string.dic1)); ara.setText(R.string.ara1);
                break;
            case 2: reset.setVisibility(View.VISIBLE);lang2.setVisibility(View.VISIBLE);
                reset.startAnimation(ani_rotate);
                lang1.startAnimation(ani_moveright);lang2.startAnimation(ani_moveleft);
                lang1.setText(Genel.GetString(R.string.lang2));lang2.setText(Genel.GetString(R.string.lang1));
                bolum.setText(Genel.GetString(R.string.dic2)); ara.setText(R.string.ara2);
                break;
            case 3: reset.setVisibility(View.GONE);lang2.setVisibility(View.GONE);
                lang1.setText(Genel.GetString(R.string.dic3));
                bolum.setText(Genel.GetString(R.string.dic3)); ara.setText(R.string.ara3);
                break;
            case 4: reset.setVisibility(View.GONE);lang2.setVisibility(View.GONE);
                lang1.setText(Genel.GetString(R.string.dic4));
                bolum.setText(Genel.GetString(R.string.dic4)); ara.setText(R.string.ara4);
                break;
            case 5: reset.setVisibility(View.GONE);lang2.setVisibility(View.GONE);
                lang1.setText(Genel.GetString(R.string.dic5));
                bolum.setText(Genel.GetString(R.string.dic5)); ara.setText(R.string.ara5);
                break;
        }
        // Runs before getvalue, which reads the spinner selection in choice 5.
        dispCategory(ch);
        String query=Et.getText().toString(); getvalue(query, 0);
    }
    /**
     * Sets the voice for Ln, then speaks text with QUEUE_FLUSH, which drops anything still queued.
     * The four-argument speak is used from Lollipop on and the older form below it. A toast about
     * a missing voice can appear only when text is non-empty, and any exception, including one
     * from a null engine, is swallowed.
     */
    public void say(int Ln,String text){
        try {
        if(text!=null && text.length()>0){ SetLanguage(Ln,true);
        }else {SetLanguage(Ln,false);}
        if(talker!=null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                talker.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
            } else {
                talker.speak(text, TextToSpeech.QUEUE_FLUSH, null);
            }
        }
        } catch (Exception ex) {}
    }
    /**
     * True when any WIFI or MOBILE network reports itself connected and available; a missing
     * ConnectivityManager gives false.
     */
    public boolean isOnline() { boolean result=false;
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) for (NetworkInfo ni : cm.getAllNetworkInfo())
            if ((ni.getTypeName().equalsIgnoreCase("WIFI")||ni.getTypeName().equalsIgnoreCase("MOBILE"))&& ni.isConnected()
                && ni.isAvailable()) { result=true;}
        return result;
    }
   /**
    * Ln 2 selects Turkish; any other value uses the English variant from slang: 0 UK, 1 US, 2
    * Australian, anything else plain English. For example slang 1 gives "en_US", the string stored
    * in TTSLANG.
    */
   void SetLanguage(int ch,boolean Say) {Locale locale;
        if(ch==2) locale=new Locale("tr","");
        else { switch (slang) {
                case 2: locale = new Locale("en","AU");break;
                case 1: locale = Locale.US; break;
                case 0: locale = Locale.UK; break;
                default:locale = Locale.ENGLISH; break;
        }}String nlang=locale.toString();
        if(TTSLANG.equals(nlang))return; // already set
        // setLanguage returns a negative code when the language is missing or unsupported; the
        // engine is then switched to English, and a toast is shown only when Say is true. TTSLANG
        // still stores the requested locale, so later calls for it return early.
        if(talker.setLanguage(locale)<0) {
            if(Say)Toast.makeText(context,context.getResources().getString(R.string.nosay),Toast.LENGTH_LONG).show();
            talker.setLanguage(Locale.ENGLISH); nlang=locale.toString();}
        TTSLANG=nlang;
    }
    /**
     * Appends to the backing list without notifying; getvalue calls notifyDataSetChanged after its
     * loop.
     */
    public void InsertL(String pItem){
        itemArrey.add(pItem);
    }
    /**
     * Renders an entry into sonuc. With an empty inp it only resets kelime to the search text and
     * may show speaker and online icons; with a tab-separated entry it formats the fields by type,
     * adds a heading with links, and loads the page. The links it writes are the commands parsed
     * in setBrowser.
     */
    public void wgoster(String inp,int type){
        // Clears kelime and icerik before anything else, so a null inp leaves no stale word for
        // the link handlers.
        String ico="";icerik="";kelime="";setBrowser();
        if (inp==null)return;
        // Icons need choice 1 or 2 and text longer than two characters: Et holding "ab" loads an
        // empty page, while "abc" in choice 1 gets the links "1_<type>_abc" and "4_abc".
        if(inp.length()==0){
            kelime=Et.getText().toString();
            if(kelime.length()>0){
                if(kelime.length()>2){
                    if(choice<3)ico="<div style='position:absolute;top:4px;left:4px;display:inline; color:"+head_color+" '><a  href=\"1_"+type+"_"+(kelime)+"\"><img  height='26px'   width='26px' border=0 src=\""+speaker+"\" /></a></div>";
                    if(choice<3)ico+="<div style='position:absolute;top:6px;right:3px;display:inline; '><a href=\"4_"+(kelime)+"\"><img width='26px' align='middle' border=0 src=\""+wiki+"\" /></a></div>";
                }
                sonuc.getSettings().setDefaultTextEncodingName("utf-8");
                sonuc.loadDataWithBaseURL("myapp://dictionary.example/",  ico, "text/html", "UTF-8", null);
                sonuc.scrollTo(0, 0);
            }
            return;
        }
        // Field 0 is the headword; field 1 is followed by an extra break, field 2 is bold and
        // field 3 italic. For example "cat\tkedi\tnoun" yields "kedi<br><br><b>noun<br></b>".
        icerik = inp;  String[] dizi = icerik.split("\t");kelime = dizi[0];String inp2="";
        for (int i = 1; i < dizi.length; i++) {
            if(i==2)inp2+="<b>";if(i==3)inp2+="<i>";
            inp2 += dizi[i] + "<br>";
            if(i==2)inp2+="</b>";if(i==3)inp2+="</i>";
            if(i==1)inp2+="<br>";
        }
        // Adds a space after every comma so lists can wrap.
        inp2=inp2.replace(",", ", ");
        if(inp2.length()>0){
            // For types 1 and 2 containing "@", senses are separated by "#" and each is
            // "code@text"; with more than one sense each gets a number. So "n@house#v@to house"
            // gives "1. [label] house" and "2. [label] to house", each label chosen from the
            // one-letter code below. An unknown code gives an empty label and no label line, and a
            // sense without "@" is printed as is.
            if(type<3 && inp2.contains("@")){
                String[] xy = inp2.split("#"); inp2 = "";
                for (int i = 0; i < xy.length; i++) {
                    if (xy.length > 1) inp2 += "<i><b>" + (i + 1) + ". </b></i>";
                    String[] res = xy[i].split("@"); if (res.length > 1) {String h="";
                        if (res[0].equals("f")) h = "Önek";
                        else  if (res[0].equals("n")) h = "İsim";
                        else  if (res[0].equals("v")) h = "Fiil";
                        else  if (res[0].equals("j")) h = "Sıfat";
                        else  if (res[0].equals("a")) h = "Zarf";
                        else  if (res[0].equals("i")) h = "Ünlem";
                        else  if (res[0].equals("p")) h = "Edat";
                        else  if (res[0].equals("r")) h = "Kısaltma";
                        else  if (res[0].equals("z")) h = "Zamir";
                        else  if (res[0].equals("s")) h = "Sonek";
                        else  if (res[0].equals("c")) h = "Bağlaç";
                        else  if (res[0].equals("w")) h = "Deyim Fiil";
                        // The label is one size above the base font in type_color; that colour
                        // still holds "$", so the "#" to "<br>" pass below cannot touch it.
                        if(h.length()>0)inp2+="<font size="+(Font_Size+2)+" color='"+type_color+"' >["+h+"]</font><br>";
                        // formatL turns each word of the sense into a "20_" link.
                        if(type<3)res[1]=formatL(type,res[1]);
                        inp2+=res[1];
                    }else {
                        if(type<3)res[0]=formatL(type,res[0]);
                        inp2+=res[0];
                    }
                    inp2+="<br><br>";
                }
            }else if(type==1 || type==2) {
                // Without "@", the markers "20." down to "1." are made bold italic, each one
                // except "1." starting a new line, and formatL then links the words.
                for(int wp=20;wp>0;wp--){
                    if(inp2.contains(wp+".")){
                        if (wp>1)inp2=inp2.replace(wp+".", "<br><b><i>" + wp + ". </i></b>");
                        else inp2=inp2.replace(wp+".", "<b><i>" + wp + ". </i></b>");
                    }
                }
                if(type<3)inp2=formatL(type,inp2);
            }
            // "#" becomes a line break, and for types below 3 ";" becomes a bullet.
            inp2 = inp2.replace("#", "<br>");if(type<3)inp2=inp2.replace(";", " &#9679; ");
            // Type 3 bolds the markers "10-" down to "1-" as numbers, then splits on ";": the
            // first part is plain and the next two open an italic, larger font; every part is
            // closed and followed by two breaks.
            if(type==3){
                for(int wp=10;wp>0;wp--){
                    if(inp2.contains(wp+"-")){
                        if (wp>1)inp2=inp2.replace(wp+"-", "<br><b><i>" + wp + ".</i></b>");
                        else inp2=inp2.replace(wp+"-", "<b><i>" + wp + ".</i></b>");
                    }
                }
                String[] xy = inp2.split(";");inp2 = "";
                for (int i = 0; i < xy.length; i++) {
                    if(i==0)inp2+=""; else if(i==1)inp2+="<i><font size="+(Font_Size+2)+" >";else if(i==2)inp2+="<i><font size="+(Font_Size+2)+" >";
                    inp2+=xy[i]+"</font></i><br><br>";
                }
            }
            // Type 4 splits on ";" and labels the first four parts as verb forms; parts past the
            // fourth get no label.
            if(type==4){
                String[] xy = inp2.split(";"); inp2="";
                for (int i = 0; i < xy.length; i++) {
                    if(inp2.length()>0)inp2+="<br><br>";
                    inp2+="<i><font size="+(Font_Size+2)+">";
                    switch (i){
                        case 0:  inp2+="Past Simple";break;
                        case 1:  inp2+="Past Participle";break;
                        case 2:  inp2+="3rd Person Singular";break;
                        case 3:  inp2+="Present Participle Gerund";break;
                    }inp2+="</font></i><br>"; inp2+=xy[i];
                }
            }
        }
        // The page head makes links text_color and not underlined; colours are still in "$" form
        // here and become "#" in the replace at the end.
        String iw="<html><head><meta http-equiv='Content-Type' content='text/html; charset=utf-8' /> <style> a{text-decoration: none; color:"+text_color+"}</style> </head>";
        String page="";
        iw+="<body style='color:"+text_color+"'><font size="+(Font_Size+3)+" ><div style=\"vertical-align: middle;display:inline-block\">" ;
        int mr,mt;
        // The right margin keeps the heading clear of the top-right icons: 58px with both online
        // icons, 26px with one, 0 with none. mt is the right offset of the "5_" icon, 34px when
        // the "4_" icon sits beside it and 4px otherwise.
        if(yg_aktif && online){ mr=58; mt=34;}
        else{mr=(!yg_aktif && !online)?0:26;mt=4;}
        iw+="<div style='margin-right:"+mr+"px;'>" ;
        // Outside choice 5 the headword is a "2_word_flag" link whose flag says whether Veri
        // already holds the word; an exception during the check leaves the star off.
        if(choice!=5) {
            boolean isfav=false;
            try{
                Veri vdb=new Veri(context); isfav=vdb.ifExist(kelime); vdb.close();
                if(isfav)page="<div style=\"vertical-align: middle;display:inline-block;margin-top:-2px;padding-right:4px\" ><img  width='16px' align='middle' border=0 src=\""+favico+"\"/></div>";
            }catch (Exception ex){}
            iw += "<div style='vertical-align: middle;display:inline-block;padding-right:10px;'><font size=" + (Font_Size + 3) + "><b><a style='text-decoration: none;color:" + head_color + "' href=\"2_"+kelime+"_"+isfav+"\">"+page + kelime + "</a></b></font></div>";
        }else {
            // In choice 5 the headword links to "10_word" for a category change when categories
            // are on; otherwise it is plain text.
            if(favcat_aktif){iw+="<div style='vertical-align: middle;display:inline-block;padding-right:10px;'><font size=" + (Font_Size + 3) + "><b><a style='text-decoration: none;color:" + head_color + "' href=\"10_" + kelime + "\">"+kelime+"</a></b></font></div>";}
            else{iw+="<div style='vertical-align:middle;display:table;padding-right:42px' ><div style='display:inline;padding-right:10px;vertical-align=center; color:" + head_color + "' ><font size="+(Font_Size+3)+"><b>" + kelime + "</b></font></div>";}
        }
        // The speaker link carries the render type, which say receives as its language selector.
        iw +="<div style=\"vertical-align: middle;display:inline-block\" ><a  href=\"1_"+type+"_"+(kelime)+"\"><img  height='26px'   width='26px' border=0 src=\""+speaker+"\" /></a></div>";
        iw+="</div>" ;
        // Top-right extras depend on choice: 5 gets the delete link, 1 gets the "5_" and "4_"
        // icons as preferences allow, 2 only "4_", 4 appends the getirr result for the word with
        // ";" shown as bullets, and 3 gets none.
        if(choice==5){
            iw+="<div style='position:absolute;top:4px;right:0px;display:inline; '><a href=\"3_"+(kelime)+"\"><img width='26px' align='middle' border=0 src=\""+delete+"\" /></a></div>";
        }else if(choice==1){
            if(yg_aktif)    iw+="<div style='height:26px;position:absolute;top:4px;right:"+mt+"px;display:inline; '><a href=\"5_"+kelime+"\"><img  width='27px' align='middle' border=0 src=\""+ygimage+"\" /></a></div>";
            if(online)      iw+="<div style='height:26px;position:absolute;top:6px;right:4px;display:inline; '><a href=\"4_"+(kelime)+"\"><img  width='26px' align='middle' border=0 src=\""+wiki+"\" /></a></div>";
        }else if(choice==2){
            if(online)      iw+="<div style='height:26px;position:absolute;top:6px;right:4px;display:inline; '><a href=\"4_"+(kelime)+"\"><img  width='26px' align='middle' border=0 src=\""+wiki+"\" /></a></div>";
        }else if(choice==4){
            String irr;getirr ir=new getirr(context);
            irr=ir.get(kelime); irr=irr.replace(";", " &#9679; ");
            if(irr!=null && irr.length()>0) inp2+="<hr>"+irr;
        }
            iw+="</div>"+"<hr>" + inp2 + "<br><br>";
        // Turns every "$" in the page into "#", which completes the colour codes; any "$" in the
        // entry text becomes "#" as well.
        iw+="</font></body></html>";iw=iw.replace("$","#");
        sonuc.getSettings().setDefaultTextEncodingName("utf-8");
        sonuc.loadDataWithBaseURL("myapp://dictionary.example/",   iw, "text/html", "UTF-8", null);
        sonuc.scrollTo(0, 0);
    }
    /**
     * Shows a heading with the query and a loading image, then hands the normalised query and
     * sonuc to an online class that fills the page. Queries with two or more spaces, and any query
     * in choice 2, go to transit; otherwise type picks the class, and a type with no case leaves
     * the loading page up. Without a connection only a toast appears.
     */
    public void wikiGoster(String inp,int type){
        if(!isOnline()){ Toast.makeText(context,context.getResources().getString(R.string.no_int),Toast.LENGTH_LONG).show();return;}
        String iw="<html><head><meta http-equiv='Content-Type' content='text/html; charset=utf-8' /></head>";
        iw+="<style> a:link {color: #92BBDC;} </style>";
        iw+="<body style='color:"+text_color+"'><font size="+(Font_Size+3)+" ><div style=\"width:100%;display:inline-block\">" ;
        iw+="<div style='width:100%;vertical-align:middle;display:table;padding-right:42px' ><div style='display:inline;padding-right:10px;vertical-align=center; color:"+head_color+"' ><font size="+(Font_Size+3)+"><b>"+(inp)+"</b></font></div>";
        iw +="<div style='position:absolute;top:6px;right:4px;display:inline; '><img  height='26px'   width='26px' border=0 src=\""+loader+"\" /></a></div>";
        iw+="<hr>";
        iw+="</body><html>";iw=iw.replace("$","#");
        sonuc.loadDataWithBaseURL("myapp://dictionary.example/",   iw, "text/html", "UTF-8", null);
        // Trims and collapses whitespace, so "  pick   up " becomes "pick up" and the space count
        // below is exact.
        String key=inp.trim().replaceAll("\\s+", " ");
        // split with limit -1 counts every space: "pick up" has one and falls through, "pick it
        // up" has two and goes to transit.
        if(key.contains(" ") && (key.split(" ",-1).length - 1)>1){new transit().Sorgula(sonuc,key,Font_Size,text_color,type_color,head_color,choice);return;}
        if(choice==2){new transit().Sorgula(sonuc,key,Font_Size,text_color,type_color,head_color,choice);return;}
        switch (type) {
            case 0:
                new pearson().Sorgula(sonuc, key, Font_Size, text_color, type_color, head_color);
                break;
            case 1:
                new oxford().Sorgula(sonuc, key, Font_Size, text_color, type_color, head_color);
                break;
            case 2:
                new wikiapi().Sorgula(sonuc, key, Font_Size, text_color, type_color, head_color);
                break;
            case 3:
                new transit().Sorgula(sonuc, key, Font_Size, text_color, type_color, head_color, choice);
                break;
            case 10:
                new youtube().Sorgula(context, sonuc, key, Font_Size, text_color, type_color, head_color, slang);
                break;
        }
    }
    /**
     * Runs a search: wgoster("",choice) first resets the page and kelime, then sz returns a sozler
     * with matching words and an entry. With id 0 the list is rebuilt and the entry rendered; with
     * any other id only the entry is shown and the list kept.
     */
    public void getvalue(String ara,int id) {
        wgoster("",choice);
        String cat="";
        // The category filter applies only in choice 5 with categories on; otherwise cat stays
        // empty.
        if(choice==5){
            if (favcat_aktif){Object sel=category.getSelectedItem(); if(sel!=null)cat=sel.toString();}}
        sozler item=sz.getvalue(choice,ara,id,cat);
        if(id==0)   {itemArrey.clear();itemAdapter.notifyDataSetChanged();
            // No match leaves an empty list; in choice 5 a local page is loaded instead, the "_tr"
            // one when langcode is "TR".
            if(item==null || item.stringArrayList.size()==0)  {
                if(choice==5){if(langcode.equals("TR"))sonuc.loadUrl("file:///android_asset/bosliste_tr.html");else sonuc.loadUrl("file:///android_asset/bosliste.html");}
                return;}
            // Fills the list first, then renders the entry, then notifies once and scrolls to the
            // top.
            for (String f1 : item.stringArrayList) { InsertL(f1); }
            if(item!=null && item.aciklama!=null)wgoster(item.aciklama,item.type);
            itemAdapter.notifyDataSetChanged();list.setSelection(0);
        }else{if(item!=null && item.aciklama!=null)wgoster(item.aciklama,item.type);}
    }

    /**
     * Reads display and lookup preferences and reapplies them. btype 0 sets light colours and the
     * listi row layout, 1 dark colours and list0, and any other value keeps the current colours;
     * each theme also picks its wiki icon. It ends with a search so the page is redrawn with the
     * new settings.
     */
    void LoadData(){
        int listc=0xFFd1d2d3;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        int btype=0;btype =prefs.getInt("btype",btype);Font_Size =prefs.getInt("ftype",0);online=prefs.getBoolean("onlines",false);yg_aktif=prefs.getBoolean("yg_aktif",false);
        // Server defaults to 3, which wikiGoster sends to transit.
        server =prefs.getInt("server",3);
        slang=prefs.getInt("slang",1);
        favcat_aktif=prefs.getBoolean("favcat_aktif",false);
        if(btype==0){
            list.setBackgroundColor(listc);
            // A new adapter over the same itemArrey is needed because the row layout changes with
            // the theme.
            itemAdapter=new ArrayAdapter<String>(this, R.layout.listi,   itemArrey);list.setAdapter(itemAdapter);
            ara.setBackgroundColor(0xFFf1f1f1);ara.setTextColor(0xFF212121);
            Et.setBackgroundColor(0xFFffffff);Et.setTextColor(0xFF414243);
            sonuc.setBackgroundColor(0xFFffffff); ustpanel.setBackgroundColor(0xFFf1f1f1);
            text_color="$000000"; head_color="$000000"; type_color="$009933";
            wiki=wiki1;
        }else if(btype==1){
            listc=0xFF000000;
            list.setBackgroundColor(listc);
            itemAdapter=new ArrayAdapter<String>(this, R.layout.list0,   itemArrey);list.setAdapter(itemAdapter);
            ara.setBackgroundColor(0xFF414243);ara.setTextColor(0xFFf1f2f3);
            Et.setBackgroundColor(0xFF515253);Et.setTextColor(0xFFf1f2f3);
            sonuc.setBackgroundColor(0xFF232323); ustpanel.setBackgroundColor(0xFF414243);
            text_color="$a1a2a3"; head_color="$d1d2d3"; type_color="$ff3300";
            wiki=wiki2;
        }
        getvalue(Et.getText().toString(), 0);
    }
    /**
     * Counts calls and answers true on the 4th, 8th, 12th and so on; calls 1 to 3 return false.
     */
    boolean getReklam(){
        reklamindex+=1;
        if (reklamindex < 2) return false;
        if (reklamindex % 4 == 0) return true;
        return false;
    }
    /**
     * Wraps each word of a definition in a "20_start_word" link, start 2 for type 1 and 1 for type
     * 2. Pieces are split on ",", ";" and "#", trimmed, and searched from pos, so repeated words
     * are replaced in order and never inside a link already written. The link target drops
     * anything from "[" on. For example "go, went" with type 1 links to "20_2_go" and "20_2_went".
     * Text under two characters, or any exception, returns the input unchanged.
     */
    String formatL(int type,String fname){
        if(fname.length()<2)return fname;
        try{
            String sb=fname; int start=2; int pos=0; String bd="";
            if(type==2)start=1;
            String[] dizi = fname.split("[,;#]");
            for(String line:dizi){
                line = line.trim().replace("<br>","");
                bd="<a href=\"20_"+start+"_"+line.split("\\[")[0]+"\" >"+line+"</a>";
                int i= sb.indexOf(line,pos);
                // After a replacement pos moves past the inserted link; a piece not found only
                // advances pos by its length.
                if(i>-1){sb=sb.substring(0, i).concat(bd).concat(sb.substring(line.length()+i)); pos=i+bd.length();}
                else pos+=line.length();
            }
            return sb;
        }catch (Exception e){}
        return fname;
    }
    /**
     * Saved left and top of sonuc used by fullscr.
     */
    int oldl=0,oldt=0;
    /**
     * Toggles the WebView's position: when its left edge is 0 it goes back to the saved place;
     * otherwise, unless fit is true, the first call saves the current place and then it moves to
     * 0,0.
     */
    public void fullscr(boolean fit){
        if(sonuc.getLeft()==0){sonuc.setLeft(oldl);sonuc.setTop(oldt);
        }
        else if(!fit){
            if(oldl==0){oldl=sonuc.getLeft();oldt=sonuc.getTop();}
            sonuc.setLeft(0);sonuc.setTop(0);
        }
    }
    /**
     * Only choice 5 with categories on shows the spinner, filled with the Veri categories in place
     * of the ara label; any other state hides the spinner.
     */
    public void dispCategory(int choice){
        if(choice==5 && favcat_aktif){
            Veri vdb = new Veri(context);ArrayList<String> cats= vdb.getCats();vdb.close();
            ArrayAdapter<String> adp = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_dropdown_item, cats);
            category.setAdapter(adp);
            ara.setVisibility(View.GONE);category.setVisibility(View.VISIBLE);
        }else {
            ara.setVisibility(View.VISIBLE);category.setVisibility(View.GONE);
        }
    }
    /**
     * Asks for a category before saving. With categories off it saves at once as a new entry with
     * an empty category. Otherwise a dialog offers stored categories: picking one, tapping ekle,
     * or pressing Enter passes that text and the given type to addfav and dismisses the dialog.
     * type 2 prefills the word's current category.
     */
    public void setcat(final int type){if(!favcat_aktif){addfav("",1);return;}
        Dialog dialog=new Dialog(context,R.style.Theme_AppCompat_DayNight_Dialog); dialog.setContentView(R.layout.tell); tell_dia=dialog;
        Veri vdb = new Veri(context);ArrayList<String> cats= vdb.getCats();vdb.close();
        ArrayAdapter<String> adp = new ArrayAdapter<String>(this,android.R.layout.simple_dropdown_item_1line, cats);
        final AutoCompleteTextView scategory = (AutoCompleteTextView) dialog.findViewById(R.id.category);
        scategory.setAdapter(adp);ImageView ekle = (ImageView) dialog.findViewById(R.id.ekle);
        scategory.setThreshold(1);  //will start working from first character
        scategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String selection = (String)adapterView.getItemAtPosition(i);
                addfav(selection,type);
                tell_dia.dismiss();
            }
        });
        ekle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String mesaj = scategory.getText().toString();
                addfav(mesaj,type);
                tell_dia.dismiss();
                tell_dia.dismiss();
            }
        });
        scategory.setOnKeyListener(
            new EditText.OnKeyListener(){
                @Override
                public boolean onKey(View view, int keyCode, KeyEvent event){
                    // If the event is a key-up event on the "Enter" button
                    if ((event.getAction() == KeyEvent.ACTION_UP)&& (keyCode == KeyEvent.KEYCODE_ENTER)){
                        String mesaj = scategory.getText().toString();
                        addfav(mesaj,type);
                        tell_dia.dismiss();
                        return true;
                    }
                    return false;
                }
            }
        );
        scategory.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    // Keeps the keyboard up while the category field has focus.
                    tell_dia.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }
        });
        scategory.requestFocus();
        if(type==2){
            // For type 2 the field gets the word's stored category, selected so typing replaces
            // it, and the suggestions are closed.
            Veri vdb1 = new Veri(context);detay d= vdb1.getDsc(kelime);vdb1.close(); if(d!=null && d.category!=null){ scategory.setText(d.category);scategory.selectAll();scategory.dismissDropDown();}
        }
        dialog.show();
    }
    /**
     * type 1 stores the shown word with its entry, the choice and cat, then redraws it; any other
     * type moves the word to cat and reruns the full search so a category-filtered list updates.
     * The Veri connection is closed either way and a toast confirms.
     */
    public void addfav(String cat,int type){
        Veri vdb = new Veri(context);
        if(type==1) { vdb.AddWord(choice,kelime,icerik,cat);getvalue(kelime,1);}
        else {vdb.ChangeFav(kelime,cat);getvalue(Et.getText().toString(), 0);}
        vdb.close();
        Toast.makeText(context,"(" + kelime + ") " + context.getResources().getString(R.string.add_ok),Toast.LENGTH_SHORT).show();
    }
    /**
     * Icons inlined as PNG data URIs, so the img tags work in pages loaded from strings.
     */
    String speaker = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAACAAAAAgCAYAAABzenr0AAAABHNCSVQICAgIfAhkiAAAAAlwSFlzAAAK8AAACvABQqw0mAAAABZ0RVh0Q3JlYXRpb24gVGltZQAwOC8xOC8wOaw6EPwAAAAcdEVYdFNvZnR3YXJlAEFkb2JlIEZpcmV3b3JrcyBDUzQGstOgAAABuUlEQVRYhd2XvVHDQBBGnxly3AHqAHcAhF8EHWBiElEBogJghhzTgYk2FR2IDlSCqcAEPo3XGgN3goOBjb7budO++9tbjZbLJb9pO78a/SsAksaSmsi+E0nltwFIGgM1cBDZdwbcbINIBkgJHuzW9a3C+GEAA4J3AJ3t9drxAAODY2YNcO1cZ5KKJIDU4OGAFs51CyxcexoNMHDmNdB0+21mC+BuG8CupG/NRJJmrGFLoAp6BlwFvS+pMLM2RyLac7p0q9ACPm+cQp5MeN6DOXXtZ6cnWQDCfj86lweonS6yAASbOz1x2t+ErAB+r/edbvv+LADhwEX5/+5z/JH1sqD3H/0IAOADvVczPOcEmDr94vSR04ssAGGZD53LX0kP0GQBYJ37AVozmwewcQ+szgVQsk44/gX0GXFhZjXArpmNPvuipHvgIia6mTWSLoETM/PVT+X0UydGsf8FkqbAw5aAMRMogRvnOu5WIHoLzGwGHAOvsWNC8ILN2ddd8CSAAFGzOskpEFM2awRfH6YfwlBkTti83x/1r1hfxTs/+0EA4aMtq5WIgmBVpFRsbgWQcAhz2f98DVPsDQhymDheKvXCAAAAAElFTkSuQmCC";
    String ygimage = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAACAAAAAgCAYAAABzenr0AAAAGXRFWHRTb2Z0d2FyZQBBZG9iZSBJbWFnZVJlYWR5ccllPAAAAnBJREFUeNrsl71PFFEUxWdnZ5ZlF0gkRIMxxkYoCcRSY0lBTEyMRk1MBGMoKKQgkT+FhAANWFhYGLWgoAIa4xcN0RK0sBEjsLCfw7l4bvIyWeDNDOw2vOSX+dh979w977377qaCIHCa2Vynye08gJRxfwk8ATdAO8iBNtAKsiADfOAx8JTRPyA1UCFFsAcKYIf3/8AnMA9+m4HcBL+MgY5CBcqgRIqkxPdVi3FE65Y60A2+0IG3YA5sgX1SomjNIDygYzjikjTd8uig0AmGwV060C8dX3KQpQZO/RI1J+XhPR/uNzCAB9T8IFZ18eWGZWf/FAJQrS6Xq93hfNu0q+AduJ4gANXKSQB52lGw7CwrfQgsg0cxA1CtvMvVWYnggMN9fRG8Aq/pSlQH5Ie0uJxT3dtxEpgs3o9gJEJ/zRe+y31aJXGbuDHDHNJp8f0K9TxNqZrlkran4Ct4GHIp3FQvdRaHUTtxTgjgsHmhVJq0vQEvwE+LU/jQeZdWpEncJrtiAtyzEHcMvarHFdmWIMMtgnGwHqGPHutll3tSXrREGCDPs30MDEYUd5h7RHNfotjlfOQsO2eYBUV8LaZrqlXwjLTYatl5E9xOuG2zvO5KAH/40G3ZuXgKu+Uyr1uyBlb58LyB9YBqrcjcXwPfQAeYBrPgr1HrlY8pycLng1mSaZr3abks8gvgGc8NWcR9mnzugIU6GSwwCtCqQe2YejBt1IM+CSe5bfBY6grzg14wCgYYSLZOOe5FKMvN6lkLXBH+DKbAj3rp9wroCf0fUPuUDH9h+Byp0R2zVC9SeI9XyZjfWZb/t+78z2mzAzgQYACORL3uZWypewAAAABJRU5ErkJggg==";
    String delete = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAACAAAAAgCAYAAAEEfUpiAAAACXBIWXMAAIhCAACIQgE+ZX7pAAAAGXRFWHRTb2Z0d2FyZQB3d3cuaW5rc2NhcGUub3Jnm+48GgAAB29JREFUeJztVk1sVNcV/s69d37tQTgE7LGNm8YSdqkRyMAgCxB/akUEHgM2crHIJmnTFKmLRiyiZmE1SVO1jVopVRElaSp1EWpkAR5vAIlfQysby0GiYIMNKGMxro3x2Akznjfz7j1d+D1rbENoN1UWPdJonu477zvf+b1786a/DAERIaJAQkkAAP7//UK7c2fDfwRDCv5DjBzo6OBaXV0OEbG1lpRSlJdXfz56//5PSjlbaa0NEd3B1W/d6gUAIm+urm5DT09Pe28ikcj5fE4p7hF8+kwvHn/8uO+OyzJKSQiK55/BtFNK1fJrSrPwcFzm+qZx4PBoY/nz8PoZ7lrUXr2XJ/EPOWaiP1sW9w8X+C1j/2ZYJzN6uxnBnvYVjT0dLGs/9RGXfhXXLk4Fu0V59xd1FvaAsh8b8eoBRKvv4uABUoiGqNpN6kf+c2wo9g6GEbXgtbzsF4fTJiBd/pdsZl3Syw4Ey6ZGJwRYsVu3lo2/kBtbeCoAgEppSECmrhUYIpqOGGmE6+ygxjiGmq27dskYlCbCPFoeBj0dNAIvbtGB+TDb1NzeE/vW9Z+q/97MgsAeVUWFQDS2hsvaVhXw2lsN3dT4QCUU5lhNTxN7WWRU3xE8h/ODsHAsTN/QIZ/I1CMyaNlKAbcNu8pDRPsdH70SCdxtoVJJWIUdhuCZlkWy9LOoqXfQ8pNwnC4dFoPDwYcVz/HjVjRCGYBWA3GemZlS9k5f7zsVxAVr+39gLLP1jzMvP/f1WHkZPDy8vsrU8OHTWZnwSyMyaaNmI+vHOpa4k5mhvvVP7Lkq8J5ILrLuS7P5cPnP8Gr93x8OKnsH3p4f5aw+n4FmQAsqfbyd6gpy+2tqsnnW8JWNiKc37Z/oOzdUfq0OX3pWuTb7ix16nwvfUzpFVXTrWuDEE/wbcK96FXlLBy0VGSNf/7jwcbLT/0nK8/Pz8N2pWZYE6ehpIqP1P8/fn37KP9zvTnM6XEwe6jnZOxpbvyeBvoEiM5v3gPEHAmHdQnxL03N8uVNdVc7c6g1yBbIOm1zZOwXRx3nl4RuUB3ULdJJI+8DuQ6RB2L6U0eVffvvJnUn5SHXR9Q8a+XRRGZ9NpT9PJ9UNc3WdXUvQrc4XFDVdNBrZkWC8shZzv6VD8kVFnRvsP97MO5P4Y9q9ASNP6mjvGcKu3UQV5cYumWkW09t1Rz0HY/vCkQWCLhuttEgZlRl/T2zB0/yXxddkNjwoB/K2KTm9iQN7n7eRNy46KHPMiZ/Uy3qHx/Oz0nFR77nx1rMxbE4xgDX53vMD43X+VPIPJVnv+Ez7KHn+lQkiNqEh9Dr7Bp2vrZPy+B05trrZyfB0yqfzPj4g0ePHtcKNzL5tT7aTnpE+rCzwZUvi0CYwHNdy1zHKzzGiG8y5UXTx7Ko8T+u1Lc/rF0rxF2vz9N1g+Gr++Dg0nZ7/HX9CLzI+4/L9eR9rZlfmbz3OuHHz/GkXR3I9GJH9zjHwn/8w2PQYfp/bO17BhdtLzh0MwDiAHMEAAAAAElFTkSuQmCC";
    /**
     * wiki1 and wiki2 are the light and dark variants; LoadData copies one into wiki.
     */
    String wiki1 = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAEAAAABACAYAAACqaXHeAAAAAXNSR0IArs4c6QAAAARnQU1BAACxjwv8YQUAAAAJcEhZcwAADsMAAA7DAcdvqGQAAATTSURBVHhe3ZshqBVPFMZfMxpt2rQIRqNJjGLRaDQaDEb5/4MGQYNoEWwaRRAMBgURo0n+Uf4g2DQICmrQ83u8T76dt3fvzuzs3rl+8HF3992dmf1mzplzzt63k+Bg8GrwUfBt8NcMfBakn+ZwJvgx2Dfo2rwebAo8fDrI/4IvKvNbkLbfB5sBy9Fn/kHwQHAO0Lb6OcmFFnAtqEHd48KM8JXWjBk8DjIgludcMy/Q/ucg/TVjBgyEAeH1l4CbwSkubBoaDE5qCbgZzG1yo7C0AEBOl8+NYxMCMPPqd+NmsAkBeGj1+2TvfE6eCK7EJgQAS0WdTp7xYrAD/+OSuBv0wS3JTj6ii0sLQCSovtmCCcjmJM+nUByyHe9CF5YWACgGITiaOwgD+AL1CdmSNyoA4XBnMAuAlaeVQBRcRYAjQRq7vHs2HsyI+qcGsRTeBOlzNxyvIQCDVzvHuJAB0m7uWyIXETwc/3NQKgCDdueCw8kB39e9F7iwAKoKwL6qNmBulseK0b1LmUFVAbhPbYhEXzlY2gyqCXAoqPt9e8nN8ijE6t59kdoMqCZAOvDSfZ1dRO0Qpc2NagKodM7SJbR0h3Y2mANtTWprTlQRoM95TXFoOWZAPyVxh1BFAI/ifLZLZzLHDNQ3fZSgigCy9y/B00Hl3neCajPXoTEG7uPBjgfVZkoEUh99fz+XnKfB2WQBaFT3DTFX1EvBvnZqEBMTJgvgJa11ZKscC99Wa9O35kkCsL2ptv8pqHzb+TCodl35MZAZwJvBvvZvBJ8GMTe/fj+oe1/tXYM4S5+ISQIQr+ueVW93PD8gysuBh9aYRA5uBXUvZroKkwTQmyQ4VGz0DHGwKJmAnUPisaOMBTOs+9YFYsUC+ODWzeyU94Du5dkex8Bnn+MhFAvgXnqdbTMDpS9A3Azoh7b4XLWSfPb5XOd4iwXgO/r+mJkpfQGSmgEPzzFLu+/hcmYfFAlAx/ruWNv0ym9uhug+5IodM3iHxySstCHbFyYLkBPhKdfPFcB3G1aA/2ZJ/bNSPA0fO65iEyDmz3l4gHDsxTl5AUi3Uq/m8sm570jpyhhCsQBLw82AeJ6ARudf7ZhVkCPw1gjAitP4WEXAHR7UasjB1giAGSjsVtzBVvg9qHF/COaa19YIAHyw54MSxImD/CtNAHhE+dOOnwd9Z8gRYasEwAwoumicEO/PdR64RIStEgC8DmqcpLyOEhG2TgCP9voSq1QEHOZQqN4RQMFFywIAJVbs+X1IRRiqSncE0E2rGm4FYxIrRFBVeqhk3hHAT9LqaUuYklil6AjgSccYB7JJKPHJrS+k6AgAvAJD4ywflllr9OSH81LsE4CMTWnrtvBlsBT7BAAEFv66q3W+C5aiVwABH8Dyogihuvpc1Nb2I/jv3rVVpM6vQZMKHw2WYlCAJeH5/VChxYuxJelvimYEwPesC8Q8GYK5vzvoQzMCAPfsafhK7i+B4FBwk4OmBOir+gDEkI+AY8rdY9GUAOw+aZyPI1bQA3N/bbIOCpebCf+9zsePLTRAiG9ApFrw6jLm1wSwdT3w/3ZMcFYzNKcfX1lTosnq8FQWUgW6HUzjgVKyktyhTk2oquOfoAswJ3GCNc2qCg4HiQj7BlyDVJNZBfZ/CTs7vwF+DhYeqjfoVwAAAABJRU5ErkJggg==";
    String wiki = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAEAAAABACAYAAACqaXHeAAAACXBIWXMAAA7EAAAOxAGVKw4bAAAD5klEQVR42u2bPWjbQBTHtWm8UVu91UvBo0dNwaPpUo8ePWro4DG0gzsU3KHUS8BbPYpCIUMHF0LJqKloNIWCtnooVNB2uMjlFJ6fZfu+dZcevCQ2ke70O717//d0CiilATBS2bSyVWUZNdOuWT+BCwY/DCorqJ02cw3AoGGQeWVrzVayc29cAkDQzC8rCw11uAT99F0BcAkGtTDc4cA1N9j9SNmASoMzX9vu/FuX3CBgA6Fs1bfRKXSD2AUAdVtb6nRg0eWcBBCARbf4XwEsXHGDtgDEoN8P7LNJ67kGILCoOim6xrErAN7R9tp9PtImgD7oO2OCzKRBKV4r3lYBQA2ytSDCArYWbMA1D9oGMIODsXjn1XdCqgtAh0nqRGJG6rayCP62luO6AKzAebqCx+YWc5EDOa4DQIgWl0vB42E2OvIRwBiFGNEsr9uCG2gFsG6Is7HjbqANQIRmXjbLm4Jjxz4BwAOXjesdpNK8AZCBW5egBW0oGZpKC2VzLQCaFi+VBU3EDbqSukMrgNmR2ZadSRE3mIE+WgNQ+/vPyi5A7v1WYUFbgwt7ciK/v0YRB9tT9LmrG0AskH+LAJgYTIGnOgEsBDqOJMOq7rbQBQDW9n8cyb3fHyEvKqxeHzn/q8o+MneD31+BY2/A9wmaCCUAI46nOzA/yBWk9UTw2DmnGlUCkIJjepwZYk/gIgiAdyvoPiWnEJMGQARmVuU5IFzlOxKzPzcVBicCvh0qPAAZo35C9rvHMfslx8IrDWAtODOyD0CwG0zBrR0pzr40ABiieH2zr5AhwjXkOa7mHtEkBWcSpgxAROHlkgBGyA2yhv4JSsN5xyXtAkMJeRuxWCya4eFQ2kd+3kcRadlWRcik4WJrAj7/QsUY8hABDBuKrXMkcUuJ/UbeAICyOwfPEn6DcX+XcC9vAOAtNc8AEIqeLZKHCgAqyr/g708oMohA8ApAyIousKXseyIJwSsAO/sCxnnVoBpFIXgHID6TWGEI+Rmpvgeg9AAA3FKzOZE/ZJxV6T0AmUs7NxUTKwKq0gkvgKXCo+22ttQsdIVWnHRk1KGXGU6U4gudAHAFpmC3T+ygpZo2WB4AiEDa6kv7rBNALThmHgH4qhsAXEljVoQwvXevDm1/Knt55n9vUCr82BQAm5ZwVnMmiumvswAiDiGGX+gaUo0ZpguhLT1Rae6hHWgJ1Zxiu1r1qfcLFILlbi8BhA06H1d7dW+f29sp6oLBOt8FGGC9NujcOnewV9gFg3uGv6G0lmjuB95ZsUs6H7+svasCvaHm3hf4l1C5BOCFRRV5/3qwSwAeMUVoqm3ZXbD3XsIdbGLo32jZlOwAAAAASUVORK5CYII=";
    String favico = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAACAAAAAgCAYAAABzenr0AAAACXBIWXMAAC4jAAAuIwF4pT92AAAIoklEQVRYw61Xa4xdVRX+1tr7nHvv3Nt5z3QeZQodap06LaUC1oItBR9EohiwRIjxGcHE6E9D1AT0h7FRf2jCT5UQowFN9QeC2ELwSEAgAoFtuVRF4F9yaJGxdI4Zj6E6VmwjZIhyjJNW+ar3kv5UzoGaR8jmzHz6Pxwk1sxaRW1eZ4qVJV8FGBExk3vaWyy7dMJ0vzrxXyKV8uSTT9LrmPlAMpZC+sx6tZrc1+YWKOP3a2zIT4sW+aTLqOMJIUIDTa8ua4SqVGO5A1iO5/8BdNAa4CHhmFc2nBLHsf56MwZ8fRSVbJVKHSxB2G5qOvpVHO5WkGVJoHuHv0TqXM3enb2+mKmuN87XEhBnB9xzlvHmWqjFA5txyhNvCuD4IHFvIuBH1Y8dmT29q3J5ivGsrNCqWwOsaeedF6V0UtNnBh3Zfe10g6jyUyhPSxrbvc6Fv0gqqlJTnnl1WhYGzuIKxKhZqxp1yVIvVTa3eijhwLsy7aV9xMQGz5/GFpyk8CHV8zTm9ybuvhxAqgx3M6UFp8w+3Y6cNnn14/2NpwCCUrSjQE9y3IX4W4ZqT30PDNBezh6C2e9wz6rnh4ADtbE9W6MNKkvtrJbQ+IOdCrcrOJDMPzYPmwK6fQmNhsWbTfCTq9+Ph44dFwp+hR+Zq5j1dtMcrbI5drhxgb7ohR9RYcHeN2ZBqy6uIWSsWx2lIw3gV+CUeX5GCrF6I4NuoBVVvaa1ywqhjvyqdFJnN1MS3mzPC+cvsYbapkWGLsqBnbEYdE2BajRYcAZAp1ZYKNqj2XEyqxM/e9VVMx9KnxJFMDTmlYkmsxxmjs+n4RwZS2pZsMF6tY8IMKgNmhmCBtMhxdiOsE0Q1MxOEA2fjGHVCH6WR9YwvdYUSLSamb7Cxx2gP8WqIVsd00ffPpKTqTr4gHXcsWwnVuyW2hmlNn7vS8IvCRTOEnw3k4QEB2UZAhRoMpB4TJ6iaN9hp0JWRzO1oezvsH+a93AngFwvvYgA1vo26sGvGdB12cc4/2VbRJ9vz4lTWR5K2zvDn8S1oVLIqNmi9RWs9yt0o9BPcXCGmcqKXS2tmG6WGjLsZq4jEeLdHcRF/lvGVYoL7GXPjTgPKG0p9qN8v/3VjV6mDSzvEcz/Ct6iRi0g4aFszZ9SVIw0qYhKu0nZbYO7QlIz/NhxTvo8EWOE2JtUH/s7h+9gGrJ5hxMnMyplD5fvJu5Or7ztsqA7RhmHkXshcp+wQz+Bo+dBOBfUyhR3Ak/+Z/9PmOzPsq9cyTjFxrBvbE5MzBvpw/yU8Us9fpBO9PZTzN8v5fG7wMXRz4WqVXfI7dQ/ZXHAw6ZwJlK/MNaP7HrcBkDgQB56bpYdYsd7ZYP4Xo1ZSkgHFZ2bnPdhTXaaq4jK5GPmCLw9wfPcO7gdTGRFgJ3A0TUGkkY+DjaBVrfv3/kEbwS+M1eWB6pRYkSG7oKmEFi7EbkDZXFzvnZefemJ7BOqd7j9GLyhlHGUNMD7ohv5wBlBw8jnaSS2VRJoGgQkqHOZfRwRcFKrzqYDJ4Eo4DZI7E7Xu5q0wNsBSVDp1h18+w/Omf+A8Ai9QzP+Ttx7QnGDB5+OdnCGumqDxbGfTMvo0HfATQbUTDo2e1IM00t2B4NMFxsuEDujGMJzAg6tKpFL2HFQ1w28TMMXG6xgk8D6WmxLHSrU8UXwVqlaH2pt4xYdpXJqe0Lew3KqN3O7CPSGvB+DcXj5SEfpGojLS2DG5JKBmPTrK+0TE88nh5DoYq23sAZE1YbhnmovAMzZ+71JrgBXE1nmmyVpFi4HIlZdaxfdonkrzLJ4KUf5NGDUxRNT0RzDwVMlqxvj4fi5OwyucbbZCW6cGi7c1yR2Q+cqnMQx6VSbkh5GnCd8BRYCP+jkb4GMrimE0iptbVjbTQc5sTnhQUBVtsEvRmlC6l7YEdQsvD5wIehGmFpPb0y5S1uf6aGVtd0C9kp1xXfvs3G7YChMm2oBX3QbfqWzfLGo/aoaoIRxw8iRbxMOeJWZBo6GmIlyQ6aqXGR52hVbDYxGJpgtaT6nWtPrMb+9TIUx3SzD1ljzCx+TV3wn3FVzzntg3GsnZqAWfMJwtSqUazFjQTRkqhcGdrqVbiNY6ruFrd2t5ZKpzWm7abFWV6Tf5GKW1+H0Y8UhjIcJk0m3KQtR/ikeqUo3bF6XdB0uMJK3Mzqn5TnYEsE2hKA+PsfiKe4f9mrMhy2SQ5gaRR/JHRxBHKA8dBdLVfSb+ZgHKyAsrkzqzEJ7p6ucyGSHZhhtjTXcaFDA1JggTgIkPvdgY7SUMcJT1bhnUWqzsJT2NMGdXSxNJbj6wVI2XJWPQ9HRv1mwc2TWCdP9v7k6Q0GIxjJ+2tR4/ja0GSDWmvlLGZ+mOj6V3HsBgCR0BJ+z/z4BPQoHkDV+VOgAAAAASUVORK5CYII=";
    String wiki2 ="data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAEAAAABACAYAAACqaXHeAAAACXBIWXMAAA7EAAAOxAGVKw4bAAAD5klEQVR42u2bPWjbQBTHtWm8UVu91UvBo0dNwaPpUo8ePWro4DG0gzsU3KHUS8BbPYpCIUMHF0LJqKloNIWCtnooVNB2uMjlFJ6fZfu+dZcevCQ2ke70O717//d0CiilATBS2bSyVWUZNdOuWT+BCwY/DCorqJ02cw3AoGGQeWVrzVayc29cAkDQzC8rCw11uAT99F0BcAkGtTDc4cA1N9j9SNmASoMzX9vu/FuX3CBgA6Fs1bfRKXSD2AUAdVtb6nRg0eWcBBCARbf4XwEsXHGDtgDEoN8P7LNJ67kGILCoOim6xrErAN7R9tp9PtImgD7oO2OCzKRBKV4r3lYBQA2ytSDCArYWbMA1D9oGMIODsXjn1XdCqgtAh0nqRGJG6rayCP62luO6AKzAebqCx+YWc5EDOa4DQIgWl0vB42E2OvIRwBiFGNEsr9uCG2gFsG6Is7HjbqANQIRmXjbLm4Jjxz4BwAOXjesdpNK8AZCBW5egBW0oGZpKC2VzLQCaFi+VBU3EDbqSukMrgNmR2ZadSRE3mIE+WgNQ+/vPyi5A7v1WYUFbgwt7ciK/v0YRB9tT9LmrG0AskH+LAJgYTIGnOgEsBDqOJMOq7rbQBQDW9n8cyb3fHyEvKqxeHzn/q8o+MneD31+BY2/A9wmaCCUAI46nOzA/yBWk9UTw2DmnGlUCkIJjepwZYk/gIgiAdyvoPiWnEJMGQARmVuU5IFzlOxKzPzcVBicCvh0qPAAZo35C9rvHMfslx8IrDWAtODOyD0CwG0zBrR0pzr40ABiieH2zr5AhwjXkOa7mHtEkBWcSpgxAROHlkgBGyA2yhv4JSsN5xyXtAkMJeRuxWCya4eFQ2kd+3kcRadlWRcik4WJrAj7/QsUY8hABDBuKrXMkcUuJ/UbeAICyOwfPEn6DcX+XcC9vAOAtNc8AEIqeLZKHCgAqyr/g708oMohA8ApAyIousKXseyIJwSsAO/sCxnnVoBpFIXgHID6TWGEI+Rmpvgeg9AAA3FKzOZE/ZJxV6T0AmUs7NxUTKwKq0gkvgKXCo+22ttQsdIVWnHRk1KGXGU6U4gudAHAFpmC3T+ygpZo2WB4AiEDa6kv7rBNALThmHgH4qhsAXEljVoQwvXevDm1/Knt55n9vUCr82BQAm5ZwVnMmiumvswAiDiGGX+gaUo0ZpguhLT1Rae6hHWgJ1Zxiu1r1qfcLFILlbi8BhA06H1d7dW+f29sp6oLBOt8FGGC9NujcOnewV9gFg3uGv6G0lmjuB95ZsUs6H7+svasCvaHm3hf4l1C5BOCFRRV5/3qwSwAeMUVoqm3ZXbD3XsIdbGLo32jZlOwAAAAASUVORK5CYII=";
    /**
     * GIF data URI shown as a placeholder while an online lookup runs.
     */
    String loader ="data:image/gif;base64,R0lGODlhIAAgAPYAAP///25ubvv7++7u7uXl5ebm5vT09Pz8/Pn5+dbW1qurq5SUlJqamru7u+fn5/j4+N7e3pmZmXBwcH9/f+zs7PLy8sfHx8zMzPf397y8vHx8fIyMjNfX1+vr6+np6bOzs5CQkISEhIaGhs3NzbCwsHV1dYGBgc7Ozp6envPz87m5uYCAgHR0dM/Pz319fd/f33p6enNzc4ODg7i4uNvb25GRkXh4eK+vr8DAwL+/v3t7e729vdXV1YmJidjY2MHBwZOTk+jo6MrKytra2uDg4OHh4aGhoYKCgr6+vrW1ta6urra2tnJyctnZ2dDQ0LS0tMPDw6ioqKqqqtTU1Orq6qSkpNLS0tHR0bKysuLi4re3t5+fn4qKit3d3e/v7/r6+vb29vDw8IWFhaWlpaOjo/Hx8a2trQAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAACH/C05FVFNDQVBFMi4wAwEAAAAh/hpDcmVhdGVkIHdpdGggYWpheGxvYWQuaW5mbwAh+QQJCgAAACwAAAAAIAAgAAAH/4AAgoOEhYaHiImKi4yNjQeGCCkCjoYpBDQFKYMCHDMElYQeKgw1DA1BkAg5QAmhghUfKxK0Jh8VBwcOPBWFFR0PiQIJILTGGwmQALmEKUtGTgiIDxYhxrUW0ocEGyUKBogIFyLXEiEnlIcVz9GIBwQMLNcMRMrqHsGJBiMLGjYuC4RgeFXoAAYPLVSQ2OEDHMFBCCBkIJGBwwAD6Rwx45QggoYSAF+8cmDBAoVBAxSUu5GvUYUnE0zscEhgQbkFvRxRMEJLQc4CDMoxyNkIA5QaC0YMBGCgwQRjLnBkbGSACBGHyxwo2GBiA4mTDwtS4HAigQOMYQ89eGEhBy97iZg2uoOAQsYEED82xSVigcZSdSRgGAMyJC6HGi42ZEPUAUUMYyFGKEOAQRtTEiVoRaGCqIKCzLRA+AAgoAiSJCdyYlABg0kJKUQLdtSgo8eMAbqMwCjRwwK4d0ZqGJkytdCDBDM+WOhwQJwMY0Y8CDrgoUkBy4gEVKiQD4GQI7RKRCcENxQB3bwt/E1LmsYMJSbZFxJggLujQAAh+QQJCgAAACwAAAAAIAAgAAAH/4AAgoOEgwcVVFQpB4WNjo4PEEkoKEsvD4+ZjQI0RhoSEhpGEAKapgAVSxOgoBNJFaeFBg4EFQJBRkysoEZBsYIHDg0oDFhNREa7EiW9vwADJKsSOihOSdKgLq+CFRWMjwI8G7sTGTwoMKA2W0OlqUkDmQhCIcokFUVaDAwzBAjcUaI4yCTAyjhWK3JgQpAiBYJvAG4FKZWJgpJPEmAwgOBM3osnDCIoSIChYyMMBYYQCUKg1j+ThDA4MbIAhQVbMAsdGBKhBKgNJyDGQgDBAgGKD35gK0ECk7MORkIogAXgAY6lTTt6iCKDRDwAB5r0lMBiQwuhpxB0MUoRgAEnVZxq3syJFgDKIQQM5NQk4IAADA/q7nXLAQkUf6ceOOR7ZcGKI1GyCB6UwgKJESUfVVCQTsIRKE4dHbDSo0SNJhWjsJqAJHPEtmBHmJDAZUomDDhEMIGxIEGpAwWECCnQtoOSCEu+asYRRcoVvQA8SDGxIgoVQhVqmTqAgQJOsDx6gOrBY7LJISBAgRhivmOFHCFzUB2MvUiR+fQHBwIAIfkECQoAAAAsAAAAACAAIAAAB/+AAIKDhIUAB4aJiokHFUVdQQ+Lk4YHDksLNUYjFZSeABRPKxISJUAtkgcPGAieDwMFAwgCPkBMpBI6HwMYRBY4Jw4CixhOClsKPBUtXLilUQQnWyImGwovX4m0CyUlOgwJTRHOLk8XESW4LgpUiQYNOrgmOUEqR6QsEU4ZJs4SCxwQFUqRBAYuDRkMVLBghMGHLhWWxHO2ocWwQghOcIkhgQkIJ4gOKMQA4AGUe7hYAPFxsVAFFQt6RMgxQFEXFDbkfeigCEGFJi2GVBBoCMMVIz1CbLhBpJUhBBhCEu1ZwIkQHhSmCsJAQIiQAi09IZilrcmWEDKMQPhUSFW2QQa1VGggpUGLU7YAPEBxYmBQBRLpSim4y5YGil2DEFjg0m2DhbCfKnBoSqgCDiNGLNTEO+lACg8OOnEeTdoTBgNaSw86QADJEh+SKKUg4CU1oQ5RNMAACLnQgxw1lFCYBGEDKRNQYitKoQBGhCKTgmyBUeLj3QcUhg4ScEUKFNGKHjiJknkzAAwjoiQhQNQnSUoIKATpO8jBuCM53qsmVIBBiSM46LefIAZcoB57AxaCQXaEJUhaIAAh+QQJCgAAACwAAAAAIAAgAAAH/4AAgoOEhQcCB4WKi4yCBgRTTRSJjZWFDxdbG0BLBJSWlQdEDCUSEmIZFaCKCGAIgggtYqYSJVEOAhVFEEEPlgMtGRdBAghOIrS2BQQqDAtRLSmNFSobGj1JHQceYzC1GxYvWEemJRFTr4tFC7Q1CQAITQoLDBYePDW0EhpJqosvNZiY2mBF0IEKHSg8ENCihz5bHhhVUGCihIkoBBg1WVDKlIkZ/hQdeKHCyJImvhYN0NIjhgQYKDikW3TQQYWZigQ4yGGEgQIhQVLgXLUIQ5AuV3AsyXBlwCcwHQYMtXQAgoIeLkwAQeJvAI4tRloYIAqgAgkX+jZcACBgCoiXDLUyEiWQTx8MBfAshBjogywBhw/JADhAA8WEIwqCkA0SgYU+HUkEpeDRAAeRqY0e5GhpCgaDIYMQpDDwiaiHHQt6bIhyZSxZRge7OJlCAMNrUAdKK6pQIIxuRohAdViyQIEnS0GQJMA86MAVLqcspGyUYIEK17B9RNAB5MpMASlsEwJGRIClFC1ICAkp4EUDCyEFBQeFoMKDTwZUHInQ5fftQQ9YUANG/1VCAQcviFcgcP4tWGAgACH5BAkKAAAALAAAAAAgACAAAAf/gACCg4SFhoeIiQAYQURBD4qRhQ88UREKPBiSkgcFRjASMFFFB4OlmwgPpwc+GxKvQDwCAAgdRUGaiQcOFxZEkAcvESUSJQxdAgYJCgxRIxWJHVg9MlEQpRU/QGILFhUIQ1s6oQtWkIdDNa89FucVHBZN0Bg/Mq8SKzPQhgdEwxIbTpwTdAqAgRxH7rl4MgBRCgsoIjToULAQAh4LSjApAUJILn4ViNAYUNFQBQsMNkTYQVHRgZKHBFR4YYUHgQEYYG4CmWDHEgsEEBR6uXMQghYoTGgQoYDAqQdELFjZt7ODEWKvTGRIAWCXAjEgLgyUBKHHvWJGOnSFsECCCxVcyHcScXWvRBQqgjwkqcFgitCdA6KMeyUGSS4BHXy8MFCUVoIqXEKASFKg4AEBOhEdMBAEQgsoP1oEmdWYEAICOaKgUGDBQc7ShYJgEfEKxgIhcQ8d6PDCS2YEFjYwuSeKAGlDHT4sQEK1kAEtg++BsHK8EIEtExSoPZRiSfRXNaZUJ1Thwo1MhAS8Bs7lrA4jpBI9+Jb+BVBBQZ70sFFCQwTcpT0AkROlCFAADlEYocAJze0kgH0OmFKBAwVQ8FFpAqgC24YcdhgIACH5BAkKAAAALAAAAAAgACAAAAf/gACCg4SFhoeIiYIHD1+Kj4cYL0JTFAKQmAddRj1AOQOYkA9QJhIlW0QHgweqkAeXgw8WMqZGBKoHFC9EFa2IBl1XQbACRWYgDBYVAAcESgsRM0G+hQIJWyBJHoMIDlMQvQApSLQSG0IYiBgNExILPtSFFAolEhIrWsuHCC0RPQq3ElVoUIoFF2UCr1jo8kARAghSNtTAQgDWoQMIMFhM9IDAFR4OGobKxOrBg40jESEIcuXECwOEDmCogCAlAAEQonDpkQwmswpCZjQRGWrAk3amUEAQhGAIChkfQI0kgKKevR4nBhFQEAGKvlBBolhlAoIHtwJdpI5MIQSIDhgiyT50KBTP1QMPFqJE2VGkps1BAgb4GNGiCwECFVCmPBAkw4IeIG4wfFS3UAoLG+xJCJFkrkAeBPwCAFNg14AvBaLA0CwhwpDKN4cwyFCGGYUfDLiAUJCgSVXWC5rAZoxkCoYDFTBrnmDkwo0VmmFEIaDoQIqGOH9rlpGhRZUjOiZEuJAilAAeNVhLgIHFwZAdCpJM+QpJQJMITFjrmEGzQocK6aQUhBIuaBYDCC0Q9RcADzRhhAklwACCCp4tGMsLGUShxAUdKFZIIAAh+QQJCgAAACwAAAAAIAAgAAAH/4AAgoOEhYaHiImKi4wCFR0pB4yTggUZChYVlIwIFhsaKBCSm4mdIiULNKMAGBQUD4wYYbCDBElGUJqCFRZSCk4pigZXWjwYgwgUBRUCggddDDAuRkTNiARGRwpBig8jIRISNTwIiQMqEUgDis8MLiZRRauGAg4cQdaJBk4kT8aLBwTMS/SAwgBapBIq7DaAgoGBACBOqiAkSpQfHlY9cABB16YHToDAkLABioFBA3ZEaSIxUYUMLsKViEJlUIoTOwi0RGTgBzgJLpR4ZFWhHKkDL6L0EIGixTFDAXcaegDhRw4eQwUJoOBjxBUCJxcJEIAgRQWEg+qpWMBlQ5QrYdEPpSiSoGPLCkh6lAinwQiNfIQqjDBSg0GODhAP0EARrnGIHBUOgPFSFAACDhFGlthgIVghBFNqxGgsQQMWBzRUGMEUpAKUnxJ0KOkAdQgD0hJWLJlixESJElxUELHQo/GED7QNeXhigonMBRYyyCC9oAUHIy5KwAAyIi4hBEOicJkQIgKUISR0kBZhYcAUKSiMWKCQCMPwGTmmuJqxgvSGFghgQEAXBETGDgYVpFDOAzwssFduUhAwSEALpWDBFhvUoMAQaC0kiH1XcNCBUYoEAgAh+QQJCgAAACwAAAAAIAAgAAAH/4AAgoOEhYaHiImKi4wAB18HjZIADwQ+HZGTi0FPKFAVmotEKCEfA4QPBg+Nj5mCFRZPPBiDFS0NLaCKAh0+A64CKRS0ggJDDCYMCQiKBhZbLcSICE5cEhsXq4kPTTtEzIkHBQoRJASuiBgV2ooIlgTshQcCCAIH6Lv26Q4+Vl0UAkIdejAESwQgKHZ4wLfoAAYMAQEIIBJlhQQJJUTk0NXInYUcPkClsNDjoskIRBgiCoJFxJEtHBAM+ODC5EUuHFQaOjBkwUUxPwxUaGDCpgQQTSI2JGBERwkQQh48uBKhhEkYChaySjEiCooMDu51QFJjAgwZDKZIa1SBSJcO4OB4nVCBRYUFHwUqKGV0z9CDCgVOfNgSBQeBvYUEVOigNxGCF1GOlIDBRUuHaUR2KMjwDVEKHEdsApkCjtABB1gkH1FQQGWFJzpsirBQIUUQAlRWCfDh8+ICHqUJVchQ9CKTDSOCXJCC4kMTDAiGVMW4wEfwQQg4MNDBRMLqJiMWwJBgIsqLBx1UbDCxYYnWQ7aiRGBAggMBmia5WDCAoICFJRYQcJ1pFRDAQRMO2KZEbBf1AIUBACBQAQWNLSLAhZHA0kN3JUTAQzwCRVjAEkBwwYAFFIRoCC9XXBCSToQEAgA7AAAAAAAAAAAA";
    /**
     * Colours use "$" in place of "#" because wgoster turns "#" into line breaks; "$" becomes "#"
     * only after the page is built.
     */
    String text_color="$a1a2a3",head_color="$d1d2d3",type_color="$772E2E";
    /**
     * Offset added to HTML font sizes: with 0 the body and heading use size 3 and type labels size
     * 2.
     */
    int Font_Size=0;
}
