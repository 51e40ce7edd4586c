/*
 * Holds one row of the ChapterPages table. DatabaseHelper fills it from the columns and binds it
 * back into them; the field names differ from the column names.
 */
package app.valletia.gov.hajjguide.models;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class ChapterPage extends BaseModel{

    private int chapter_id;
    /**
     * This field maps to the page_id column, the table's primary key.
     */
    private int chapter_page_id;
    /**
     * This field maps to page_order; DatabaseHelper reads it with getInt and binds it as text.
     */
    private int page_order_id;
    /**
     * This field maps to page_name; when read back, a NULL value comes in as the text "null".
     */
    private String chapter_page_name;
    private String page_detail;

    private String chapter_name;

    public String getPage_detail() {
        return page_detail;
    }

    public String getChapter_name() {
        return chapter_name;
    }

    public void setChapter_name(String chapter_name) {
        this.chapter_name = chapter_name;
    }

    public void setPage_detail(String page_detail) {
        this.page_detail = page_detail;
    }

    public int getPage_order_id() {
        return page_order_id;
    }

    public void setPage_order_id(int page_order_id) {
        this.page_order_id = page_order_id;
    }

    public int getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(int chapter_id) {
        this.chapter_id = chapter_id;
    }

    public int getChapter_page_id() {
        return chapter_page_id;
    }

    public void setChapter_page_id(int chapter_page_id) {
        this.chapter_page_id = chapter_page_id;
    }

    public String getChapter_page_name() {
        return chapter_page_name;
    }

    public void setChapter_page_name(String chapter_page_name) {
        this.chapter_page_name = chapter_page_name;
    }


}
