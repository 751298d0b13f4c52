/*
 * Home screen activity: its two buttons share one click handler, which opens frame selection for
 * the chooseframe view and My Creations for any other clicked view.
 */
package com.md.phoncsemkarpoto.glvnysunitha;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The home screen: leads to choosing a frame and to My Creations.
 */
public class MD_Photoframe_About extends Activity implements View.OnClickListener
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mmdphoto_frame_about);
        findViewById(R.id.chooseframe).setOnClickListener(this);
        findViewById(R.id.mycreation).setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        // Any view id other than chooseframe falls through to My Creations, so a third button
        // registered here would also open that screen.
        startActivity(new Intent(this, v.getId() == R.id.chooseframe ? MD_Photoframe_SelectFrame.class : MD_Photoframe_MyCreation.class));
    }
}
