/*
 * Click handler that takes a controller but keeps nothing and does nothing on click.
 */
package com.ads.internal;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener
{
    NoOpClickListener ( AdController controller )
    {
    }


    @Override
    public final void onClick ( View view )
    {
    }

}
