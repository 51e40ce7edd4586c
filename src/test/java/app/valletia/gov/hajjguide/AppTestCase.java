package app.valletia.gov.hajjguide;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.valletia.gov.hajjguide.data.DatabaseHelper;
import app.valletia.gov.hajjguide.managers.AppDataManager;
import app.valletia.gov.hajjguide.utils.Constant;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sun.net.httpserver.HttpServer;

import contentserver.ContentServer;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs a test in a fresh app: the process-wide singletons that outlive Robolectric's Application are
 * reset, and the content server stand-in is stopped afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected HttpServer server;

    @Before
    public void resetSingletons() throws Exception {
        for (Class<?> type : new Class<?>[]{DatabaseHelper.class, AppDataManager.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    @After
    public void stop() {
        ImageLoader.getInstance().destroy();
        if (server != null) {
            server.stop(0);
        }
    }

    /** Whether the app has stored its "initialization" flag, which ends the fetch on later launches. */
    protected static boolean initialized() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getBoolean("initialization", false);
    }

    /** Serves the folder on a free loopback port and points the app's two addresses at it. */
    protected void serve(File content) throws Exception {
        pointAppAt(ContentServer.start(0, content));
    }

    /** Keeps the server to stop it afterwards and points the app's two addresses at it. */
    protected void pointAppAt(HttpServer server) {
        this.server = server;
        String base = "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
        Constant.HAJJ_GUIDE_BASE_URL = base + "/api";
        Constant.HAJJ_GUIDE_BASE_IMAGES_URL = base + "/assets/images/";
    }

    protected static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Lets background work, posted callbacks and delays run until the condition holds, for 30 s at most. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out");
    }

    protected static Intent waitForStartedActivity(Activity activity) throws InterruptedException {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The text of the view with the given id in each row that the list shows. */
    protected static List<String> rowTexts(RecyclerView list, int textId) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }
}
