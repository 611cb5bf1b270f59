/*
 * Drives the launcher's splash screen and the tab screen behind it under Robolectric. On a first
 * start the splash shows a consent dialog. Agreeing stores the consent flag in prefs, and five
 * seconds of main-looper time later the splash starts FragmentActivity on tab 0 and finishes.
 * Declining finishes the splash, and nothing is started. With the flag already set, no dialog
 * appears, and the skip button starts the tabs at once and cancels the countdown. The test checks
 * which tab is visible with shown(), which looks for the one unhidden fragment in fl_content.
 */
package com.lorvatec.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.lorvatec.AppTest;
import com.lorvatec.R;
import com.lorvatec.activity.FragmentActivity;
import com.lorvatec.activity.LoginActivity;
import com.lorvatec.activity.WellcomeActivity;
import com.lorvatec.fragment.FragmentCategory;
import com.lorvatec.fragment.FragmentHome;
import com.lorvatec.fragment.PersonalFragmentForKotlin;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The start: the launcher's splash, the privacy consent, the countdown, and the tab screen. */
public class StartJobTest extends AppTest {

    @Test
    public void firstStartAsksConsentThenCountsDownToTheTabs() {
        WellcomeActivity splash = start(Robolectric.buildActivity(WellcomeActivity.class, launchIntent()));
        // The consent dialog must already be up once start() returns, so it is taken as the latest
        // dialog shown.
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        consent.findViewById(R.id.agree).performClick();
        // The flag is written when the user agrees, before the countdown runs; the third test
        // presets the same key to skip the dialog.
        assertTrue(prefs().getBoolean("isAgreePrivacyPower", false));

        // idleFor moves the main looper's clock forward and runs whatever was posted to fire
        // within that time, so the countdown has to end within five seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(FragmentActivity.class.getName(), next.getComponent().getClassName());
        // An index of 0 opens the home tab, which is asserted once the activity is built from this
        // intent.
        assertEquals(0, next.getIntExtra("fragment_index", -1));
        assertTrue(splash.isFinishing());

        FragmentActivity main = start(Robolectric.buildActivity(FragmentActivity.class, next));
        assertTrue(shown(main) instanceof FragmentHome);
        click(main, R.id.category_layout);
        assertTrue(shown(main) instanceof FragmentCategory);
        click(main, R.id.personal_layout);
        assertTrue(shown(main) instanceof PersonalFragmentForKotlin);
        // This test never logs in, and these two tabs start LoginActivity instead of switching, so
        // the personal tab stays shown.
        for (int gated : new int[] {R.id.car_layout, R.id.order_layout}) {
            click(main, gated);
            // getNextStartedActivity removes the intent it returns, so each pass of the loop sees
            // only the intent its own click started.
            assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            assertTrue(shown(main) instanceof PersonalFragmentForKotlin);
        }
    }

    @Test
    public void decliningClosesTheSplashAndAsksAgainNextTime() {
        WellcomeActivity splash = start(Robolectric.buildActivity(WellcomeActivity.class, launchIntent()));
        ShadowDialog.getLatestDialog().findViewById(R.id.unagree).performClick();
        assertTrue(splash.isFinishing());
        // The default false here means that either no value was written or false was written, so
        // the next start asks again.
        assertFalse(prefs().getBoolean("isAgreePrivacyPower", false));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // After declining, no countdown may fire, so no further activity is started.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void laterStartSkipsConsentAndATapSkipsTheCountdown() {
        prefs().putBoolean("isAgreePrivacyPower", true);
        WellcomeActivity splash = start(Robolectric.buildActivity(WellcomeActivity.class, launchIntent()));
        assertNull(ShadowDialog.getLatestDialog());
        splash.findViewById(R.id.start_skip_count_down).performClick();
        assertEquals(FragmentActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The intent from the skip tap was already taken, so a second one here would mean the
        // countdown still ran.
        assertNull("the countdown was cancelled", shadowOf(splash).getNextStartedActivity());
    }

    /**
     * getLaunchIntentForPackage gives the intent a launcher would use (null if the manifest
     * declares no launcher activity), so the splash starts with the launcher's action and
     * category.
     */
    private static Intent launchIntent() {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    /**
     * Returns the single unhidden fragment held in fl_content, or null if there is none. It fails
     * the test if two are unhidden, because a tab counts as shown only when it is not hidden.
     */
    private static Fragment shown(FragmentActivity activity) {
        Fragment visible = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fl_content && !f.isHidden()) {
                if (visible != null) throw new AssertionError("two tabs shown: " + visible + " and " + f);
                visible = f;
            }
        }
        return visible;
    }
}
