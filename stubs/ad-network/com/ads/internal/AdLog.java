/*
 * Stand-in for the ad network's logger, which is not part of this project: it writes to
 * android.util.Log.
 */
package com.ads.internal;

import android.util.Log;

final class AdLog
{
    static void i ( String tag, String message )
    {
        Log.i(tag, message);
    }

    static void e ( String tag, String message )
    {
        Log.e(tag, message);
    }

    static void printStackTrace ( String tag, Exception e )
    {
        Log.e(tag, Log.getStackTraceString(e));
    }
}
