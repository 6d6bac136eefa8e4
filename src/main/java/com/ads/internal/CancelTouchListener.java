/*
 * Touch handler that rewrites every incoming event to ACTION_CANCEL and returns false, leaving the
 * view to handle a cancel instead.
 */
package com.ads.internal;

import android.view.MotionEvent;
import android.view.View;

final class CancelTouchListener implements View.OnTouchListener
{
    CancelTouchListener ( AdController controller )
    {
    }


    @Override
    public final boolean onTouch ( View view, MotionEvent motionEvent )
    {
        motionEvent.setAction(MotionEvent.ACTION_CANCEL);
        return false;

    }/* onTouch */

}
