/*
 * Shows the bitmap that the frame editor left in its static finalbitmap field, and has a button
 * that opens My Creations.
 */
package com.md.phoncsemkarpoto.glvnysunitha;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

/**
 * Shows the picture just saved, MD_Photoframe_EditFrame.finalbitmap, and leads to My Creations.
 */
public class MD_Photoframe_Dialogue extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mmdphoto_frame_dialogue);
        ImageView savedimage = findViewById(R.id.savedimage);
        // Reads the editor's static field directly, so this screen shows whatever bitmap the
        // editor stored most recently.
        savedimage.setImageBitmap(MD_Photoframe_EditFrame.finalbitmap);
        findViewById(R.id.mycreation).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Opens My Creations from the application context and does not finish this screen.
                startActivity(new Intent(getApplicationContext(), MD_Photoframe_MyCreation.class));
            }
        });
    }
}
