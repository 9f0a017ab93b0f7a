/*
 * Runs the currency converter screen against a local JDK HttpServer that answers at the host, port
 * and path of rates_url with the rates.json file, counting each request. Each case starts the
 * screen, lets its main-looper work finish, then reads the spinners, the title text and the result
 * panel. The fetch count shows when RatesCheck went to the network. Expected results follow
 * convert's amount / rate(from) * rate(to), and dateCache backdates the cache to force a refetch.
 */
package com.calnotia.world.camera.Currency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.calnotia.world.camera.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/** The converter, with the rates stand-in's data file served where rates_url points. */
@RunWith(RobolectricTestRunner.class)
public class ActivityCurrencyExchangeTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Incremented on the server's own thread and read on the test thread, hence atomic.
     */
    private final AtomicInteger fetches = new AtomicInteger();
    private HttpServer server;

    @Before
    public void serveRates() throws Exception {
        // A relative path, resolved against the working directory, so the cases must run from the
        // directory that holds stubs/rates.
        byte[] rates = Files.readAllBytes(Paths.get("stubs/rates/rates.json"));
        URL address = new URL(context.getString(R.string.rates_url));
        // Binding the host and port parsed from rates_url lets the app's own address reach this
        // server; creating it fails if that port is already in use.
        server = HttpServer.create(new InetSocketAddress(address.getHost(), address.getPort()), 0);
        server.createContext(address.getPath(), exchange -> {
            fetches.incrementAndGet();
            // The length header equals the file size, so the client reads exactly the file and
            // then sees end of stream.
            exchange.sendResponseHeaders(200, rates.length);
            exchange.getResponseBody().write(rates);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopRates() {
        // Frees the port, so the next case can bind it again in serveRates.
        server.stop(0);
    }

    private ActivityCurrencyExchange start() {
        ActivityCurrencyExchange activity = Robolectric.buildActivity(ActivityCurrencyExchange.class).setup().get();
        // Runs the work the screen posted to the main looper during setup, so the spinners and
        // texts are filled before any check.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String picks(ActivityCurrencyExchange activity) {
        return ((Spinner) activity.findViewById(R.id.startSpinner)).getSelectedItem() + "/"
                + ((Spinner) activity.findViewById(R.id.destinationSpinner)).getSelectedItem();
    }

    private static void click(ActivityCurrencyExchange activity, String button) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches, ignoring case, any view whose text contains the string, and
        // the first match is clicked. If no button matches, get(0) throws
        // IndexOutOfBoundsException.
        activity.getWindow().getDecorView().findViewsWithText(found, button, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String title(ActivityCurrencyExchange activity) {
        return ((TextView) activity.findViewById(R.id.titleText)).getText().toString();
    }

    private void dateCache(String day) {
        // Writes only the day, under the file and key RatesCheck reads, and leaves the cached
        // rates in place. commit is synchronous, so the next start sees the new day.
        context.getSharedPreferences("rates", Context.MODE_PRIVATE).edit().putString("lastUpdated", day).commit();
    }

    @Test
    public void firstStartFetchesRatesThenConverts() {
        ActivityCurrencyExchange activity = start();
        // Robolectric starts each case with empty preferences, so the first start has no cache and
        // makes exactly one request.
        assertEquals(1, fetches.get());
        Spinner start = activity.findViewById(R.id.startSpinner);
        // Eleven entries: getCurrencyKeys returns the sorted union of the base currency and every
        // rate key in the served file.
        assertEquals(11, start.getCount());
        assertEquals("EUR/USD", picks(activity));

        ((EditText) activity.findViewById(R.id.amountInput)).setText("100");
        click(activity, "Convert");
        // 100 EUR giving 105.0 USD means the served rates hold 1.05 USD per EUR, since 100 /
        // rate(EUR) * rate(USD) = 105.0. The amount appears as typed and the result as a double.
        assertEquals("100 EUR = 105.0 USD", title(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_showcal).getVisibility());
        assertFalse(((TextView) activity.findViewById(R.id.dateandtime)).getText().toString().isEmpty());
    }

    @Test
    public void emptyOrUnreadableAmountIsRefused() {
        ActivityCurrencyExchange activity = start();
        click(activity, "Convert");
        // An empty field and a lone dot get different messages, and neither opens the result
        // panel.
        assertEquals("Empty input.", title(activity));
        ((EditText) activity.findViewById(R.id.amountInput)).setText(".");
        click(activity, "Convert");
        assertEquals("Invalid input.", title(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_showcal).getVisibility());
    }

    @Test
    public void keyboardSearchConverts() {
        ActivityCurrencyExchange activity = start();
        EditText amount = activity.findViewById(R.id.amountInput);
        amount.setText("10");
        // The keyboard's search action converts just as the button does: 10 * 1.05 = 10.5. The
        // result is already set without idling the looper.
        amount.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("10 EUR = 10.5 USD", title(activity));
    }

    @Test
    public void swapExchangesPicksAndIsRemembered() {
        ActivityCurrencyExchange activity = start();
        click(activity, "Swap");
        assertEquals("USD/EUR", picks(activity));
        ((EditText) activity.findViewById(R.id.amountInput)).setText("105");
        click(activity, "Convert");
        // Swapped, the same rates run the other way: 105 / 1.05 = 100.0.
        assertEquals("105 USD = 100.0 EUR", title(activity));
        // A fresh screen opens on the swapped pair, so the picks outlive the activity that made
        // them.
        assertEquals("USD/EUR", picks(start()));
    }

    @Test
    public void ratesAreFetchedOnlyWhenCacheIsFromAnotherDay() {
        start();
        start();
        // The second start on the same day reads the cache and sends no request.
        assertEquals(1, fetches.get());
        // A past day in lastUpdated marks the cache stale, so the next start fetches again.
        dateCache("2000-01-01");
        start();
        assertEquals(2, fetches.get());
    }

    @Test
    public void sourceDownOpensOnCachedRates() {
        start();
        // With the server stopped, the refetch forced by the backdated day fails.
        server.stop(0);
        dateCache("2000-01-01");
        ActivityCurrencyExchange activity = start();
        // The failed fetch leaves the cache as it was: still eleven currencies. lastUpdated keeps
        // the backdated day because RatesCheck writes the date only after a good document.
        assertEquals(11, ((Spinner) activity.findViewById(R.id.startSpinner)).getCount());
        assertEquals("2000-01-01", new RatesCheck(context).getLastUpdated());
    }
}
