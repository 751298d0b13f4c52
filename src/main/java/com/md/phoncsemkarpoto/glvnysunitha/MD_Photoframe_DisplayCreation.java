/*
 * Shows one image from the PhoneCase_photofrme folder on external storage and offers share, delete
 * and home actions for it. onCreate picks the file by using the "POS" intent extra as an index
 * into File.listFiles(), decodes it into shareimage, and records its path in filepath at that same
 * index; the delete handler later reads that slot back through pos. Sharing does not send the file
 * itself: shareImageWith snapshots the ImageView's drawing cache, getImageUri inserts that bitmap
 * into MediaStore, and share_bitMap_to_Apps sends the returned URI through an ACTION_SEND chooser.
 * A G-rated banner ad is requested only when MD_Photoframe_AppStatus reports the device online.
 */
package com.md.phoncsemkarpoto.glvnysunitha;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.File;

public class MD_Photoframe_DisplayCreation extends Activity
{
    ImageView shareimage;
    int position;
    File file;
    File[] listFile;
    String[] filepath;
    int pos;
    Bitmap bit;
    AppCompatButton share;
    AppCompatButton delete;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mmdphoto_frame_displaycreation);
        MobileAds.initialize(this, getResources().getString(R.string.appid));
        MobileAds.setAppVolume(0.5f);
        Bundle extras = new Bundle();
        // The "max_ad_content_rating" network extra of "G" limits the banner to general-audience
        // ads for the AdMob adapter.
        extras.putString("max_ad_content_rating", "G");
        final MD_Photoframe_AppStatus appStatus = MD_Photoframe_AppStatus.getInstance(this);
        // When offline no request is made, so the AdView stays empty.
        if (appStatus.isOnline())
        {
            AdView mAdView = findViewById(R.id.adView);
            AdRequest request = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
            mAdView.loadAd(request);
        }
        share = findViewById(R.id.share);
        delete = findViewById(R.id.delete);
        // File(parent, child) joins the leading-slash child under the storage root, giving the
        // same folder that MD_Photoframe_EditFrame.saveImage writes to.
        file = new File(Environment.getExternalStorageDirectory(), "/PhoneCase_photofrme");
        // A missing extra defaults to 0, the first entry of the listing.
        position = getIntent().getIntExtra("POS", 0);
        shareimage = findViewById(R.id.shareimage);
        if (file.isDirectory())
        {
            // POS indexes this listing directly, so it must lie in 0 to listFile.length - 1; with
            // three files and POS 2, listFile[2] is shown.
            listFile = file.listFiles();
            filepath = new String[listFile.length];
            pos = position;
            // Only the slot at position is filled and every other entry stays null; the delete
            // handler reads only this slot.
            filepath[position] = listFile[position].getAbsolutePath();
            // decodeFile returns null for unreadable or non-image files, in which case the
            // ImageView keeps its layout content.
            bit = BitmapFactory.decodeFile(filepath[position]);
            if (bit != null)
            {
                shareimage.setImageBitmap(bit);
            }
        }
        share.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                shareImageWith();
            }
        });
        delete.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // pos equals the "POS" extra, so the file deleted is the one shown. Without the
                // folder there is no file to delete.
                if (filepath == null)
                {
                    return;
                }
                String path = filepath[pos];
                File fdelete = new File(path);
                Toast.makeText(getApplicationContext(), fdelete.delete() ? "File Deleted" : "File not deleted", Toast.LENGTH_LONG).show();
                // CLEAR_TOP with SINGLE_TOP reuses an existing MD_Photoframe_MyCreation in the
                // task and finishes the activities above it, this one included.
                startActivity(new Intent(getApplicationContext(), MD_Photoframe_MyCreation.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
        });
        findViewById(R.id.home).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent restart = new Intent(getApplicationContext(), MD_Photoframe_About.class);
                restart.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(restart);
            }
        });
    }
    /**
     * Shares the rendered pixels of the ImageView, at its displayed size, rather than the stored
     * file; the drawing cache is left enabled afterwards.
     */
    private void shareImageWith()
    {
        shareimage.setDrawingCacheEnabled(true);
        shareimage.buildDrawingCache();
        bit = Bitmap.createBitmap(shareimage.getDrawingCache());
        share_bitMap_to_Apps(bit);
    }
    public void share_bitMap_to_Apps(Bitmap bitmap)
    {

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_STREAM, getImageUri(this, bitmap));
        // The text extra is the app name, a newline, then a store page address built from this
        // package name.
        share.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + "\n " + "https://play.google.com/store/apps/details?id=" + getApplication().getPackageName());
        try
        {
            startActivity(Intent.createChooser(share, "My Profile ..."));
        } catch (ActivityNotFoundException e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Renders any laid-out view into an ARGB_8888 bitmap of its current size; the background
     * drawable is painted first, or white when there is none, so transparent areas come out white.
     * A view that is 0 wide or high makes createBitmap throw.
     */
    public static Bitmap getBitmapFromView(View view)
    {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null)
        {
            bgDrawable.draw(canvas);
        } else
        {
            canvas.drawColor(Color.WHITE);
        }

        view.draw(canvas);
        return returnedBitmap;
    }
    public Uri getImageUri(Context inContext, Bitmap inImage)
    {
        // Each call adds a new gallery entry titled "Title", so every share stores another copy.
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        // insertImage returns null when the image could not be stored, and then no image is sent.
        return path == null ? null : Uri.parse(path);
    }
    @Override
    public void onBackPressed()
    {
        // super.onBackPressed finishes this activity before MD_Photoframe_MyCreation is brought to
        // the front.
        super.onBackPressed();
        Intent restart = new Intent(getApplicationContext(), MD_Photoframe_MyCreation.class);
        restart.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(restart);
    }
}
