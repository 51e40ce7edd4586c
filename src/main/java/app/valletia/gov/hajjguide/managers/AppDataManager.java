/*
 * Keeps one in-memory copy of the chapter and chapter-page lists for the app to share. getInstance
 * lazily creates a shared instance under the class lock. The constructor is public, though, so
 * other instances can exist alongside it.
 */
package app.valletia.gov.hajjguide.managers;

import app.valletia.gov.hajjguide.models.Chapter;
import app.valletia.gov.hajjguide.models.ChapterPage;

import java.util.ArrayList;
import java.util.List;

public class AppDataManager {

    private  static  AppDataManager instance;
    private List<Chapter> chapters;
    private List<ChapterPage> chapter_pages;

    public AppDataManager(){
        chapters = new ArrayList<>();
        chapter_pages = new ArrayList<>();
    }

    public static AppDataManager getInstance() {
        if (instance == null) {
            synchronized (AppDataManager.class) {
                if (instance == null) {
                    instance = new AppDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * Clears the list and then copies into it, so later edits to the caller's list do not show up
     * here. A null argument makes addAll throw only after clear has already emptied the stored
     * list.
     */
    public void setChapters(List<Chapter> chapters){
        this.chapters.clear();
        this.chapters.addAll(chapters);
    }
    /**
     * Returns the live internal list, so changes made by the caller alter the shared state.
     */
    public List<Chapter> getChapters(){

        return chapters;
    }
    public void setChapterPages(List<ChapterPage> chapter_pages){
        this.chapter_pages.clear();
        this.chapter_pages.addAll(chapter_pages);
    }
}
