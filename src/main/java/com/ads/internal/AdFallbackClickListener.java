/*
 * Click handler that calls dismissAd on the AdController given at construction; onClick ignores
 * its view argument, so any view it is attached to dismisses.
 */
package com.ads.internal;

import android.view.View;

/**
 * Dismisses the ad when clicked.
 */
final class AdFallbackClickListener implements View.OnClickListener
{
    private AdController controller;

    AdFallbackClickListener ( AdController controller )
    {
        this.controller = controller;

    }/* AdFallbackClickListener */


    @Override
    public final void onClick ( View view )
    {
        controller.dismissAd();
        

    }/* onClick */


}
