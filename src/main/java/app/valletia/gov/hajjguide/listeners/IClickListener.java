/*
 * Callback that receives a position index and the View involved in a click.
 */
package app.valletia.gov.hajjguide.listeners;

import android.view.View;

public interface IClickListener {
    void onItemClick(int position, View view);
}
