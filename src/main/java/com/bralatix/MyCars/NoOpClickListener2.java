/*
 * Click listener whose onClick does nothing.
 */
package com.bralatix.MyCars;

import android.view.View;

final class NoOpClickListener2 implements View.OnClickListener
{

	@Override
	public void onClick(View v)
	{}

}
