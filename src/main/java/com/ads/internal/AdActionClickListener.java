/*
 * Click handler that ignores which view was clicked and calls dismissAd on the AdController it was
 * built with, for every click.
 */
package com.ads.internal;

import android.view.View;

/**
 * Dismisses the ad when clicked.
 */
final class AdActionClickListener implements View.OnClickListener
{
    private AdController controller;

    AdActionClickListener ( AdController controller )
    {
        this.controller = controller;

    }/* AdActionClickListener */


    @Override
    public final void onClick ( View view )
    {
        controller.dismissAd();

    }/* onClick */


}
