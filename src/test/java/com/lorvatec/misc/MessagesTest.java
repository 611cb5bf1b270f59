/*
 * Opens the message list from the home tab's bell and reads messages, checking the list, the
 * server's record of reads and the unread dot. The list activity is built by hand from the intent
 * the tab screen started, and it is kept as a controller. This lets readNewest pause and resume it
 * around the detail screen and hand it the detail's result, as the system would. Each load of the
 * list first waits out its refresh delay.
 */
package com.lorvatec.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorvatec.AppTest;
import com.lorvatec.R;
import com.lorvatec.activity.ActivityMessage;
import com.lorvatec.activity.FragmentActivity;
import com.lorvatec.activity.MessageDetaillActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Collections;

public class MessagesTest extends AppTest {
    /**
     * main and list are set by openMessages and read by rows and dot, so openMessages must run
     * first.
     */
    private FragmentActivity main;
    private ActivityController<ActivityMessage> list;

    /** Logged in, the home tab's bell: the message list. */
    private void openMessages() {
        logIn();
        main = tab(0);
        assertEquals("three unread", View.VISIBLE, dot());
        click(main, R.id.home_layoutMsg);
        list = Robolectric.buildActivity(ActivityMessage.class, shadowOf(main).getNextStartedActivity());
        start(list);
        loadAfterTheRefreshDelay();
        assertEquals(3, rows().getAdapter().getItemCount());
    }

    /**
     * Two seconds on the main looper pass the list's refresh delay; settle then lets the request
     * finish.
     */
    private static void loadAfterTheRefreshDelay() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
    }

    /** Taps the newest message, reads it and goes back to the list, which loads again. */
    private Intent readNewest(String title) {
        rows().getChildAt(0).performClick();
        // The list starts the detail for a result; that intent builds the detail and later carries
        // the result back.
        ShadowActivity.IntentForResult asked = shadowOf(list.get()).getNextStartedActivityForResult();
        list.pause();
        MessageDetaillActivity detail = start(Robolectric.buildActivity(MessageDetaillActivity.class, asked.intent));
        assertEquals(title, text(detail, R.id.tv_msg_title));
        click(detail, R.id.rl_back);
        shadowOf(list.get()).receiveResult(asked.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        list.resume();
        loadAfterTheRefreshDelay();
        return asked.intent;
    }

    private RecyclerView rows() {
        return list.get().findViewById(R.id.lv_message_recycler);
    }

    /**
     * The unread dot's visibility, as a View constant.
     */
    private int dot() {
        return main.findViewById(R.id.img_message_count).getVisibility();
    }

    @Test
    public void theBellListsMessagesAndReadingOneUpdatesTheUnreadDot() {
        openMessages();
        assertEquals("鲜果节开幕", text(rows().getChildAt(1), R.id.msg_tvTitle));
        readNewest("新版本上线");
        // Reading the newest records its id, 3, on the server.
        assertEquals(Collections.singletonList(3), server.data().users.get(0).readMessages);
        assertEquals("two are still unread", View.VISIBLE, dot());
    }

    @Test
    public void aReadMessageComesBackReadAndCountsOnce() {
        openMessages();
        // The first reading carries isRead false; the default of true makes a missing extra fail.
        // After the reload, the second reading carries true, and the server counts the message
        // once.
        assertTrue(!readNewest("新版本上线").getBooleanExtra("isRead", true));
        assertTrue("the list reloaded with its read state", readNewest("新版本上线").getBooleanExtra("isRead", false));
        assertEquals(1, server.data().users.get(0).readMessages.size());
    }
}
