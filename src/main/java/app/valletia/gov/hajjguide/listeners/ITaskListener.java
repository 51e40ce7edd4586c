/*
 * Callback pair: onPreExecute takes no data, and onPostExecute receives a list of Chapter objects.
 */
package app.valletia.gov.hajjguide.listeners;

import app.valletia.gov.hajjguide.models.Chapter;

import java.util.List;

public interface ITaskListener {

    void onPreExecute();
    void onPostExecute(List<Chapter> chapters);
}
