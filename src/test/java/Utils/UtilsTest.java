/*
 * Robolectric tests for the helpers in the Utils package. They cover a background blur task that
 * hands a scaled bitmap to a callback, and a preference saved as a string and read back as an int.
 * They also cover an analytics GET caught through a loopback proxy, link helpers that pick between
 * an installed app and a web URL, and minutes:seconds formatting. Callbacks write into a shared
 * one-slot array, and the application context is shared by every test.
 */
package Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.koushikdutta.ion.Ion;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    Application context = RuntimeEnvironment.getApplication();
    /**
     * Lambdas cannot assign to a local variable, so callbacks store their output in this single
     * slot; JUnit builds a fresh instance per test, so the slot starts null each time.
     */
    Object[] result = new Object[1];

    @Test
    public void blurTaskHandsTheBlurredScaledBitmapToItsDelegate() throws Exception {
        // An 8x8 image, black in columns 0 to 3 and white in columns 4 to 7, gives one sharp edge
        // for the blur to soften.
        Bitmap half = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        half.eraseColor(Color.BLACK);
        for (int y = 0; y < 8; y++) {
            for (int x = 4; x < 8; x++) {
                half.setPixel(x, y, Color.WHITE);
            }
        }
        new BlureAsyncTask(half, 2, 1, output -> result[0] = output).execute();
        // Polls at most 100 times, 20 ms apart (about 2 s), idling the main looper so the callback
        // posted there can run; the loop stops as soon as a result arrives.
        for (int i = 0; i < 100 && result[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Bitmap blurred = (Bitmap) result[0];
        // The 8x8 input comes back as 4x4.
        assertEquals(4, blurred.getWidth());
        assertEquals(4, blurred.getHeight());
        assertEquals(Color.BLACK, blurred.getPixel(0, 0));
        // The outer columns stay pure black and white, while the two middle columns blend across
        // the edge to one third (85) and two thirds (170) of 255.
        assertEquals(Color.rgb(85, 85, 85), blurred.getPixel(1, 2));
        assertEquals(Color.rgb(170, 170, 170), blurred.getPixel(2, 2));
        assertEquals(Color.WHITE, blurred.getPixel(3, 3));

        // This callback would store a marker string, so a null slot afterwards shows that a task
        // flagged canceled before it runs delivers nothing.
        BlureAsyncTask canceled = new BlureAsyncTask(half, 2, 1, output -> result[0] = "delivered");
        canceled.canceled = true;
        result[0] = null;
        // get() blocks until the background work ends; the idle that follows flushes any delivery
        // posted to the main thread before the check.
        canceled.execute().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(result[0]);
    }

    @Test
    public void prefReadsBackAsStringAndInt() {
        // The value is stored as the string "7"; the int read parses it, and a key never saved
        // reads as 0.
        new UPref("volume").save("7", context);
        assertEquals("7", new UPref("volume").getStringValue(context));
        assertEquals(7, new UPref("volume").getIntValue(context));
        assertEquals(0, new UPref("other").getIntValue(context));
    }

    @Test
    public void analyticsSendsPackageActionAndUid() throws Exception {
        // Port 0 asks for any free port, bound to loopback only; the 10 s timeout makes accept
        // fail instead of hanging if no request comes.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            server.setSoTimeout(10000);
            // The analytics server is not part of the project: Ion's proxy brings its request here.
            Ion.getDefault(context).configure().proxy("127.0.0.1", server.getLocalPort());
            UAnalitics.post("play", "u1", context);
            try (Socket client = server.accept()) {
                String request = new BufferedReader(new InputStreamReader(client.getInputStream())).readLine();
                assertTrue(request, request.startsWith("GET http://analytics.example/UAnalytics/RegisterAction.php?"));
                // The trailing space shows UID is the last query parameter, directly before the
                // HTTP version.
                assertTrue(request, request.contains("p=com.topzik.musicplayer&a=play&UID=u1 "));
            }
        } finally {
            // The default Ion instance is shared, so its proxy is switched off even when an
            // assertion fails; otherwise later requests would go to a closed port.
            Ion.getDefault(context).configure().disableProxy();
        }
    }

    Activity activity = Robolectric.buildActivity(Activity.class).create().get();

    /**
     * Throws NullPointerException if nothing was started; a package that was never set prints as
     * "null".
     */
    String opened() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent.getPackage() + " " + intent.getDataString();
    }

    @Test
    public void linksOpenTheAppWhereInstalledAndTheWebOtherwise() {
        // With none of the apps installed, each helper falls back to a web URL.
        Utils.OpenFacebookPage(activity);
        assertEquals("null https://www.facebook.com/000000000000000/", opened());
        Utils.openInstagramProfile(activity, "someone");
        assertEquals("null https://www.instagram.com/someone", opened());
        Utils.openIntentWithData(activity, "com.example.app", "app://item/1", "https://example.com/item/1");
        assertEquals("null https://example.com/item/1", opened());

        // Installing the three packages in the shadow package manager makes the helpers take their
        // app branches.
        for (String name : new String[]{"com.facebook.katana", "com.instagram.android", "com.example.app"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            shadowOf(context.getPackageManager()).installPackage(info);
        }
        Utils.OpenFacebookPage(activity);
        // Once installed, the page link keeps no package but switches scheme, the profile link is
        // bound to its app package, and the generic helper binds the given package and uses the
        // app URI.
        assertEquals("null fb://page/000000000000000", opened());
        Utils.openInstagramProfile(activity, "someone");
        assertEquals("com.instagram.android http://instagram.com/_u/someone", opened());
        Utils.openIntentWithData(activity, "com.example.app", "app://item/1", "https://example.com/item/1");
        assertEquals("com.example.app app://item/1", opened());
    }

    @Test
    public void timesFormatAsMinutesAndSeconds() {
        // 59999 ms truncates to 59 s. Minutes are not wrapped into hours, so 6000000 ms reads
        // 100:00.
        assertEquals("00:59", Utime.getTimeAsSctringFromMs(59999));
        assertEquals("10:05", Utime.getTimeAsSctringFromMs(605000));
        assertEquals("100:00", Utime.getTimeAsSctringFromMs(6000000));
        assertEquals("00:07", Utime.getTimeAsSctringFromS(7));
        // 754 s is 12*60 + 34.
        assertEquals("12:34", Utime.getTimeAsSctringFromS(754));
        assertEquals("100:05", Utime.getTimeAsSctringFromS(6005));
    }
}
