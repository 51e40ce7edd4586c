package app.valletia.gov.hajjguide;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.recyclerview.widget.RecyclerView;

import app.valletia.gov.hajjguide.ui.MainMenuActivity;
import app.valletia.gov.hajjguide.ui.SplashActivity;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The README's start command: launches the app as a phone's launcher does, against the content
 * server stand-in serving stubs/content, and prints what the main menu lists.
 */
public class Start extends AppTestCase {

    @Test
    public void launch() throws Exception {
        serve(new File("stubs/content"));
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();

        // The system's permission dialog opens, and the user taps Allow.
        shadowOf(splash).getNextStartedActivity();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        grantStorage();
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});

        Intent next = waitForStartedActivity(splash);
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class, next).setup().get();
        System.out.println("Main menu:");
        for (String heading : rowTexts((RecyclerView) menu.findViewById(R.id.recyclerView), R.id.heading)) {
            System.out.println("  " + heading);
        }
    }
}
