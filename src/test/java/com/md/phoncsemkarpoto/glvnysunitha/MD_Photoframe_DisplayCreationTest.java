/*
 * Tests the creation viewer end to end. Before each test the creations folder gets a red JPEG, a
 * blue JPEG and a text note, and each test walks from the launcher through My Creations to the
 * viewer for a tapped entry. The tests check that the list index sent as POS picks the right file,
 * and that sharing, deleting, navigation and the online-only ad behave. Entries are found by their
 * position in listFiles(), because My Creations lists files in that same order.
 */
package com.md.phoncsemkarpoto.glvnysunitha;

import static com.md.phoncsemkarpoto.glvnysunitha.MD_Photoframe_AboutTest.next;
import static com.md.phoncsemkarpoto.glvnysunitha.MD_Photoframe_EditFrameTest.assertColour;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MD_Photoframe_DisplayCreationTest
{
    List<File> files;
    /**
     * Index of the blue JPEG in listFiles() order, which is also its tile index in My Creations.
     */
    int blue;

    @Before
    public void saveTwoImagesAndANote() throws Exception
    {
        // The same folder that My Creations reads.
        File folder = new File(Environment.getExternalStorageDirectory(), "PhoneCase_photofrme");
        folder.mkdirs();
        for (int colour : new int[]{Color.RED, Color.BLUE})
        {
            Bitmap image = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
            image.eraseColor(colour);
            // Each file is named after its colour's hex value, so the two images never share a
            // name.
            try (FileOutputStream out = new FileOutputStream(new File(folder, Integer.toHexString(colour) + ".jpg")))
            {
                // Quality 100 keeps the solid colour close enough for the tolerant pixel checks.
                image.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
        }
        // A file that is not an image is listed like any other entry, which lets a test open a
        // file that fails to decode.
        try (FileWriter note = new FileWriter(new File(folder, "note.txt")))
        {
            note.write("not an image");
        }
        // Captured after all three files are written, so the indexes match what My Creations will
        // list.
        files = Arrays.asList(folder.listFiles());
        blue = files.indexOf(new File(folder, Integer.toHexString(Color.BLUE) + ".jpg"));
    }

    /** A tap on the creation at index. */
    static Activity display(Activity myCreation, int index)
    {
        ((LinearLayout) myCreation.findViewById(R.id.list)).getChildAt(index).performClick();
        // Builds the viewer from the intent the tap produced, which carries POS.
        return next(myCreation, MD_Photoframe_DisplayCreation.class);
    }

    /** From the launcher to My Creations. */
    static Activity myCreation() throws Exception
    {
        Activity home = MD_Photoframe_AboutTest.launch();
        home.findViewById(R.id.mycreation).performClick();
        return next(home, MD_Photoframe_MyCreation.class);
    }

    @Test
    public void myCreationsListsTheFolderAndOpensTheTappedImage() throws Exception
    {
        Activity myCreation = myCreation();
        // Three tiles: both images and the note, because the list loop skips no file.
        assertEquals(3, ((LinearLayout) myCreation.findViewById(R.id.list)).getChildCount());
        Activity display = display(myCreation, blue);
        assertEquals(blue, display.getIntent().getIntExtra("POS", -1));
        // Reads the centre pixel of the 60 by 60 image; assertColour's tolerance absorbs JPEG
        // drift.
        assertColour(Color.BLUE, ((BitmapDrawable) ((ImageView) display.findViewById(R.id.shareimage)).getDrawable()).getBitmap().getPixel(30, 30));
        Activity note = display(myCreation, files.indexOf(new File(files.get(0).getParent(), "note.txt")));
        // The note yields no bitmap, and the viewer is expected to show no drawable instead of
        // failing.
        assertNull(((ImageView) note.findViewById(R.id.shareimage)).getDrawable());
    }

    @Test
    public void shareSendsTheImageWithTheAppName() throws Exception
    {
        Activity display = display(myCreation(), blue);
        display.findViewById(R.id.share).performClick();
        // The share click is expected to wrap an ACTION_SEND in a chooser.
        Intent chooser = shadowOf(display).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The image is passed as a content URI whose last segment is a numeric id.
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull(stream);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(display.getString(R.string.app_name)));

        // Makes a write to the MediaStore id one past the first share's throw SecurityException.
        // The test assumes the second share inserts at that next id, so its write fails.
        shadowOf(display.getContentResolver()).registerOutputStreamSupplier(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentUris.parseId(stream) + 1), () ->
        {
            throw new SecurityException("denied");
        });
        display.findViewById(R.id.share).performClick();
        send = shadowOf(display).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // After the failed write the chooser still opens, but the send carries no stream.
        assertNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void deleteRemovesTheShownFileAndReturnsToMyCreations() throws Exception
    {
        Activity display = display(myCreation(), blue);
        display.findViewById(R.id.delete).performClick();
        // files.get(blue) is the same File the tapped tile showed, so its absence shows the viewer
        // deleted the file it displayed.
        assertFalse(files.get(blue).exists());
        assertEquals("File Deleted", ShadowToast.getTextOfLatestToast());
        Activity myCreation = next(display, MD_Photoframe_MyCreation.class);
        // Resuming My Creations rebuilds the list, so after the deletion two tiles remain.
        assertEquals(2, ((LinearLayout) myCreation.findViewById(R.id.list)).getChildCount());
    }

    @Test
    public void homeOpensTheHomeScreenAndBackOpensMyCreations() throws Exception
    {
        Activity display = display(myCreation(), blue);
        display.findViewById(R.id.home).performClick();
        next(display, MD_Photoframe_About.class);
        // Back is expected to start My Creations as a new screen, not just close the viewer.
        display.onBackPressed();
        next(display, MD_Photoframe_MyCreation.class);
    }

    @Test
    public void anAdIsRequestedOnlyWhenOnline() throws Exception
    {
        Activity myCreation = myCreation();
        // A background on the ad view is taken as the sign that an ad was requested.
        assertNotNull(display(myCreation, blue).findViewById(R.id.adView).getBackground());
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes AppStatus report offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // This second viewer is built after going offline, so its ad view is expected to stay
        // without a background.
        assertNull(display(myCreation, blue).findViewById(R.id.adView).getBackground());
    }
}
