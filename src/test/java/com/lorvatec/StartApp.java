package com.lorvatec;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * Starts the app under Robolectric as a device would (not a test; the suite leaves it out):
 * {@code mvn test -Dtest=StartApp}. The shop server stand-in runs beside it. The launcher's activity
 * shows the consent dialog, which is agreed to; the countdown then opens the tab screen, and each
 * tab is tapped. A PNG of each screen goes to target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {
    private final File dir = new File("target/screens");
    private int shot;

    @Test
    public void start() throws Exception {
        dir.mkdirs();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = show(launch);
        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null && consent.isShowing()) {
            save("consent", consent.getWindow().getDecorView());
            consent.findViewById(R.id.agree).performClick();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Activity main = show(shadowOf(splash).getNextStartedActivity());
        int[] tabs = {R.id.category_layout, R.id.car_layout, R.id.order_layout, R.id.personal_layout, R.id.home_layout};
        for (int tab : tabs) {
            main.findViewById(tab).performClick();
            settle();
            Intent next = shadowOf(main).getNextStartedActivity();
            if (next != null) show(next);
            else save(main.getResources().getResourceEntryName(tab), main.getWindow().getDecorView());
        }
    }

    private Activity show(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().visible().get();
        settle();
        save(type.getSimpleName(), activity.getWindow().getDecorView());
        return activity;
    }

    private void save(String name, View view) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File out = new File(dir, String.format("%02d-%s.png", ++shot, name));
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screen: " + out);
    }
}
