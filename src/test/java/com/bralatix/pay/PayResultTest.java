package com.bralatix.pay;

import android.content.Intent;
import android.os.Bundle;

import com.bralatix.MyInformation.CampusOnly.OrderDetail;
import com.bralatix.MyInformation.CampusOnly.PayPageActivity;
import com.bralatix.ble.R;
import com.bralatix.ble.wxapi.WXPayEntryActivity;
import com.bralatix.host.Device;
import com.bralatix.host.server.ShopEndpoints;
import com.bralatix.host.server.Store;
import com.bralatix.login.LoginTestSupport;
import com.bralatix.util.AppPreferences;
import com.bralatix.util.ConfirmDialog;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Paying an order with Alipay (PayHelper) or WeChat (WXPayEntryActivity) ends unpaid here and is shown so. */
@RunWith(RobolectricTestRunner.class)
public class PayResultTest {
    private Map<String, Object> stored;
    private OrderDetail order;

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() {
        LoginTestSupport.loggedOut();
        Store.Account me = LoginTestSupport.account(LoginTestSupport.newPhone(), "abc123");
        LoginTestSupport.logIn(me);
        ShopEndpoints.addAddressForTest(me, "Li", "13800000000", "1 Road");
        stored = (Map<String, Object>) ShopEndpoints.orderForTest(me).get("data");
        order = new OrderDetail();
        order.setGoodsOrderId((String) stored.get("goodsOrderId"));
        order.setOrderNumber((String) stored.get("orderNumber"));
    }

    /** The pay page shows the failure dialog; its button leaves the user on the pay page with the order unpaid. */
    private void assertShownUnpaid(Device d) {
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.dialog_confirm), dialog.confirmView.getText().toString());
        d.tap("@id/confirmTv");
        assertFalse(dialog.isShowing());
        assertTrue(d.top() instanceof PayPageActivity);
        assertFalse(new AppPreferences(RuntimeEnvironment.getApplication()).getUnpaidOrderNos().contains(order.getGoodsOrderId()));
        assertEquals(0, ((Number) stored.get("payStatus")).intValue());
    }

    @Test
    public void alipayEndsUnpaid() {
        Bundle b = new Bundle();
        b.putParcelable("order", order);
        Device d = new Device();
        d.start(new Intent(RuntimeEnvironment.getApplication(), PayPageActivity.class).putExtras(b));
        d.tap("@id/submit").waitFor(1500);
        assertShownUnpaid(d);
    }

    @Test
    public void wechatErrorReportsNotPaid() {
        WXPayEntryActivity.order = order;
        Device d = new Device();
        WXPayEntryActivity entry = (WXPayEntryActivity) d.start(new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class));
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        entry.onResp(resp);
        d.settle(300);
        assertShownUnpaid(d);
    }
}
