/*
 * Binds NewInformationFragment's layout for ButterKnife. The constructor looks up sixteen typed
 * views and stores them in the fragment's fields. It then finds eleven clickable layouts and gives
 * each a debounced listener that routes the click to the fragment's onViewClicked. unbind reverses
 * all of this by nulling the fragment's view fields, detaching each listener and dropping its own
 * references. It may be called only once per binding.
 */
package com.bralatix.MyInformation;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;

/**
 * T lets the binding serve NewInformationFragment or a subclass; the owner releases the views
 * through the Unbinder interface.
 */
public final class InformationFragmentBinding<T extends NewInformationFragment> implements Unbinder {
    /**
     * Kept so unbind can clear the fragment's fields; it becomes null after unbind, and the
     * double-unbind check tests that.
     */
    private T target;

    /**
     * These clickable views are kept here so that unbind can remove the listeners attached to
     * them; the fragment holds no reference to them.
     */
    private View carTypeView;
    private View coinView;
    private View myShareView;
    private View attentionView;
    private View fansView;
    private View messageCardView;
    private View taskCardView;
    private View myCarView;
    private View collectionView;
    private View feedbackView;
    private View configView;

    /**
     * source is what the Finder searches for views; target is the fragment whose fields get
     * filled.
     */
    public InformationFragmentBinding(T target, Finder finder, Object source) {
        this.target = target;

        // If the id is missing from the layout, or the view has another type, ButterKnife's
        // findRequiredViewAsType throws an exception naming the field, so binding fails at once
        // instead of leaving a null field.
        target.tvCarType1 = finder.findRequiredViewAsType(source, R.id.tv_carType1, "field 'tvCarType1'", TextView.class);
        target.tvCarType2 = finder.findRequiredViewAsType(source, R.id.tv_carType2, "field 'tvCarType2'", TextView.class);
        target.tvCarType3 = finder.findRequiredViewAsType(source, R.id.tv_carType3, "field 'tvCarType3'", TextView.class);
        target.tvMyShareNumber = finder.findRequiredViewAsType(source, R.id.tv_my_share_number, "field 'tvMyShareNumber'", TextView.class);
        target.tvAttentionNumber = finder.findRequiredViewAsType(source, R.id.tv_attention_number, "field 'tvAttentionNumber'", TextView.class);
        target.tvFansNumber = finder.findRequiredViewAsType(source, R.id.tv_fans_number, "field 'tvFansNumber'", TextView.class);
        target.llayoutMessage1 = finder.findRequiredViewAsType(source, R.id.llayout_message_1, "field 'llayoutMessage1'", LinearLayout.class);
        target.tvMessageName1 = finder.findRequiredViewAsType(source, R.id.tv_message_name_1, "field 'tvMessageName1'", TextView.class);
        target.tvMessageContent1 = finder.findRequiredViewAsType(source, R.id.tv_message_content_1, "field 'tvMessageContent1'", TextView.class);
        target.llayoutMessage2 = finder.findRequiredViewAsType(source, R.id.llayout_message_2, "field 'llayoutMessage2'", LinearLayout.class);
        target.tvMessageName2 = finder.findRequiredViewAsType(source, R.id.tv_message_name_2, "field 'tvMessageName2'", TextView.class);
        target.tvMessageContent2 = finder.findRequiredViewAsType(source, R.id.tv_message_content_2, "field 'tvMessageContent2'", TextView.class);
        target.llayoutMessage3 = finder.findRequiredViewAsType(source, R.id.llayout_message_3, "field 'llayoutMessage3'", LinearLayout.class);
        target.tvMessageName3 = finder.findRequiredViewAsType(source, R.id.tv_message_name_3, "field 'tvMessageName3'", TextView.class);
        target.tvMessageContent3 = finder.findRequiredViewAsType(source, R.id.tv_message_content_3, "field 'tvMessageContent3'", TextView.class);
        target.recyclerViewTask = finder.findRequiredViewAsType(source, R.id.recyclerView_task, "field 'recyclerViewTask'", RecyclerView.class);

        // Each click listener is its own class, but all of them call the same onViewClicked, so
        // the fragment can tell the eleven sources apart only from the view it receives.
        carTypeView = finder.findRequiredView(source, R.id.llayout_carType, "method 'onViewClicked'");
        carTypeView.setOnClickListener(new CarTypeClickListener(target));

        coinView = finder.findRequiredView(source, R.id.llayout_coin, "method 'onViewClicked'");
        coinView.setOnClickListener(new CoinClickListener(target));

        myShareView = finder.findRequiredView(source, R.id.llayout_my_share, "method 'onViewClicked'");
        myShareView.setOnClickListener(new MyShareClickListener(target));

        attentionView = finder.findRequiredView(source, R.id.llayout_attention, "method 'onViewClicked'");
        attentionView.setOnClickListener(new AttentionClickListener(target));

        fansView = finder.findRequiredView(source, R.id.llayout_fans, "method 'onViewClicked'");
        fansView.setOnClickListener(new FansClickListener(target));

        messageCardView = finder.findRequiredView(source, R.id.cardview_message, "method 'onViewClicked'");
        messageCardView.setOnClickListener(new MessageCardClickListener(target));

        taskCardView = finder.findRequiredView(source, R.id.cardview_task, "method 'onViewClicked'");
        taskCardView.setOnClickListener(new TaskCardClickListener(target));

        myCarView = finder.findRequiredView(source, R.id.llayout_my_car, "method 'onViewClicked'");
        myCarView.setOnClickListener(new MyCarClickListener(target));

        collectionView = finder.findRequiredView(source, R.id.llayout_collection, "method 'onViewClicked'");
        collectionView.setOnClickListener(new CollectionClickListener(target));

        feedbackView = finder.findRequiredView(source, R.id.llayout_feedback, "method 'onViewClicked'");
        feedbackView.setOnClickListener(new FeedbackClickListener(target));

        configView = finder.findRequiredView(source, R.id.llayout_config, "method 'onViewClicked'");
        configView.setOnClickListener(new ConfigClickListener(target));
    }

    /**
     * Once unbind has run, every bound field on the fragment is null.
     */
    @Override
    public final void unbind() {
        T target = this.target;
        // A second unbind fails here rather than touching view fields that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvCarType1 = null;
        target.tvCarType2 = null;
        target.tvCarType3 = null;
        target.tvMyShareNumber = null;
        target.tvAttentionNumber = null;
        target.tvFansNumber = null;
        target.llayoutMessage1 = null;
        target.tvMessageName1 = null;
        target.tvMessageContent1 = null;
        target.llayoutMessage2 = null;
        target.tvMessageName2 = null;
        target.tvMessageContent2 = null;
        target.llayoutMessage3 = null;
        target.tvMessageName3 = null;
        target.tvMessageContent3 = null;
        target.recyclerViewTask = null;

        // Each listener is detached before its reference is dropped, so the views no longer hold
        // listeners that point at the fragment.
        carTypeView.setOnClickListener(null);
        carTypeView = null;

        coinView.setOnClickListener(null);
        coinView = null;

        myShareView.setOnClickListener(null);
        myShareView = null;

        attentionView.setOnClickListener(null);
        attentionView = null;

        fansView.setOnClickListener(null);
        fansView = null;

        messageCardView.setOnClickListener(null);
        messageCardView = null;

        taskCardView.setOnClickListener(null);
        taskCardView = null;

        myCarView.setOnClickListener(null);
        myCarView = null;

        collectionView.setOnClickListener(null);
        collectionView = null;

        feedbackView.setOnClickListener(null);
        feedbackView = null;

        configView.setOnClickListener(null);
        configView = null;

        // Clearing target last releases the fragment and also arms the check above.
        this.target = null;
    }
}
