/*
 * Click listener whose handler ignores every click.
 */
package com.bralatix.Find;

import android.view.View;

final class NoOpClickListener3 implements View.OnClickListener
{
    @Override
    public final void onClick(final View view) {
    }
}
