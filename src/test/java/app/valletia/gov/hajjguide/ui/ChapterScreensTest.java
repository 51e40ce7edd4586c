package app.valletia.gov.hajjguide.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.valletia.gov.hajjguide.AppTestCase;
import app.valletia.gov.hajjguide.HajjGuideApplication;
import app.valletia.gov.hajjguide.R;
import app.valletia.gov.hajjguide.data.DatabaseHelper;
import app.valletia.gov.hajjguide.managers.AppDataManager;
import app.valletia.gov.hajjguide.models.Chapter;
import app.valletia.gov.hajjguide.models.ChapterPage;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The main menu, a chapter's page list and a page, each from stored data. */
public class ChapterScreensTest extends AppTestCase {

    private static Chapter chapter(int id, String name, String heading) {
        Chapter chapter = new Chapter();
        chapter.setChapter_id(id);
        chapter.setChapter_name(name);
        chapter.setChapter_heading(heading);
        return chapter;
    }

    private static ChapterPage page(int id, int chapterId, int order, String name) {
        ChapterPage page = new ChapterPage();
        page.setChapter_page_id(id);
        page.setChapter_id(chapterId);
        page.setPage_order_id(order);
        page.setChapter_page_name(name);
        page.setChapter_name("Chapter " + chapterId);
        page.setPage_detail("<p>" + name + "</p>");
        return page;
    }

    @Test
    public void mainMenuListsHeadingsInTheAppFontAndOpensTheTappedChapter() {
        AppDataManager.getInstance().setChapters(Arrays.asList(chapter(4, "Ihram", "1. Ihram"), chapter(2, "Tawaf", "2. Tawaf")));
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        RecyclerView list = menu.findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("1. Ihram", "2. Tawaf"), rowTexts(list, R.id.heading));
        assertSame(HajjGuideApplication.getTypeFace(), ((TextView) list.getChildAt(0)).getTypeface());

        list.getChildAt(1).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(SubHeadingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("index", -1));
        assertEquals("Tawaf", next.getStringExtra("chapter_name"));
    }

    @Test
    public void chapterPagesShowInOrderWhileALoadingDialogWaitsAndOpenTheTappedPage() throws Exception {
        DatabaseHelper.getInstance().insertChapterPages(Arrays.asList(
                page(11, 2, 3, "Third"), page(12, 2, 1, "First"), page(13, 1, 2, "Other chapter"), page(14, 2, 2, "Second")));
        Intent intent = new Intent().putExtra("index", 2).putExtra("chapter_name", "Tawaf");
        SubHeadingActivity pages = Robolectric.buildActivity(SubHeadingActivity.class, intent).setup().get();
        assertEquals("Tawaf", ((TextView) pages.findViewById(R.id.tv_chapter_name)).getText().toString());
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Loading", ((TextView) dialog.findViewById(cn.pedant.SweetAlert.R.id.title_text)).getText().toString());
        assertEquals("Please wait", ((TextView) dialog.findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString());

        RecyclerView list = pages.findViewById(R.id.recyclerView);
        waitFor(() -> !dialog.isShowing() && list.getChildCount() == 3
                && ((ImageView) list.getChildAt(2).findViewById(R.id.bullet)).getDrawable() != null);
        assertEquals(Arrays.asList("First", "Second", "Third"), rowTexts(list, R.id.chapter_page_name));

        list.getChildAt(1).performClick();
        Intent next = shadowOf(pages).getNextStartedActivity();
        assertEquals(PageDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("<p>Second</p>", next.getStringExtra("page_detail"));
        assertEquals("Chapter 2", next.getStringExtra("chapter_name"));
        assertEquals("Second", next.getStringExtra("page_name"));

        pages.findViewById(R.id.iv_back).performClick();
        assertTrue(pages.isFinishing());
    }

    @Test
    public void pageShowsItsNamesAndHtmlWithStoredImagesAndGoesUpToThePageList() throws Exception {
        File images = new File(Environment.getExternalStorageDirectory(), "HajjGuide/images");
        images.mkdirs();
        Files.copy(new File("stubs/content/images/kaaba.png").toPath(), new File(images, "kaaba.png").toPath());
        Intent intent = new Intent().putExtra("chapter_name", "Tawaf").putExtra("page_name", "Seven circuits")
                .putExtra("page_detail", "<p>Walk seven times.</p><img src=\"kaaba.png\" alt=\"Kaaba\">");
        PageDetailActivity page = Robolectric.buildActivity(PageDetailActivity.class, intent).setup().get();
        assertEquals("Tawaf", ((TextView) page.findViewById(R.id.chapter_name)).getText().toString());
        assertEquals("Seven circuits", ((TextView) page.findViewById(R.id.page_name)).getText().toString());
        Spanned html = (Spanned) ((TextView) page.findViewById(R.id.web)).getText();
        assertTrue(html.toString().contains("Walk seven times."));
        ImageSpan[] spans = html.getSpans(0, html.length(), ImageSpan.class);
        assertEquals(1, spans.length);
        assertTrue(spans[0].getDrawable() instanceof BitmapDrawable);
        Point screen = new Point();
        page.getWindowManager().getDefaultDisplay().getSize(screen);
        assertEquals(new Rect(0, 0, screen.x, screen.y / 2), spans[0].getDrawable().getBounds());

        // The up arrow is handled by navigating up to the manifest's parent, the page list, which
        // is singleTop so that the list that opened the page is the one shown again.
        assertTrue(shadowOf(page).clickMenuItem(android.R.id.home));
        ComponentName up = page.getSupportParentActivityIntent().getComponent();
        assertEquals(SubHeadingActivity.class.getName(), up.getClassName());
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, page.getPackageManager().getActivityInfo(up, 0).launchMode);
    }
}
