package com.bralatix.module.Exchange.Publish;

import android.content.Intent;

import com.bralatix.JavaBean.GetLightListBean;
import com.bralatix.Widget.SelectPopupWindow.SelectPopupWindow;

/**
 * Opens the publish screen for the light tapped in the selection list, passing its id, its name
 * and car type "80" with request code 30.
 */
final class LightItemSelectListener implements SelectPopupWindow.ItemSelectListener {

    private MyCarLightActivity activity;
    LightItemSelectListener(MyCarLightActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position) {
        // Guards against a tap before the list has loaded, or an index past its end, either of
        // which would otherwise fail on get.
        if (activity.lightList != null && position < activity.lightList.size()) {
            GetLightListBean.Data data = activity.lightList.get(position);
            Intent intent = new Intent(activity,PublishActivity.class);
            intent.putExtra("intent_extra_light_id",data.lightId);
            intent.putExtra("intent_extra_light_name",data.lightName);
            intent.putExtra("intent_extra_car_type","80");
            activity.startActivityForResult(intent,30);
        }
    }
}
