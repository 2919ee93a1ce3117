/*
 * Binds the views of the boss building upload page into the activity's fields. Three of them are
 * clickable: the back image, the select-place row and the submit button. Each of these gets a
 * debounced listener that forwards to the activity's onClick with the view itself, while the
 * title, map, address field, root layout and progress layout are only looked up by type. Unbind
 * nulls every bound field, removes the three listeners and drops the target, in that order. A
 * second unbind throws IllegalStateException.
 */
package com.bralatix.module.go;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.baidu.mapapi.map.MapView;
import com.bralatix.ble.R;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * BOSS建造上传信息页面找到对应的控件ID
 */
public final class CommitBossBuildingActivityUnbinder<T extends CommitBossBuildingActivity> implements Unbinder {
    private T target;

    /**
     * The clickable views are kept here as well as in the activity's fields, so unbind can still
     * remove their listeners after it has nulled those fields.
     */
    private View backView;
    private View selectPlaceView;
    private View submitView;

    public CommitBossBuildingActivityUnbinder(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // A view that needs a click handler is first fetched untyped, so the same View can be cast
        // into its field and also receive the listener.
        view = finder.findRequiredView(source, R.id.iv_game_commit_back, "field 'mIvGameCommitBack' and method 'onClick'");
        target.mIvGameCommitBack = finder.castView(view, R.id.iv_game_commit_back, "field 'mIvGameCommitBack'", ImageView.class);
        backView = view;
        view.setOnClickListener(new CommitBossBuildingBackClickListener(target));
        target.mTvGameCommitTitle = finder.findRequiredViewAsType(source, R.id.tv_game_commit_title, "field 'mTvGameCommitTitle'", TextView.class);
        target.mMapGameCommit = finder.findRequiredViewAsType(source, R.id.map_game_commit, "field 'mMapGameCommit'", MapView.class);
        target.mTvGameCommitSelectPlace = finder.findRequiredViewAsType(source, R.id.tv_game_commit_select_place, "field 'mTvGameCommitSelectPlace'", TextView.class);
        view = finder.findRequiredView(source, R.id.ll_game_commit_select_place, "field 'mLlGameCommitSelectPlace' and method 'onClick'");
        target.mLlGameCommitSelectPlace = finder.castView(view, R.id.ll_game_commit_select_place, "field 'mLlGameCommitSelectPlace'", LinearLayout.class);
        selectPlaceView = view;
        view.setOnClickListener(new CommitBossBuildingSelectPlaceClickListener(target));
        target.mEtGameCommitDetailAddress = finder.findRequiredViewAsType(source, R.id.et_game_commit_detail_address, "field 'mEtGameCommitDetailAddress'", EditText.class);
        target.mActivityCommitBossBuilding = finder.findRequiredViewAsType(source, R.id.activity_commit_boss_building, "field 'mActivityCommitBossBuilding'", AutoLinearLayout.class);
        view = finder.findRequiredView(source, R.id.bt_game_commit, "field 'mBtGameCommit' and method 'onClick'");
        target.mBtGameCommit = finder.castView(view, R.id.bt_game_commit, "field 'mBtGameCommit'", Button.class);
        submitView = view;
        view.setOnClickListener(new CommitBossBuildingSubmitClickListener(target));
        target.mProgressLayout = finder.findRequiredViewAsType(source, R.id.progressLayout, "field 'mProgressLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.mIvGameCommitBack = null;
        target.mTvGameCommitTitle = null;
        target.mMapGameCommit = null;
        target.mTvGameCommitSelectPlace = null;
        target.mLlGameCommitSelectPlace = null;
        target.mEtGameCommitDetailAddress = null;
        target.mActivityCommitBossBuilding = null;
        target.mBtGameCommit = null;
        target.mProgressLayout = null;

        // Clearing the listeners stops each view from holding a listener that refers back to the
        // activity.
        backView.setOnClickListener(null);
        backView = null;
        selectPlaceView.setOnClickListener(null);
        selectPlaceView = null;
        submitView.setOnClickListener(null);
        submitView = null;

        this.target = null;
    }
}
