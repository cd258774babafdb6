package ir.almelix.mpapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.Backend;
import ir.almelix.mpapp.activities.MainActivity;
import ir.almelix.mpapp.activities.SplashScreen;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The host's part of the start command (README): starts the backend stand-in, launches the
 * launcher SplashScreen under Robolectric pointed at it by the mpapp.api_url setting, runs the app
 * to its home, prints the visible texts and writes a PNG of the window to target/start.png.
 * Tests use its helpers to start the app the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Backend backend = Backend.start(Integer.getInteger("mpapp.port", 0));
        System.setProperty("mpapp.api_url", backend.url());
        Activity home = launch(new Intent());
        for (String text : visibleTexts(home.getWindow().getDecorView())) {
            System.out.println(text);
        }
        screenshot(home, new File("target/start.png"));
        backend.stop();
    }

    /** Starts SplashScreen with the intent and follows it to the activity it starts. */
    public static MainActivity launch(Intent intent) {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, intent).setup().get();
        Intent next = waitFor(() -> shadowOf(splash).getNextStartedActivity());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // the home is built once the data layer is ready; the delayed steps after it then run
        ViewGroup home = main.findViewById(R.id.main_menu_root);
        waitFor(() -> home.getChildCount() > 0);
        idle(2000);
        return main;
    }

    /** The next screen the app started, skipping what it asked of the system (permissions). */
    public static Intent nextScreen(Activity activity) {
        return waitFor(() -> {
            Intent started = shadowOf(activity).getNextStartedActivity();
            while (started != null && started.getComponent() == null) {
                started = shadowOf(activity).getNextStartedActivity();
            }
            return started;
        });
    }

    /** Runs the main looper until the supplier gives a value, 10 s at most. */
    public static <T> T waitFor(Supplier<T> supplier) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = supplier.get();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("timed out");
    }

    /** Runs the main looper (and its delayed tasks) for the given time of the app's clock. */
    public static void idle(long millis) {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static List<String> visibleTexts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    public static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
