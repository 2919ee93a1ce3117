/*
 * Turns a tap on a row of the sectioned light list into a preview screen for that light. The row
 * position is mapped back to one of the activity's three lists (officialLights, exchangeLights,
 * diyLights) using their current sizes, which must match what the adapter is drawing, and header
 * rows open nothing. The activity's deviceVersion then picks the V6 preview for "30" or the V8
 * preview for models "8" and "14". The tapped light's id, name and isHas flag travel as intent
 * extras.
 */
package com.bralatix.MyCars;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bralatix.util.AppConstants;

/**
 * 灯光item的点击事件
 */
final class LightItemClickListener implements AdapterView.OnItemClickListener
{
    /**
     * Owning list activity; its lists and deviceVersion are read on each tap, so a tap after
     * LightListCallback replaces the lists uses the new data.
     */
    private BrightLightListActivity activity;

    LightItemClickListener(final BrightLightListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view,
                                  final int position, final long id)
    {
        // Layout without exchange lights: position 1 is the header before the official lights,
        // rows 2 to official.size()+1 are official lights, official.size()+2 is the header before
        // the DIY lights, and DIY rows follow it.
        if (activity.exchangeLights.size() == 0)
        {
            // Both header rows are ignored, so tapping them starts nothing.
            if (position != 1 && position != activity.officialLights.size() + 2)
            {
                // Official section: the list index is position - 2, so with 4 official lights rows
                // 2 to 5 map to indices 0 to 3.
                if (position < (activity.officialLights.size() + 2) && position > 1)
                {
                    // Exactly "30" selects the V6 preview; otherwise AppConstants.isModel is asked
                    // about "8" and "14" for the V8 preview, and any other version opens nothing.
                    if (activity.deviceVersion.equals("30"))
                    {
                        Intent intent = new Intent(activity,
                                BrightLightsPreviewForV6Activity.class);
                        // Each extra reads the same bean; lightId, lightName and isHas are all the
                        // preview receives.
                        intent.putExtra("lightId", activity.officialLights.get(position - 2).lightId);
                        intent.putExtra("lightName", activity.officialLights.get(position - 2).lightName);
                        intent.putExtra("isHas", activity.officialLights.get(position - 2).isHas);
                        // startActivity is used rather than startActivityForResult, so no result
                        // comes back to the list.
                        activity.startActivity(intent);
                    }
                    else if (AppConstants.isModel(activity.deviceVersion,"8")
                            || AppConstants.isModel(activity.deviceVersion,"14"))
                    {
                        Intent intent = new Intent(activity,
                                BrightLightsPreviewForV8Activity.class);
                        intent.putExtra("lightId", activity.officialLights.get(position - 2).lightId);
                        intent.putExtra("lightName", activity.officialLights.get(position - 2).lightName);
                        intent.putExtra("isHas", activity.officialLights.get(position - 2).isHas);
                        activity.startActivity(intent);
                    }
                }
                else if ((position != (activity.officialLights.size() + 2))
                        || (activity.diyLights.size() != 0))
                {
                    // Rows past the second header are DIY lights at index position -
                    // official.size() - 3; with 4 official lights, row 7 is DIY light 0.
                    if (activity.deviceVersion.equals("30"))
                    {
                        Intent intent = new Intent(activity,
                                BrightLightsPreviewForV6Activity.class);
                        // The 3 counts positions 0 and 1 plus the single header that precedes the
                        // DIY rows.
                        intent.putExtra("lightId", activity.diyLights.get(position - activity.officialLights.size() - 3).lightId);
                        intent.putExtra("lightName", activity.diyLights.get(position - activity.officialLights.size() - 3).lightName);
                        intent.putExtra("isHas", activity.diyLights.get(position - activity.officialLights.size() - 3).isHas);
                        activity.startActivity(intent);
                    }
                    else if (AppConstants.isModel(activity.deviceVersion,"8")
                            || AppConstants.isModel(activity.deviceVersion,"14"))
                    {
                        Intent intent = new Intent(activity,
                                BrightLightsPreviewForV8Activity.class);
                        intent.putExtra("lightId", activity.diyLights.get(position - activity.officialLights.size() - 3).lightId);
                        intent.putExtra("lightName", activity.diyLights.get(position - activity.officialLights.size() - 3).lightName);
                        intent.putExtra("isHas", activity.diyLights.get(position - activity.officialLights.size() - 3).isHas);
                        activity.startActivity(intent);
                    }
                }
            }
        }
        else
        {
            // With exchange lights there are three headers: position 1, official.size()+2 before
            // the exchange rows, and official.size()+exchange.size()+3 before the DIY rows; all
            // three are ignored.
            if (position != 1
                    && position != (activity.officialLights.size() + 2)
                    && position != (activity.officialLights.size() + activity.exchangeLights.size() + 3))
            {
                // Official rows keep the same mapping, index position - 2, because the exchange
                // section comes after them.
                if (position < activity.officialLights.size() + 2 && position > 1)
                {
                    if (activity.deviceVersion.equals("30"))
                    {
                        Intent intent = new Intent(activity,
                                BrightLightsPreviewForV6Activity.class);
                        intent.putExtra("lightId", activity.officialLights.get(position - 2).lightId);
                        intent.putExtra("lightName", activity.officialLights.get(position - 2).lightName);
                        intent.putExtra("isHas", activity.officialLights.get(position - 2).isHas);
                        activity.startActivity(intent);
                    }
                    else if (AppConstants.isModel(activity.deviceVersion,"8")
                            || AppConstants.isModel(activity.deviceVersion,"14"))
                    {
                        Intent intent = new Intent(activity,
                                BrightLightsPreviewForV8Activity.class);
                        intent.putExtra("lightId", activity.officialLights.get(position - 2).lightId);
                        intent.putExtra("lightName", activity.officialLights.get(position - 2).lightName);
                        intent.putExtra("isHas", activity.officialLights.get(position - 2).isHas);
                        activity.startActivity(intent);
                    }
                }
                else if (position < (activity.officialLights.size() + activity.exchangeLights.size()
                        + 3)
                        && position > (activity.officialLights.size() + 2))
                {
                    // The exchange section lies strictly between the second and third headers;
                    // with 4 official and 2 exchange lights, rows 7 and 8 map to exchange indices
                    // 0 and 1 via position - official.size() - 3.
                    if (activity.deviceVersion.equals("30"))
                    {
                        Intent intent = new Intent(activity,
                                BrightLightsPreviewForV6Activity.class);
                        // For exchange beans the exchange history id is sent both as lightId and
                        // as intent_extra_exchange_id, and getItemName supplies lightName.
                        intent.putExtra("lightId", activity.exchangeLights.get(position
                                - activity.officialLights.size() - 3).getExchangeHistoryId());
                        intent.putExtra("intent_extra_exchange_id",
                                activity.exchangeLights.get(position
                                        - activity.officialLights.size() - 3)
                                        .getExchangeHistoryId());
                        intent.putExtra("lightName", activity.exchangeLights.get(position
                                - activity.officialLights.size() - 3).getItemName());
                        intent.putExtra("isHas", activity.exchangeLights.get(position
                                - activity.officialLights.size() - 3).isHas);
                        activity.startActivity(intent);
                    }
                    else if (AppConstants.isModel(activity.deviceVersion,"8")
                            || AppConstants.isModel(activity.deviceVersion,"14"))
                    {
                        Intent intent = new Intent(activity,
                                BrightLightsPreviewForV8Activity.class);
                        // Same extras as the V6 branch, so both preview screens receive identical
                        // data.
                        intent.putExtra("lightId", activity.exchangeLights.get(position
                                - activity.officialLights.size() - 3).getExchangeHistoryId());
                        intent.putExtra("intent_extra_exchange_id",
                                activity.exchangeLights.get(position
                                        - activity.officialLights.size() - 3)
                                        .getExchangeHistoryId());
                        intent.putExtra("lightName", activity.exchangeLights.get(position
                                - activity.officialLights.size() - 3).getItemName());
                        intent.putExtra("isHas", activity.exchangeLights.get(position
                                - activity.officialLights.size() - 3).isHas);
                        activity.startActivity(intent);
                    }
                }
                else if ((position != (activity.officialLights.size() + activity.exchangeLights.size()
                        + 3))
                        || (activity.diyLights.size() != 0))
                {
                    // Remaining rows are DIY lights after the third header, at index position -
                    // official.size() - exchange.size() - 4; with 4 official and 2 exchange
                    // lights, row 10 is DIY light 0.
                    if (activity.deviceVersion.equals("30"))
                    {
                        Intent intent = new Intent(activity,
                                BrightLightsPreviewForV6Activity.class);
                        // The 4 counts positions 0 and 1 plus the two section headers that precede
                        // the DIY rows.
                        intent.putExtra("lightId", activity.diyLights.get(position
                                - activity.officialLights.size() - activity.exchangeLights.size() - 4).lightId);
                        intent.putExtra("lightName", activity.diyLights.get(position
                                - activity.officialLights.size() - activity.exchangeLights.size() - 4).lightName);
                        intent.putExtra("isHas", activity.diyLights.get(position
                                - activity.officialLights.size() - activity.exchangeLights.size() - 4).isHas);
                        activity.startActivity(intent);
                    }
                    else if (AppConstants.isModel(activity.deviceVersion,"8")
                            || AppConstants.isModel(activity.deviceVersion,"14"))
                    {
                        Intent intent = new Intent(activity,
                                BrightLightsPreviewForV8Activity.class);
                        intent.putExtra("lightId", activity.diyLights.get(position
                                - activity.officialLights.size() - activity.exchangeLights.size() - 4).lightId);
                        intent.putExtra("lightName", activity.diyLights.get(position
                                - activity.officialLights.size() - activity.exchangeLights.size() - 4).lightName);
                        intent.putExtra("isHas", activity.diyLights.get(position
                                - activity.officialLights.size() - activity.exchangeLights.size() - 4).isHas);
                        activity.startActivity(intent);
                    }
                }
            }
        }
    }
}
