/*
 * Robolectric tests of the quit screen, built from the very intent the game starts on endMe, so it
 * gets whatever extras the game sets. The buttons are found by position inside the first child of
 * content and the banner as its second child. Each button test clicks one button and checks
 * whether the screen finishes and what it starts; one test follows the banner's log lines through
 * the lifecycle.
 */
package com.game.pet.line;

import static com.game.pet.line.AppActivityTest.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class QuitDialogTest {

    /** Opens the quit screen as endMe starts it from the launched game. */
    private static ActivityController<quitdialog> open() throws Exception {
        AppActivity game = AppActivityTest.launch().get();
        AppActivityTest.send("endMe", "{}");
        return Robolectric.buildActivity(quitdialog.class, shadowOf(game).getNextStartedActivity()).setup();
    }

    private static Button button(quitdialog dialog, int index) {
        FrameLayout content = dialog.findViewById(android.R.id.content);
        // Children are expected in the order No, Yes, More; a layout that reorders them breaks
        // every button test.
        return (Button) ((ViewGroup) content.getChildAt(0)).getChildAt(index);
    }

    @Test
    public void quitScreenShowsButtonsAndBannerWhoseLifecycleFollowsIt() throws Exception {
        ActivityController<quitdialog> controller = open();
        quitdialog dialog = controller.get();
        assertEquals("Quit Dialog", dialog.getTitle());
        assertEquals("No", button(dialog, 0).getText());
        assertEquals("Yes", button(dialog, 1).getText());
        assertEquals("More", button(dialog, 2).getText());
        FrameLayout content = dialog.findViewById(android.R.id.content);
        AdView banner = (AdView) content.getChildAt(1);
        assertEquals(Gravity.CENTER, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);

        // Back is ignored, so the screen stays open.
        dialog.onBackPressed();
        assertFalse(dialog.isFinishing());
        controller.pause().resume().pause().stop().destroy();
        // setup has already resumed once, so the explicit resume makes two resumes, and the two
        // explicit pauses make two pauses.
        assertEquals(2, count("Ads", "banner paused"));
        assertEquals(2, count("Ads", "banner resumed"));
        assertEquals(1, count("Ads", "banner destroyed"));
    }

    @Test
    public void noGoesBackToTheGame() throws Exception {
        quitdialog dialog = open().get();
        button(dialog, 0).performClick();
        // No starts AppActivity again and closes the quit screen.
        assertEquals(AppActivity.class.getName(), shadowOf(dialog).getNextStartedActivity().getComponent().getClassName());
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void yesLeaves() throws Exception {
        quitdialog dialog = open().get();
        button(dialog, 1).performClick();
        // Yes only has to finish the screen; no started activity is checked.
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void moreOffersTheShareChooser() throws Exception {
        quitdialog dialog = open().get();
        button(dialog, 2).performClick();
        Intent chooser = shadowOf(dialog).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser wraps the plain-text share intent under EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals("Pet Line", share.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
