package jogo.son.wao.jogodamemoria;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Hosts the game view and shows an interstitial ad on lifecycle changes.
 */
public class MainActivity extends Activity {

    private GameView gameView;

    private InterstitialAd interstitialAd;
    AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        gameView = new GameView(this);

        setContentView(gameView);

        adRequest = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Shows the ad if loaded, otherwise asks for a new one so a later call can show it.
     */
    public void showInterstitial() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            adRequest = new AdRequest.Builder().build();
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            interstitialAd.loadAd(adRequest);
        }
    }
    @Override
    protected void onPause() {
        // Shows no ad as the user leaves: only asks for one when none is loaded.
        if (!interstitialAd.isLoaded()) showInterstitial();
        super.onPause();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the SoundPool after the activity is torn down; the view must not play sounds after
        // this. Its thread ends too.
        gameView.sound.release();
        gameView.inicio = false;
    }
    @Override
    protected void onResume() {
        showInterstitial();
        super.onResume();
    }
    @Override
    protected void onRestart() {
        showInterstitial();
        super.onRestart();
    }
    @Override
    public void onBackPressed() {
        showInterstitial();
        super.onBackPressed();
    }
}
