package app.valletia.gov.hajjguide;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Holds the application context and the app-wide typeface, and starts the image loader.
 */
public class HajjGuideApplication extends Application {

    private static Context context;
    private static Typeface typeFace;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        typeFace = Typeface.createFromAsset(getAssets(), "DejaVuSans.ttf");
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public static Context getContext() {
        return context;
    }

    public static Typeface getTypeFace() {
        return typeFace;
    }
}
