package exito.photo.frame.neonflower;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;

import exito.photo.frame.neonflower.activity.MainActivity;
import exito.photo.frame.neonflower.activity.SettingsActivity;

@RunWith(RobolectricTestRunner.class)
public class AdsServiceTest {

    private static Process stub;

    @BeforeClass
    public static void startStub() throws Exception {
        stub = TestSupport.startStub("stubs/data");
    }

    @AfterClass
    public static void stopStub() throws Exception {
        stub.destroy();
        stub.waitFor();
    }

    private static void assertShows(GridView grid, int count, String firstName) {
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(count, grid.getCount());
        assertEquals(firstName, ((JSONObject) grid.getItemAtPosition(0)).optString("name"));
    }

    private static MainActivity startMainWithAds() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idleUntil(() -> activity.adsGrid.getAdapter() != null, 10000);
        return activity;
    }

    @Test
    public void homeGridShowsHomeListAndTapOpensStore() throws Exception {
        MainActivity activity = startMainWithAds();
        assertEquals(View.VISIBLE, activity.adsTextLayout.getVisibility());
        assertShows(activity.adsGrid, 2, "Sun Frames");
        activity.adsGrid.performItemClick(null, 0, 0);
        assertEquals("market://details?id=com.example.sun", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void exitDialogGridHoldsExitList() throws Exception {
        startMainWithAds().onBackPressed();
        assertShows(ShadowDialog.getLatestDialog().findViewById(R.id.ads_gridview), 1, "Night Sticker");
    }

    @Test
    public void settingsGridHoldsSettingsList() throws Exception {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        TestSupport.idleUntil(() -> activity.adsGrid.getAdapter() != null, 10000);
        assertEquals(View.VISIBLE, activity.adsLayout.getVisibility());
        assertShows(activity.adsGrid, 2, "Sea Collage");
    }

    @Test
    public void higherVersionShowsUpdateDialogWhoseUpdateOpensStore() throws Exception {
        MainActivity.updateDialog = null;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idleUntil(() -> MainActivity.updateDialog != null, 10000);
        assertTrue(MainActivity.updateDialog.isShowing());
        MainActivity.updateDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AppTest.STORE_LINK, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void equalVersionShowsNoUpdateDialog() throws Exception {
        stopStub();
        Path folder = Files.createTempDirectory("ads");
        Files.writeString(folder.resolve("check_version_code"), "{\"version_code\": 1}");
        stub = TestSupport.startStub(folder.toString());
        try {
            MainActivity.updateDialog = null;
            Robolectric.buildActivity(MainActivity.class).setup();
            TestSupport.idleUntil(() -> false, 1500);
            assertNull(MainActivity.updateDialog);
        } finally {
            stopStub();
            startStub();
        }
    }
}
