/*
 * Click listener whose onClick ignores every click and changes no state.
 */
package com.bralatix.MyCars;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener
{
    @Override
    public final void onClick(final View v)
    {
        // 空实现
    }
}
