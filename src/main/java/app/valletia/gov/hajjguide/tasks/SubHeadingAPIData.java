/*
 * Posts a "get_chapter_pages" request to the base URL and returns the raw response body. A
 * non-cancelable, indeterminate "Syncing Data" dialog is shown on the given context before the
 * request starts. The dialog is dismissed once the request ends. The string parameters passed to
 * execute are not read.
 */
package app.valletia.gov.hajjguide.tasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import app.valletia.gov.hajjguide.utils.Constant;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class SubHeadingAPIData extends AsyncTask<String,Void,String> {

    /**
     * Stays null unless the whole response is read, so an IOException makes doInBackground return
     * null.
     */
    private String result;
    private HttpURLConnection urlConnection;
    private ProgressDialog uProgressDialog;
    private BufferedReader reader;
    private Context mContext;

    public SubHeadingAPIData(Context context){
        this.mContext = context;
    }
    @Override
    protected String doInBackground(String... strings) {
        try {
            URL url = new URL(Constant.HAJJ_GUIDE_BASE_URL);
            this.urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("POST");
            urlConnection.connect();
            urlConnection.disconnect();
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(Constant.HAJJ_GUIDE_BASE_URL);
            List<NameValuePair> postParameters = new ArrayList<NameValuePair>(1);
            postParameters.add(new BasicNameValuePair("method", "get_chapter_pages"));
            httpPost.setEntity(new UrlEncodedFormEntity(postParameters));
            HttpResponse httpResponse = httpClient.execute(httpPost);
            InputStream inputStream = httpResponse.getEntity().getContent();
            StringBuffer stringBuffer = new StringBuffer();
            // Each line read gets "\n" appended, so the result ends with a newline and keeps the
            // body's line breaks.
            reader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            while ((line = reader.readLine()) != null){
                stringBuffer.append(line);
                stringBuffer.append("\n");
            }
            reader.close();
            result = stringBuffer.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPreExecute() {
        try{
            uProgressDialog = new ProgressDialog(mContext);
            // Created and shown in a try block, so a failure to build or show the dialog is
            // printed and the request still runs.
            uProgressDialog.setCancelable(false);//cannot cancel while calling server
            uProgressDialog.setTitle("Syncing Data");
            uProgressDialog.setMessage("Please Wait...");
            uProgressDialog.setIndeterminate(true);
            uProgressDialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // Closes the dialog that onPreExecute opened; this runs on the main thread whether the
        // request succeeded or not.
        this.uProgressDialog.dismiss();
    }
}
