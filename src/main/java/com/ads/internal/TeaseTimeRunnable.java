package com.ads.internal;

/**
 * Runs once the tease time has passed and then loads the ad.
 */
final class TeaseTimeRunnable implements Runnable
{
    private AdController controller;

    TeaseTimeRunnable ( AdController controller )
    {
        this.controller = controller;

    }/* TeaseTimeRunnable */


    @Override
    public final void run()
    {
        AdLog.i("LBAdController", "Tease Time passed - loading Ad");
        // The ad is requested only once the tease delay has elapsed.
        controller.requestAd();

    }

}
