package app.valletia.gov.hajjguide.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.valletia.gov.hajjguide.AppTestCase;
import app.valletia.gov.hajjguide.R;
import app.valletia.gov.hajjguide.data.DatabaseHelper;
import app.valletia.gov.hajjguide.managers.AppDataManager;
import app.valletia.gov.hajjguide.models.Chapter;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class SplashActivityTest extends AppTestCase {

    private final Context app = RuntimeEnvironment.getApplication();

    private static Chapter chapter(int id, int order, String heading) {
        Chapter chapter = new Chapter();
        chapter.setChapter_id(id);
        chapter.setChapter_order(order);
        chapter.setChapter_name("Chapter " + id);
        chapter.setChapter_heading(heading);
        return chapter;
    }

    private void assertMenuListsSampleHeadings(Intent menuIntent) {
        assertEquals(MainMenuActivity.class.getName(), menuIntent.getComponent().getClassName());
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class, menuIntent).setup().get();
        assertEquals(Arrays.asList("1. Ihram: entering the sacred state", "2. Tawaf: circling the Kaaba",
                        "3. Sa'i: walking between Safa and Marwah"),
                rowTexts(menu.findViewById(R.id.recyclerView), R.id.heading));
    }

    @Test
    public void firstLaunchDownloadsTheGuideThenOpensTheMenu() throws Exception {
        serve(new File("stubs/content"));
        grantStorage();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.ll_progressView).getVisibility());

        Intent next = waitForStartedActivity(splash);
        assertTrue(splash.isFinishing());
        assertEquals(3, DatabaseHelper.getInstance().getChapters().size());
        assertEquals(3, DatabaseHelper.getInstance().getChapterPages(1).size());
        assertEquals("Tawaf", DatabaseHelper.getInstance().getChapterPages(2).get(0).getChapter_name());
        File images = new File(Environment.getExternalStorageDirectory(), "HajjGuide/images");
        assertTrue(new File(images, "kaaba.png").length() > 0);
        assertTrue(new File(images, "safa.jpg").length() > 0);
        assertTrue(initialized());
        assertMenuListsSampleHeadings(next);
    }

    @Test
    public void firstLaunchOfflineOffersRetryWhichDownloadsOnceOnline() throws Exception {
        serve(new File("stubs/content"));
        grantStorage();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.connection_error),
                ((TextView) dialog.findViewById(cn.pedant.SweetAlert.R.id.title_text)).getText().toString());
        assertEquals(app.getString(R.string.internet_connection_failed),
                ((TextView) dialog.findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString());

        shadowOf(cm).setActiveNetworkInfo(network);
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertMenuListsSampleHeadings(waitForStartedActivity(splash));
    }

    @Test
    public void firstLaunchOfflineCancelClosesTheApp() throws Exception {
        grantStorage();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(initialized());
    }

    @Test
    public void laterLaunchLoadsStoredChaptersInOrderThenOpensTheMenu() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("initialization", true).commit();
        DatabaseHelper.getInstance().insertChapters(new ArrayList<>(Arrays.asList(
                chapter(7, 2, "Second"), chapter(3, 10, "Third"), chapter(9, 1, "First"))));
        grantStorage();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.GONE, splash.findViewById(R.id.ll_progressView).getVisibility());

        waitFor(() -> !AppDataManager.getInstance().getChapters().isEmpty());
        assertNull("the splash stays two seconds after loading", shadowOf(splash).peekNextStartedActivity());
        Intent next = waitForStartedActivity(splash);
        assertEquals(MainMenuActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        List<String> headings = new ArrayList<>();
        for (Chapter chapter : AppDataManager.getInstance().getChapters()) {
            headings.add(chapter.getChapter_heading());
        }
        assertEquals(Arrays.asList("First", "Second", "Third"), headings);
    }

    @Test
    public void refusedStoragePermissionOffersAskingAgainOrClosing() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(splash);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        int[] denied = {PackageManager.PERMISSION_DENIED};

        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.please_grant_permission),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest again = shadow.getLastRequestedPermission();
        assertNotSame(request, again);
        assertFalse(splash.isFinishing());

        splash.onRequestPermissionsResult(again.requestCode, again.requestedPermissions, denied);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
    }
}
