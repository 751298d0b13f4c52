/*
 * Asks the system for any image, cuts the largest centred square from it, and passes that square
 * through a static field to the frame editor it then starts. The activity finishes whatever the
 * result.
 */
package com.md.phoncsemkarpoto.glvnysunitha;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;

/**
 * Has the user pick an image, crops its largest centred square into cropped and opens
 * MD_Photoframe_EditFrame. A cancelled pick just returns.
 */
public class MD_Photoframe_Cropping extends Activity
{
    /**
     * Static so that the editor started next can read it; it keeps the last crop until a later
     * pick replaces it.
     */
    public static Bitmap cropped;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // onActivityResult never checks request code 1, so any result that arrives here is handled
        // as the pick.
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null)
        {
            try (InputStream in = getContentResolver().openInputStream(data.getData()))
            {
                Bitmap picked = BitmapFactory.decodeStream(in);
                int side = Math.min(picked.getWidth(), picked.getHeight());
                // The offsets centre the square. A 300 by 100 image gives side 100, an x offset of
                // (300 - 100) / 2 = 100 and a y offset of 0.
                cropped = Bitmap.createBitmap(picked, (picked.getWidth() - side) / 2, (picked.getHeight() - side) / 2, side, side);
                startActivity(new Intent(this, MD_Photoframe_EditFrame.class));
            } catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        // Runs after success, failure and cancel alike, so the user never comes back to this
        // screen.
        finish();
    }
}
