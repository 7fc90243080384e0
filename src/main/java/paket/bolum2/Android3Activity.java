/*
 * Turns typed text into dictionary lookups and renders each result as generated HTML in a WebView,
 * on one screen with a search box, a suggestion list and mode buttons. The field choice selects
 * one of four bundled dictionaries (1–4) or the saved-word list (5). SetChoice, the text watcher
 * and LoadData all lead into getvalue, which reads a block of the chosen dictionary through
 * get_data, fills itemArrey with headwords and passes the entry text to wgoster. Links inside the
 * page use "<action>_<word>" URLs, and the WebViewClient turns these back into calls to say, the
 * saved list, wikiGoster or getvalue. Display preferences come from shared preferences through
 * LoadData, and the banner, interstitial and text-to-speech resources follow the activity
 * lifecycle.
 */
package paket.bolum2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Registered as its own TextToSpeech listener, so onInit runs once the engine created in onCreate
 * is ready.
 */
public class Android3Activity extends Activity implements TextToSpeech.OnInitListener {

		
	Button spkx;
	String pendingUrl;
	ImageView image1;
	  
	
	float mLastTouchX;
	float mLastTouchY;
	  float mPosX=  0;
	  float mPosY=  0;
	
	
	/**
	 * WebView that shows every result page; all HTML is loaded with the base URL that the link
	 * handler strips off again.
	 */
	WebView sonuc;
	
	TextView baslik;
	
	/**
	 * Search box; its text is the query for each lookup and the headword of header-only pages.
	 */
	EditText Et;
	
	LinearLayout layout;
	Button sesx;
	Button dic1;
	Button dic2;
	Button dic3;
	Button dic4;
	TextView ara;
	Button tarih;
	Drawable delpin;
	Drawable favpin;
	Drawable sat1;
	LinearLayout layout2;
	
	ArrayAdapter<CharSequence> adapter;
	private ArrayAdapter<String> itemAdapter;
	/**
	 * Backing list for itemAdapter. LoadData builds new adapters over this same list, so additions
	 * and clears here appear after notifyDataSetChanged.
	 */
	private ArrayList<String> itemArrey;
	ListView list;
	/**
	 * Last dictionary block returned by get_data, or null when the index gave no usable range.
	 */
	byte[] bx= null;
	/**
	 * Alphabet for get_data: a character's index here (space at 0, 33 characters in all) is its
	 * digit in the index position. Characters not present count as 0, the same as space.
	 */
	String alfabe=" abcçdefgğhıijklmnoöpqrsştuüvwxyz";
	private AdView adView;
	/**
	 * While 1, the text watcher skips lookups; the list click handler sets it around its own
	 * lookup.
	 */
	short swc;
	
	private InterstitialAd interstitial;
	
	
    /**
     * Set from the "online" preference; it adds the action-4 link to dictionary 1 pages.
     */
    boolean online=false;
    TextToSpeech talker;
    AlertDialog.Builder dlgAlert;
    genel genel;
    
    /**
     * Language code last applied to the speech engine, so SetLanguage only calls setLanguage when
     * the needed code changes.
     */
    String TTSLANG="";
    
    /**
     * Full tab-separated entry last shown, and its headword. Action 2 saves these two, and wgoster
     * resets both to empty before each render.
     */
    String icerik;
	String kelime;
	
	
	
	/**
	 * Inline PNG images as data URIs, placed directly in img src attributes so the generated pages
	 * need no files.
	 */
	String speaker= "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAACAAAAAgCAYAAABzenr0AAAABHNCSVQICAgIfAhkiAAAAAlwSFlzAAAK8AAACvABQqw0mAAAABZ0RVh0Q3JlYXRpb24gVGltZQAwOC8xOC8wOaw6EPwAAAAcdEVYdFNvZnR3YXJlAEFkb2JlIEZpcmV3b3JrcyBDUzQGstOgAAABuUlEQVRYhd2XvVHDQBBGnxly3AHqAHcAhF8EHWBiElEBogJghhzTgYk2FR2IDlSCqcAEPo3XGgN3goOBjb7budO++9tbjZbLJb9pO78a/SsAksaSmsi+E0nltwFIGgM1cBDZdwbcbINIBkgJHuzW9a3C+GEAA4J3AJ3t9drxAAODY2YNcO1cZ5KKJIDU4OGAFs51CyxcexoNMHDmNdB0+21mC+BuG8CupG/NRJJmrGFLoAp6BlwFvS+pMLM2RyLac7p0q9ACPm+cQp5MeN6DOXXtZ6cnWQDCfj86lweonS6yAASbOz1x2t+ErAB+r/edbvv+LADhwEX5/+5z/JH1sqD3H/0IAOADvVczPOcEmDr94vSR04ssAGGZD53LX0kP0GQBYJ37AVozmwewcQ+szgVQsk44/gX0GXFhZjXArpmNPvuipHvgIia6mTWSLoETM/PVT+X0UydGsf8FkqbAw5aAMRMogRvnOu5WIHoLzGwGHAOvsWNC8ILN2ddd8CSAAFGzOskpEFM2awRfH6YfwlBkTti83x/1r1hfxTs/+0EA4aMtq5WIgmBVpFRsbgWQcAhz2f98DVPsDQhymDheKvXCAAAAAElFTkSuQmCC";
	String delete="data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAACAAAAAgCAYAAAEEfUpiAAAACXBIWXMAAIhCAACIQgE+ZX7pAAAAGXRFWHRTb2Z0d2FyZQB3d3cuaW5rc2NhcGUub3Jnm+48GgAAB29JREFUeJztVk1sVNcV/s69d37tQTgE7LGNm8YSdqkRyMAgCxB/akUEHgM2crHIJmnTFKmLRiyiZmE1SVO1jVopVRElaSp1EWpkAR5vAIlfQysby0GiYIMNKGMxro3x2Akznjfz7j1d+D1rbENoN1UWPdJonu477zvf+b1706lTp7wQQiIRDw8P+4uLiwPNZnM/cAS4X7gbOARcw/eUo3yva3R8OT09zTEyNjbm5XI5D4sNAoeBt4FvgF+AcSCtcQz4FfgZ+Bp4A7gJ2Mj50BOBzgCGhtfozihOnJiY8JeXl2nMecC9wKdauNHs7ikDZ4FPgDsBb2FhwUulUtGZmZmWQWHD2hpVKBT8dDrtQ9FW4BEg02bhAjABZIXZNnJk8HlgV6lU8jKZjM+NW9ZcwzoxFWVM1Ov1m6Eo7yivASW56CRwDHgUeFx4SYySoTnJu8+HwPDs7KwJiV6ZCsCU12g0boCSb4G/BC72DHB5NpttKZ6cnDQjv/N3vL8MeBI44xi2ovFjYAvWMPJk6x9Mub6FQIQZwwk0CpPjwD7gKcZFrVbbgXfJubk5o5CgQe5I8D3kBiC/HfNeljF1oQKcAJLz8/NmE65hLjNGKTNNqWx+p/JKpeKtrKwMYgwoZ7MRMswkZlQL2lSA96Z0UAcWvxA4Krfb5xx/gxuTCPwIAj9YwxQNYFBDgKxsQxwNQWmA7KOhEb7jAmQO8lG61qX737KIn4vFYhQsROXOQIz9puytK3mGGfhYJ1jDFHdGBiBwNfA68DRYGbDu5DuNfrs0blPjrFsCbMoXYyccN/I5ChfHR0dHTca3jMIE7iICPCxB7mbP6uoq2TFG9VqVw4ZxU4rRw6p1Nsa+hGf20ivMeGMUJzBG8HIE+Mnx+UkUzp3wtwd/RztV4C6NsomzEXhNLiSqOp5YrGPGKLBEhi4CPpLQqkZmyGMI8AQMi3GBXgxyDXMQZX0SAW79ehVIsKAao2ghFwdmJFh1AvE74EYeNa7yflxIgPEEYmfD0tLSddCbctZ5D7gKCRGjC2nQAR0VTYdS9/kCuJLlgnAP017Z4nwGdLlc3gad78sgrncK2M1QYWx5spKp+acqrjVsGZjXeXbMWcDvlym4bhClZnO1Wt0NnR84GXgauA0ym8Hm+aR0kF/w40Hgcycr3sLkYSjZQmX9BHp4Ezons9ps2SGAcbwI5EiSoYu04csOHZbWz++A5q2km7T3G+h0t3U9wwD4KhQeDYcxVvmDpjaw6vKAJTuOn88gIPcxMMFm/D8w1YJ6swNKILck1JRozzHxzESmIr7EgBecHSwBtzKFoTDWb/a5hrG0oMTEle2VUAmily5miTKT4MINKg23qz2xGcgil2TRa9eQ9VgSogwVFmX1YvZhezPCIs41Wg0dYwvl/lr53PqYPfiIjIr0Y1SoRzPHFo8v6N0L/K512CRGeNy1zj4ehAxoHIwJCdgMpK/fFa2+2/R3eyBzpH576KvVYTs0oGaRDcAuvQvWNHlsHdhCUED9tHUje6BXANOCMCnYknTTurDFwecYmbatD1sheoWtEVsktkpsmdge2Q27/g7YbEGAO3hQdcM+JQXnkLoKt8kL2jV5jBEyoCZxiCObRlsqqIcyLBduJ+K2wWTBZ3vKw1HHQNUpEXTlcbXDm7pshxOQvxTzblFmX8/rGhmTu3zrTpfpNXTTMCpUw3eJbiVNpa29yeTUQV6xzsXhAuAh4HuFAueexkVkv4wKurohW0upWC3GdhXU8POH0vgz4E3gWRnA++GL2syPQFEG2SePODqkO0B0XaPCDRkLqgKfx8/xDpfRsu6FackU28hR5gkGNoPatr5dM8WR12pWYF6z1Srfo/taSrHWzXNOmXxKTG7iUcO/Azq1QB0rsG36YZyvPziSwF06En7QiV8QC9MOMnpP19/B+NQfHOYPk/VqnPc//RX0gMb7ZMQevI/3+1fQ35NEEXBmlSEoAAAAAElFTkSuQmCC";
	
	String wiki2="data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAACUAAAAgCAYAAACVU7GwAAAACXBIWXMAAAsTAAALEwEAmpwYAAAFsklEQVR42q1YW4hbVRRd8/KczDw6TqejgvhAqFoYKBRrQYtf4qMIzjiFjB8t6kfFokV9VEC0xYHokPhlwVZAikg/7JeioFAUUVROJpPJZCaTmXQynSEzyXSSyUySm0xu9vKmjCHp3CT1wOKG3Ju9195n773WvuXVrUIL+Lxx8vm8PzQ05FNKKXHmzJmcZVnRWCymCoWC39fXxxMTE59ZALC9AID9TOBqfPu6hsMXMzMz3NfXF+zs7PQODg7eDgQCPxw6dOjtqampwu7duy+PjIzYzSITbgAEyuLifqTc5vrMzAz39PQEe3t7vUKIAICnAewHcIDISTI/I2VfUTJO0UhIKUDikVBoaujQoUODg4O3jY2Nff3II488/fjjj1NnZyc1AhdLpZINAKZInSrVXvY0BzGbzbpra2s2x3GIiC4UCtV169Y90tnZ6eXzeRSLRTqOQ4VCAblcDsyMYrFIZrOZj0QifDQa5UKhQKlUCtlslqPR6GVmjgOwLcuialtXV1dw6dKlEwMDA7cBoFKpkGEY2LJlC9paW5FIJCCEWKUeEAqF0NbW5mlpaVGjo6OvdnV1/bJnz57NAOD1eh3btm17oampyZisra2cSqVWJicngTVBIDdQr9ex6667uuPxuME1TeP5+fnqihUrtKGhIZPZMAxIKREOh/HAAw9AKYXp6WlYloVisQiXy4Wmpiasr6+jv79/SEoZBGAopdCslBI33ngjKpXKB0QfIUCBgLHDhw9PMzN8Ph9t3rz5rt7e3gs7duzAxo0bcdNNN2GNy4UTX36J7u5u9PX1QSkF0zTRdOutSKfT2Lt3b+vg4OAHAMC1Wi3Xq9UqKaUchBDJZNIRQiip6Z/HP8e4bZNc7paAruup66+/vrZhwwa2bZuz2SwTkdy6dSuv97XxyMgITdOkwcFBDofD3N/f3x4KhdiyLNu27VkiIillseHu3Q4Rfeh2u50/A4GZn1g0yi68xaWUNE2Txz77bPU333xjEREQEURE3HPzzaumaV6YppCMxzEzM4OZmRnU63UIIbD1nnswNjZ244oVK3atW7cudvbsWUAIwe3t7T9KKRUzk5RSxmIxRwihBBFRrVbLyvEiAODo0aM1IuJt27ZlAYCIeLFYpF//+KO8efNmuaqri4UQnVu2bGEpJQshFimlgtFolBsDm5KIfmRmbt++XUqpiIgfeOABhN5+W/b19TEz83tvvil37dpVZGb+5ZeDNa/XMxwIBPwXL148YhiGH0CAiIItiDeEEMswjJCmaSEAgg8++KDKzNi5cycLIeTKlSsxOTmZ/e6777pramq+uLi4+JyUkoG/c+dfjQOVUhIALBAkACCA1LvvMjMzEaFcLlORyIIQwptIJB4qFAqHP//886X1JBEREbFlWdxwL2bmL774QgKAYRjo6emxAEDbtm0bEcHs7OyUEEIqpdjn8wUvX778ZDab3Tw1NfUHAJYAGMxMzCyFEBQIBOTAwIB0HIfj8bhgZmjHjh1jRHRDsVgEEUEIgcXFRQohiIgwPDyMxlLR600kEgdrtZpgZiEiEBGIiIloWkqp2FpdsTbTarVarVbT9Xq9IRpzuVyUyWQoFotRKBSiUqlEmUyGpqenqVKpUK1WI9u2yXEcllLSwsLCt4ODg1ullAQAwr9HfL7i4uLigpQSiUSiSkS8MjtLIQQ3ayiVShQMBt+ORqPvmqZ5Pci5iIjOnz+fDQaDwXq9XmXm52T5/8Thw4e5u7v7Fa/XK6LRKBf+Wm75dW5ujsLhcO8LL7zw0d133/3+8vIyT09P02+//fZ3qVSq1Wo1KpfLNDIyQlJKWWJmmpiYOBUIBCpE9KHf7y9Z1jX/7SM9Cnd3d4djsVjl5MmTqVQq5S6Xy+pKPQWAtXQ6rSYnJ7F+/XrHNE2HqEMI4QDglJTSbS2J2Fy4cOGlUCh0sKOjoyOZTOVd/jY3ii6llEnAIaKs7bi18+fPr9m7d++xu+666797e3vP3n777UuZTEYjotV8i4V1EXB7JBL5cnFxMWJZVnJwcNCCqGASoSgzIxKJvGHbNnV1deHkyZOqWq26QqGQtm1bO3fuHL322mt47rnn8NOPPyISiWDr1q0DUspTQoh4W1tbnIhYKSWJiJm5yMz3LCwsLLhcLvq3aCJi/rfQ1NQUgsEgDMOAbdsQQrClaV6Xy6WfPn36z0gkYiilCkSECxcu5E+cOPFNW1vbql9kSslCoXB7JpP5bW5uzgRAhUJBLS0txYW47EhEHAwGe41Gg77/7juU63W6fOnSbwCUnCMlHcdhKSUPDAwM+f3+H4honYhYMHOoOXaIiA4BODh//nznmjVr+rxer3hsZISw8gyqViqYnp6GZVmYnp6+kGg5fu4+EX0FAGNjY1e43e6h8+fPf75p06Z8OBxWAARJqa5Yjg9mZGQkYJoml0olAvAjEe0FgL0ANgHYzMx9RO5IpVJRPJFAIpH4Wimlms6dRETBYJAXFhYon89zLBajarVKIyMjZJompZQoFou5XC4XPHr0aOD6669/OpPJKCISRHSwWTAfAmBJhCx7GQ79PT0zc88991SWl5fh9XpZ0zQGADcRCaUUa5rGYMZl3ezq6mIpJT///PPs8XjY7/ez1+ulu+66izVN4wceeOA5n8/HTz75JHV2dva1tbW9sWPHjsF6vW4BYBBRohXRXgB/7QdQeOKJJzZKKV3pdPqeQqHwgWmapoCoaMjwmqWlJVqzZk3omWeeIcdxnG3btnE8HufVq1fzAw88wJFIhD/66KPCwMDApp6enu/7+/ufrVQqRwHkARiNhGwG8Jv7AIL2798/6Pf7sVAoWEKIR6SUSkqpACgiaicib19fHx87diwlpTwtpSRmZiklF4tFm5lpdHSUbrnlFtW4n9XCwkIynU4v1Wo1dunSper09HQqkUhEp6amogB0AIpbLe3mm2+uzMzMnC6Xy5+Uy+UIALW4YDzCNM3ewcFBT7FY9NRqNa7X6wQAnHAoFAoFXrNmDfX395NhGA4w8/f9/f0nfT5f3ev1mqZpspRSMXMBwAUAvwH4lZnHACS9Xq99++23X5NIJGqpVCpSqVS+CAQCa6+/4Qbk83lkMhkEg0HdNE1IKamtQERELpdLAUAul0NfXx8x87FoNPrd+Pj4K1JKCADFYpEAIBgMFt977z0AAIVCIQgEAo7L5UKhUIBlWcFz5869m0qlyOT1erG4uOhEzoiIJRFRoy37Tx5mhs/nw89//lk7deqUn5kJAK6+7LIPK5XK1kKhgIsXL4IavoODg45SynHuueeePTMzM0eHh4dvbitNmcDrAPzNBAq4uEaa5K7sdjvYtu10dXWBmU8wsyQiDyJSZ86ccTZu3HjkyJEju4QQom1LOXxwqKpUKsFxnEdCodC3YyNjDqevfXunaZrWdZ2S7e3zc3Nzw4ZhqPvujVBfX18nEQU8Hs+uqakpMsDMbwHo8ni6vLquU6lUwtraWmlsbMx99dVXd/b09Lw/Pz8/Y9s254tFNVfIs8fjKYfDYWZmvqGnOxONRl/+8ssv77JtWwA0bllWSsp6xTTNIBE9GwwGt1cqldF0Ov3bxMREplwuj8v/vvFpZoaU8qq1a9fe6TgOutasCczNzSUAGMysXS4XV6vV4cXFxb5EImFeffXVW6anp7FixQrEYrHBc+fOeQFA07QrbNuuAxhwu903RKPR29PpdO7rr79+YGFh4YdcLvdTPp8/VS6XHQDQNO1yAMuHDx9+ExfvZUtUBzCI8bgQAmCmjzwez1uapj3o8Xi6ZmZm/q6QYwDMsbExByL6g4hIEVGFiFYWCoWrBgYGbnv88cf39PX1Hb7jjjsGo9Ho/KFDh6RlWQgEAmIkEnn17NmzrzBzEcCI32+eAbACAGOjo2VmHgRAAM5cvimhpaWl69asWfNRR0dHZO/evS8xczWbza4MhUJXTE5OIp/PY2JiAjt27AARKaWUI8ulL4rF4jYAGBERrtC07hMALgBgnHPe3tra+uCVV15Zf/HFF19Yu3ZtpKOj4/dkMtmhlBKWZQXP/HnG8Hg8f/r9/lUiwhlN08YBbAEAr9frAeBn5pim6SAiMvP3hm7ohsG6rrPX573NNE1bCEFEZLPZrKiqKorFYlk8Hidd11uO3d19MJVKdQHoIKIaEVGtVhuvVqtXCyG2A7gVwDoieoKZX2DmqpQSpml+ns1mH52bm5sPBoNIpVIDzHyMmXuJqFMIMQHgKwCHmljcAAiGYYT7+vr277qA4eHhu9atW2eU6/VFv9//PoB3AWwFcBeAW4mcm1PFEjp4qENr7gcfIHnx3AkAXOrq6uKenh793QP2ycsXZQPASCgUutfpdH4K4MBl8XQ86+4dCmXRB1AEEF9cXKTJyUlzfn4eAHytra2DIyMjk4Vi0R0Oh79PpVI6AdUAM68C4CUiauKhEP08/nRrmuYAsBGA63IjKSUcaL7LKcHFD6++AB/qLtQSmwA8AeAbIqoR0f8xszESiXzo9/vXmKbJVqs1xsy+Zr1mZpDb7dY8Ho8AmDjXJDykUih5vUgR8fJ081J4NOsPEL0ISasAottudeK7E78zkUgAwBIAT0pKGcV5cVlKSUT0qlIKtVqNL11xhS5l81fiEsBXTaCAixdzcFbCwKAhBIAB+9YsDgBmDYBbSrmKiPxEpDVsIyIt1TlHXYsXj8trCLizoZAHgO1wOFxj5t6GIwxgEYBLCMFrw+HwaafTCY/HY/p8Pt3v92Nubq5YLBb5gQcfxMGDB1GpVDA8PDxHRAfa2towMzMTz+VySCQSVCwWz/X39+8dHx8fnJqaOgdES2NHjx6tbNiw4eWOjo6+aDTard29Y+dwOByO7du785139u04c+bMPb9088iKFSvKjRfbxsZ/n8lkcOjQIbzyyis4ePDgvmw22+339RElm29j2NfXh507dybD4XA0lUrFM5lM5X8N1YIQD3V3dw8yMwox/aNpLMZqxJQDoBPRO1W73X74pZdeKu/fv5+klMTMa6SUdLvdNDk5Saa5uTmt6/rdANYREREzA5cTOUM0IcTlAAqnTp36oqen58M1a9a4TdPkpmfY9j8aenqSHEapmpcHEIaWSVcT0XLkpn0+XxbAcgBaoVCo1Go1routU8pAN4AAM1ebIv7fIvwfm1DTAFYYhnEVLhCyz+drJ0BfrIZ/AQI0AcMwWAiRIyI6d+4c6bpODWEiIkQikdTSZXxFoboQQheN8Z63XsZja8YH+u+R8THjWwBDRDRfr9ddTWL/H0E9RkTORYcrAP83nwkeENEtzFwhos8BnAzDMPhfwL8LpGAdA91/cwAAAABJRU5ErkJggg==";
	String wiki1="data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAACUAAAAgCAYAAACVU7GwAAAACXBIWXMAAAsTAAALEwEAmpwYAAAHG0lEQVR42q2YWWxVRRjHz11baCmtAVvAgFJWSQkJSbEttKVAKV1SGm5DoQuksaW1tIVWrNQu0B1ofPPJN0xENDUYeJAnE00wMRrjUiANYIXEAiJqREWWLv7/zJxzTpfpNXTTMCpUw3eJbiVNpa29yeTUQV6xzsXhAuAh4HuFAueexkVkv4wKurohW0upWC3GdhXU8POH0vgz4E3gWRnA++GL2syPQFEG2SePODqkO0B0XaPCDRkLqgKfx8/xDpfRsu6FackU28hR5gkGNoPatr5dM8WR12pWYF6z1Srfo/taSrHWzXNOmXxKTG7iUcO/Azq1QB0rsG36YZyvPziSwF06En7QiV8QC9MOMnpP19/B+NQfHOYPk/VqnPc//RX0gMb7ZMQevI/3+1fQ35NEEXBmlSEoAAAAAElFTkSuQmCC";
	/**
	 * Icon for the action-4 link; LoadData picks wiki1 for the light theme and wiki2 for the dark
	 * one.
	 */
	String wiki=wiki2;
	
	/**
	 * Colors are written with "$" instead of "#" because wgoster turns every "#" in entry text
	 * into a line break. The final replace("$","#") restores them just before the page loads.
	 */
	String  text_color="$a1a2a3";
	String  head_color="$d1d2d3";
	String  type_color="$772E2E";
	/**
	 * Added to base HTML font sizes: +3 for the body and headword, +2 for labels.
	 */
	int Font_Size=0;
	/**
	 * Picks which lookup class wikiGoster uses, 0 to 4; read from preferences.
	 */
	int server=0;
	
	/**
	 * Separators in the dictionary data: a tab splits fields and CR LF ends a record.
	 */
	byte[] tab=new byte[]{9};
	byte[] enter=new byte[]{13,10};
	int setli=820273;

	
	/**
	 * Current mode: 1–4 choose the bundled file dic1–dic4, and 5 shows the saved-word list. The
	 * value also becomes the format type passed to wgoster.
	 */
	int choice=1;
	InputMethodManager inputMgr ;
	/**
	 * Sets up ads, the speech engine, the confirm dialog, views and listeners, then calls
	 * LoadData. LoadData must stay last, because it calls getvalue, which needs sonuc, list,
	 * itemAdapter, ara and Et to be set already.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		 
		 AdRequest adRequest = new AdRequest.Builder().build();

		    // Create the adView
		    adView = new AdView(this);
		    adView.setAdSize(AdSize.BANNER);
		    adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");

		    layout2 = (LinearLayout)findViewById(R.id.reklam);
		    adView.loadAd(adRequest);
		   
		    // The banner is added to the layout only once an ad has loaded
		    adView.setAdListener(new AdListener() {
		        @Override
		        public void onAdLoaded() {
		        // Ads refresh and can call onAdLoaded again, and adding a view that already has a
		        // parent throws, so the banner is attached only the first time.
		        if(adView.getParent()==null)
		        	layout2.addView(adView);
		        };
		    });

		    // getReklam advances a counter kept in preferences, so an interstitial is prepared on
		    // one launch in three.
		    boolean full=getReklam();

		    if(full){
		    	interstitial = new InterstitialAd(this);
		    	interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
		    	// Begin loading your interstitial.
		    	interstitial.loadAd(adRequest);
		    }
		   
		   // If the engine cannot be created, talker stays null; say and onDestroy check for that.
		   try{ talker = new TextToSpeech(this,this );
		   }
		   catch(Exception m){}
		    Resources r=getResources();
		   
		    favpin=r.getDrawable(R.drawable.marker);
		    delpin=r.getDrawable(R.drawable.delete);
		
		    // Confirmation for clearing the whole saved list, shown by the list button when
		    // already in mode 5. Yes empties the search box, deletes all saved words and reruns
		    // mode 5 so the empty-list page appears.
		    dlgAlert  = new AlertDialog.Builder(this);
		    dlgAlert.setMessage(getResources().getString(R.string.ask));
		    dlgAlert.setTitle(getResources().getString(R.string.confirm));
		    dlgAlert.setCancelable(true); 
		    dlgAlert.setNegativeButton( "No", null); 
		    dlgAlert.setPositiveButton( "Yes",
		    	        new DialogInterface.OnClickListener() {
		    	            public void onClick(DialogInterface dialog, int which) {
		    	            	Et.setText("");
		    	            	Veri v=new Veri(tarih.getContext());
	 							 v.delAll();
	 							 v.close();
	 							SetChoice(5);
		    	            }
		    	        }
		    	        );
		      	      
		    
		    genel=new genel();
			Et= (EditText)findViewById(R.id.editText1);
			sonuc=(WebView)findViewById(R.id.metin);		
			ara=(TextView)findViewById(R.id.ara);
			baslik=(TextView)findViewById(R.id.textView2);
			// Touching the result page hides the keyboard. Returning false lets the WebView still
			// handle the touch for scrolling and links.
			sonuc.setOnTouchListener(new View.OnTouchListener() {
	            public boolean onTouch(View v, MotionEvent event) {
	            	gizle();
	                return false;
	            }
	        });

			sonuc.setWebViewClient(new WebViewClient() {
	            @Override
	            public boolean shouldOverrideUrlLoading(WebView view, String url)
	            {
	                boolean handled = true;
	                if(url != null)
	                {
	                url=url.replace("myapp://dictionary.example/", "");
	                try {
	        			// Words with spaces or non-ASCII letters arrive percent-encoded, for
	        			// example "%20" for a space; decoding restores the text before the split.
	        			url=URLDecoder.decode(url,"utf-8") ;
	        		} catch (UnsupportedEncodingException e) {
	        			e.printStackTrace();
	        		}// 1_speak | 2_add to list | 3_delete from list | 4_online lookup | other_look up
	                // Links have the form "<action>_<word>": the word is all that follows the first
	                // underscore. A link whose action is not a number is no command.
	                String[] t=url.split("_",2);
	               
	                if(t.length>=2&&t[0].matches("\\d+")){
	                	
	                int i=Integer.parseInt(t[0]);
	                	switch (i) {
						case 1:
							say(t[1]);
							break;
						case 2:
							// Saves the entry on screen (kelime and icerik), not t[1], and does
							// nothing when no entry is shown or in mode 5. AddWord returns false
							// when the word is already saved, which selects the second toast. The
							// current choice is stored with the entry and later comes back as its
							// format type.
							if(icerik.length()!=0&&kelime.length()!=0&&choice!=5){
							 Veri v=new Veri(tarih.getContext());
							 boolean res=v.AddWord(choice,kelime, icerik);
							 v.close();
							 if(res)Toast.makeText(tarih.getContext(), "("+kelime+") listeye eklendi", Toast.LENGTH_SHORT).show();
							
							
							 else
								 Toast.makeText(tarih.getContext(), "("+kelime+") listenizde zaten var !", Toast.LENGTH_SHORT).show();
								 }
							break;
						case 3:
							// Removes the word from storage and from the visible list, then blanks
							// the page.
							if(t[1].length()!=0)
								{Veri v=new Veri(tarih.getContext());
							 v.delWord(t[1]);
							v.close();
							itemArrey.remove(t[1]);
							itemAdapter.notifyDataSetChanged();
							wgoster("",5);
							Toast.makeText(tarih.getContext(), "("+t[1]+") listenizden kaldırıldı !", Toast.LENGTH_SHORT).show();
	
							}
							break;
						case 4:
							
							// Replaces the page with the result from the lookup class chosen by
							// server.
							wikiGoster(t[1]);
							break;
						default:
							// Any other number looks the word up in dictionary 1. When a mode
							// switch is needed, SetChoice first reruns the search-box query, and
							// then this lookup replaces it.
							if(choice!=1)SetChoice(1);
							getvalue(t[1],0);
							break;
						}
	                }
	               
	                  
	                }
	                else
	                {
	                handled = super.shouldOverrideUrlLoading(view, url);
	                }

	                return handled;
	            }
	        } );
			
			
			list=(ListView)findViewById(R.id.listView1);
			 itemArrey = new ArrayList<String>();
			 itemAdapter = new ArrayAdapter<String>(this,R.layout.listi, itemArrey);
             list.setAdapter(itemAdapter);
             list.setTextFilterEnabled(true);
	
             
             list.setOnItemClickListener(new AdapterView.OnItemClickListener () {

         		public void onItemClick(AdapterView arg0, View arg1, int arg2,
         				long arg3) {
         			
         			// getvalue with rv 1 shows the tapped entry without clearing or refilling the
         			// list, so the list keeps its contents and position.
         			swc=1;
         			 
         			  final TextView clickedView = (TextView) arg1;
         			  String sl=clickedView.getText().toString();
         			
         			 getvalue(sl,1);
         			 swc=0;
         			 gizle();
         		}
         		
         	});
	
			sesx=(Button)findViewById(R.id.sesx);
			// Clearing the box runs an empty lookup through the watcher; the keyboard is then
			// opened.
			sesx.setOnClickListener(new android.view.View.OnClickListener() {
				public void onClick(View view) {
					Et.setText("");
					Et.requestFocus();
					goster();
					
					
				}
			});
			
			  tarih=(Button)findViewById(R.id.esc);
				// In mode 5 this button clears the saved list after confirmation; in any other
				// mode it switches to mode 5.
				tarih.setOnClickListener(new android.view.View.OnClickListener() {
					public void onClick(View view) {
						if(choice==5) dlgAlert.create().show();
						else SetChoice(5);
						
					}
				});
				
				dic1=(Button)findViewById(R.id.eng1);
				dic1.setOnClickListener(new android.view.View.OnClickListener() {
					public void onClick(View view) {
						
						// Each dictionary button switches mode, and SetChoice reruns the current
						// query in the new dictionary.
						SetChoice(1);
						
					}
				});
				dic2=(Button)findViewById(R.id.eng2);
				dic2.setOnClickListener(new android.view.View.OnClickListener() {
					public void onClick(View view) {
						
						SetChoice(2);
						
					}
				});
				dic3=(Button)findViewById(R.id.eng3);
				dic3.setOnClickListener(new android.view.View.OnClickListener() {
					public void onClick(View view) {
						
						SetChoice(3);
						
					}
				});
				dic4=(Button)findViewById(R.id.eng4);
				dic4.setOnClickListener(new android.view.View.OnClickListener() {
					public void onClick(View view) {
						
						SetChoice(4);
						
					}
				});
				
				layout=(LinearLayout)findViewById(R.id.sonuc_lay);
				
				
			Et.setOnKeyListener(new myOnKeyListener());
			Et.addTextChangedListener(new TextWatcher(){

				@Override
				public void afterTextChanged(Editable s) {
					// Every edit of the search box runs a full lookup with rv 0, which rebuilds
					// the suggestion list.
					String sr = s.toString();
					if(swc==0)
					    getvalue(sr,0);
					}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before,
						int count) {

				}
				
			});
			swc=0;
			// If the service lookup throws, inputMgr stays null and goster and gizle do nothing.
			try{
			 inputMgr= (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE); }
			catch(Exception mr){}
			  LoadData();
			  Et.requestFocus();
			  
	}
	
	/**
	 * Consumes every key-up event and lets key-down events through, so typing still reaches the
	 * EditText. Back on key-up closes the activity when the box is empty. Otherwise it clears the
	 * box, which runs an empty lookup, and reopens the keyboard.
	 */
	public class myOnKeyListener implements View.OnKeyListener
    {
            /** Called when the user presses a key when you focus on the EditText */
        @Override
        public boolean onKey(View v,int keyCode,KeyEvent event) {

            boolean retVal=true;
          
            if(event.getAction()==KeyEvent.ACTION_UP)
            {
            	 switch(keyCode) {
                 case KeyEvent.KEYCODE_BACK:
                	if(Et.getText().toString().length()==0)finish();
                	
                	else{
                		Et.setText("");
                		Et.requestFocus();
                 		goster();
                	}
                     break;

                 default:
                     break;
                 }

            }
            else
            {
                
                retVal=false;
            }            
            return(retVal);
        }
    }

	/**
	 * Toggles the soft keyboard; it does nothing when the input service was not obtained.
	 */
	private void goster(){
		try{if(inputMgr!=null)
	inputMgr.toggleSoftInput(0, InputMethodManager.SHOW_IMPLICIT);}
		catch(NumberFormatException mm){}
		} 
	/**
	 * Hides the soft keyboard for the search box's window.
	 */
	private void gizle(){
		try{
		if(inputMgr!=null)
		inputMgr.hideSoftInputFromWindow(Et.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}catch(NumberFormatException mm){}
		} 
	
	/**
	 * The list button shows delpin while in mode 5 and favpin otherwise, so its icon changes only
	 * on entering or leaving mode 5. After setting the prompt text, the method reruns the current
	 * query in the new mode with rv 0, which also clears and refills the list.
	 */
	private void SetChoice(int c){
		
		if(c==5&&choice!=5)
			{
			tarih.setCompoundDrawablesWithIntrinsicBounds(null,delpin,null,null);
			}
		else if(choice==5&&c!=5)
			{tarih.setCompoundDrawablesWithIntrinsicBounds(null, favpin, null, null);
			
			}
		choice=c;
		switch(c)
		{
		
		case 1:
			ara.setText(R.string.ara1);
			break;
		case 2:
			ara.setText(R.string.ara2);
			break;
		case 3:
			ara.setText(R.string.ara3);
			break;
		case 4:
			ara.setText(R.string.ara4);
			break;
		case 5:
			ara.setText(R.string.ara5);
			break;
		}
        getvalue(Et.getText().toString(),0);

	}
	
	
	 /**
	  * Sets the speech language for the current mode first, and QUEUE_FLUSH drops anything still
	  * being spoken. Exceptions are swallowed, so a failed speak has no visible effect.
	  */
	 public void say(String text2say) {
		 try{
		 SetLanguage();
		 if(talker!=null)
	        talker.speak(text2say,  TextToSpeech.QUEUE_FLUSH, null);
		 }catch(Exception mm){}
	    }
	 /**
	  * Returns true when any network of type WIFI or MOBILE is both connected and available; other
	  * network types are ignored.
	  */
	 public boolean isOnline() {
		 
	     boolean connected = false;
	        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	        if (cm != null){
	            NetworkInfo[] netInfo = cm.getAllNetworkInfo();
	            for (NetworkInfo ni : netInfo)
	            {
	                if (ni.getTypeName().equalsIgnoreCase("WIFI") || ni.getTypeName().equalsIgnoreCase("MOBILE"))
	                    if (ni.isConnected() && ni.isAvailable()){
	                        connected = true;
	                    }
	            }
	        }

	        return connected;
	    }
	/**
	 * Wants Turkish in mode 2 and English in the other modes. When the engine reports the wanted
	 * locale with a negative code, it falls back to English but leaves TTSLANG unchanged, so the
	 * check repeats on the next call. When the locale is accepted, it is set and recorded in
	 * TTSLANG.
	 */
	void SetLanguage(){
	 	 
	 	 
	 	 Locale trlocale;
	 	 if(choice==2)
	 	 trlocale = new Locale("tr", "");
	 	 else
	 		trlocale = Locale.ENGLISH; 
	 	
	 	 
	 	final String setLang=trlocale.getLanguage();
		if(!TTSLANG.equals(setLang))
		  {
					
	 	 	 if (talker.isLanguageAvailable(trlocale)<0)
	 	 	 {
	 	 	   talker.setLanguage(Locale.ENGLISH);
	 	 	 
	 	 	 }
	 	 	 else{
	 	 		
		 	 	 if (talker.isLanguageAvailable(trlocale)==TextToSpeech.LANG_NOT_SUPPORTED)
		 	 	 {
		 	 		 
		 	 		if (talker.isLanguageAvailable(Locale.ENGLISH)==TextToSpeech.LANG_AVAILABLE)
		 	 		{
		 	 		talker.setLanguage(Locale.ENGLISH);
		 	 		TTSLANG=setLang;
		 	 		}
		 	 	 }
		 	 	 else
		 	 	 {
		 	 			talker.setLanguage(trlocale);
		 	 			TTSLANG=setLang;
		 	 	 }	 
	 	 }
	 	 
		  }
	 }
	@Override
	public void onInit(int status) {
		
		if (status == TextToSpeech.SUCCESS){
			try{
		SetLanguage();
		say("");}
		catch(Exception m){}
		}
	}
	 /**
	  * Forwards the resume to the banner when one exists.
	  */
	 public void onResume() {
		    super.onResume();
		    if (adView != null) {
		      adView.resume();
		    }
		  }
		  
		  /**
		   * Pauses the banner before the activity itself pauses.
		   */
		  public void onPause() {
		    if (adView != null) {
		      adView.pause();
		    }
		    super.onPause();
		  }
		  
		  /** Called before the activity is destroyed. */
		  public void onDestroy() {
		    if (adView != null) {
		      adView.destroy();
		    }
		   
		    if(talker!=null){
		    	 talker.stop();
		    	     talker.shutdown();
		    }
		    super.onDestroy();
		  }
	 /**
	  * Appends without notifying the adapter; callers call notifyDataSetChanged after a batch.
	  */
	 public void InsertL(String v){
		 itemArrey.add(v);
	 }

		/**
		 * On RESULT_OK from the screen started by the menu key, reloads the preferences and reruns
		 * the query through LoadData.
		 */
		protected void onActivityResult(int requestCode, int resultCode, Intent data)
		{
			if (resultCode == Activity.RESULT_OK){
			
						LoadData();
			
				}
			
		}
		
		 /**
		  * Renders one entry into sonuc. An empty tx gives a header-only page for the search-box
		  * text, with the speaker icon in modes 1 and 2 and, when online in mode 1, the action-4
		  * icon. Otherwise tx is a tab-separated record: field 0 is the headword, field 1 gets an
		  * extra break, field 2 is bold and field 3 italic. tip then sets the layout: 1 and 2
		  * number senses, 3 splits on ";" into blocks, and 4 labels four verb forms.
		  */
		 public void wgoster(String tx,int tip){
			   
				icerik="";
				kelime="";

			   // Blanks the page first, so nothing stale remains when no branch loads a page, as
			   // with a null tx or an empty query.
			   sonuc.loadData("", "text/html", "utf-8");
				if(tx!=null)
				{

				if(tx.length()==0){
					kelime=Et.getText().toString(); 
					if(kelime.length()>0)
					{
						String d="";
						if(online){
						if(choice<3)
					   d="<div style='position:absolute;top:4px;left:4px;display:inline; color:"+head_color+" '><a  href=\"1_"+kelime+"\"><img  height='26px'   width='26px' border=0 src=\""+speaker+"\" /></a></div>";
						
						if(choice==1)
						d+="<div style='position:absolute;top:6px;right:3px;display:inline; '><a href=\"4_"+kelime+"\"><img width='26px' align='middle' border=0 src=\""+wiki+"\" /></a></div>";
						}
						else{
							if(choice<3)
							  d+="<div style='position:absolute;top:6px;right:4px;display:inline; '><a href=\"1_"+kelime+"\"><img width='26px' align='middle' border=0 src=\""+speaker+"\" /></a></div>";

						}
						
							
						sonuc.getSettings().setDefaultTextEncodingName("utf-8");
						sonuc.loadDataWithBaseURL("myapp://dictionary.example/",d, "text/html","UTF-8",null);
						sonuc.scrollTo(0, 0);
						}
				}
					else{
				// Example: tx "cat\tkedi\tn." gives kelime "cat" and r
				// "kedi<br><br><b>n.<br></b>", because field 1 gets its own break plus an extra
				// one and field 2 is wrapped in bold.
				char c=9;
				icerik=tx;
						String[] s=tx.split(""+c);
				 
				kelime=s[0];
				
				 
				 String r="";
				 int i=0;
						for(int z=1;z<s.length;z++)
						{
							if(z==2)r+="<b>";
							if(z==3)r+="<i>";
							
						
							r+=s[z]+"<br>";
							
							
							if(z==2)r+="</b>";
							 if(z==3)r+="</i>";
							if(z==1)r+="<br>";
							
									
						}

						String w;
						if(r.length()>0){
						// Here "#" separates senses and "@" separates a one-letter part-of-speech
						// code from the text. Example: "n@kedi#v@kaçmak" becomes "1. [İsim] kedi"
						// and "2. [Fiil] kaçmak", each followed by two breaks. Unknown codes add
						// no label, and a sense without "@" is kept unchanged.
						if(tip==1&&r.contains("@"))
							
						{
							String[] txs=r.split("#");
							r="";
							for(int n=0;n<txs.length;n++)
							{
								if(txs.length>1)r+="<i><b>"+(n+1)+". </b></i>";
								
								String[] txp=txs[n].split("@");
								if(txp.length>1)
								{
									String tur="";
									if(txp[0].equals("f"))tur="Ön ek";
									else if(txp[0].equals("n"))tur="İsim";
									else if(txp[0].equals("v"))tur="Fiil";
									else if(txp[0].equals("j"))tur="Sıfat";
									else if(txp[0].equals("a"))tur="Zarf";
									else if(txp[0].equals("i"))tur="Ünlem";
									else if(txp[0].equals("p"))tur="Edat";
									else if(txp[0].equals("r"))tur="Kısaltma";
									
									if(tur.length()>0)r+="<font size="+(Font_Size+2)+" color='"+type_color+"' >"+"["+tur+"]"+"</font><br>";
									   
									r+=txp[1];
									
								}
								else
									 r+=txp[0];
								
								r+="<br><br>";
							}
							
						}
						else
						if(tip==1||tip==2){
						// Each "n." for n from 20 down to 1 becomes a bold italic number. Numbers
						// above 1 get a line break before them, so each numbered sense starts on a
						// new line.
						for(i=20;i>0;i--)
						{
							if(r.contains(i+"."))
							if(i>1)
								r=r.replace(i+".", "<br><b><i>"+i+". "+"</i></b>");
							else
							 r=r.replace(i+".", "<b><i>"+i+". "+"</i></b>");
								
						}
						}
						 // For types 1 and 2, semicolons become line breaks; types 3 and 4 still
						 // need them as segment separators below.
						 if(tip<3)
							 r=r.replace(";", "<br>");
						
							 
							 
						// The remaining "#" become line breaks, which is why colors carry "$", and
						// commas get a following space.
						w=r.replace("#", "<br>").replace(",", ", ");
						
						
						
						// Type 3: "n-" markers for n from 10 down to 1 become bold numbers, then
						// ";" splits the text. Segments 1 and 2 are set in italics at Font_Size+2,
						// and every segment is followed by two breaks.
						if(tip==3)
						{
							
						 for(i=10;i>0;i--)
						  {
							 						
								if(w.contains(i+"-"))
								if(i>1)
									w=w.replace(i+"-", "<br><b><i>"+i+"."+"</i></b>");
								else
								 w=w.replace(i+"-", "<b><i>"+i+"."+"</i></b>");
									
							}
							String[] txs=w.split(";");
							w="";
							for(int n=0;n<txs.length;n++)
							{
								switch(n)
								{
								case 0:
									w+="";
									break;
								case 1:
									w+="<i><font size="+(Font_Size+2)+" >";
									break;
								case 2:
									w+="<i><font size="+(Font_Size+2)+" >";
									break;
									
								}
								
							
									 w+=txs[n]+"</font></i><br><br>";
								
								
							}
							
						}
						// Type 4: the first four ";" segments get the labels Past Simple, Past
						// Participle, 3rd Person Singular and Present Participle Gerund; any later
						// segment gets an empty label.
						if(tip==4)
						{
							
							
							String[] txs=w.split(";");
							w="";
							for(int n=0;n<txs.length;n++)
							{
								w+="<i><font size="+(Font_Size+2)+">";
								switch(n)
								{
								case 0:
									w+="Past Simple";
									break;
								case 1:
									w+="Past Participle";
									break;
								case 2:
									w+="3rd Person Singular";
									break;
								case 3:
									w+="Present Participle Gerund";
									break;
									
								}
								w+="</font></i><br>";
								w+=txs[n]+"<br><br>";
							}
							
						}
						}
						else
							w="";
						
						String bw="<html><head><meta http-equiv='Content-Type' content='text/html; charset=utf-8' /></head>";
				
						bw+="<body style='color:"+text_color+"'><font size="+(Font_Size+3)+" >";
						bw+="<div style=\"vertical-align: middle;display:inline-block\">";
						
					
							// Outside mode 5, the headword is a "2_" link, so tapping it saves the
							// entry. In mode 5 it is plain text, and a "3_" delete icon is added
							// instead.
							if(choice!=5)
							{
								
								bw+="<div style='vertical-align: middle;display:inline-block;padding-right:10px;' ><font size="+(Font_Size+3)+"><b><a style='text-decoration: none;color:"+head_color+"' href=\"2_"+kelime+"\">"+kelime+"</a></b></font></div>";	
							}
							else
							{
								bw+="<div style='vertical-align:middle;display:table;padding-right:42px' ><div style='display:inline;padding-right:10px;vertical-align=center; color:"+head_color+"' ><font size="+(Font_Size+3)+"><b>"+kelime+"</b></font></div>";	
							}	
							
							bw+="<div style=\"vertical-align: middle;display:inline-block\" ><a  href=\"1_"+kelime+"\"><img  height='26px'   width='26px' border=0 src=\""+speaker+"\" /></a></div>";	
							
							
							if(choice==5)
								bw+="<div style='position:absolute;top:4px;right:0px;display:inline; '><a href=\"3_"+kelime+"\"><img width='26px' align='middle' border=0 src=\""+delete+"\" /></a></div>";
							
							else if(choice==1&&online)
								bw+="<div style='position:absolute;top:6px;right:4px;display:inline; '><a href=\"4_"+kelime+"\"><img  onclick='loadgif()' id='BusyImage' width='26px' align='middle' border=0 src=\""+wiki+"\" /></a></div>";
							
							bw+="</div>";	
						bw+="<hr>";
						w=bw+w;		
						w+="</font></body></html>";
						// Turns the "$" placeholders in the color values back into "#" after every
						// "#" separator has already become a break.
						w=w.replace("$", "#");
						
						sonuc.getSettings().setDefaultTextEncodingName("utf-8");
						sonuc.loadDataWithBaseURL("myapp://dictionary.example/",w, "text/html","UTF-8",null);
						sonuc.scrollTo(0, 0);
				
					}
				}
			   
			   
		   }
		 /**
		  * Builds a page from the HTML string returned by the lookup class that server selects
		  * (0–4); each class gets the word and the current style values. Any exception becomes an
		  * error message with the exception's text and no headword. A server value outside 0–4
		  * leaves the body empty under the headword. Colors go through the same "$" to "#" step as
		  * in wgoster.
		  */
		 public void wikiGoster(String kelime){
				   
			 sonuc.loadData("", "text/html", "utf-8");
			 String bw = "<html><head><meta http-equiv='Content-Type' content='text/html; charset=utf-8' /></head>";
			    bw += "<style> a:link {color: #92BBDC;} </style>";
				bw += "<body style='color:" + text_color + "'><font size=" + (Font_Size + 3) + " >";
				bw += "<div style=\"width:100%;display:inline-block\">";

				String s = "";
				String hata = "";
				boolean err = false;
				switch (server) {
					case 0:
						try {
						pearson c = new pearson();
							s = c.Sorgula(kelime, Font_Size, text_color, type_color, head_color);

						} catch (Exception m) {
							err = true;
							hata = m.getMessage();
						}
						break;
						case 1:
						try {
							wikiapi c = new wikiapi();
							s = c.Sorgula(kelime, Font_Size, text_color, type_color, head_color);

						} catch (Exception m) {
							err = true;
							hata = m.getMessage();
						}
						break;
						case 2:
							try{ wordsapi c=new wordsapi();
								s=c.Sorgula(kelime,Font_Size,text_color,type_color,head_color);

							} catch (Exception m) {
							err = true;
							hata = m.getMessage();
						}
							break;
							case 3:
							try{
								wdic c=new wdic();
								s=c.Sorgula(kelime,Font_Size,text_color,type_color,head_color);
	
							} catch (Exception m) {
							err = true;
							hata = m.getMessage();
						}
							break;
							case 4:
							try{
								cambridge c=new cambridge();
								s=c.Sorgula(kelime,Font_Size,text_color,type_color,head_color);
								} catch (Exception m) {
							err = true;
							hata = m.getMessage();
						}
							break;
					
				}

				if (err) {
					s = "<font size=-1 color='" + head_color + "' ><b>Sözcük bulunamadı veya başka bir sorun var !</b></font><br><br><i><font color='" + type_color + "' size=-2>" + hata + "</font></i>";
				} else {
					bw += "<div style='width:100%;vertical-align:middle;display:table;padding-right:42px' ><div style='display:inline;padding-right:10px;vertical-align=center; color:" + head_color + "' ><font size=" + (Font_Size + 3) + "><b>" + kelime + "</b></font></div>";
					 
					
					bw += "<hr>";
				}
				bw+=s;
				 bw +="</body><html>";
				bw=bw.replace("$", "#");
				 sonuc.loadDataWithBaseURL("myapp://dictionary.example/", bw, "text/html", "UTF-8", null);
					 sonuc.scrollTo(0, 0);  
		   }
		   /**
		    * Main lookup. rv 0 comes from typing or mode changes and rebuilds the suggestion list;
		    * rv 1 comes from a list tap and only shows the tapped entry. The page is first reset
		    * to a header-only view, so a failed lookup still shows the search-box word with its
		    * icons.
		    */
		   public void getvalue(String Uara,int rv){
		   wgoster("", choice);
		 if(rv==0)
	     {
			 itemArrey.clear();
			
	
			 itemAdapter.notifyDataSetChanged();
	     }
	  
	  
		 // Mode 5: the list holds saved words matching the query, and the first match, if any,
		 // replaces the query so its details are shown. getDsc gives the stored text and the
		 // choice it was saved under, which wgoster receives as the format type. An empty query
		 // with no stored entry shows the bundled empty-list page.
		 if(choice==5)
		 {
			 Veri v=new Veri(tarih.getContext());
			 if(rv==0)
        { ArrayList<String> res=new ArrayList<String>();
        res=v.getWords(Uara);
	  if(res!=null)
{
	 for(int x=0;x<res.size();x++)
	 {
		 if(x==0)Uara=res.get(x);
	  InsertL(res.get(x));
	 }
}
	  
	  
	  itemAdapter.notifyDataSetChanged();
	  list.setSelection(0);
			 }
	  
			 detay d=v.getDsc(Uara);	
			 v.close();
			if(d!=null){
		        wgoster(d.desc,d.id);
		        
		        }
		 else{
			 
			 if(Uara.length()==0)
			    sonuc.loadUrl("file:///android_asset/bosliste.html");
			 } 
		 }		 
		 else
		 {
			 if(Uara.length()!=0){
			 // Modes 1 and 2 index on the first two characters, so a one-letter query gets a
			 // trailing space: "a" is looked up as "a ".
			 if(Uara.length()<2&&choice<3)Uara+=" ";
				 switch(choice)
				   {
				   case 1:
				   bx=get_data("dic1",Uara.toLowerCase());
					   break;
				   case 2:
						bx=get_data("dic2",Uara.toLowerCase());
						   break;
				   case 3:
				   bx=get_data("dic3",Uara.toLowerCase());
					   break;
				   case 4:
					   bx=get_data("dic4",Uara.toLowerCase());
						   break;
				   }
				   
			
			    // No block for this prefix. Only dictionary 1 redraws the header page; the other
			    // dictionaries keep the page drawn at the top.
			    if(bx==null)
			    {
			    	if(choice==1)
			    	wgoster("", 1); 
			    	
			    }
			    else{
			    	int pd;
			    	// rv 1 searches for a newline, the exact list text and a tab. rv 0 passes two
			    	// patterns, the lowercased query and a capitalized form, each with a leading
			    	// newline; for example "bOOK" gives "\nbook" and "\nBook".
			    	if(rv==1)pd=genel.indexOf(bx, getAra(Uara,rv));
			    	else
			    		{Uara=(""+Uara.charAt(0)).toUpperCase()+Uara.substring(1, Uara.length()).toLowerCase();
			    	      pd=genel.indexOf(bx, getAra(Uara.toLowerCase(),rv),getAra(Uara, rv));
			    		}
			    	
			    	
			    	if(pd!=-1){
			    		// rb receives bx from index pd-1 to the end; lenx is exactly that
			    		// remaining count, bx.length - (pd-1).
			    		ByteBuffer bv = ByteBuffer.wrap(bx);
			    		bv.position(pd-1);
			    	int lenx=bx.length-pd+1;
			    	
			    	byte[] rb=new byte[lenx];
			    	
			    		bv.get(rb, 0, lenx);
			    	if(rv==0)
			    			    	{
			    		
			    		
			    			    	// genel.ayikla is called on CR LF with indexes 2 to 100. Each
			    			    	// non-null result adds its first tab field as a list row, and
			    			    	// index 2 is also rendered; the loop stops at the first null.
			    			    	for(int v= 2;v<=100;v++)
			    					{
			    				byte[] rn= genel.ayikla(rb,v, enter);
			    			
			    				if(rn==null)break;
			    				byte[] pn= genel.ayikla(rn,1, tab);
			    				String prs=new String(pn);
			    				
			    					InsertL(prs);
			    					
			    				  if(v==2)
			    				  {
			    					  wgoster(genel.formatb(rn),choice);
			    				  }
			    				
			    					}
			    					itemAdapter.notifyDataSetChanged();
			    					   list.setSelection(0);
			    					   // Returning here skips the single-entry render below, which
			    					   // serves only rv 1.
			    					   return ;}
			    	
			    	byte[] rn= genel.ayikla(rb,2, enter);
			    		
		    					  wgoster(genel.formatb(rn),choice);
			    	
			    	}
			    	
			    }
			    
			 	
			 
			 }
		 	}
		 }
		   
		   /**
		    * Builds the byte pattern searched for in a block: a newline, the word's bytes in the
		    * platform default charset and, for rv 1, a trailing tab. Example: "cat" with rv 1
		    * gives {0x0A,'c','a','t',0x09}; with rv 0 the tab is left off. A null word gives null.
		    */
		   public byte[] getAra(String Uara,int rv){
			   byte[] ara=null;
			   if(Uara==null)return null;
			 byte[] ub=Uara.getBytes();
			 int ln=ub.length;
			 if(rv==1)
			 ara=new byte[ln+2];
			 else    
		    ara=new byte[ln+1];
			
			 ara[0]=0x0A;
			 
			 for(int i=0;i<ln;i++)
			 ara[i+1]=ub[i];
			 
			 if(rv==1)
			 ara[ln+1]=tab[0];
			 
			 
			 
			 return ara;
		   }
		   
		   
	   /**
	    * Reads the block of file that holds words starting with the prefix of c. The prefix is two
	    * characters in modes 1 and 2 and one otherwise, and PosChar turns it into an entry number
	    * times 8 bytes. Example: "ab" in mode 1 gives (1*33+2)*8 = 280, so bytes 280–287 of
	    * "dic1_i" are read. In modes 1 and 2, c must have at least two characters, which
	    * getvalue's padding ensures.
	    */
	   public byte[] get_data(String file,String c){
		     char c1=c.charAt(0);
		     int l1 = 0,l2=0,p;
			 long l;
			 if(choice==1)
		   {
				 char c2=c.charAt(1);
				 
				 l=(PosChar(c1)*alfabe.length()+PosChar(c2))*8;
		   }
		  else if(choice==2)
		   {
		   
		       char c2=c.charAt(1);
		       
		       l=(PosChar(c1)*alfabe.length()+PosChar(c2))*8;
		   } 
			 else 
				 l=PosChar(c1)*8;
		     
		
		     // The index file holds 8 bytes per entry: little-endian offset and length into the data file
		     byte[] b1=genel.readFile(this, file+"_i", (long)(l), 8);
		    
		    // Decodes both 4-byte little-endian values; adding 256 undoes Java's signed bytes.
		    // Example: bytes 0x10, 0x02, 0, 0 give 16 + 2*256 = 528.
		    for(int v=0;v<4;v++)
		    {
		    	p=(int)b1[v];
		    	if(p<0)p+=256;
		    	l1+=((int)Math.pow(256,v))*p;
		    }
		    for(int v=4;v<8;v++)
		    {
		    	p=(int)b1[v];
		    	if(p<0)p+=256;
		    	l2+=((int)Math.pow(256,v-4))*p;
		    	
		    }
		
			
		
			// A negative offset or a length below 1 means no block for this prefix, and the caller
			// treats null as not found.
			if(l1<0)return null;
		     if(l2<1)return null;
		     
	        byte[] bs= null;
	        

	         try{ bs= genel.readFile(this, file, l1,l2);}
	         catch(NumberFormatException m){}
	         
	     return bs;
	 
	   }
	   
	   /**
	    * Returns the first index of c in alfabe, or 0 when c is absent, the same value as space.
	    * Matching is exact, so callers lowercase first, as getvalue does.
	    */
	   public int PosChar(char c){
		   int r = 0;
	   	for(int i=0;i<alfabe.length();i++)
	   	{
	   		char k=alfabe.charAt(i);
	   		if(k==c)
	   		{
	   			r=i;
	   			break;
	   		}
	   	}
	   	return r;
	   }
	   
	/**
	 * Back shows a loaded interstitial and finishes in the same step; without one, the default
	 * back handling runs. Menu opens SatinAl for a result, which onActivityResult uses to reload
	 * the settings, and value stays false for that key.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean value = false;

		switch (keyCode) {

		case KeyEvent.KEYCODE_BACK:

			if(interstitial!=null){
    			if(interstitial.isLoaded()){
    				interstitial.show();
    				finish();
    				 value = true;
    			}
    			 else
					value = super.onKeyDown(keyCode, event);
    			}
				else
					value = super.onKeyDown(keyCode, event);

			
			break;
		case KeyEvent.KEYCODE_MENU:

			Intent myIntent = new Intent(this, SatinAl.class);

			myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivityForResult(myIntent, 0);

			break;

		default:
			value = super.onKeyDown(keyCode, event);

		}
		return value;
	}
	/**
	 * Reads the "entrdata" preferences and applies them. ptype 0 is the light theme and 1 the dark
	 * one; each sets view colors, the list row layout, page colors and the action-4 icon. Any
	 * other ptype keeps the current look. The method ends by rerunning the query so the page uses
	 * the new values.
	 */
	void LoadData(){
		
		  SharedPreferences currentinfo =getSharedPreferences("entrdata", Context.MODE_PRIVATE);
		     int pt=currentinfo.getInt("ptype", 0);
		     int bt=currentinfo.getInt("btype", 0);
		     Font_Size=currentinfo.getInt("fontsize", 0);
		     int o=currentinfo.getInt("online", 0);
		     server=currentinfo.getInt("server", 0);
		     if(o==1)
		    	 online=true;
		     else
		    	 online=false;
			    
			    switch(pt)
			    {
			    case 0:
			       list.setBackgroundColor(0xffd1d2d3);
			   	 // A new adapter is needed for the other row layout; it wraps the same itemArrey,
			   	 // so the current rows carry over.
			   	 itemAdapter = new ArrayAdapter<String>(this,R.layout.listi, itemArrey);
	             list.setAdapter(itemAdapter);
	             ara.setBackgroundColor( 0xfff1f1f1);
			   	 ara.setTextColor(0xff212121);
			   	Et.setBackgroundColor( 0xffffffff);
			   	 Et.setTextColor(0xff414243);
			   	 sonuc.setBackgroundColor(0xffffffff);
			   	 text_color="$000000";
			   	 head_color="$000000";
			   	 type_color="$009933";
			   	 wiki=wiki1;
			    	break;
			    case 1:
			    	list.setBackgroundColor(0xff000000);
			    	 itemAdapter = new ArrayAdapter<String>(this,R.layout.list0, itemArrey);
		             list.setAdapter(itemAdapter);
			   	 ara.setBackgroundColor( 0xff414243);
			   	 ara.setTextColor(0xfff1f2f3);
			   	Et.setBackgroundColor(0xff515253);
			   	 Et.setTextColor(0xfff1f2f3);
			   	 sonuc.setBackgroundColor(0xff232323);
			   	 text_color="$a1a2a3";
			   	 head_color="$d1d2d3";
			   	 type_color="$ff3300";
			   	 wiki=wiki2;
			    	break;
			    }
			   getvalue(Et.getText().toString(),0);
	}
	/**
	 * The counter kept in preferences steps 1, 2, 0, and a stored 2 becomes 0 and returns true.
	 * Example: stored values 0 and 1 give false, so true comes once in three calls. commit writes
	 * synchronously before the method returns.
	 */
	boolean getReklam() {
		SharedPreferences currentinfo = getSharedPreferences("entrdata",
				Context.MODE_PRIVATE);

		int reklam = currentinfo.getInt("reklam", 0);

		reklam++;
		reklam = reklam % 3;

		SharedPreferences.Editor editor = currentinfo.edit();
		editor.putInt("reklam", reklam);
		editor.commit();

		if (reklam == 0)
			return true;
		else
			return false;
	}
}
