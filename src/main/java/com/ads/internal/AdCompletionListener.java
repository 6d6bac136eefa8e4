package com.ads.internal;

import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * The listener called after the media ad finishes playing.
 * It restores the stream volume, releases the MediaPlayer
 * and tells the listener that the ad is finished.
 *
 */
final class AdCompletionListener implements MediaPlayer.OnCompletionListener
{
    private AdController controller;

    AdCompletionListener ( AdController controller )
    {
        this.controller = controller;

    }/** AdCompletionListener */


    @Override
    public final void onCompletion ( MediaPlayer mp )
    {
        // Puts the music stream back to the volume kept in savedVolume.
        // FLAG_REMOVE_SOUND_AND_VIBRATE drops any sound or vibration queued by the change.
        controller.audioManager.setStreamVolume
            (
                AudioManager.STREAM_MUSIC,
                controller.savedVolume,
                AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE
            );
        if ( controller.mediaPlayer != null )
        {
            controller.mediaPlayer.release();

        }
        if ( controller.listener != null )
        {
            controller.listener.onAdFinished();

        }
        // The overlay starts only after the listener has been told the ad finished.
        controller.startOverlay(null);

    }/** onCompletion */


}/* AdCompletionListener */
