/*
 * Downloads the guide's chapters, pages and page images from the server and stores them locally,
 * all on the background thread. doInBackground posts "get_chapters" to the base URL, parses
 * data.chapters, saves the chapters and sorts them by order. It then posts "get_chapter_pages",
 * parses data.pages, rewrites image paths in each page's HTML while collecting image names,
 * downloads every collected image, and only then saves the pages. If either response fails to
 * parse, the task returns early. onPostExecute hands the chapters field to the listener on the
 * main thread.
 */
package app.valletia.gov.hajjguide.tasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import app.valletia.gov.hajjguide.data.DatabaseHelper;
import app.valletia.gov.hajjguide.listeners.ITaskListener;
import app.valletia.gov.hajjguide.models.Chapter;
import app.valletia.gov.hajjguide.models.ChapterPage;
import app.valletia.gov.hajjguide.utils.Constant;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FetchDataTask extends AsyncTask {

    private ITaskListener listener;
    private Context mContext;
    /**
     * Filled in doInBackground and read in onPostExecute; the listener receives this field, not
     * doInBackground's return value, so after an early return it may hold only the chapters parsed
     * before the failure.
     */
    private List<Chapter> chapters = new ArrayList<>();
    /**
     * Collects image file names from every page in page order, keeping duplicates; each occurrence
     * is downloaded again and overwrites the same file.
     */
    private List<String> images = new ArrayList<>();
    /**
     * Working state for DownloadImageFromNet, overwritten by each call; path keeps the image
     * folder path from the last call that got that far.
     */
    private Bitmap bitmap = null;
    private OutputStream output;
    private File file;
    private String path;

    public FetchDataTask(Context context, ITaskListener listener){
        this.mContext = context;
        this.listener = listener;
    }

    /**
     * Posts the pairs as a form-encoded body to the base URL and reads the response line by line,
     * ending each line with "\n". On an IOException it returns the empty string it started with.
     */
    private String getResult(List<BasicNameValuePair> nameValuePairs){
        String result="";
        try {
            URL url = new URL(Constant.HAJJ_GUIDE_BASE_URL);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("POST");
            urlConnection.connect();
            urlConnection.disconnect();
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(Constant.HAJJ_GUIDE_BASE_URL);
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse httpResponse = httpClient.execute(httpPost);
            InputStream inputStream = httpResponse.getEntity().getContent();
            StringBuffer stringBuffer = new StringBuffer();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                stringBuffer.append(line + "\n");
            }
            bufferedReader.close();
            result = stringBuffer.toString();
        }catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    public Object doInBackground(Object[] objects) {
        // Starts as an empty object so a failed fetch parses cleanly; getJSONObject("data") still
        // throws then, and the sync ends there with chapters empty.
        String chaptersResult = "{}";
        List<Chapter> chapterlst = new ArrayList<Chapter>();
        List<ChapterPage> chapterPageList = new ArrayList<>();
        try {
            List<BasicNameValuePair> postParameters = new ArrayList<BasicNameValuePair>(1);
            postParameters.add(new BasicNameValuePair("method", "get_chapters"));

            chaptersResult = getResult(postParameters);
        } catch (final Exception e) {
            chaptersResult = "{}";

            e.printStackTrace();
        }

        try{
            JSONObject jObject = new JSONObject(chaptersResult);
            JSONObject dataObject = jObject.getJSONObject("data");
            JSONArray jsonArray = dataObject.getJSONArray("chapters");
            for(int i=0; i<jsonArray.length(); i++){
                JSONObject object = jsonArray.getJSONObject(i);
                int chapter_id = Integer.parseInt(object.optString("chapter_id"));
                int chapter_order = Integer.parseInt(object.optString("chapter_order"));
                String chapter_name = object.optString("chapter_name");
                String chapter_heading = object.optString("chapter_heading");

                Chapter chapter = new Chapter();
                chapter.setChapter_id(chapter_id);
                chapter.setChapter_name(chapter_name);
                chapter.setChapter_heading(chapter_heading);
                chapter.setChapter_order(chapter_order);
                chapters.add(chapter);
            }
        }catch (JSONException e){
            e.printStackTrace();
            // The "initialization" flag stays unset, so the next launch fetches again.
            return chapters;
        }

        // Chapters are saved before the pages request, so they stay stored even if the page step
        // then fails to parse.
        DatabaseHelper.getInstance().insertChapters(chapters);

        Collections.sort(chapters, new Comparator<Chapter>() {
            public int compare(Chapter s1, Chapter s2) {
                // Subtraction gives ascending chapter_order: comparing orders 3 and 1 yields 2, so
                // the chapter with order 1 comes first.
                return s1.getChapter_order() - s2.getChapter_order();
            }
        });

        List<BasicNameValuePair> postParameters = new ArrayList<BasicNameValuePair>(1);
        postParameters.add(new BasicNameValuePair("method", "get_chapter_pages"));
        // No try here: getResult already catches IOException and returns "", and new
        // JSONObject("") then throws a JSONException, which the handler below catches.
        String chapterPageResult = getResult(postParameters);

        try{
            JSONObject jObject = new JSONObject(chapterPageResult);
            JSONObject dataObject = jObject.getJSONObject("data");
            JSONArray jsonArray = dataObject.getJSONArray("pages");
            for(int i=0; i<jsonArray.length(); i++){
                JSONObject object = jsonArray.getJSONObject(i);
                int page_id = Integer.parseInt(object.optString("page_id"));
                int page_chapterId = Integer.parseInt(object.optString("page_chapter_id"));
                String chapter_name = object.optString("chapter_name");
                String page_name = object.optString("page_name");
                String page_detail = object.optString("page_content");
                int page_order = Integer.parseInt(object.optString("page_order"));

                // Example: content `<img src="../../assets/images/a.jpg" alt="x"><img
                // src="../../assets/images/b.png" alt="y">` splits into three pieces; piece 1
                // gives "a.jpg" and piece 2 gives "b.png". After the replace, both src values are
                // bare file names.
                if(page_detail.contains("<img src")){
                    // split takes a regex, so each "." matches any character, while the replace
                    // below matches the text literally.
                    String[] splitImages = page_detail.split("../../assets/images/");
                    page_detail = page_detail.replace("../../assets/images/", "");
                    if(splitImages.length > 1){
                        String[] split = splitImages[1].split("\" alt=");
                        images.add(split[0]);
                        // Starts at 2 because piece 1 was handled above without checking for the
                        // alt marker; later pieces are added only if they contain it.
                        for(int di=2;di<splitImages.length;di++){
                            String current = splitImages[di];
                            if(current.contains("\" alt=")){
                                split = current.split("\" alt=");
                                images.add(split[0]);
                            }
                        }
                    }
                }

                ChapterPage chapterPage = new ChapterPage();
                chapterPage.setChapter_page_id(page_id);
                chapterPage.setChapter_page_name(page_name);
                chapterPage.setChapter_name(chapter_name);
                chapterPage.setPage_order_id(page_order);
                chapterPage.setPage_detail(page_detail);
                chapterPage.setChapter_id(page_chapterId);
                chapterPageList.add(chapterPage);
            }
        }catch (JSONException e){
            e.printStackTrace();
            // The "initialization" flag stays unset, so the next launch fetches again.
            return chapters;
        }


        // Images download one after another on this background thread; a failed image is logged
        // and skipped, and the sync goes on.
        for (String image: images){
            DownloadImageFromNet(image);
        }

        // Pages are saved only after every image download has been attempted.
        DatabaseHelper.getInstance().insertChapterPages(chapterPageList);

        return chapters;
    }

    /**
     * Builds the URL from the images base URL and the name, then decodes the stream into a bitmap.
     * It saves the bitmap under HajjGuide/images/ on external storage as JPEG or PNG, chosen by
     * the name. It returns the folder path, which the caller here does not use.
     */
    public String DownloadImageFromNet(String imagename) {
        String urldisplay = Constant.HAJJ_GUIDE_BASE_IMAGES_URL + imagename;
        try {
            // Download Image from URL
            InputStream input = new URL(urldisplay).openStream();
            // Decode Bitmap
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes at half width and half height, so an 800x600 image becomes a 400x300 bitmap.
            options.inSampleSize = 2;
            bitmap = BitmapFactory.decodeStream(input,null,options);
            input.close();
            String extStorageDirectory = Environment.getExternalStorageDirectory()
                    .toString();
            File folder = new File(extStorageDirectory + "/HajjGuide/images/");
            folder.mkdirs();
            path=folder.getAbsolutePath();
            file = new File(folder, imagename);
            // Resolves the target file and stops without writing if it lands outside the image
            // folder, for example when the name contains "../".
            if (!file.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator)) {
                return path;
            }
        } catch (Exception e) {
            Log.e("Error Message", e.getMessage());
            e.printStackTrace();
            return path;
        }
        // The name is matched as a substring, and "jpg" is checked first; a name containing
        // neither "jpg" nor "png" is downloaded but never written.
        if(imagename.contains("jpg")){
            try {
                output = new FileOutputStream(file);
                // bitmap is null when the download was not a decodable image.
                bitmap.compress(Bitmap.CompressFormat.JPEG,100, output);
                output.flush();
                output.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if(imagename.contains("png")){
            try {
                output = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG,100, output);
                output.flush();
                output.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return path;
    }

    @Override
    protected void onPostExecute(Object object) {
        super.onPostExecute(object);
        // This runs on the main thread after doInBackground finishes, including after an early
        // return.
        listener.onPostExecute(chapters);
    }


}
