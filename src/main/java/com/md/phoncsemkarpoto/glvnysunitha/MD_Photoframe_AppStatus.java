/*
 * Keeps one shared instance that reports whether the device has a connected active network.
 * Callers get it through getInstance, which must run before isOnline because isOnline reads the
 * context that getInstance stores.
 */
package com.md.phoncsemkarpoto.glvnysunitha;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * One instance that tells, from the ConnectivityManager, whether the device has a connected
 * network.
 */
public class MD_Photoframe_AppStatus
{
    private static MD_Photoframe_AppStatus instance = new MD_Photoframe_AppStatus();
    private Context context;

    public static MD_Photoframe_AppStatus getInstance(Context context)
    {
        // Each call replaces the shared context with the application context, which outlives any
        // single activity that passes itself in.
        instance.context = context.getApplicationContext();
        return instance;
    }

    public boolean isOnline()
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // When no network is active the result is null, and this counts as offline instead of
        // throwing.
        return networkInfo != null && networkInfo.isConnected();
    }
}
