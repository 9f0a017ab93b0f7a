/*
 * Checks the launcher entries and the list screens. The manifest must expose exactly four launcher
 * activities, and each places screen must list its name array and, on a tap, start a view intent
 * for that row. listAndTap builds each row through the list's adapter to compare names, clicks one
 * row, and returns the intent Robolectric recorded. Further cases cover a tap with no app to
 * handle it and the warning each list screen shows when started offline.
 */
package com.calnotia.world.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import org.robolectric.RuntimeEnvironment;

import com.calnotia.world.camera.Currency.ActivityCurrencyExchange;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlacesTest {

    /** Checks that the list shows names in order, taps row position and returns the intent started. */
    private static Intent listAndTap(AppCompatActivity activity, String[] names, int position) {
        ListView list = activity.findViewById(R.id.list);
        // The row count must equal the screen's name array, so no entry is dropped or added.
        assertEquals(names.length, list.getAdapter().getCount());
        for (int k = 0; k < names.length; k++) {
            // getView with no recycled view builds each row fresh; every row must show its name in
            // R.id.name.
            TextView name = list.getAdapter().getView(k, null, list).findViewById(R.id.name);
            assertEquals(names[k], name.getText().toString());
        }
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // Takes the recorded intent off Robolectric's queue, or null when the tap started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void everyScreenHasItsLauncherEntry() {
        Context context = RuntimeEnvironment.getApplication();
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);
        List<String> names = new ArrayList<>();
        for (ResolveInfo info : found) {
            names.add(info.activityInfo.name);
        }
        // Compared as lists: exactly these four, in this order, with no other launcher activity.
        assertEquals(Arrays.asList(Activity_Famous_Places.class.getName(), Activity_USA_Places.class.getName(),
                Activity_worlds_wonder.class.getName(), ActivityCurrencyExchange.class.getName()), names);
    }

    @Test
    public void famousPlacesListEveryPlaceAndOpenItsLink() {
        Activity_Famous_Places activity = Robolectric.buildActivity(Activity_Famous_Places.class).setup().get();
        // The first and last rows; each row's data string is its link, opened with ACTION_VIEW.
        Intent first = listAndTap(activity, activity.name, 0);
        assertEquals(Intent.ACTION_VIEW, first.getAction());
        assertEquals("https://maps.app.goo.gl/eVfyG5mAUo5yNKyN9", first.getDataString());
        Intent last = listAndTap(activity, activity.name, 30);
        assertEquals("https://maps.app.goo.gl/w9M4Z3wh6L6krnqA9", last.getDataString());
    }

    @Test
    public void famousPlaceWithNoMapAppShowsToast() {
        // With activity checking on, startActivity throws when nothing resolves the intent, so the
        // tap takes the screen's fallback path and shows the toast asserted below.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Activity_Famous_Places activity = Robolectric.buildActivity(Activity_Famous_Places.class).setup().get();
        listAndTap(activity, activity.name, 5);
        assertEquals("Install google map app to show", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void usaPlacesOpenStreetViewInMaps() {
        Activity_USA_Places activity = Robolectric.buildActivity(Activity_USA_Places.class).setup().get();
        // 23 places. Row 3's intent carries a street view URI with the place's coordinates and a
        // package that limits it to a single app.
        assertEquals(23, activity.name.length);
        Intent intent = listAndTap(activity, activity.name, 3);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("google.streetview:cbll=40.7484404,-73.9856554", intent.getDataString());
        assertEquals("com.google.android.apps.maps", intent.getPackage());
    }

    @Test
    public void worldsWondersListEveryWonderAndOpenItsLink() {
        Activity_worlds_wonder activity = Robolectric.buildActivity(Activity_worlds_wonder.class).setup().get();
        // Eight wonders; row 7 is the last one.
        assertEquals(8, activity.name.length);
        Intent intent = listAndTap(activity, activity.name, 7);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://maps.app.goo.gl/2kj4EMzuvHLnvUkp9", intent.getDataString());
    }

    @Test
    public void listScreensWarnOnlyWhenOffline() {
        List<Class<? extends AppCompatActivity>> screens = Arrays.asList(
                Activity_Famous_Places.class, Activity_USA_Places.class, Activity_worlds_wonder.class);
        for (Class<? extends AppCompatActivity> screen : screens) {
            Robolectric.buildActivity(screen).setup();
        }
        // Robolectric reports a connected network by default, so no screen warns on this first
        // pass.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Mobile and wifi are both set to DISCONNECTED before the screens start again.
        for (int type : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(connectivity).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        for (Class<? extends AppCompatActivity> screen : screens) {
            // Cleared for each screen, so the dialog read next is that screen's own. If a screen
            // shows none, the read gives null and the title check fails.
            ShadowAlertDialog.reset();
            Robolectric.buildActivity(screen).setup();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(screen.getName(), "No internet Connection", shadowOf(dialog).getTitle().toString());
        }
    }
}
