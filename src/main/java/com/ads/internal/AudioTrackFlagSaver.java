package com.ads.internal;

import android.content.SharedPreferences;

/**
 * Runs as a task that first records this ad as an audio track, then loads it.
 */
final class AudioTrackFlagSaver implements Runnable
{
    private AdController controller;

    AudioTrackFlagSaver ( AdController controller )
    {
        this.controller = controller;

    }/* AudioTrackFlagSaver */

    /**
    * Stores the audio track flag for this ad in the preferences,
    * then loads the audio ad.
    */
    @Override
    public final void run()
    {
        SharedPreferences prefs = controller.context.getSharedPreferences("Preference", 0);
        SharedPreferences.Editor editor = prefs.edit();
        // There is one flag per ad id. commit() writes synchronously, so the flag is stored before
        // loadAudioAd runs.
        editor.putBoolean("SD_IS_AUDIOTRACK_" + controller.adId, true);
        editor.commit();
        controller.loadAudioAd();

    }/* run */

}/* AudioTrackFlagSaver */
