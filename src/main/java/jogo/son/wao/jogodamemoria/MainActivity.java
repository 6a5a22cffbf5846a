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

    private InterstitialAd interstitialAd2;
    AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        gameView = new GameView(this);

        setContentView(gameView);

        adRequest = new AdRequest.Builder().build();
        interstitialAd2 = new InterstitialAd(this);
        interstitialAd2.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitialAd2.loadAd(adRequest);
    }

    /**
     * Shows the ad if loaded, otherwise asks for a new one so a later call can show it.
     */
    public void showInterstitial() {
        if (interstitialAd2.isLoaded()) {
            interstitialAd2.show();
        } else {
            adRequest = new AdRequest.Builder().build();
            interstitialAd2 = new InterstitialAd(this);
            interstitialAd2.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            interstitialAd2.loadAd(adRequest);
        }
    }
    @Override
    protected void onPause() {
        // Shows no ad as the user leaves: only asks for one when none is loaded.
        if (!interstitialAd2.isLoaded()) showInterstitial();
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
