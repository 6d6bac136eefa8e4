/*
 * Click handler that calls retryFailure on the AdController given at construction, whichever view
 * was clicked.
 */
package com.ads.internal;

import android.view.View;

/**
 * Retries after a failure when clicked.
 */
final class AdRetryClickListener implements View.OnClickListener
{
    private AdController controller;

    AdRetryClickListener ( AdController controller )
    {
        this.controller = controller;

    }/* AdRetryClickListener */


    @Override
    public final void onClick ( View view )
    {
        controller.retryFailure();
    }/* onClick */


}
