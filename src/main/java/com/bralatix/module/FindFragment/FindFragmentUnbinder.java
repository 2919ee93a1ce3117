/*
 * Wires the find screen's layout to its fragment. The constructor looks up each view by id through
 * the Finder, stores it in the matching fragment field, and attaches click listeners to five
 * views, each forwarding to the fragment's onClick. unbind reverses this in one pass: it nulls the
 * fragment fields, detaches the listeners and drops the target, so each instance can be unbound
 * only once. If any id is missing from the layout, construction fails with the field description
 * quoted in that call.
 */
package com.bralatix.module.FindFragment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bralatix.ble.R;
import com.viewpagerindicator.CirclePageIndicator;

public final class FindFragmentUnbinder<T extends FindFragment> implements Unbinder {
	/**
	 * Holds the fragment while it is bound and becomes null after unbind, which is how a second
	 * unbind is caught.
	 */
	private T target;
	/**
	 * Kept apart from the fragment's own field so unbind can still detach this listener after that
	 * field is nulled.
	 */
	private View ivShopView;
	private View ivExchangeView;
	private View cardviewClubView;
	/**
	 * tv_rank_all and btn_question_account have no fragment field, so these references are
	 * unbind's only way to reach them and clear their listeners.
	 */
	private View tvRankAllView;
	private View btnQuestionAccountView;
	
	public FindFragmentUnbinder(T target, Finder finder, Object source) {
		this.target = target;
		
		target.viewPagerAdvertisement = finder.findRequiredViewAsType(source, R.id.viewPager_advertisement, "field 'viewPagerAdvertisement'", ViewPager.class);
		target.indicator = finder.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
		target.rlayoutAdvertisement = finder.findRequiredViewAsType(source, R.id.rlayout_advertisement, "field 'rlayoutAdvertisement'", RelativeLayout.class);
		// Each clickable view is first found as a plain View and then cast, so the same instance
		// can fill the typed fragment field and also take a listener; the description names both
		// uses for the error message.
		View ivShop = finder.findRequiredView(source, R.id.iv_shop, "field 'ivShop' and method 'onClick'");
		target.ivShop = finder.castView(ivShop, R.id.iv_shop, "field 'ivShop'", SimpleDraweeView.class);
		// Remembered so unbind can remove the listener set on the next line.
		ivShopView = ivShop;
		// Each listener holds the fragment, not the view, so a click reaches fragment.onClick with
		// the clicked view as its argument.
		ivShop.setOnClickListener(new ShopClickListener(target));
		View ivExchange = finder.findRequiredView(source, R.id.iv_exchange, "field 'ivExchange' and method 'onClick'");
		target.ivExchange = finder.castView(ivExchange, R.id.iv_exchange, "field 'ivExchange'", SimpleDraweeView.class);
		ivExchangeView = ivExchange;
		ivExchange.setOnClickListener(new ExchangeClickListener(target));
		target.llayoutShop = finder.findRequiredViewAsType(source, R.id.llayout_shop, "field 'llayoutShop'", LinearLayout.class);
		target.recyclerViewQuestionMember = finder.findRequiredViewAsType(source, R.id.recyclerView_question_member, "field 'recyclerViewQuestionMember'", RecyclerView.class);
		target.recyclerViewQuestionContent = finder.findRequiredViewAsType(source, R.id.recyclerView_question_content, "field 'recyclerViewQuestionContent'", RecyclerView.class);
		target.cardviewQuestion = finder.findRequiredViewAsType(source, R.id.cardview_question, "field 'cardviewQuestion'", CardView.class);
		target.recyclerViewActivity = finder.findRequiredViewAsType(source, R.id.recyclerView_activity, "field 'recyclerViewActivity'", RecyclerView.class);
		target.llayoutActivity = finder.findRequiredViewAsType(source, R.id.llayout_activity, "field 'llayoutActivity'", LinearLayout.class);
		target.recyclerViewClub = finder.findRequiredViewAsType(source, R.id.recyclerView_club, "field 'recyclerViewClub'", RecyclerView.class);
		View cardviewClub = finder.findRequiredView(source, R.id.cardview_club, "field 'cardviewClub' and method 'onClick'");
		target.cardviewClub = finder.castView(cardviewClub, R.id.cardview_club, "field 'cardviewClub'", CardView.class);
		cardviewClubView = cardviewClub;
		cardviewClub.setOnClickListener(new ClubClickListener(target));
		target.tvRankCarType = finder.findRequiredViewAsType(source, R.id.tv_rank_car_type, "field 'tvRankCarType'", TextView.class);
		target.tvRankTimeType = finder.findRequiredViewAsType(source, R.id.tv_rank_time_type, "field 'tvRankTimeType'", TextView.class);
		target.tvRankAreaType = finder.findRequiredViewAsType(source, R.id.tv_rank_area_type, "field 'tvRankAreaType'", TextView.class);
		target.ivRankUserHead2 = finder.findRequiredViewAsType(source, R.id.iv_rank_user_head_2, "field 'ivRankUserHead2'", SimpleDraweeView.class);
		target.tvRankUserName2 = finder.findRequiredViewAsType(source, R.id.tv_rank_user_name_2, "field 'tvRankUserName2'", TextView.class);
		target.tvRankMileage2 = finder.findRequiredViewAsType(source, R.id.tv_rank_mileage_2, "field 'tvRankMileage2'", TextView.class);
		target.ivRankUserHead1 = finder.findRequiredViewAsType(source, R.id.iv_rank_user_head_1, "field 'ivRankUserHead1'", SimpleDraweeView.class);
		target.tvRankUserName1 = finder.findRequiredViewAsType(source, R.id.tv_rank_user_name_1, "field 'tvRankUserName1'", TextView.class);
		target.tvRankMileage1 = finder.findRequiredViewAsType(source, R.id.tv_rank_mileage_1, "field 'tvRankMileage1'", TextView.class);
		target.ivRankUserHead3 = finder.findRequiredViewAsType(source, R.id.iv_rank_user_head_3, "field 'ivRankUserHead3'", SimpleDraweeView.class);
		target.tvRankUserName3 = finder.findRequiredViewAsType(source, R.id.tv_rank_user_name_3, "field 'tvRankUserName3'", TextView.class);
		target.tvRankMileage3 = finder.findRequiredViewAsType(source, R.id.tv_rank_mileage_3, "field 'tvRankMileage3'", TextView.class);
		target.ivRankUserHeadMy = finder.findRequiredViewAsType(source, R.id.iv_rank_user_head_my, "field 'ivRankUserHeadMy'", SimpleDraweeView.class);
		target.tvRankUserNameMy = finder.findRequiredViewAsType(source, R.id.tv_rank_user_name_my, "field 'tvRankUserNameMy'", TextView.class);
		target.tvRankMileageMy = finder.findRequiredViewAsType(source, R.id.tv_rank_mileage_my, "field 'tvRankMileageMy'", TextView.class);
		target.tvRankMy = finder.findRequiredViewAsType(source, R.id.tv_rank_my, "field 'tvRankMy'", TextView.class);
		target.rlayoutRankMy = finder.findRequiredViewAsType(source, R.id.rlayout_rank_my, "field 'rlayoutRankMy'", RelativeLayout.class);
		target.cardviewRank = finder.findRequiredViewAsType(source, R.id.cardview_rank, "field 'cardviewRank'", CardView.class);
		// Bound only for its click; the fragment gets no field for this view.
		View tvRankAll = finder.findRequiredView(source, R.id.tv_rank_all, "method 'onClick'");
		tvRankAllView = tvRankAll;
		tvRankAll.setOnClickListener(new RankAllClickListener(target));
		View btnQuestionAccount = finder.findRequiredView(source, R.id.btn_question_account, "method 'onClick'");
		btnQuestionAccountView = btnQuestionAccount;
		btnQuestionAccount.setOnClickListener(new AccountClickListener(target));
	}
	
	@Override
	public final void unbind() {
		final T target = this.target;
		// Rejects a second unbind, because target is nulled at the end of the first.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		
		// Nulls each view field so the fragment no longer holds views from this layout.
		target.viewPagerAdvertisement = null;
		target.indicator = null;
		target.rlayoutAdvertisement = null;
		target.ivShop = null;
		target.ivExchange = null;
		target.llayoutShop = null;
		target.recyclerViewQuestionMember = null;
		target.recyclerViewQuestionContent = null;
		target.cardviewQuestion = null;
		target.recyclerViewActivity = null;
		target.llayoutActivity = null;
		target.recyclerViewClub = null;
		target.cardviewClub = null;
		target.tvRankCarType = null;
		target.tvRankTimeType = null;
		target.tvRankAreaType = null;
		target.ivRankUserHead2 = null;
		target.tvRankUserName2 = null;
		target.tvRankMileage2 = null;
		target.ivRankUserHead1 = null;
		target.tvRankUserName1 = null;
		target.tvRankMileage1 = null;
		target.ivRankUserHead3 = null;
		target.tvRankUserName3 = null;
		target.tvRankMileage3 = null;
		target.ivRankUserHeadMy = null;
		target.tvRankUserNameMy = null;
		target.tvRankMileageMy = null;
		target.tvRankMy = null;
		target.rlayoutRankMy = null;
		target.cardviewRank = null;
		// Listeners are removed through the saved references; all five were set in the
		// constructor, so none is null during the first unbind.
		ivShopView.setOnClickListener(null);
		ivShopView = null;
		ivExchangeView.setOnClickListener(null);
		ivExchangeView = null;
		cardviewClubView.setOnClickListener(null);
		cardviewClubView = null;
		tvRankAllView.setOnClickListener(null);
		tvRankAllView = null;
		btnQuestionAccountView.setOnClickListener(null);
		btnQuestionAccountView = null;
		
		// Cleared last, so the guard above rejects any further unbind.
		this.target = null;
	}
}
