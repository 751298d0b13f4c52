/*
 * Robolectric helpers and a test that reach screens the way a user does. launch starts whichever
 * activity the manifest marks as the launcher. next checks which activity a screen asked to start
 * and builds it from that same intent, so extras carry over. Other test classes chain these
 * helpers to walk from the home screen to deeper screens.
 */
package com.md.phoncsemkarpoto.glvnysunitha;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app from the manifest's launcher, as the README's start command does.
 */
@RunWith(RobolectricTestRunner.class)
public class MD_Photoframe_AboutTest
{
    static Activity launch() throws Exception
    {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher class is looked up by its name in the manifest, so the test follows a
        // change of home screen without any code edit.
        Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives create, start and resume, so the views exist and any onResume work has run.
        return Robolectric.buildActivity(type, launcher).setup().get();
    }

    /** Builds the screen that from started last, after checking it is the expected one. */
    static <T extends Activity> T next(Activity from, Class<T> type)
    {
        // Removes one recorded start intent, so each start can be used by only one call. If no
        // start was recorded, the intent is null and the next statement throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void homeLeadsToChoosingAFrameAndToMyCreations() throws Exception
    {
        Activity home = launch();
        // Confirms that the manifest launcher really is the home screen.
        assertEquals(MD_Photoframe_About.class, home.getClass());
        home.findViewById(R.id.chooseframe).performClick();
        next(home, MD_Photoframe_SelectFrame.class);
        home.findViewById(R.id.mycreation).performClick();
        next(home, MD_Photoframe_MyCreation.class);
    }
}
