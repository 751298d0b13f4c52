package com.md.phoncsemkarpoto.glvnysunitha;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;

/**
 * Lists the saved creations in the order listFiles() gives, the order MD_Photoframe_DisplayCreation
 * reads "POS" in. The list is made anew on each resume, so a deleted file is gone from it.
 */
public class MD_Photoframe_MyCreation extends Activity implements View.OnClickListener
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mmdphoto_frame_list);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        LinearLayout list = findViewById(R.id.list);
        list.removeAllViews();
        File[] listFile = new File(Environment.getExternalStorageDirectory(), "/PhoneCase_photofrme").listFiles();
        for (int i = 0; listFile != null && i < listFile.length; i++)
        {
            ImageView creation = new ImageView(this);
            creation.setImageBitmap(BitmapFactory.decodeFile(listFile[i].getAbsolutePath()));
            creation.setTag(i);
            creation.setOnClickListener(this);
            list.addView(creation, 200, 200);
        }
    }

    @Override
    public void onClick(View v)
    {
        startActivity(new Intent(this, MD_Photoframe_DisplayCreation.class).putExtra("POS", (Integer) v.getTag()));
    }
}
