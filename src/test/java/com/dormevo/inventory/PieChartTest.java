/*
 * Robolectric tests of the pie chart screen under native graphics. setUp gives each test a fresh
 * database, turns off login, makes AsyncTask work run inline, and starts ChartServer on a free
 * port. It also starts a recording HTTP server in front of ChartServer and points prefChartUrl at
 * it. Each chart request reaches the recorder, which keeps the decoded query parameters in sent
 * and forwards the query to ChartServer, returning its image bytes. Tests seed batches with
 * TestProcess.batch, open the screen from the main screen, and check the parameters sent and the
 * drawn bitmap.
 */
package com.dormevo.inventory;

import static com.dormevo.inventory.TestProcess.batch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.dormevo.finance.library.BaseFinanceApp;
import com.dormevo.inventory.database.DatabaseProvider;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import chartservice.ChartServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PieChartTest {

    private HttpServer chartService;
    private HttpServer recorder;
    /** Parameters of the last chart request, as the stand-in decodes them. */
    private final Map<String, String> sent = new HashMap<>();
    private PieChartActivity screen;

    @Before
    public void setUp() throws Exception {
        // Connections are closed before the file is deleted so no open handle keeps the old
        // database.
        DatabaseProvider.getInstance().closeAll();
        RuntimeEnvironment.getApplication().deleteDatabase("inventory.db");
        TestProcess.newDatabase(RuntimeEnvironment.getApplication());
        BaseFinanceApp.loginRequired = false;
        // Running AsyncTask work on the calling thread means the chart request and image are
        // finished when idle returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        // Port 0 lets the system choose a free port, which is then read back for the URL.
        chartService = ChartServer.start(0);
        String service = "http://127.0.0.1:" + chartService.getAddress().getPort() + "/chart?";
        // passes each request on to the stand-in and keeps its parameters
        recorder = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // sent is cleared per request so it holds only the latest query; values are URL-decoded as
        // UTF-8, keys are kept as sent.
        recorder.createContext("/chart", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            sent.clear();
            for (String param : query.split("&")) {
                sent.put(param.substring(0, param.indexOf('=')), URLDecoder.decode(param.substring(param.indexOf('=') + 1), StandardCharsets.UTF_8));
            }
            // The raw query is forwarded unchanged, so ChartServer sees the encoding the app
            // produced.
            byte[] body = new URL(service + query).openStream().readAllBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        recorder.start();
        chartUrl("http://127.0.0.1:" + recorder.getAddress().getPort() + "/chart");
    }

    @After
    public void tearDown() {
        recorder.stop(0);
        chartService.stop(0);
    }

    private static void chartUrl(String url) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("prefChartUrl", url).commit();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Main > Charts, as the user opens it. */
    private void open() {
        // No password dialog appears here because setUp cleared loginRequired.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnCharts).performClick();
        // idle lets the chart request started by setup finish and the image be set.
        screen = Robolectric.buildActivity(PieChartActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
    }

    /**
     * Also asserts the image is shown and the empty message hidden before returning the bitmap.
     */
    private Bitmap chart() {
        ImageView image = screen.findViewById(R.id.chart);
        assertEquals(View.VISIBLE, image.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.emptyChart).getVisibility());
        return ((BitmapDrawable) image.getDrawable()).getBitmap();
    }

    /**
     * Alpha is masked off and only exact RGB matches count, so blended edge pixels are left out.
     */
    private static int pixels(Bitmap bitmap, int rgb) {
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                count += (bitmap.getPixel(x, y) & 0xFFFFFF) == rgb ? 1 : 0;
            }
        }
        return count;
    }

    /** Filter menu, then the dialog row with this name; returns the rows offered. */
    private List<String> filter(String choice) {
        // A PopupMenu supplies a Menu for the screen to fill, as the action bar would.
        Menu menu = new PopupMenu(screen, screen.getWindow().getDecorView()).getMenu();
        screen.onCreateOptionsMenu(menu);
        assertTrue(screen.onOptionsItemSelected(menu.findItem(R.id.menuFilter)));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Select batch", ((TextView) dialog.findViewById(R.id.dlgTitle)).getText().toString());
        ListView list = dialog.findViewById(R.id.listView);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.name)).getText().toString());
        }
        list.performItemClick(null, rows.indexOf(choice), rows.indexOf(choice));
        idle();
        return rows;
    }

    @Test
    public void chartShowsPieOfQuantityPerBarcodeOverAllBatches() {
        batch("Shelf", "2024-03-09", "10:00:00", "111", 2, "222", 2);
        batch("Back", "2024-03-10", "10:00:00", "111", 4);
        open();
        Bitmap pie = chart();
        // Barcode 111 totals 2 + 4 = 6 and 222 totals 2, so 8 items across 2 barcodes give 75 and
        // 25 percent.
        assertEquals("All batches Item:2 Quantity:8", sent.get("chtt"));
        assertEquals("t:75,25", sent.get("chd"));
        assertEquals("75%|25%", sent.get("chl"));
        // The requested size must equal the bitmap's size, so the image is shown as returned.
        assertEquals(sent.get("chs"), pie.getWidth() + "x" + pie.getHeight());
        // the first slice (barcode 111, 6 of 8) is three times the second
        double ratio = pixels(pie, 0x3366CC) / (double) pixels(pie, 0xDC3912);
        // The range allows for pixels lost to edges.
        assertTrue("ratio " + ratio, ratio > 2.7 && ratio < 3.3);
    }

    @Test
    public void filterShowsChosenBatchAndEmptyBatchShowsNoChart() {
        batch("Shelf", "2024-03-09", "10:00:00", "111", 2, "222", 2);
        batch("Back", "2024-03-10", "10:00:00", "111", 4);
        batch("Empty", "2024-03-08", "10:00:00");
        open();
        // All comes first, then batches newest first by date: Back, Shelf, Empty.
        assertEquals("[All, Back, Shelf, Empty]", filter("Shelf").toString());
        assertEquals("Shelf Item:2 Quantity:4", sent.get("chtt"));
        // Shelf alone has 2 of 111 and 2 of 222, giving 50 and 50 percent.
        assertEquals("t:50,50", sent.get("chd"));
        chart();

        sent.clear();
        // An empty batch sends no request; the chart is hidden and the text is the batch name, a
        // newline and the no-items message.
        filter("Empty");
        assertTrue(sent.isEmpty());
        assertEquals(View.GONE, screen.findViewById(R.id.chart).getVisibility());
        TextView empty = screen.findViewById(R.id.emptyChart);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("Empty\nNo items to show in the chart.", empty.getText().toString());

        filter("All");
        assertEquals("All batches Item:2 Quantity:8", sent.get("chtt"));
        chart();
    }

    @Test
    public void batchNameWithAmpersandKeepsTitleAndUnreachableServiceShowsNoChart() throws Exception {
        // The name holds &, # and accented letters; it must reach the service encoded so the
        // decoded title keeps it whole.
        batch("R&D #2 été", "2024-03-09", "10:00:00", "111", 2);
        open();
        filter("R&D #2 été");
        assertEquals("R&D #2 été Item:1 Quantity:2", sent.get("chtt"));
        chart();

        // A socket opened on a free port and closed again leaves a port nothing listens on, so the
        // request fails and the empty message must replace the chart.
        java.net.ServerSocket closed = new java.net.ServerSocket(0);
        closed.close();
        chartUrl("http://127.0.0.1:" + closed.getLocalPort() + "/chart");
        filter("All");
        assertEquals(View.GONE, screen.findViewById(R.id.chart).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.emptyChart).getVisibility());
    }
}
