/*
 * Walks the photo-framing flow through the real screens. Helpers go from the launcher to frame
 * selection, give the picker a 300 by 100 image of red, green and blue thirds, and build the
 * editor from the intent that Cropping starts. Tests then check which frame and holder show the
 * crop, cancelling the pick, reloading the frame on result code 5, dragging and pinching, the
 * effect strip, and saving to the creations folder. Colours are compared with a per-channel
 * tolerance, and effects by the numbers in their colour matrices.
 */
package com.md.phoncsemkarpoto.glvnysunitha;

import static com.md.phoncsemkarpoto.glvnysunitha.MD_Photoframe_AboutTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MD_Photoframe_EditFrameTest
{
    /** From the launcher: chooses the frame, then picks a photo of red, green and blue thirds. */
    static Activity cropping(int frame) throws Exception
    {
        Activity home = MD_Photoframe_AboutTest.launch();
        home.findViewById(R.id.chooseframe).performClick();
        Activity select = next(home, MD_Photoframe_SelectFrame.class);
        ((LinearLayout) select.findViewById(R.id.list)).getChildAt(frame).performClick();
        return next(select, MD_Photoframe_Cropping.class);
    }

    static MD_Photoframe_EditFrame editFrame(int frame) throws Exception
    {
        Activity cropping = cropping(frame);
        // A 3 by 1 bitmap of pure red, green and blue pixels. Scaled to 300 by 100 without
        // filtering it becomes three 100-pixel bands, and the centred square crop keeps exactly
        // the green middle band.
        Bitmap thirds = Bitmap.createBitmap(new int[]{Color.RED, Color.GREEN, Color.BLUE}, 3, 1, Bitmap.Config.ARGB_8888);
        File photo = new File(cropping.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo))
        {
            Bitmap.createScaledBitmap(thirds, 300, 100, false).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answers Cropping's pick request with a file URI to the photo, as the system picker
        // would.
        shadowOf(cropping).receiveResult(shadowOf(cropping).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        return next(cropping, MD_Photoframe_EditFrame.class);
    }

    static int frameColour(Activity activity, int frame)
    {
        // Pixel (0, 0) of the frame drawable stands for the whole frame when comparing what is
        // shown or saved.
        return BitmapFactory.decodeResource(activity.getResources(), MD_Photoframe_EditFrame.ImageList[frame]).getPixel(0, 0);
    }

    static int pixel(View view, int x, int y)
    {
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws the view, colour filter included, into a fresh bitmap, so the pixel shows any
        // effect and not just the source bitmap.
        view.draw(new Canvas(drawn));
        return drawn.getPixel(x, y);
    }

    static void assertColour(int expected, int actual)
    {
        // Each channel may differ by at most 11, which covers JPEG and filter rounding. Alpha is
        // not compared, and a failure message shows the actual colour in hex.
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 12
                && Math.abs(Color.green(expected) - Color.green(actual)) < 12 && Math.abs(Color.blue(expected) - Color.blue(actual)) < 12);
    }

    static String effect(ImageView view)
    {
        // No filter is reported as none, a string that no matrix can produce.
        if (view.getColorFilter() == null)
        {
            return "none";
        }
        ColorMatrix matrix = new ColorMatrix();
        ((ColorMatrixColorFilter) view.getColorFilter()).getColorMatrix(matrix);
        // Turns the 20 matrix numbers into text, so equal effects compare and hash as equal in a
        // set.
        return Arrays.toString(matrix.getArray());
    }

    @Test
    public void chosenFrameAndCentredCropShowInTheMappedHolder() throws Exception
    {
        // Each row pairs a frame index with the holder layout and image view the editor is
        // expected to use: frame 1 uses the third holder, frame 2 the second and frame 5 the
        // first.
        int[][] holders = {{1, R.id.relativelayout3, R.id.imageView3}, {2, R.id.relativelayout2, R.id.imageView2}, {5, R.id.relativelayout1, R.id.imageView1}};
        for (int[] holder : holders)
        {
            MD_Photoframe_EditFrame edit = editFrame(holder[0]);
            // The frame is drawn as the background of backgroundimg and compared at its top-left
            // pixel.
            assertColour(frameColour(edit, holder[0]), ((BitmapDrawable) edit.findViewById(R.id.backgroundimg).getBackground()).getBitmap().getPixel(0, 0));
            assertEquals(View.VISIBLE, edit.findViewById(holder[1]).getVisibility());
            ImageView photo = edit.findViewById(holder[2]);
            // The holder must show the crop bitmap itself, not a copy of it.
            assertSame(MD_Photoframe_Cropping.cropped, ((BitmapDrawable) photo.getDrawable()).getBitmap());
            assertEquals(100, MD_Photoframe_Cropping.cropped.getWidth());
            assertEquals(100, MD_Photoframe_Cropping.cropped.getHeight());
            // The centre of the 100 by 100 crop is green because the crop starts at x = (300 -
            // 100) / 2 = 100, inside the green band.
            assertColour(Color.GREEN, MD_Photoframe_Cropping.cropped.getPixel(50, 50));
        }
    }

    @Test
    public void cancelledPickReturnsWithoutEditing() throws Exception
    {
        Activity cropping = cropping(0);
        // RESULT_CANCELED with no data is what the picker sends when the user backs out.
        shadowOf(cropping).receiveResult(shadowOf(cropping).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(cropping).getNextStartedActivity());
        assertTrue(cropping.isFinishing());
    }

    @Test
    public void resultCode5ReloadsTheFrameAndBackReturnsToSelectFrame() throws Exception
    {
        MD_Photoframe_EditFrame edit = editFrame(2);
        // commit writes at once, so the editor sees index 6 when the result arrives.
        edit.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putInt("positionValue", 6).commit();
        // Result code 5 is expected to make the editor reread positionValue and redraw the frame;
        // the test passes request code 0 and no data.
        edit.onActivityResult(0, 5, null);
        assertColour(frameColour(edit, 6), ((BitmapDrawable) edit.findViewById(R.id.backgroundimg).getBackground()).getBitmap().getPixel(0, 0));
        edit.onBackPressed();
        // Back from the editor is expected to lead to frame selection.
        next(edit, MD_Photoframe_SelectFrame.class);
    }

    static MotionEvent touch(int action, float... xy)
    {
        // Coordinates come in x, y pairs, one pair per pointer, with pointer ids 0, 1 and so on.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++)
        {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Uses fixed times and zero meta state; the action value may carry a pointer index in its
        // upper bits.
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void fingerMovesThePhotoAndPinchZoomsIt() throws Exception
    {
        ImageView photo = editFrame(2).findViewById(R.id.imageView2);
        float[] values = new float[9];
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        // The finger moves from (10, 10) to (40, 30), so the translation should be 30 across and
        // 20 down.
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 40, 30));
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 40, 30));
        photo.getImageMatrix().getValues(values);
        assertEquals(30, values[Matrix.MTRANS_X], 0.01);
        assertEquals(20, values[Matrix.MTRANS_Y], 0.01);
        // A new down saves the dragged matrix, so the zoom builds on the 30, 20 translation.
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 0, 0));
        // The second pointer goes down at index 1. The two fingers are 100 apart, with their
        // midpoint at (50, 0).
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 0, 100, 0));
        // The second finger moves to 200, which doubles the spacing, so both scale entries become
        // 2.
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 0, 0, 200, 0));
        photo.getImageMatrix().getValues(values);
        assertEquals(2, values[Matrix.MSCALE_X], 0.01);
        assertEquals(2, values[Matrix.MSCALE_Y], 0.01);
    }

    @Test
    public void filterShowsTheStripAndATapColoursThePhoto() throws Exception
    {
        MD_Photoframe_EditFrame edit = editFrame(2);
        ImageView photo = edit.findViewById(R.id.imageView2);
        // The filter button must reveal the effect strip.
        edit.findViewById(R.id.filter).performClick();
        assertEquals(View.VISIBLE, edit.findViewById(R.id.HL_Effact).getVisibility());
        edit.findViewById(R.id.eflab1).performClick();
        // eflab1 turns the green centre grey, so all three channels must be equal.
        int grey = pixel(photo, 50, 50);
        assertTrue(Color.red(grey) == Color.green(grey) && Color.green(grey) == Color.blue(grey));
        edit.findViewById(R.id.eflab3).performClick();
        // A different effect must change the same pixel.
        assertNotEquals(grey, pixel(photo, 50, 50));
        edit.findViewById(R.id.originaleffect).performClick();
        // originaleffect removes the filter, so the green crop shows again.
        assertColour(Color.GREEN, pixel(photo, 50, 50));
    }

    @Test
    public void everyThumbnailAppliesTheDistinctEffectItPreviews() throws Exception
    {
        MD_Photoframe_EditFrame edit = editFrame(2);
        ImageView photo = edit.findViewById(R.id.imageView2);
        // The strip is the first child of HL_Effact. Each thumbnail previews its own effect
        // through its colour filter.
        LinearLayout strip = (LinearLayout) ((ViewGroup) edit.findViewById(R.id.HL_Effact)).getChildAt(0);
        Set<String> effects = new HashSet<>();
        for (int i = 0; i < strip.getChildCount(); i++)
        {
            ImageView thumbnail = (ImageView) strip.getChildAt(i);
            thumbnail.performClick();
            // A tap must copy the thumbnail's exact matrix to the photo, or no filter for the
            // original.
            assertEquals(effect(thumbnail), effect(photo));
            effects.add(effect(photo));
        }
        // Expects 23 different strings, which matches applyEffect1 to applyEffect22 plus none, so
        // no two thumbnails may share an effect.
        assertEquals(23, effects.size());
    }

    @Test
    public void saveWritesTheFramedPhotoWhereMyCreationsReadsAndShowsIt() throws Exception
    {
        MD_Photoframe_EditFrame edit = editFrame(2);
        View holder = edit.findViewById(R.id.relativelayout2);
        edit.findViewById(R.id.eflab1).performClick();
        File folder = new File(Environment.getExternalStorageDirectory(), "PhoneCase_photofrme");
        // Creates a plain file where the folder should be, so the first save cannot write into it.
        new FileOutputStream(folder).close();
        edit.findViewById(R.id.save).performClick();
        assertNull(shadowOf(edit).getNextStartedActivity());
        // A failed save is expected to show a toast and open no dialogue.
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        // Deleting the blocking file is expected to let the next save succeed.
        assertTrue(folder.delete());
        edit.findViewById(R.id.save).performClick();
        assertEquals(1, folder.listFiles().length);
        Bitmap saved = BitmapFactory.decodeFile(folder.listFiles()[0].getPath());
        // Near the corner the saved pixel must match the frame's own top-left colour.
        assertColour(frameColour(edit, 2), saved.getPixel(5, 5));
        // The centre of the holder's photo, taken in the coordinates of the saved image, which
        // holds the whole framed layout.
        int grey = saved.getPixel(holder.getLeft() + 50, holder.getTop() + 50);
        // Grey check: red and blue must match green within the tolerance.
        assertColour(Color.rgb(Color.green(grey), Color.green(grey), Color.green(grey)), grey);
        // Green must lie between 100 and 190, the grey that a saturation-0 green gives, so the
        // pixel is neither black nor white.
        assertTrue(Color.green(grey) > 100 && Color.green(grey) < 190);
        // The save is expected to register the file with MediaStore under its path.
        assertEquals(folder.listFiles()[0].getPath(), shadowOf(edit.getContentResolver()).getInsertStatements().get(0).getContentValues().getAsString(MediaStore.Images.Media.DATA));

        Activity dialogue = next(edit, MD_Photoframe_Dialogue.class);
        // The dialogue must show the very bitmap the editor saved.
        assertSame(MD_Photoframe_EditFrame.finalbitmap, ((BitmapDrawable) ((ImageView) dialogue.findViewById(R.id.savedimage)).getDrawable()).getBitmap());
        dialogue.findViewById(R.id.mycreation).performClick();
        next(dialogue, MD_Photoframe_MyCreation.class);

        // Waits a millisecond before saving again; the test then expects a second file rather than
        // an overwrite.
        SystemClock.sleep(1);
        edit.findViewById(R.id.save).performClick();
        assertEquals(2, folder.listFiles().length);
    }
}
