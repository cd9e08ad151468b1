/*
 * Robolectric tests that drive MainActivity and SettingsActivity through clicks, back presses and
 * ad callbacks, then check the intents, dialogs, toasts, finishing state and view visibility that
 * result. Each test builds fresh activities with setup(). Started intents are read from the
 * application's shadow, which hands them back oldest first, so each check must follow its click in
 * the same order. The last test starts no local HTTP server from TestSupport.startStub; it lets
 * the main looper run for a while and then expects every ads area to stay hidden.
 */
package exito.photo.frame.neonflower;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import exito.photo.frame.neonflower.activity.MainActivity;
import exito.photo.frame.neonflower.activity.SettingsActivity;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Expected data string of the rate button's intent; the id at its end matches the app's own
     * package.
     */
    static final String STORE_LINK = "https://play.google.com/store/apps/details?id=exito.photo.frame.neonflower";
    /**
     * The shadow of this application records the intents started by every activity in the test, so
     * one queue serves both screens.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * setup() runs create, start, resume and makes the window visible, which is needed for
     * isShown() to return true.
     */
    private static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static SettingsActivity startSettings() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    /**
     * Pops the oldest intent not yet read. If nothing was started it returns null, so the test
     * fails with a NullPointerException rather than a failed assertion.
     */
    private String nextStartedLink() {
        return shadowOf(app).getNextStartedActivity().getDataString();
    }

    @Test
    public void mainActivityShowsItsFourButtons() {
        MainActivity activity = startMain();
        for (View button : new View[]{activity.cameraButton, activity.galleryButton, activity.creationButton, activity.settingsButton}) {
            // isShown() is true only when the view and all its ancestors are visible and attached
            // to a window.
            assertTrue(button.isShown());
        }
    }

    @Test
    public void settingsToolbarIsTitledSettingsWithBackArrow() {
        SettingsActivity activity = startSettings();
        assertEquals("Settings", activity.toolbar.getTitle().toString());
        // A non-null navigation icon is what shows the back arrow.
        assertNotNull(activity.toolbar.getNavigationIcon());
    }

    @Test
    public void exitDialogNoStaysAndYesFinishes() {
        MainActivity activity = startMain();
        // A back press on the main screen opens the exit dialog instead of finishing, and
        // getLatestDialog() returns that dialog.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_no_backadsdialog).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        // The dismissed dialog is gone, so a second back press opens a new one, which is fetched
        // again before Yes is clicked.
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes_backadsdialog).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void privacyViewsOpenThePolicyOnlyWhenConnected() {
        MainActivity main = startMain();
        // Opens the exit dialog so that its privacy view can be the third of the five views
        // tested.
        main.onBackPressed();
        SettingsActivity settings = startSettings();
        View[] views = {main.privacyPolicyText, main.privacyLink, ShadowDialog.getLatestDialog().findViewById(R.id.privacy),
                settings.privacyButton, settings.privacyLink};
        for (View view : views) {
            view.performClick();
            // Each click must start one intent carrying privacy_url. Reading it here empties the
            // queue, so the next view is checked on its own intent.
            assertEquals(app.getString(R.string.privacy_url), nextStartedLink());
        }
        // With no active network the app sees no connection. None of the five clicks may then
        // start anything, which the single null check below proves.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        for (View view : views) {
            view.performClick();
        }
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void settingsLinksAndSharesFireTheirIntents() {
        SettingsActivity activity = startSettings();
        activity.rateNowButton.performClick();
        assertEquals(STORE_LINK, nextStartedLink());
        activity.moreAppsButton.performClick();
        assertEquals(app.getString(R.string.more_apps_url), nextStartedLink());
        View[] buttons = {activity.facebookButton, activity.twitterButton, activity.whatsappButton, activity.instagramButton};
        // Paired with buttons by index: the share button at index i must target the package at
        // index i.
        String[] packages = {"com.facebook.katana", "com.twitter.android", "com.whatsapp", "com.instagram.android"};
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].performClick();
            Intent share = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertEquals(packages[i], share.getPackage());
        }
        // From here startActivity throws ActivityNotFoundException when no activity resolves the
        // intent. Nothing is installed for these packages, so the app must catch the exception and
        // show the toast checked below.
        shadowOf(app).checkActivities(true);
        activity.facebookButton.performClick();
        assertEquals("Facebook is not installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsClosesByArrowBackAndAdClose() {
        SettingsActivity byArrow = startSettings();
        // The toolbar's navigation button has no field, so every ImageButton child is clicked, and
        // the back arrow is one of them.
        for (int i = 0; i < byArrow.toolbar.getChildCount(); i++) {
            if (byArrow.toolbar.getChildAt(i) instanceof ImageButton) {
                byArrow.toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(byArrow.isFinishing());
        SettingsActivity byBack = startSettings();
        byBack.onBackPressed();
        assertTrue(byBack.isFinishing());
        SettingsActivity byAdClose = startSettings();
        // Calls the interstitial's listener directly, as if an ad had just been closed; that alone
        // must finish the screen.
        byAdClose.interstitialAd.getAdListener().onAdClosed();
        assertTrue(byAdClose.isFinishing());
    }

    @Test
    public void adsServiceDownLeavesGridsHiddenAndShowsNoDialog() throws Exception {
        // updateDialog is static and outlives a single test, so it is cleared first. The final
        // assertNull then reflects only what this test's activities set.
        MainActivity.updateDialog = null;
        MainActivity main = startMain();
        SettingsActivity settings = startSettings();
        // The condition is always false, so the full 1500 ms pass, idling the main looper every 20
        // ms so that any network reply or error gets delivered.
        TestSupport.idleUntil(() -> false, 1500);
        main.onBackPressed();
        // The ads grid inside the exit dialog must be hidden, like the grids on both screens.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.ads_gridview).getVisibility());
        assertEquals(View.GONE, main.adsGrid.getVisibility());
        assertEquals(View.GONE, main.adsTextLayout.getVisibility());
        assertEquals(View.GONE, settings.adsGrid.getVisibility());
        assertNull(MainActivity.updateDialog);
    }
}
