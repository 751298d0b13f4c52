/*
 * Places a cropped photo inside one of ten frame drawables, lets the user apply colour effects,
 * and saves the composite as a JPEG. onCreate reads the frame index from shared preferences
 * through MD_Photoframe_FolderPage, sets that frame as the background of frameimage, and puts the
 * static MD_Photoframe_Cropping.cropped bitmap into one of three touch-enabled image slots chosen
 * by the index. Twenty-three thumbnails each preview an MD_Photoframe_EffectsLab effect on
 * themselves, and tapping one applies the same effect to all three slots through onClick. Saving
 * snapshots the whole totalframe layout, writes it to the PhoneCase_photofrme folder, registers it
 * with MediaStore, and leaves the bitmap and file in static fields before MD_Photoframe_Dialogue
 * is opened.
 */
package com.md.phoncsemkarpoto.glvnysunitha;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class MD_Photoframe_EditFrame extends Activity implements View.OnClickListener
{
    public static int myvalue;
    /**
     * Set by saveme on every save; being static, it holds the last composite across activity
     * instances until the next save replaces it.
     */
    public static Bitmap finalbitmap;
    /**
     * Assigned before anything is written, so it names the target file even when writing fails;
     * the save handler tells the two cases apart with exists().
     */
    public static File savedFile;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    ImageView frameimage;
    LinearLayout filter;
    ImageView imageView1;
    ImageView imageView2;
    ImageView imageView3;
    RelativeLayout relativeLayout1, relativeLayout2, relativeLayout3;
    int position = 0;
    FrameLayout totalframe;
    public static Dialog dialog, dialog1;
    /**
     * Created with new rather than started as an activity, and used only for its preference
     * reader.
     */
    MD_Photoframe_FolderPage folderPage = new MD_Photoframe_FolderPage();
    /**
     * Effect thumbnails; the field names do not all match their ids, for example effectbg4 is
     * bound to R.id.eflab4.
     */
    ImageView originaleffect, eflab1, eflab2, eflab3, effectbg4, eflab5, eflab6, eflab7, eflab8, effectbg9, effectbg10, effectbg11, effectbg12, effectbg13, effectbg14, effectbg15, effectbg16, effectbg17, effectbg18, effectbg19, effectbg20, effectbg21, effectbg22;
    HorizontalScrollView HL_Effactlist;
    /**
     * Frame drawables indexed by the "positionValue" preference, which must therefore lie in 0 to
     * 9; index 0 selects frame_1 and index 9 selects frame_10.
     */
    public static int[] ImageList =
            {
                    R.drawable.frame_1, R.drawable.frame_2,
                    R.drawable.frame_3, R.drawable.frame_4,
                    R.drawable.frame_5, R.drawable.frame_6,
                    R.drawable.frame_7, R.drawable.frame_8,
                    R.drawable.frame_9, R.drawable.frame_10,

            };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_frame_with_photo);

        // Every thumbnail routes its taps to this activity's onClick, which switches on the view
        // id.
        originaleffect = findViewById(R.id.originaleffect);
        originaleffect.setOnClickListener(this);

        eflab1 = findViewById(R.id.eflab1);
        eflab1.setOnClickListener(this);

        eflab2 = findViewById(R.id.eflab2);
        eflab2.setOnClickListener(this);

        eflab3 = findViewById(R.id.eflab3);
        eflab3.setOnClickListener(this);

        effectbg4 = findViewById(R.id.eflab4);
        effectbg4.setOnClickListener(this);

        eflab5 = findViewById(R.id.eflab5);
        eflab5.setOnClickListener(this);

        eflab6 = findViewById(R.id.eflab6);
        eflab6.setOnClickListener(this);

        eflab7 = findViewById(R.id.eflab7);
        eflab7.setOnClickListener(this);

        eflab8 = findViewById(R.id.eflab8);
        eflab8.setOnClickListener(this);

        effectbg9 = findViewById(R.id.ef9);
        effectbg9.setOnClickListener(this);


        effectbg10 = findViewById(R.id.ef10);
        effectbg10.setOnClickListener(this);

        effectbg11 = findViewById(R.id.ef11);
        effectbg11.setOnClickListener(this);

        effectbg12 = findViewById(R.id.ef12);
        effectbg12.setOnClickListener(this);

        effectbg13 = findViewById(R.id.ef13);
        effectbg13.setOnClickListener(this);

        effectbg14 = findViewById(R.id.ef14);
        effectbg14.setOnClickListener(this);

        effectbg15 = findViewById(R.id.ef15);
        effectbg15.setOnClickListener(this);

        effectbg16 = findViewById(R.id.ef16);
        effectbg16.setOnClickListener(this);

        effectbg17 = findViewById(R.id.ef17);
        effectbg17.setOnClickListener(this);

        effectbg18 = findViewById(R.id.ef18);
        effectbg18.setOnClickListener(this);

        effectbg19 = findViewById(R.id.ef19);
        effectbg19.setOnClickListener(this);

        effectbg20 = findViewById(R.id.ef20);
        effectbg20.setOnClickListener(this);

        effectbg21 = findViewById(R.id.ef21);
        effectbg21.setOnClickListener(this);

        effectbg22 = findViewById(R.id.ef22);
        effectbg22.setOnClickListener(this);

        // Each thumbnail is given its own effect so it previews it, in the same order as the cases
        // in onClick.
        MD_Photoframe_EffectsLab.applyEffectNone(originaleffect);
        MD_Photoframe_EffectsLab.applyEffect1(eflab1);
        MD_Photoframe_EffectsLab.applyEffect2(eflab2);
        MD_Photoframe_EffectsLab.applyEffect3(eflab3);
        MD_Photoframe_EffectsLab.applyEffect4(effectbg4);
        MD_Photoframe_EffectsLab.applyEffect5(eflab5);
        MD_Photoframe_EffectsLab.applyEffect6(eflab6);
        MD_Photoframe_EffectsLab.applyEffect7(eflab7);
        MD_Photoframe_EffectsLab.applyEffect8(eflab8);
        MD_Photoframe_EffectsLab.applyEffect9(effectbg9);
        MD_Photoframe_EffectsLab.applyEffect10(effectbg10);
        MD_Photoframe_EffectsLab.applyEffect11(effectbg11);
        MD_Photoframe_EffectsLab.applyEffect12(effectbg12);
        MD_Photoframe_EffectsLab.applyEffect13(effectbg13);
        MD_Photoframe_EffectsLab.applyEffect14(effectbg14);
        MD_Photoframe_EffectsLab.applyEffect15(effectbg15);
        MD_Photoframe_EffectsLab.applyEffect16(effectbg16);
        MD_Photoframe_EffectsLab.applyEffect17(effectbg17);
        MD_Photoframe_EffectsLab.applyEffect18(effectbg18);
        MD_Photoframe_EffectsLab.applyEffect19(effectbg19);
        MD_Photoframe_EffectsLab.applyEffect20(effectbg20);
        MD_Photoframe_EffectsLab.applyEffect21(effectbg21);
        MD_Photoframe_EffectsLab.applyEffect22(effectbg22);

        // The effect strip starts hidden and is shown by the filter button; no code in this class
        // hides it again.
        HL_Effactlist = findViewById(R.id.HL_Effact);
        HL_Effactlist.setOnClickListener(this);
        HL_Effactlist.setVisibility(View.GONE);
        filter = findViewById(R.id.filter);

        // The preferences and editor are opened here, but the frame index itself is read through
        // folderPage.
        pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        editor = pref.edit();

        // For example a stored value of 3 makes the background frame_4.
        position = folderPage.sharedPreferenceReturning(this, "positionValue");
        frameimage = findViewById(R.id.backgroundimg);
        frameimage.setBackgroundResource(
                ImageList[position]);

        relativeLayout1 = findViewById(R.id.relativelayout1);
        relativeLayout2 = findViewById(R.id.relativelayout2);
        relativeLayout3 = findViewById(R.id.relativelayout3);

        imageView1 = findViewById(R.id.imageView1);
        imageView2 = findViewById(R.id.imageView2);
        imageView3 = findViewById(R.id.imageView3);

        totalframe = findViewById(R.id.totalframe);

        // Each slot gets its own Multitouch instance as its touch listener.
        imageView1.setOnTouchListener(new Multitouch());
        imageView2.setOnTouchListener(new Multitouch());
        imageView3.setOnTouchListener(new Multitouch());


        // Slot choice by frame index: 5 and 7 (frame_6, frame_8) use slot 1; 1, 8 and 9 (frame_2,
        // frame_9, frame_10) use slot 3; 0, 2, 3, 4 and 6 use slot 2. Only the chosen slot's
        // layout is made visible and given the cropped bitmap; the other two are left as the
        // layout defines them.
        if (position != 5 && position != 7)
        {
            if (position == 1 || position == 8 || position == 9)
            {
                relativeLayout3 = findViewById(R.id.relativelayout3);
                relativeLayout3.setVisibility(View.VISIBLE);
                imageView3 = findViewById(R.id.imageView3);
                imageView3.setImageBitmap(MD_Photoframe_Cropping.cropped);
            } else
            {
                relativeLayout2 = findViewById(R.id.relativelayout2);
                relativeLayout2.setVisibility(View.VISIBLE);
                imageView2 = findViewById(R.id.imageView2);
                imageView2.setImageBitmap(MD_Photoframe_Cropping.cropped);
            }
        } else
        {
            relativeLayout1 = findViewById(R.id.relativelayout1);
            relativeLayout1.setVisibility(View.VISIBLE);
            imageView1 = findViewById(R.id.imageView1);
            imageView1.setImageBitmap(MD_Photoframe_Cropping.cropped);
        }
        //on click for save photo
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // saveme runs synchronously, so the file and finalbitmap exist before
                // MD_Photoframe_Dialogue opens. A file that could not be created opens no dialog.
                saveme();
                if (savedFile.exists())
                {
                    Intent restart = new Intent(getApplicationContext(), MD_Photoframe_Dialogue.class);
                    restart.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(restart);
                } else
                {
                    Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_LONG).show();
                }
            }
        });
        // The filter button only reveals the effect strip; effects are applied when a thumbnail in
        // it is tapped.
        findViewById(R.id.filter).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                HL_Effactlist.setVisibility(View.VISIBLE);
            }
        });
    }
    /**
     * Result code 5 from a launched activity means the stored frame index may have changed, so it
     * is read again and the background swapped; any other result is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 5)
        {
            frameimage = findViewById(R.id.backgroundimg);

            pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
            editor = pref.edit();
            position = folderPage.sharedPreferenceReturning(this, "positionValue");
            // Only the background follows the new index; the photo slot chosen in onCreate stays
            // as it was.
            frameimage.setBackgroundResource(
                    ImageList[position]);
        }
    }
    @Override
    public void onClick(View v)
    {
        // Each effect case applies to all three slots, hidden ones included, so whichever slot
        // holds the photo receives it without checking the frame index.
        switch (v.getId())
        {
            case R.id.originaleffect:
                MD_Photoframe_EffectsLab.applyEffectNone(imageView1);
                MD_Photoframe_EffectsLab.applyEffectNone(imageView2);
                MD_Photoframe_EffectsLab.applyEffectNone(imageView3);
                break;
            case R.id.eflab1:
                MD_Photoframe_EffectsLab.applyEffect1(imageView1);
                MD_Photoframe_EffectsLab.applyEffect1(imageView2);
                MD_Photoframe_EffectsLab.applyEffect1(imageView3);
                break;
            case R.id.eflab2:
                MD_Photoframe_EffectsLab.applyEffect2(imageView1);
                MD_Photoframe_EffectsLab.applyEffect2(imageView2);
                MD_Photoframe_EffectsLab.applyEffect2(imageView3);
                break;
            case R.id.eflab3:
                MD_Photoframe_EffectsLab.applyEffect3(imageView1);
                MD_Photoframe_EffectsLab.applyEffect3(imageView2);
                MD_Photoframe_EffectsLab.applyEffect3(imageView3);
                break;
            case R.id.eflab4:
                MD_Photoframe_EffectsLab.applyEffect4(imageView1);
                MD_Photoframe_EffectsLab.applyEffect4(imageView2);
                MD_Photoframe_EffectsLab.applyEffect4(imageView3);
                break;
            case R.id.eflab5:
                MD_Photoframe_EffectsLab.applyEffect5(imageView1);
                MD_Photoframe_EffectsLab.applyEffect5(imageView2);
                MD_Photoframe_EffectsLab.applyEffect5(imageView3);
                break;
            case R.id.eflab6:
                MD_Photoframe_EffectsLab.applyEffect6(imageView1);
                MD_Photoframe_EffectsLab.applyEffect6(imageView2);
                MD_Photoframe_EffectsLab.applyEffect6(imageView3);
                break;

            case R.id.eflab7:
                MD_Photoframe_EffectsLab.applyEffect7(imageView1);
                MD_Photoframe_EffectsLab.applyEffect7(imageView2);
                MD_Photoframe_EffectsLab.applyEffect7(imageView3);
                break;
            case R.id.eflab8:
                MD_Photoframe_EffectsLab.applyEffect8(imageView1);
                MD_Photoframe_EffectsLab.applyEffect8(imageView2);
                MD_Photoframe_EffectsLab.applyEffect8(imageView3);
                break;
            case R.id.ef9:
                MD_Photoframe_EffectsLab.applyEffect9(imageView1);
                MD_Photoframe_EffectsLab.applyEffect9(imageView2);
                MD_Photoframe_EffectsLab.applyEffect9(imageView3);
                break;
            case R.id.ef10:
                MD_Photoframe_EffectsLab.applyEffect10(imageView1);
                MD_Photoframe_EffectsLab.applyEffect10(imageView2);
                MD_Photoframe_EffectsLab.applyEffect10(imageView3);
                break;
            case R.id.ef11:
                MD_Photoframe_EffectsLab.applyEffect11(imageView1);
                MD_Photoframe_EffectsLab.applyEffect11(imageView2);
                MD_Photoframe_EffectsLab.applyEffect11(imageView3);
                break;
            case R.id.ef12:
                MD_Photoframe_EffectsLab.applyEffect12(imageView1);
                MD_Photoframe_EffectsLab.applyEffect12(imageView2);
                MD_Photoframe_EffectsLab.applyEffect12(imageView3);
                break;
            case R.id.ef13:
                MD_Photoframe_EffectsLab.applyEffect13(imageView1);
                MD_Photoframe_EffectsLab.applyEffect13(imageView2);
                MD_Photoframe_EffectsLab.applyEffect13(imageView3);
                break;
            case R.id.ef14:
                MD_Photoframe_EffectsLab.applyEffect14(imageView1);
                MD_Photoframe_EffectsLab.applyEffect14(imageView2);
                MD_Photoframe_EffectsLab.applyEffect14(imageView3);
                break;
            case R.id.ef15:
                MD_Photoframe_EffectsLab.applyEffect15(imageView1);
                MD_Photoframe_EffectsLab.applyEffect15(imageView2);
                MD_Photoframe_EffectsLab.applyEffect15(imageView3);
                break;
            case R.id.ef16:
                MD_Photoframe_EffectsLab.applyEffect16(imageView1);
                MD_Photoframe_EffectsLab.applyEffect16(imageView2);
                MD_Photoframe_EffectsLab.applyEffect16(imageView3);
                break;
            case R.id.ef17:
                MD_Photoframe_EffectsLab.applyEffect17(imageView1);
                MD_Photoframe_EffectsLab.applyEffect17(imageView2);
                MD_Photoframe_EffectsLab.applyEffect17(imageView3);
                break;
            case R.id.ef18:
                MD_Photoframe_EffectsLab.applyEffect18(imageView1);
                MD_Photoframe_EffectsLab.applyEffect18(imageView2);
                MD_Photoframe_EffectsLab.applyEffect18(imageView3);
                break;
            case R.id.ef19:
                MD_Photoframe_EffectsLab.applyEffect19(imageView1);
                MD_Photoframe_EffectsLab.applyEffect19(imageView2);
                MD_Photoframe_EffectsLab.applyEffect19(imageView3);
                break;
            case R.id.ef20:
                MD_Photoframe_EffectsLab.applyEffect20(imageView1);
                MD_Photoframe_EffectsLab.applyEffect20(imageView2);
                MD_Photoframe_EffectsLab.applyEffect20(imageView3);
                break;
            case R.id.ef21:
                MD_Photoframe_EffectsLab.applyEffect21(imageView1);
                MD_Photoframe_EffectsLab.applyEffect21(imageView2);
                MD_Photoframe_EffectsLab.applyEffect21(imageView3);
                break;
            case R.id.ef22:
                MD_Photoframe_EffectsLab.applyEffect22(imageView1);
                MD_Photoframe_EffectsLab.applyEffect22(imageView2);
                MD_Photoframe_EffectsLab.applyEffect22(imageView3);
                break;
            // Shows the effect strip when this activity is the listener for the filter view.
            case R.id.filter:
                HL_Effactlist.setVisibility(View.VISIBLE);
                break;
        }
    }
    /**
     * Captures the frame, every slot and any applied effects as one bitmap at the layout's
     * on-screen size, then writes it out synchronously.
     */
    public void saveme()
    {
        totalframe.setDrawingCacheEnabled(true);
        totalframe.buildDrawingCache(true);

        // The cache is copied before caching is switched off, because disabling it destroys the
        // cached bitmap and finalbitmap must outlive it.
        finalbitmap = Bitmap.createBitmap(totalframe.getDrawingCache());
        totalframe.setDrawingCacheEnabled(false);
        saveImage(finalbitmap);
    }
    private void saveImage(Bitmap finalBitmap)
    {

        // Uses the same folder that MD_Photoframe_DisplayCreation lists, so saved images appear
        // there.
        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/PhoneCase_photofrme");
        // mkdir creates only the last folder level and its result is not checked; a failure
        // surfaces as an exception from FileOutputStream below.
        if (!myDir.exists())
        {
            myDir.mkdir();
        }
        // Names come from the millisecond clock, "Image" followed by the current time in
        // milliseconds and ".jpg", so two saves in the same millisecond would share a name and the
        // second would overwrite the first.
        String fname = "Image" + System.currentTimeMillis() + ".jpg";
        savedFile = new File(myDir, fname);

        try
        {

            OutputStream out = new FileOutputStream(savedFile);
            // JPEG at quality 90; any transparency in the snapshot is not kept in the file.
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();

            ContentValues values = new ContentValues();

            // The media row records the file path and uses the file's last-modified time in
            // milliseconds as the date taken, so gallery apps can list the new image.
            values.put(MediaStore.Images.Media.DATA, savedFile.getPath());
            values.put(MediaStore.Images.Media.DATE_TAKEN, savedFile.lastModified());


            getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            getApplication().getContentResolver().notifyChange(Uri.parse("file://" + savedFile.getPath()), null);


        } catch (Exception e)
        {
            // A file that could not be opened is missing, and the save handler reports it.
        }
    }
    @Override
    public void onBackPressed()
    {
        // super.onBackPressed finishes this editor, then MD_Photoframe_SelectFrame is brought to
        // the front with the same CLEAR_TOP and SINGLE_TOP flags used elsewhere.
        super.onBackPressed();

        Intent restart = new Intent(getApplicationContext(), MD_Photoframe_SelectFrame.class);
        restart.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(restart);
    }
}
