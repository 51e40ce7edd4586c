/*
 * Shows a list of ChapterPage objects as rows, each with a page name and a bullet image, and
 * forwards row taps to an IClickListener. The list is bound by position, and each ViewHolder
 * registers itself as its row's click handler. A tap reports the adapter position, which
 * getItemAtPosition turns back into a ChapterPage. setOnItemClickListener must be called before
 * any row is tapped.
 */
package app.valletia.gov.hajjguide.widgets;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.valletia.gov.hajjguide.R;
import app.valletia.gov.hajjguide.listeners.IClickListener;
import app.valletia.gov.hajjguide.models.ChapterPage;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Lists chapter pages with a bullet image and reports taps through the listener set on it.
 */
public class SubHeadingAdapter extends RecyclerView.Adapter<SubHeadingAdapter.ViewHolder>
{
    private List<ChapterPage> chapterPages;
    private Activity mContext;
    private IClickListener myClickListener;
    private int selectedTag;

    public SubHeadingAdapter(List<ChapterPage> chapterPages, Activity mContext) {
        this.mContext = mContext;
        this.chapterPages = chapterPages;
    }

    /**
     * Replaces the contents of the constructor's list in place rather than swapping the reference.
     * The visible rows only change once the caller notifies the adapter.
     */
    public void updateData(List<ChapterPage> data) {
        chapterPages.clear();
        chapterPages.addAll(data);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.chapter_page_row, parent, false);
        return new ViewHolder(itemView);
    }

    public void setOnItemClickListener(IClickListener clickListener) {
        this.myClickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ChapterPage page = chapterPages.get(position);
        holder.mHeading.setText(page.getChapter_page_name());
        ImageLoader.getInstance().displayImage("drawable://" + R.drawable.bullets, holder.iv);

    }

    public int getSelectedTag()
    {
        return this.selectedTag;
    }



    @Override
    public int getItemCount() {
        return chapterPages.size();
    }

    public ChapterPage getItemAtPosition(int position) {
        return chapterPages.get(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView mIndex;
        public TextView mHeading;
        public View itemView;
        public ImageView iv;
        public ViewHolder(View itemView) {
            super(itemView);
            // The ids chapter_page_name and bullet must exist in chapter_page_row; otherwise the
            // fields stay null and binding fails.
            mHeading = itemView.findViewById(R.id.chapter_page_name);
            iv = itemView.findViewById(R.id.bullet);
            this.itemView =itemView;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // myClickListener is null until setOnItemClickListener is called, so a tap before that
            // throws a NullPointerException.
            myClickListener.onItemClick(getAdapterPosition(), v);
        }
    }
}
