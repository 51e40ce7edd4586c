/*
 * Renders one page's HTML, received in the "page_detail" extra, into a NooriTextView, with the
 * chapter and page names shown above it. Html.fromHtml calls the ImageGetter once for each image
 * tag. The getter maps the tag's source to a file under HajjGuide/images on external storage and
 * sizes the picture to the screen.
 */
package app.valletia.gov.hajjguide.ui;

import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.Spanned;
import android.view.Display;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.valletia.gov.hajjguide.R;
import app.valletia.gov.hajjguide.widgets.NooriTextView;

import java.io.File;

public class PageDetailActivity extends AppCompatActivity {
		private NooriTextView tvContentView;
		private WebView webView;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.app_bar_sub_heading);
    Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    Drawable drawable = this.getResources().getDrawable(R.drawable.back);
    drawable.setColorFilter(this.getResources().getColor(R.color.black_overlay), PorterDuff.Mode.SRC_ATOP);
    getSupportActionBar().setHomeAsUpIndicator(drawable);
    tvContentView = findViewById(R.id.web);
    // These extras are the ones SubHeadingActivity.onItemClick puts into the intent.
    String pageName = getIntent().getStringExtra("page_name");
    String page_detail = getIntent().getStringExtra("page_detail");
    String chapter_name = getIntent().getStringExtra("chapter_name");

    // images referenced in the page are loaded from external storage
    Spanned sp = Html.fromHtml(page_detail, new Html.ImageGetter() {
      @Override
      public Drawable getDrawable(String source) {
				// Every "../" is removed once the source starts with one, so "../pics/a.png"
				// becomes "pics/a.png" under the images folder.
				if(source.startsWith("../")) {
				  source = source.replace("../", "");
        }
        String imageUrl = Environment.getExternalStorageDirectory() + "/HajjGuide/images/" + source;

        Drawable d = Drawable.createFromPath(new File(imageUrl).getAbsolutePath());

        // createFromPath returns null when the file is missing or can't be decoded, and the getter
        // then returns null as well.
        if (d != null){
          Display display = getWindowManager().getDefaultDisplay();
          Point size = new Point();
          display.getSize(size);

          // set desired width/height
          int width = size.x;
          // Bounds ignore the image's own aspect ratio; a 1080x1920 screen gives every image
          // 1080x960.
          int height = size.y/2;

          // all images are placed at (0, 0)
          d.setBounds(0, 0, width, height);
          return d;
        }

        return null;
      }
    }, null);
    tvContentView.setText(sp);
    NooriTextView chapter = findViewById(R.id.chapter_name);
    NooriTextView page = findViewById(R.id.page_name);
    chapter.setText(chapter_name);
    page.setText(pageName);
  }
}
