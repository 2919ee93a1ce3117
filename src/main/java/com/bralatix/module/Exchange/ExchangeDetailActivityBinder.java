/*
 * Binds ExchangeDetailActivity's views. The constructor finds the exchange button, the picture
 * pager and its indicator, and the price and name texts. It also finds the description web view
 * and the owner's head, name, gender and layout views, storing each in the activity's fields.
 * Button clicks go through a debounced listener to the activity's onClick. unbind nulls those
 * fields, detaches the button listener and clears the target, so it can run only once.
 */
package com.bralatix.module.Exchange;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.Widget.UserHeadSmallRelativelayout;
import com.bralatix.ble.R;
import com.bralatix.util.X5WebView;
import com.viewpagerindicator.CirclePageIndicator;

public final class ExchangeDetailActivityBinder<T extends ExchangeDetailActivity> implements Unbinder {
    private T target;

    /**
     * Keeps the button as a plain View so unbind can remove its listener after target.btnExchange
     * has been cleared.
     */
    private View exchangeButtonView;

    public ExchangeDetailActivityBinder(final T target, Finder finder, Object source) {
        this.target = target;

        // The button is both a field and a click source, so it is found once as a View and then
        // cast, rather than looked up twice.
        View exchangeButton = finder.findRequiredView(source, R.id.btn_exchange, "field 'btnExchange' and method 'onClick'");
        // castView throws if the view found under btn_exchange is not a Button.
        target.btnExchange = finder.castView(exchangeButton, R.id.btn_exchange, "field 'btnExchange'", Button.class);
        exchangeButtonView = exchangeButton;
        exchangeButton.setOnClickListener(new ExchangeDetailClickListener(target));

        target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.indicator = finder.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
        target.tvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.webviewDescription = finder.findRequiredViewAsType(source, R.id.webview_description, "field 'webviewDescription'", X5WebView.class);
        target.rlayoutPicture = finder.findRequiredViewAsType(source, R.id.rlayout_picture, "field 'rlayoutPicture'", RelativeLayout.class);
        target.rlayoutUserHead = finder.findRequiredViewAsType(source, R.id.rlayout_user_head, "field 'rlayoutUserHead'", UserHeadSmallRelativelayout.class);
        target.tvUserName = finder.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.ivUserGender = finder.findRequiredViewAsType(source, R.id.iv_user_gender, "field 'ivUserGender'", ImageView.class);
        target.llayoutUser = finder.findRequiredViewAsType(source, R.id.llayout_user, "field 'llayoutUser'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Throws on a second call, since the first call sets target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btnExchange = null;
        target.viewPager = null;
        target.indicator = null;
        target.tvPrice = null;
        target.tvName = null;
        target.webviewDescription = null;
        target.rlayoutPicture = null;
        target.rlayoutUserHead = null;
        target.tvUserName = null;
        target.ivUserGender = null;
        target.llayoutUser = null;

        exchangeButtonView.setOnClickListener(null);
        exchangeButtonView = null;

        this.target = null;
    }
}
