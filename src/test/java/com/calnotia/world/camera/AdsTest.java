/*
 * Drives each ad-carrying screen through Robolectric and checks how it leaves. With the shared
 * ad-open flag false, leaving shows a "Showing ad" progress dialog, sets the flag, and finishes
 * only after 1500 ms, with one interstitial shown. With the flag already true, leaving finishes at
 * once, with no dialog and no interstitial. Shows are counted from the GGADS log lines that
 * GGInterstitialAd.show writes. The flag is read through SharedPreferenceAdsOpen, the same
 * preferences file the screens use.
 */
package com.calnotia.world.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import org.robolectric.RuntimeEnvironment;

import com.calnotia.world.camera.Currency.ActivityCurrencyExchange;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** The three screens with ads: the banner, and the interstitial shown once on leaving. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private static final List<Class<? extends AppCompatActivity>> SCREENS = Arrays.asList(
            Activity_Famous_Places.class, Activity_worlds_wonder.class, ActivityCurrencyExchange.class);

    /**
     * Bound to the test application, so it reads and writes the same preferences file as the
     * screens built below.
     */
    private final SharedPreferenceAdsOpen adOpen = new SharedPreferenceAdsOpen(RuntimeEnvironment.getApplication());

    private static int interstitialsShown() {
        int shown = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GGADS")) {
            // Only lines starting "Interstitial shown" count, and other GGADS output is ignored.
            // The total grows through a case, so callers compare it against a count taken
            // beforehand.
            shown += item.msg.startsWith("Interstitial shown") ? 1 : 0;
        }
        return shown;
    }

    /** Leaves the screen (back key or up arrow) and checks the ad, then the finish 1500 ms later. */
    private void assertLeavingShowsAdOnce(AppCompatActivity activity, Runnable leave) {
        int shownBefore = interstitialsShown();
        leave.run();
        // The cast throws if the latest dialog is of another type, so this also checks what kind
        // of dialog the screen opened.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Showing ad", shadowOf(progress).getMessage().toString());
        assertTrue(adOpen.getAdOpen());
        // The screen must not finish on the leave itself. Idling the main looper for 1500 ms then
        // runs its delayed finish.
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(activity.isFinishing());
        // Checked after the delay, so the show may happen at the leave or during the wait; exactly
        // one must have happened by now.
        assertEquals(shownBefore + 1, interstitialsShown());
    }

    @Test
    public void firstBackShowsBannerAndInterstitialThenFinishes() {
        for (Class<? extends AppCompatActivity> screen : SCREENS) {
            // Reset on each pass, because the previous screen left the flag true, which would send
            // this screen down the finish-at-once path.
            adOpen.setAdOpen(false);
            AppCompatActivity activity = Robolectric.buildActivity(screen).setup().get();
            assertEquals(screen.getName(), View.VISIBLE, activity.findViewById(R.id.ggAdView).getVisibility());
            assertLeavingShowsAdOnce(activity, activity::onBackPressed);
        }
    }

    @Test
    public void upArrowTakesBackPathWhereRoutedThroughIt() {
        // Only these two screens are checked for the up arrow; android.R.id.home is the menu id
        // the action bar gives that arrow.
        for (Class<? extends AppCompatActivity> screen : Arrays.asList(Activity_Famous_Places.class, ActivityCurrencyExchange.class)) {
            adOpen.setAdOpen(false);
            AppCompatActivity activity = Robolectric.buildActivity(screen).setup().get();
            assertLeavingShowsAdOnce(activity, () -> shadowOf(activity).clickMenuItem(android.R.id.home));
        }
    }

    @Test
    public void backAfterAdWasShownFinishesAtOnce() {
        // Set once before the loop, so every screen starts with the ad already marked as shown.
        adOpen.setAdOpen(true);
        for (Class<? extends AppCompatActivity> screen : SCREENS) {
            AppCompatActivity activity = Robolectric.buildActivity(screen).setup().get();
            activity.onBackPressed();
            assertTrue(screen.getName(), activity.isFinishing());
        }
        // Robolectric clears dialogs and logs between cases, so null and zero here mean none of
        // the three screens opened a dialog or showed an ad.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, interstitialsShown());
    }
}
