package app.valletia.gov.hajjguide.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import app.valletia.gov.hajjguide.AppTestCase;
import app.valletia.gov.hajjguide.data.DatabaseHelper;
import app.valletia.gov.hajjguide.utils.Constant;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;

public class FetchDataTaskTest extends AppTestCase {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final File images = new File(Environment.getExternalStorageDirectory(), "HajjGuide/images");

    private void copyImage(String from, File to) throws Exception {
        to.getParentFile().mkdirs();
        Files.copy(new File("stubs/content/images", from).toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    @Test
    public void everyImageNamedInAPageIsSavedAndThePageKeepsBareNames() throws Exception {
        File content = folder.getRoot();
        Files.write(new File(content, "chapters.tsv").toPath(), Arrays.asList("1\t1\tIhram\tIhram"));
        Files.write(new File(content, "pages.tsv").toPath(), Arrays.asList("1\t1\t1\tTwo images\t<p>a</p>"
                + "<img src=\"../../assets/images/one.png\" alt=\"One\"><p>b</p><img src=\"../../assets/images/two.jpg\" alt=\"Two\">"));
        copyImage("kaaba.png", new File(content, "images/one.png"));
        copyImage("safa.jpg", new File(content, "images/two.jpg"));
        serve(content);

        new FetchDataTask(RuntimeEnvironment.getApplication(), null).doInBackground(null);
        assertTrue(new File(images, "one.png").length() > 0);
        assertTrue(new File(images, "two.jpg").length() > 0);
        assertEquals("<p>a</p><img src=\"one.png\" alt=\"One\"><p>b</p><img src=\"two.jpg\" alt=\"Two\">",
                DatabaseHelper.getInstance().getChapterPages(1).get(0).getPage_detail());
    }

    @Test
    public void imageNameLeadingOutOfTheImagesFolderIsNotWritten() throws Exception {
        File served = folder.newFolder("served", "images");
        copyImage("kaaba.png", new File(served.getParentFile(), "escape.png"));
        Constant.HAJJ_GUIDE_BASE_IMAGES_URL = served.toURI().toString();

        new FetchDataTask(RuntimeEnvironment.getApplication(), null).DownloadImageFromNet("../escape.png");
        assertFalse(new File(images.getParentFile(), "escape.png").exists());
    }

    @Test
    public void pagesThatCannotBeStoredLeaveTheNextLaunchToFetchAgain() throws Exception {
        File content = folder.getRoot();
        Files.write(new File(content, "chapters.tsv").toPath(), Arrays.asList("1\t1\tIhram\tIhram"));
        Files.write(new File(content, "pages.tsv").toPath(), Arrays.asList("1\t1\t1\tOne\t<p>a</p>", "1\t1\t2\tSame id\t<p>b</p>"));
        serve(content);

        new FetchDataTask(RuntimeEnvironment.getApplication(), null).doInBackground(null);
        assertFalse(initialized());
    }

    @Test
    public void answerWithoutItsListEndsTheSyncUnfinishedInsteadOfCrashing() throws Exception {
        String[] answer = {"{\"data\":{\"pages\":[]}}"};
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api", exchange -> {
            byte[] body = answer[0].getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        pointAppAt(server);

        // First the chapters list is missing, then (with no chapters) the pages list.
        new FetchDataTask(RuntimeEnvironment.getApplication(), null).doInBackground(null);
        assertFalse(initialized());
        answer[0] = "{\"data\":{\"chapters\":[]}}";
        new FetchDataTask(RuntimeEnvironment.getApplication(), null).doInBackground(null);
        assertFalse(initialized());
    }
}
