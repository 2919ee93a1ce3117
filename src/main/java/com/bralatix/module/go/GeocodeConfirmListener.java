/*
 * Confirm callback for the material-use dialog of the goods list. It reads the typed text, starts
 * a geocode search on the map activity's geo coder with that text, and then closes the dialog.
 */
package com.bralatix.module.go;

import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.bralatix.JavaBean.game.AdressBean;
import com.bralatix.module.go.Battle.BaseBattleDialog;
import com.bralatix.module.go.view.UseMaterialDialog;
import com.bralatix.util.MyApplicationLike;

final class GeocodeConfirmListener implements BaseBattleDialog.Callback2 {
    private GoodsItemClickListener parent;
    private UseMaterialDialog dialog;

    GeocodeConfirmListener(GoodsItemClickListener parent, UseMaterialDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        MyApplicationLike.getInstance().mGson.fromJson(dialog.cityName, AdressBean.class);
        String address = dialog.countInput.getText().toString();
        // The same input fills both slots, so typing X searches with city X and address X.
        String[] result = {address, address};
        parent.adapter.activity.geoCoder.geocode(new GeoCodeOption()
                .city(result[0])
                .address(result[1]));
        dialog.dismiss();
    }

    /**
     * Dismissal needs no extra work here.
     */
    @Override
    public void onDismiss() {

    }
}
