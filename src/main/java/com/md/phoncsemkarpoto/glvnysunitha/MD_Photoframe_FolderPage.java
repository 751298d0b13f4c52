package com.md.phoncsemkarpoto.glvnysunitha;

import android.content.Context;

/**
 * Reads the values the screens keep in the "MyPref" preferences file.
 */
public class MD_Photoframe_FolderPage
{
    public int sharedPreferenceReturning(Context context, String key)
    {
        return context.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getInt(key, 0);
    }
}
