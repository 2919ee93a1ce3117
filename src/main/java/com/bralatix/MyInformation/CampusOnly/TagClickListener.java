/*
 * Handles a tap on one tag built by FlowTagBuilder. It signals the handler, records the tag's list
 * position as the builder's selection, and restyles the layout so that the tapped tag looks
 * selected and the others look plain.
 */
package com.bralatix.MyInformation.CampusOnly;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.bralatix.ble.R;
import com.bralatix.util.FlowLayout;

/**
 * 标签点击监听器
 */
final class TagClickListener implements View.OnClickListener
{
    /**
     * This is the shared builder whose selectedIndex this listener overwrites.
     */
    private FlowTagBuilder builder;
    private Handler handler;
    private int index;
    private TextView tagView;
    private Activity activity;
    private int horizontalPadding;
    private int verticalPadding;
    private FlowLayout layout;

    TagClickListener(FlowTagBuilder builder,
                     Handler handler,
                     int index,
                     TextView tagView,
                     Activity activity,
                     int horizontalPadding,
                     int verticalPadding,
                     FlowLayout layout)
    {
        this.builder = builder;
        this.handler = handler;
        this.index = index;
        this.tagView = tagView;
        this.activity = activity;
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = verticalPadding;
        this.layout = layout;
    }

    @Override
    public final void onClick(View v)
    {
        // Message 1 carries no data, so the handler has to read the new choice through the
        // builder. sendEmptyMessage only queues the message, so a handler on this thread sees
        // selectedIndex after it is set below.
        handler.sendEmptyMessage(1);
        builder.selectedIndex = index;
        tagView.setBackgroundResource(R.drawable.roundclicktext3);
        tagView.setTextColor(activity.getResources().getColor(R.color.white));
        tagView.setPadding(horizontalPadding,
                verticalPadding,
                horizontalPadding,
                verticalPadding);
        // Every child must be a TextView with a non-null tag. Tags are compared by label, so any
        // other tag sharing the tapped tag's label keeps its previous look.
        for (int i = 0; i < layout.getChildCount(); i++)
        {
            TextView tag = (TextView) layout.getChildAt(i);
            Object tagLabel = tag.getTag();
            boolean resultLabel = tagLabel.equals((String) tagView.getTag());
            if (!resultLabel)
            {
                tag.setBackgroundResource(R.drawable.roundclicktext1);
                tag.setTextColor(activity.getResources().getColor(R.color.text_color));
                tag.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            }
        }
    }

}
