/*
 * Hides a DIY row's icon while its swipe menu is dragged and shows it again when the swipe ends.
 * The row position becomes an index into the activity's imageViews using the list's section
 * offsets, rows before the DIY section are ignored, and a null entry is skipped.
 */
package com.bralatix.MyCars;

import android.view.View;
import android.widget.ImageView;

/**
 * 滑动时隐藏/显示对应条目的图标
 */
final class SwipeMenuListener implements edu.pelnevex.pulltorefreshswipemenulistview.library.swipemenu.interfaces.OnSwipeListener
{
    private BrightLightListActivity activity;

    SwipeMenuListener(final BrightLightListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onSwipeStart(final int position)
    {
        ImageView image;
        // Without exchange lights DIY rows follow positions 0 and 1, the official rows and one
        // header, so index = position - official.size() - 3; with 4 official lights row 7 is index
        // 0.
        if (activity.exchangeLights.size() == 0)
        {
            if (position - activity.officialLights.size() - 3 >= 0)
            {
                image = activity.imageViews.get(position
                        - activity.officialLights.size() - 3);
                if (image != null)
                {
                    image.setVisibility(View.GONE);
                }
            }
        }
        else
        {
            // With exchange lights a second header and the exchange rows also come first, giving
            // position - official.size() - exchange.size() - 4.
            if (position - activity.officialLights.size()
                    - activity.exchangeLights.size() - 4 >= 0)
            {
                image = activity.imageViews.get(position
                        - activity.officialLights.size()
                        - activity.exchangeLights.size() - 4);
                if (image != null)
                {
                    image.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public final void onSwipeEnd(final int position)
    {
        ImageView image;
        if (activity.exchangeLights.size() == 0)
        {
            // The end handler uses the identical mapping, so the icon hidden at swipe start is the
            // one shown again.
            if (position - activity.officialLights.size() - 3 >= 0)
            {
                image = activity.imageViews.get(position
                        - activity.officialLights.size() - 3);
                if (image != null)
                {
                    image.setVisibility(View.VISIBLE);
                }
            }
        }
        else
        {
            if (position - activity.officialLights.size()
                    - activity.exchangeLights.size() - 4 >= 0)
            {
                image = activity.imageViews.get(position
                        - activity.officialLights.size()
                        - activity.exchangeLights.size() - 4);
                if (image != null)
                {
                    image.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
