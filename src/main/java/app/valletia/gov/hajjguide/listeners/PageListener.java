/*
 * Callback pair: onPreExecute takes no data, and onPostExecute receives a list of ChapterPage
 * objects.
 */
package app.valletia.gov.hajjguide.listeners;

import app.valletia.gov.hajjguide.models.ChapterPage;

import java.util.List;

public interface PageListener {
    void onPreExecute();
    void onPostExecute(List<ChapterPage> pages);
}
