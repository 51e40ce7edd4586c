/*
 * Lists the pages of one chapter, chosen by the "index" extra, and opens PageDetailActivity for
 * the page the user taps. The adapter starts empty. LoadDataTask, given the chapter id, calls the
 * PageListener: it shows a progress dialog that can't be cancelled before loading, and afterwards
 * it closes the dialog and gives the pages to the adapter. The chapter title is kept in the static
 * CHAPTER_NAME, so a later start without the extra still shows the last title.
 */
package app.valletia.gov.hajjguide.ui;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.valletia.gov.hajjguide.R;
import app.valletia.gov.hajjguide.listeners.IClickListener;
import app.valletia.gov.hajjguide.listeners.PageListener;
import app.valletia.gov.hajjguide.models.ChapterPage;
import app.valletia.gov.hajjguide.tasks.LoadDataTask;
import app.valletia.gov.hajjguide.widgets.NooriTextView;
import app.valletia.gov.hajjguide.widgets.SubHeadingAdapter;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class SubHeadingActivity extends AppCompatActivity implements IClickListener {
  private RecyclerView recyclerView;
  private SubHeadingAdapter mAdapter;
  /**
   * Static, so every instance shares it; it is overwritten only when a non-null name arrives.
   */
  public static String CHAPTER_NAME ;
  private SweetAlertDialog uProgressDialog;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.chapter_page_layout);
    Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    // The toolbar layout has its own back icon, which behaves like the system back button.
    ImageView backView = toolbar.findViewById(R.id.iv_back);
    backView.setColorFilter(getResources().getColor(R.color.black_overlay), PorterDuff.Mode.SRC_ATOP);
    backView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });
    setSupportActionBar(toolbar);
    getSupportActionBar().setTitle("");
    // Falls back to chapter 1 when the caller gave no "index".
    int chapterId = getIntent().getIntExtra("index", 1);
    String chapter_name = getIntent().getStringExtra("chapter_name");
    if(chapter_name!= null)
      CHAPTER_NAME = chapter_name;
    NooriTextView tvChapterName = findViewById(R.id.tv_chapter_name);
    tvChapterName.setText(CHAPTER_NAME);
    recyclerView = findViewById(R.id.recyclerView);
    // The list starts empty, so the RecyclerView has an adapter before the task delivers any
    // pages.
    mAdapter = new SubHeadingAdapter(new ArrayList<ChapterPage>(),SubHeadingActivity.this);
    mAdapter.setOnItemClickListener(this);
    // use a linear layout manager
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(mAdapter);
    new LoadDataTask(SubHeadingActivity.this, listener,chapterId).execute();
  }

  PageListener listener = new PageListener() {

    @Override
    public void onPreExecute() {
      // Errors while building or showing the dialog are only logged, so loading goes on without
      // the dialog.
      try {
        uProgressDialog = new SweetAlertDialog(SubHeadingActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        uProgressDialog.setCancelable(false);
        uProgressDialog.setTitleText(SubHeadingActivity.this.getString(R.string.loading));
        uProgressDialog.setContentText(SubHeadingActivity.this.getString(R.string.please_wait));
        // The isFinishing check keeps the dialog from being shown on an activity that is already
        // closing.
        if (!uProgressDialog.isShowing() && !SubHeadingActivity.this.isFinishing())
          uProgressDialog.show();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    @Override
    public void onPostExecute(List<ChapterPage> result) {
      // The dialog may still be null if onPreExecute threw before assigning it.
      if (uProgressDialog != null) {
        uProgressDialog.dismiss();
      }
      mAdapter.updateData(result);
      // Every row is redrawn from the new list.
      mAdapter.notifyDataSetChanged();
    }
  };

  @Override
  protected void onDestroy() {
    // Closing the dialog here stops it from outliving the activity's window if the task is still
    // running.
    if (uProgressDialog != null) {
      uProgressDialog.dismiss();
    }
    super.onDestroy();
  }

  @Override
  public void onItemClick(int position, View v) {
    ChapterPage page = mAdapter.getItemAtPosition(position);
    Intent intent = new Intent(this, PageDetailActivity.class);
    intent.putExtra("page_detail", page.getPage_detail());
    // The chapter name comes from the page itself, not from CHAPTER_NAME.
    intent.putExtra("chapter_name", page.getChapter_name());
    intent.putExtra("page_name", page.getChapter_page_name());
    startActivity(intent);
  }
}
