/*
 * Shows a list of Chapter objects as cards, one heading per row, and forwards row taps to an
 * IClickListener. The adapter binds rows by position from the list it was given. Each ViewHolder
 * registers itself as its row's click handler and reports the adapter position. Callers can turn
 * that position back into a Chapter with getItemAtPosition. setOnItemClickListener must be called
 * before the first tap.
 */
package app.valletia.gov.hajjguide.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.valletia.gov.hajjguide.R;
import app.valletia.gov.hajjguide.listeners.IClickListener;
import app.valletia.gov.hajjguide.models.Chapter;

import java.util.List;

/**
 * Lists chapter headings and reports taps through the listener set on it.
 */
public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder>
{
    private List<Chapter> chapters;
    private Context mContext;
    private IClickListener myClickListener;
    private int selectedTag;

    public MyAdapter(List<Chapter> chapters, Context mContext) {
        this.mContext = mContext;
        this.chapters = chapters;
    }

    /**
     * Clears and refills the same list object, so the list passed to the constructor changes too.
     * Refreshing the displayed rows is left to the caller, for example through
     * notifyDataSetChanged().
     */
    public void updateData(List<Chapter> data) {
        chapters.clear();
        chapters.addAll(data);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the card the parent's layout
        // params while leaving attachment to RecyclerView.
        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.cardview_layout, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Chapter chapter = chapters.get(position);
        holder.mHeading.setText(chapter.getChapter_heading());
    }

    public int getSelectedTag()
    {
        return this.selectedTag;
    }



    @Override
    public int getItemCount() {
        return chapters.size();
    }

    public void setOnItemClickListener(IClickListener clickListener) {
        this.myClickListener = clickListener;
    }

    public Chapter getItemAtPosition(int position) {
        return chapters.get(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView mIndex;
        /**
         * The view with id heading in cardview_layout must be a NooriTextView, or the assignment
         * in the constructor throws ClassCastException.
         */
        public NooriTextView mHeading;
        public View itemView;
        public ViewHolder(View itemView) {
            super(itemView);
            mHeading = itemView.findViewById(R.id.heading);
            this.itemView =itemView;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // This throws a NullPointerException if no listener has been set, since
            // myClickListener is only assigned by setOnItemClickListener.
            myClickListener.onItemClick(getAdapterPosition(), v);
        }
    }
}
