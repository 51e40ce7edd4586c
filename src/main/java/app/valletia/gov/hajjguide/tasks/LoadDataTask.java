/*
 * Reads stored guide content on a background thread and hands it back on the main thread, in one
 * of two modes fixed by the constructor. With an ITaskListener it loads every chapter sorted by
 * chapter_order. With a PageListener and a chapter id it loads that chapter's pages sorted by
 * page_order_id. onPreExecute notifies only the page listener. onPostExecute delivers whichever
 * list its mode filled.
 */
package app.valletia.gov.hajjguide.tasks;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import app.valletia.gov.hajjguide.data.DatabaseHelper;
import app.valletia.gov.hajjguide.listeners.ITaskListener;
import app.valletia.gov.hajjguide.listeners.PageListener;
import app.valletia.gov.hajjguide.models.Chapter;
import app.valletia.gov.hajjguide.models.ChapterPage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LoadDataTask extends AsyncTask {

    private ITaskListener listener;
    private PageListener pageListener;
    private ProgressDialog uProgressDialog;
    private Activity context;

    private List<Chapter> chapters = new ArrayList<>();
    private List<ChapterPage> pages = new ArrayList<>();
    private int chapterId;

    /**
     * Chapter mode: pageListener stays null, so only the chapter branch runs.
     */
    public LoadDataTask(Activity context, ITaskListener listener){
        this.context = context;
        this.listener = listener;
    }

    /**
     * Page mode: listener stays null, so doInBackground and onPostExecute take the page branch.
     */
    public LoadDataTask(Activity context, PageListener listener, int chapterId){
        this.context = context;
        this.pageListener = listener;
        this.chapterId = chapterId;
    }

    @Override
    protected void onPreExecute() {
        if (pageListener != null){
            pageListener.onPreExecute();
        }
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        if (listener != null){
            chapters.addAll(DatabaseHelper.getInstance().getChapters());
            // Ascending order: orders 2 and 5 give -3, so order 2 comes first.
            Collections.sort(chapters, (s1, s2) -> s1.getChapter_order() - s2.getChapter_order());
        }else if(pageListener != null){
            pages.addAll(DatabaseHelper.getInstance().getChapterPages(chapterId));
            Collections.sort(pages, (s1, s2) -> s1.getPage_order_id() - s2.getPage_order_id());
        }

        // In page mode this returns the empty chapters list; onPostExecute ignores its argument
        // and reads the fields instead.
        return chapters;
    }

    @Override
    protected void onPostExecute(Object object) {
        super.onPostExecute(object);
        if (uProgressDialog != null){
            uProgressDialog.dismiss();
        }

        if (listener != null){
            listener.onPostExecute(chapters);
        }else if (pageListener != null){
            pageListener.onPostExecute(pages);
        }
    }
}
