/*
 * Runs the settings screen: rate and more-apps links, four social buttons, a privacy button and
 * link, a toolbar back arrow and a grid of promoted apps filled when AdsLoader calls onAdsLoaded.
 * Every outbound link in onClick is followed only while ConnectivityReceiver reports a connection.
 * onCreate creates an interstitial ad and, when the isAdVisible resource is true, gives it a unit
 * id, a listener and a first load. The back key shows that ad if it is loaded and otherwise
 * finishes, and two static helpers let outside code reload and read the ad.
 */
package exito.photo.frame.neonflower.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import exito.photo.frame.neonflower.MitUtils.AdsGridAdapter;
import exito.photo.frame.neonflower.MitUtils.AdsGridServiceUtils.ConnectivityReceiver;
import exito.photo.frame.neonflower.MitUtils.AdsLoader;
import exito.photo.frame.neonflower.MitUtils.AppLinks;
import exito.photo.frame.neonflower.MitUtils.SettingsAdListener;
import exito.photo.frame.neonflower.MitUtils.SettingsAdsItemClickListener;
import exito.photo.frame.neonflower.MitUtils.SettingsNavigationClickListener;
import exito.photo.frame.neonflower.MitUtils.SettingsPrivacyButtonListener;
import exito.photo.frame.neonflower.MitUtils.SettingsPrivacyLinkListener;
import exito.photo.frame.neonflower.MitUtils.SocialShareHelper;
import exito.photo.frame.neonflower.MitUtils.UnderlineTextView;
import exito.photo.frame.neonflower.R;

public class SettingsActivity extends AppCompatActivity implements View.OnClickListener, AdsLoader.AdsListener {

    public Toolbar toolbar;
    public TextView rateNowButton;
    public LinearLayout moreAppsButton;
    public TextView privacyButton;
    public ImageView facebookButton;
    public ImageView twitterButton;
    public ImageView whatsappButton;
    public ImageView instagramButton;
    public Activity activity;
    public LinearLayout adsLayout;
    public GridView adsGrid;
    public AdsLoader adsLoader;
    public UnderlineTextView privacyLink;
    public InterstitialAd interstitialAd;

    // Loads a new interstitial ad for the given activity.
    public static void reloadAd(SettingsActivity activity) {
        activity.loadInterstitialAd();
    }

    public static InterstitialAd getInterstitialAd(SettingsActivity activity) {
        return activity.interstitialAd;
    }

    /**
     * Must run after setContentView; the six link buttons send taps to onClick, while the privacy
     * button gets its own listener.
     */
    private void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.setting_toolbar);
        rateNowButton = (TextView) findViewById(R.id.btn_ratenowST);
        moreAppsButton = (LinearLayout) findViewById(R.id.btn_moreappsST);
        privacyButton = (TextView) findViewById(R.id.btn_privacyST);
        facebookButton = (ImageView) findViewById(R.id.btn_facebookST);
        twitterButton = (ImageView) findViewById(R.id.btn_twitterST);
        whatsappButton = (ImageView) findViewById(R.id.btn_whatsappST);
        instagramButton = (ImageView) findViewById(R.id.btn_instagramST);
        adsLayout = (LinearLayout) findViewById(R.id.layout_adsview_setting);
        adsGrid = (GridView) findViewById(R.id.ads_gridview);
        rateNowButton.setOnClickListener(this);
        moreAppsButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        twitterButton.setOnClickListener(this);
        whatsappButton.setOnClickListener(this);
        instagramButton.setOnClickListener(this);
        privacyButton.setOnClickListener(new SettingsPrivacyButtonListener(this));

    }

    /**
     * Needs interstitialAd to have its unit id already, which onCreate sets before the first call.
     */
    private void loadInterstitialAd() {

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public void onAdsLoaded() {

        // Shown only when there is at least one settings item; an empty list leaves the grid and
        // its container as the layout set them.
        if (adsLoader.settingsAdsItems.size() != 0) {
            adsLayout.setVisibility(View.VISIBLE);
            adsGrid.setVisibility(View.VISIBLE);
            AdsGridAdapter adapter = new AdsGridAdapter(activity, R.layout.ads_griditem, adsLoader.settingsAdsItems);
            adsGrid.setAdapter(adapter);
            adsGrid.setOnItemClickListener(new SettingsAdsItemClickListener(this));
        }
    }

    @Override
    public void onBackPressed() {
        // When ads are off the ad never gets a unit id or a load, so it is never loaded and back
        // just finishes. When a loaded ad is shown, the activity is not finished here.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Each link is skipped silently when offline, and any other view falls to the default case
        // and does nothing.
        switch (v.getId()) {
            case R.id.btn_facebookST:
                if (ConnectivityReceiver.isConnected()) {
                    SocialShareHelper.openFacebook(activity);
                }
                break;
            case R.id.btn_twitterST:
                if (ConnectivityReceiver.isConnected()) {
                    SocialShareHelper.openTwitter(activity);
                }
                break;
            case R.id.btn_whatsappST:
                if (ConnectivityReceiver.isConnected()) {
                    SocialShareHelper.openWhatsapp(activity);
                }
                break;
            case R.id.btn_instagramST:
                if (ConnectivityReceiver.isConnected()) {
                    SocialShareHelper.openInstagram(activity);
                }
                break;
            case R.id.btn_moreappsST:
                if (ConnectivityReceiver.isConnected()) {
                    AppLinks.openMoreApps(activity);
                }
                break;
            case R.id.btn_ratenowST:
                if (ConnectivityReceiver.isConnected()) {
                    AppLinks.rateApp(activity);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);
        bindViews();

        // The ad object is created even when ads are off, so onBackPressed can always call
        // isLoaded on it.
        interstitialAd = new InterstitialAd(this);
        if (getResources().getBoolean(R.bool.isAdVisible)) {
            interstitialAd.setAdUnitId(getString(R.string.INTERSTIAL_ID));
            interstitialAd.setAdListener(new SettingsAdListener(this));
            loadInterstitialAd();
        }
        // Assigned before AdsLoader is built with it, since onAdsLoaded and onClick both pass it
        // on.
        activity = this;
        adsLoader = new AdsLoader(activity);
        // The toolbar was bound in bindViews above; the title, back icon and its listener are set
        // only when the support action bar exists.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Settings");
            toolbar.setNavigationIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_back));
            toolbar.setNavigationOnClickListener(new SettingsNavigationClickListener(this));
        }

        privacyLink = (UnderlineTextView) findViewById(R.id.privacy);
        privacyLink.setOnClickListener(new SettingsPrivacyLinkListener(this));

    }
}
