/*
 * Click handler that forwards each click to dismissAd on the AdController passed to its
 * constructor; the clicked view is not looked at.
 */
package com.ads.internal;

import android.view.View;

/**
 * Dismisses the ad when clicked.
 */
final class AdDismissClickListener implements View.OnClickListener
{
    private AdController controller;

    AdDismissClickListener ( AdController controller )
    {
        this.controller = controller;

    }/* AdDismissClickListener */


    @Override
    public final void onClick ( View view )
    {
        controller.dismissAd();
        
    }/* onClick */


}
