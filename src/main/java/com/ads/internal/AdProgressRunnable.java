/*
 * Periodic progress tick for an ad. While the controller is neither paused nor stopped, it
 * notifies the progress listener and reposts controller.progressRunnable on the controller's
 * handler.
 */
package com.ads.internal;

final class AdProgressRunnable implements Runnable
{
    private AdController controller;

    AdProgressRunnable ( AdController controller )
    {
        this.controller = controller;

    }/* AdProgressRunnable */


    @Override
    public final void run()
    {
        try
        {
            if ( (controller.isPaused == false) && (controller.isStopped == false) )
            {
                AdLog.i("LBAdController", "onAdProgress triggered");
                controller.progressListener.onAdProgress();
                // The interval is in seconds, so 5 becomes a 5000 ms delay; once paused or
                // stopped, nothing is reposted and the chain ends.
                controller.handler.postDelayed(controller.progressRunnable, controller.progressIntervalSeconds * 1000);

            }
        }
        catch ( Exception e )
        {
            // An exception from the listener skips the repost, which ends the chain.
            AdLog.e("LBAdController", "error when onAdProgress triggered");
            AdLog.printStackTrace("LBAdController", e);

        }

    }/* run */

}
