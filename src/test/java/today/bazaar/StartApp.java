package today.bazaar;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as its users do: MainActivity under Robolectric, with the images served by
 * stubs/images (see the README). It waits, for at most thirty seconds, until every product image
 * has come, then saves the screen as target/screen.png. Its name keeps it out of `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        View screen = activity.getWindow().getDecorView();
        // 300 rounds of 100 ms make the thirty seconds. 29 = 9 strip + 10 card + 10 row images.
        for (int i = 0; i < 300 && loadedImages(screen) < 29; i++) {
            // Idling runs callbacks posted to the main looper; the sleep gives the real image
            // requests wall time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        // Runs after a timeout too, so the screen is saved even with fewer than 29 images.
        System.out.println("Product images shown: " + loadedImages(screen));
        // NATIVE graphics mode makes draw put real pixels into this bitmap.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // target must already exist; FileOutputStream creates no directories.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static int loadedImages(View view) {
        if (view instanceof ViewGroup) {
            int count = 0;
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                count += loadedImages(((ViewGroup) view).getChildAt(i));
            }
            return count;
        }
        // Only a drawable Glide has loaded counts, not one set in a layout.
        return view instanceof ImageView && ((ImageView) view).getDrawable() instanceof GlideBitmapDrawable ? 1 : 0;
    }
}
