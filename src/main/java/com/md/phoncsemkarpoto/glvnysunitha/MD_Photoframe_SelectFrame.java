/*
 * Lists every frame drawable in the editor's ImageList as a 200 by 200 tile. Tapping a tile saves
 * its index to the MyPref preferences as positionValue and opens the photo picker, whose crop goes
 * on to the editor that reads that index.
 */
package com.md.phoncsemkarpoto.glvnysunitha;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Shows the frames of MD_Photoframe_EditFrame.ImageList; a tap stores the frame's index as
 * "positionValue" and goes on to pick the photo.
 */
public class MD_Photoframe_SelectFrame extends Activity implements View.OnClickListener
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mmdphoto_frame_list);
        LinearLayout list = findViewById(R.id.list);
        for (int i = 0; i < MD_Photoframe_EditFrame.ImageList.length; i++)
        {
            ImageView frame = new ImageView(this);
            frame.setImageResource(MD_Photoframe_EditFrame.ImageList[i]);
            // The tag is the tile's index in ImageList, boxed as an Integer, and onClick casts it
            // back.
            frame.setTag(i);
            frame.setOnClickListener(this);
            list.addView(frame, 200, 200);
        }
    }

    @Override
    public void onClick(View v)
    {
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // the next screen already sees the new index.
        getSharedPreferences("MyPref", MODE_PRIVATE).edit().putInt("positionValue", (Integer) v.getTag()).apply();
        startActivity(new Intent(this, MD_Photoframe_Cropping.class));
    }
}
