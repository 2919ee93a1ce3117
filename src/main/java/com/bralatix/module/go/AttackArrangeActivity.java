/*
 * Shows two three-column grids of nine cells each, one for defense slots and one for attack slots,
 * with back and fight controls. onCreate binds views with Butter Knife. It then gives each
 * RecyclerView its own GridLayoutManager, an adapter, and one shared GridSpacingDecoration. Each
 * adapter styles cells by position: cell 1 shows a lock, cells 2 to 8 hide the soldier type image,
 * and cell 0 is left as inflated. Every cell's layout goes through ViewFlipUtils.disableTouch and
 * gets a click listener that carries its adapter and position.
 */
package com.bralatix.module.go;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralatix.ble.R;
import com.bralatix.module.go.view.decoration.GridSpacingDecoration;
import com.bralatix.util.DisplayUtil;
import com.bralatix.util.ViewFlipUtils;
import com.zhy.autolayout.AutoRelativeLayout;

public class AttackArrangeActivity extends AppCompatActivity {

    @BindView(R.id.iv_game_back)
    ImageView mIvGameBack;
    @BindView(R.id.tv_game_title)
    TextView mTvGameTitle;
    @BindView(R.id.tv_game_manor_new_number)
    TextView mTvGameManorNewNumber;


    @BindView(R.id.rv_defense_arrange)
    RecyclerView mRvDefenseArrange;
    @BindView(R.id.rv_attack_arrange)
    RecyclerView mRvAttackArrange;
    @BindView(R.id.tv_arrange_fight)
    TextView mTvArrangeFight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attack_arrange);
        // Must follow setContentView so the @BindView ids exist in the inflated layout.
        ButterKnife.bind(this);
        // One decoration instance serves both lists; 10dp is converted to pixels by
        // DisplayUtil.dpToPx, and the 3 equals both layout managers' span count.
        GridSpacingDecoration gridSpacingDecoration = new GridSpacingDecoration(DisplayUtil.dpToPx(10.0F), 3);
        DefenseAdapter defenseAdapter = new DefenseAdapter();
        GridLayoutManager defenseLayoutManager = new GridLayoutManager(this, 3);
        // rv_attack_arrange is filled by DefenseAdapter, whose cells use the
        // item_gv_fight_defense_arrange layout.
        mRvAttackArrange.setLayoutManager(defenseLayoutManager);
        mRvAttackArrange.setAdapter(defenseAdapter);
        AttackAdapter attackAdapter = new AttackAdapter();
        GridLayoutManager attackLayoutManager = new GridLayoutManager(this, 3);
        // rv_defense_arrange is filled by AttackAdapter, whose cells use the
        // item_gv_fight_attack_arrange layout.
        mRvDefenseArrange.setLayoutManager(attackLayoutManager);
        mRvDefenseArrange.setAdapter(attackAdapter);
        mRvAttackArrange.addItemDecoration(gridSpacingDecoration);
        mRvDefenseArrange.addItemDecoration(gridSpacingDecoration);

    }


    @OnClick({R.id.iv_game_back, R.id.tv_arrange_fight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_game_back:
                finish();
                break;
            case R.id.tv_arrange_fight:
                break;
        }
    }

    final class AttackAdapter extends RecyclerView.Adapter {
        final AttackArrangeActivity activity = AttackArrangeActivity.this;


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with a null root, so the item XML's root layout attributes are not resolved
            // against the RecyclerView.
            View itemView = View.inflate(AttackArrangeActivity.this, R.layout.item_gv_fight_attack_arrange, null);
            return new AttackViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AttackViewHolder attactViewHolder = (AttackViewHolder) holder;
            // Cell 1 is the locked slot, with the lock shown and the soldier type hidden; cells 2
            // to 8 hide both, and cell 0 is not changed here.
            if (position == 1) {
                attactViewHolder.mIvItemAttackArrangeLock.setVisibility(View.VISIBLE);
                attactViewHolder.mIvItemAttackArrangeSoldierType.setVisibility(View.GONE);
            } else if (position >= 2) {
                attactViewHolder.mIvItemAttackArrangeLock.setVisibility(View.GONE);
                attactViewHolder.mIvItemAttackArrangeSoldierType.setVisibility(View.GONE);
            }
            ViewFlipUtils.disableTouch(attactViewHolder.mRlItemAttackArrange);
            // A new listener is set on each bind, so a recycled cell reports the position it is
            // currently bound to.
            attactViewHolder.mRlItemAttackArrange.setOnClickListener(new ArrangeNumberClickListener(this,position));

        }

        @Override
        public int getItemCount() {
            // Fixed at nine cells, which fills a 3 by 3 grid with span count 3.
            return 9;
        }


    }

    final class DefenseAdapter extends RecyclerView.Adapter {
        final AttackArrangeActivity activity = AttackArrangeActivity.this;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = View.inflate(AttackArrangeActivity.this, R.layout.item_gv_fight_defense_arrange, null);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder defenseHolder = (ViewHolder) holder;
            // Cell 1 shows only the lock; cells 2 to 8 show only the add image, hiding the lock,
            // hide and soldier type images.
            if (position == 1) {
                defenseHolder.mIvItemDefenseArrangeLock.setVisibility(View.VISIBLE);
                defenseHolder.mIvItemDefenseArrangeHide.setVisibility(View.GONE);
                defenseHolder.mIvItemDefenseArrangeAdd.setVisibility(View.GONE);
                defenseHolder.mIvItemDefenseArrangeSoldierType.setVisibility(View.GONE);
            } else if (position >= 2) {
                defenseHolder.mIvItemDefenseArrangeLock.setVisibility(View.GONE);
                defenseHolder.mIvItemDefenseArrangeHide.setVisibility(View.GONE);
                defenseHolder.mIvItemDefenseArrangeAdd.setVisibility(View.VISIBLE);
                defenseHolder.mIvItemDefenseArrangeSoldierType.setVisibility(View.GONE);
            }
            ViewFlipUtils.disableTouch(defenseHolder.mRlItemDefenseArrange);
            // Defense cells get an AttackArrangeClickListener built from this adapter and the
            // bound position.
            defenseHolder.mRlItemDefenseArrange.setOnClickListener(new AttackArrangeClickListener(this,position));
        }

        @Override
        public int getItemCount() {
            return 9;
        }


    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_item_defense_arrange_add)
        ImageView mIvItemDefenseArrangeAdd;
        @BindView(R.id.iv_item_defense_arrange_hide)
        ImageView mIvItemDefenseArrangeHide;
        @BindView(R.id.iv_item_defense_arrange_lock)
        ImageView mIvItemDefenseArrangeLock;
        @BindView(R.id.iv_item_defense_arrange_soldier_type)
        ImageView mIvItemDefenseArrangeSoldierType;
        @BindView(R.id.rl_item_defense_arrange)
        AutoRelativeLayout mRlItemDefenseArrange;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for item_gv_fight_attack_arrange cells; its four bound fields include one that uses
     * the iv_item_defense_arrange_hide id.
     */
    class AttackViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_item_attack_arrange)
        AutoRelativeLayout mRlItemAttackArrange;
        @BindView(R.id.iv_item_attack_arrange_soldier_type)
        ImageView mIvItemAttackArrangeSoldierType;
        @BindView(R.id.iv_item_attack_arrange_lock)
        ImageView mIvItemAttackArrangeLock;
        @BindView(R.id.iv_item_defense_arrange_hide)
        ImageView mIvItemDefenseArrangeHide;

        AttackViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
