/*
 * Stand-in for the ad network's controller, which is not part of this project and is not rebuilt:
 * it fetches nothing and shows a plain "Ad" banner at the top of the screen, which a tap dismisses.
 */
package com.ads.internal;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class AdController
{
    public interface AdListener
    {
        void onAdFinished();
    }

    public interface AdProgressListener
    {
        void onAdProgress();
    }

    Context context;
    String adId;
    AudioManager audioManager;
    int savedVolume;
    MediaPlayer mediaPlayer;
    AdListener listener;
    AdProgressListener progressListener;
    Handler handler = new Handler(Looper.getMainLooper());
    Runnable progressRunnable = new AdProgressRunnable(this);
    int progressIntervalSeconds = 5;
    boolean isPaused;
    boolean isStopped;

    private TextView banner;

    public AdController ( Activity activity, String sectionId )
    {
        context = activity;
        adId = sectionId;
    }

    public void loadAd()
    {
        handler.post(new TeaseTimeRunnable(this));
    }

    public void destroyAd()
    {
        isStopped = true;
        dismissAd();
    }

    /** Puts the banner first in the screen's root layout, above the activity's own views. */
    void requestAd()
    {
        if ( banner != null )
        {
            return;
        }
        banner = new TextView(context);
        banner.setText("Ad");
        banner.setGravity(Gravity.CENTER);
        banner.setBackgroundColor(Color.YELLOW);
        banner.setTextColor(Color.BLACK);
        banner.setOnClickListener(new AdDismissClickListener(this));
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(0)).addView(banner, 0,
            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
    }

    void dismissAd()
    {
        if ( banner != null )
        {
            ((ViewGroup) banner.getParent()).removeView(banner);
            banner = null;
        }
    }

    void retryFailure()
    {
        requestAd();
    }

    void startOverlay ( View view )
    {
        requestAd();
    }

    void loadAudioAd()
    {
        requestAd();
    }
}
