/*
 * Fills a flow layout with one rounded text tag per selection whose index is above zero and keeps
 * track of which tag is chosen. The first qualifying entry starts out selected. Each tag gets a
 * TagClickListener that shares this builder, so a click updates selectedIndex and restyles the
 * tags. getSelectedIndex reports the list position of the current choice.
 */
package com.bralatix.MyInformation.CampusOnly;

import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatix.ble.R;
import com.bralatix.util.DisplayUtil;
import com.bralatix.util.FlowLayout;

import java.util.ArrayList;

/**
 * 流式布局构建类
 */
public final class FlowTagBuilder
{
    /**
     * This is the list position of the chosen tag, not its child position in the layout, and it
     * stays -1 when no entry qualifies.
     */
    int selectedIndex = -1;

    /**
     * 添加标签到流式布局中
     * @param activity 当前的Activity上下文
     * @param list 标签数据列表
     * @param flowLayout 流式布局实例
     * @param handler 消息处理器
     */
    public FlowTagBuilder(final Activity activity, final ArrayList<OrderSelection> list, final FlowLayout flowLayout, final Handler handler)
    {
        for (int i = 0; i < list.size(); i++)
        {
            // Entries with an index of 0 or below get no tag. For indexes 0, 2 and 3, the layout
            // gets two tags and selectedIndex becomes 1.
            if (list.get(i).getIndex() > 0)
            {
                TextView textView = new TextView(activity);
                textView.setText(list.get(i).getOrderId());
                if (selectedIndex == -1)
                {
                    selectedIndex = i;
                    textView.setBackgroundResource(R.drawable.roundclicktext3);
                    textView.setTextColor(activity.getResources().getColor(R.color.white));
                }
                else
                {
                    textView.setBackgroundResource(R.drawable.roundclicktext1);
                    textView.setTextColor(activity.getResources().getColor(R.color.text_color));
                }
                // The label becomes the view tag that TagClickListener uses to tell tags apart, so
                // labels should differ between entries.
                textView.setTag(list.get(i).getLabel());
                int verticalPadding = DisplayUtil.dpToPx(5.0F);
                int horizontalPadding = DisplayUtil.dpToPx(10.0F);
                FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, verticalPadding, horizontalPadding, verticalPadding);
                textView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                textView.setGravity(Gravity.CENTER);
                final int index = i;
                textView.setOnClickListener(new TagClickListener(this, handler, index, textView, activity, horizontalPadding, verticalPadding, flowLayout));
                flowLayout.addView(textView, lp);
            }
        }
    }

    /**
     * 获取当前选中的标签
     * @return 当前选项的索引值
     */
    public final int getSelectedIndex()
    {
        return selectedIndex;
    }
}
