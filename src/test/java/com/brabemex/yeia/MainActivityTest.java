/*
 * Robolectric tests that open the app through its launcher intent and check its sixteen buttons,
 * groups "eia" and "mami" numbered 1 to 8. Each button must be labelled, fully visible once
 * scrolled to, and start its own clip without stopping the others. Buttons are looked up by
 * resource id name, and players by reading MainActivity fields through reflection. The @Before
 * hook must run before any launch so every clip source has a known 300 ms length.
 */
package com.brabemex.yeia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.Button;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** The words that MainActivity's player fields end in, button 1 to button 8. */
    private static final String[] NUMBERS =
            {"uno", "dos", "tres", "cuatro", "cinco", "seis", "siete", "ocho"};

    @Before
    public void knowEveryClip() {
        // Robolectric's media stand-in only prepares sources it is told about: each lasts 300 ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
    }

    @Test
    public void launcherIntentOpensTheSixteenLabelledButtons() throws Exception {
        MainActivity activity = (MainActivity) launch().get();
        assertNotNull(activity.getSupportActionBar());
        for (String group : new String[] {"eia", "mami"}) {
            for (int n = 1; n <= 8; n++) {
                Button button = button(activity, group, n);
                assertEquals(group + " " + n, button.getText().toString());
                // Scrolled to as the user would, the whole button shows on the screen.
                Rect shown = new Rect(0, 0, button.getWidth(), button.getHeight());
                // Asking the parents to scroll the rectangle into view mirrors a user scrolling,
                // and the equal-height check then proves no part of the button is clipped.
                button.requestRectangleOnScreen(shown, true);
                assertTrue(button.getGlobalVisibleRect(shown));
                assertEquals(button.getHeight(), shown.height());
            }
        }
    }

    @Test
    public void eachEiaButtonPlaysItsOwnClipAlongsideTheOthers() throws Exception {
        pressEachButtonOf("eia");
    }

    @Test
    public void eachMamiButtonPlaysItsOwnClipAlongsideTheOthers() throws Exception {
        pressEachButtonOf("mami");
    }

    private void pressEachButtonOf(String group) throws Exception {
        ActivityController<? extends Activity> screen = launch();
        MainActivity activity = (MainActivity) screen.get();
        List<MediaPlayer> pressed = new ArrayList<>();
        for (int n = 1; n <= 8; n++) {
            MediaPlayer player = player(activity, group, n);
            assertFalse(player.isPlaying());
            button(activity, group, n).performClick();
            // The clip name follows an offset rule: button 1 plays the resource named after the
            // group alone, and button n plays group plus n minus 1, so "mami" button 3 plays
            // "mami2".
            int clip = shadowOf(player).getSourceResId();
            assertEquals(n == 1 ? group : group + (n - 1),
                    activity.getResources().getResourceEntryName(clip));
            pressed.add(player);
            // Every earlier player must still be playing, which proves a press never stops another
            // clip.
            for (MediaPlayer playing : pressed) {
                assertTrue(playing.isPlaying());
            }
        }
        // Once every clip has finished, pressing a button plays its clip again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(pressed.get(0).isPlaying());
        button(activity, group, 1).performClick();
        assertTrue(pressed.get(0).isPlaying());
        // Leaving the screen releases every player.
        screen.pause().stop().destroy();
        for (MediaPlayer played : pressed) {
            // END is the state a player reaches after release(), so each player must be released
            // when the activity is destroyed.
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(played).getState());
        }
    }

    private static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        // The launched class is taken from the manifest's launcher entry, not hardcoded, so the
        // cast to MainActivity also checks that it is the launcher.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.brabemex.yeia");
        Class<? extends Activity> launched =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives create, start, resume and makes the window visible, which the visibility
        // checks need.
        return Robolectric.buildActivity(launched, intent).setup();
    }

    private static Button button(Activity activity, String group, int n) {
        // Builds id names like "btneia4".
        String id = "btn" + group + n;
        return activity.findViewById(
                activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
    }

    private static MediaPlayer player(MainActivity activity, String group, int n) throws Exception {
        // NUMBERS is zero-based, so n 3 gives "mpeiatres". n outside 1 to 8 throws, and because
        // setAccessible is never called, the field must not be private.
        String field = "mp" + group + NUMBERS[n - 1];
        return (MediaPlayer) MainActivity.class.getDeclaredField(field).get(activity);
    }
}
