package com.lorvatec.misc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvatec.AppTest;
import com.lorvatec.activity.FragmentActivity;

import org.robolectric.Robolectric;

/** Base of this job's tests: the tab screen as the app opens it, and the text of a view. */
abstract class TabTest extends AppTest {

    /** The tab screen on a tab (0 home, 3 mine), with the extras that the app adds. */
    static FragmentActivity tab(int index, String... flags) {
        Intent intent = new Intent().putExtra("fragment_index", index);
        for (String flag : flags) {
            intent.putExtra(flag, 1);
        }
        return start(Robolectric.buildActivity(FragmentActivity.class, intent));
    }

    /** The screen that {@code from} started last, built from its intent. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(Robolectric.buildActivity(type, intent));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The view under root that shows the text, or null. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
