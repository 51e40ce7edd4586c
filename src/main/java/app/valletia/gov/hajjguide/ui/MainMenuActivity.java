/*
 * Shows the chapter list held by AppDataManager in a vertical RecyclerView and opens
 * SubHeadingActivity for the chapter the user taps. The activity registers itself as the adapter's
 * click listener, so taps come back to onItemClick, which passes the chapter's id and name on as
 * extras.
 */
package app.valletia.gov.hajjguide.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.valletia.gov.hajjguide.R;
import app.valletia.gov.hajjguide.listeners.IClickListener;
import app.valletia.gov.hajjguide.managers.AppDataManager;
import app.valletia.gov.hajjguide.models.Chapter;
import app.valletia.gov.hajjguide.widgets.MyAdapter;

public class MainMenuActivity extends AppCompatActivity implements IClickListener {
  private RecyclerView recyclerView;
  private MyAdapter mAdapter;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main_menu);
    Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    // An empty title keeps the toolbar from showing the activity label.
    getSupportActionBar().setTitle("");
    recyclerView = findViewById(R.id.recyclerView);
    // The chapter list must already be in AppDataManager; SplashActivity stores it before it
    // starts this activity.
    mAdapter = new MyAdapter(AppDataManager.getInstance().getChapters(),getBaseContext());
    mAdapter.setOnItemClickListener(this);
    // use a linear layout manager
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(mAdapter);
  }


  @Override
  public void onItemClick(int position, View v) {
    Chapter chapter = mAdapter.getItemAtPosition(position);
    Intent intent = new Intent(this, SubHeadingActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    // SubHeadingActivity reads "index" with a default of 1, so a chapter whose id is missing would
    // show chapter 1.
    intent.putExtra("index", chapter.getChapter_id());
    intent.putExtra("chapter_name", chapter.getChapter_name());
    startActivity(intent);
  }
}
