package app.valletia.gov.hajjguide.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;

import app.valletia.gov.hajjguide.AppTestCase;

import java.io.File;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class SubHeadingAPIDataTest extends AppTestCase {

    @Test
    public void syncsChapterPagesBehindAProgressDialogAndReturnsTheBody() throws Exception {
        serve(new File("stubs/content"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SubHeadingAPIData task = new SubHeadingAPIData(activity);
        task.execute();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Syncing Data", shadowOf(dialog).getTitle().toString());

        waitFor(() -> task.getStatus() == AsyncTask.Status.FINISHED && !dialog.isShowing());
        JSONObject body = new JSONObject(task.get());
        assertEquals(7, body.getJSONObject("data").getJSONArray("pages").length());
    }

    @Test
    public void failedRequestStillClosesTheProgressDialog() throws Exception {
        serve(new File("stubs/content"));
        server.stop(0);
        SubHeadingAPIData task = new SubHeadingAPIData(Robolectric.buildActivity(Activity.class).setup().get());
        task.execute();
        Dialog dialog = ShadowDialog.getLatestDialog();

        waitFor(() -> task.getStatus() == AsyncTask.Status.FINISHED);
        assertFalse(dialog.isShowing());
    }
}
