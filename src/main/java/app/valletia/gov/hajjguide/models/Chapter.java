package app.valletia.gov.hajjguide.models;

/**
 * One chapter of the guide; chapter_order gives its place in the main menu.
 */
public class Chapter {

    private int chapter_id;
    private int chapter_order;
    private String chapter_name;
    private String chapter_heading;

    public int getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(int chapter_id) {
        this.chapter_id = chapter_id;
    }

    public int getChapter_order() {
        return chapter_order;
    }

    public void setChapter_order(int chapter_order) {
        this.chapter_order = chapter_order;
    }

    public String getChapter_name() {
        return chapter_name;
    }

    public void setChapter_name(String chapter_name) {
        this.chapter_name = chapter_name;
    }

    public String getChapter_heading() {
        return chapter_heading;
    }

    public void setChapter_heading(String chapter_heading) {
        this.chapter_heading = chapter_heading;
    }
}
