/*
 * Stores guide chapters and their pages in a local SQLite database and reads them back as Chapter
 * and ChapterPage objects. One shared helper is created on the first getInstance call, and its
 * first database access runs onCreate to build both tables. Each insert method writes its whole
 * list inside one transaction, so a batch is stored completely or not at all. The read methods map
 * SELECT * columns by position, so they depend on the column order set in onCreate.
 */
package app.valletia.gov.hajjguide.data;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.preference.PreferenceManager;

import app.valletia.gov.hajjguide.HajjGuideApplication;
import app.valletia.gov.hajjguide.models.Chapter;
import app.valletia.gov.hajjguide.models.ChapterPage;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static DatabaseHelper instance;
    public static final String DATABASE_NAME = "HajjGuide.db";
    public static final int DATABASE_VERSION = 1;

    /**
     * The placeholder order must match the bindString indices in insertChapters: 1 id, 2 name, 3
     * heading, 4 order.
     */
    String  sqlChapters = "INSERT INTO Chapters (chapter_id ,chapter_name," +
            "chapter_heading, chapter_order) VALUES (?,?,?,?)";

    /**
     * insertChapterPages fills these six placeholders, with index 5 the chapter name and index 6
     * the chapter id.
     */
    String  sqlChapterPages = "INSERT INTO ChapterPages ( page_id, page_name," +
            "page_order,page_detail,chapter_name, chapter_id) VALUES (?,?,?,?,?,?)";
    private DatabaseHelper() {
        super(HajjGuideApplication.getContext(), DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Creates the helper lazily under the class lock, so later calls return the same object.
     */
    public static DatabaseHelper getInstance() {
        if (instance == null) {
            synchronized (DatabaseHelper.class) {
                if (instance == null) {
                    instance = new DatabaseHelper();
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // This column order fixes the cursor indices used by the readers: 0 to 3 in getChapters,
        // and 0 (page_id) to 5 (chapter_id) in getChapterPages.
        String  sql = "CREATE TABLE Chapters ( chapter_id INTEGER PRIMARY KEY, chapter_name TEXT," +
                " chapter_heading TEXT, chapter_order TEXT)";
        db.execSQL(sql);

         sql = "CREATE TABLE  ChapterPages (  page_id INTEGER PRIMARY KEY ," +
                 "  page_name TEXT," +
                 "  page_order INTEGER, page_detail TEXT, chapter_name TEXT, chapter_id INTEGER)";

        db.execSQL(sql);
    }

    /**
     * Runs only when DATABASE_VERSION is higher than the version stored on the device; it changes
     * nothing, so the tables keep the shape built by onCreate.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }


    public void insertChapters(List<Chapter> chapterList) {
        SQLiteDatabase db = this.getWritableDatabase();

        db.beginTransaction();

        SQLiteStatement stmt = db.compileStatement(sqlChapters);

        try {
            for (Chapter chapter: chapterList) {
                // Numbers are bound as text; the INTEGER columns convert "7" to 7, but
                // chapter_order is a TEXT column and keeps "7".
                stmt.bindString(1, chapter.getChapter_id() + "");

                stmt.bindString(2, chapter.getChapter_name());

                stmt.bindString(3, chapter.getChapter_heading());
                stmt.bindString(4, chapter.getChapter_order() + "");

                // A duplicate chapter_id raises SQLiteConstraintException, which is a
                // SQLiteException and is swallowed below, and then the whole batch rolls back. A
                // null name or heading makes bindString throw IllegalArgumentException, which is
                // not caught, so it reaches the caller after the rollback.
                stmt.executeInsert();

            }
            db.setTransactionSuccessful();
        }catch (SQLiteException e){
            e.printStackTrace();
        }finally {
            // Runs on every path; endTransaction commits only if setTransactionSuccessful was
            // reached, and otherwise undoes every row inserted so far.
            stmt.close();
            db.endTransaction();
        }
    }
    public List<Chapter> getChapters(){

        List<Chapter> chapters = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM Chapters";
        Cursor c = db.rawQuery(selectQuery,null);
        // On an empty table the cursor is already after the last row, so the loop is skipped and
        // an empty list is returned.
        c.moveToFirst();
        while(!c.isAfterLast()){

            Chapter chapter = new Chapter();
            chapter.setChapter_id(c.getInt(0));
            // Appending "" turns a NULL column into the four-character text "null".
            chapter.setChapter_name(c.getString(1) + "");
            chapter.setChapter_heading(c.getString(2)+"");
            // chapter_order holds text, and getInt parses it, so "3" becomes 3.
            chapter.setChapter_order(c.getInt(3));
            chapters.add(chapter);
            c.moveToNext();
        }
        c.close();
        return chapters;
    }
    public void insertChapterPages(List<ChapterPage> chapterPages) {
        SQLiteDatabase db = this.getWritableDatabase();

        db.beginTransaction();

        SQLiteStatement stmt = db.compileStatement(sqlChapterPages);

            try {
                for (ChapterPage page: chapterPages) {
                    stmt.bindString(1, page.getChapter_page_id() + "");
                    stmt.bindString(2, page.getChapter_page_name());
                    stmt.bindString(3, page.getPage_order_id() + "");
                    stmt.bindString(4, page.getPage_detail());
                    stmt.bindString(5, page.getChapter_name());
                    stmt.bindString(6, page .getChapter_id() + "");

                    stmt.executeInsert();
                }

                db.setTransactionSuccessful();
            }catch (SQLiteException e){
                e.printStackTrace();
                // Rolled back: the "initialization" flag stays unset, so the next launch fetches again.
                return;
            }finally {
                // This finally runs before the return in the catch, so a failed batch is rolled
                // back before the method exits.
                stmt.close();
                db.endTransaction();
            }
            // Reached only after a committed batch; commit() writes the flag synchronously on the
            // calling thread.
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(HajjGuideApplication.getContext());
            SharedPreferences.Editor edit = pref.edit();
            edit.putBoolean("initialization" , true);
            edit.commit();
    }

    public List<ChapterPage> getChapterPages(int chapterId){

        List<ChapterPage> chapterPages = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        // chapterId is an int, so only digits and a minus sign can enter the SQL text. Without an
        // ORDER BY, rows come back in storage order, not sorted by page_order.
        String selectQuery = "SELECT * FROM " + "ChapterPages" + " WHERE " + "chapter_id" + " = "
                + chapterId;
        Cursor c = db.rawQuery(selectQuery,null);
        c.moveToFirst();
        while(!c.isAfterLast()){

            ChapterPage chapterPage = new ChapterPage();
            chapterPage.setChapter_page_id(c.getInt(0));
            chapterPage.setChapter_page_name(c.getString(1) + "");
            chapterPage.setPage_order_id(c.getInt(2));
            // Unlike the page name, these two strings are stored as read, so a NULL column stays
            // null.
            chapterPage.setPage_detail(c.getString(3));
            chapterPage.setChapter_name(c.getString(4));
            chapterPage.setChapter_id(c.getInt(5));


            chapterPages.add(chapterPage);
            c.moveToNext();
        }
        c.close();
        return chapterPages;
    }




}
