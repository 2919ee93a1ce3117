/*
 * Shows a fixed grid of 9 defense slots in 3 columns with 20 dp spacing, and closes when the back
 * icon is tapped. ArrangeAdapter inflates one ViewHolder per slot and sets each slot's icons from
 * its position alone, so no data list backs the grid. Every slot gets a click listener that
 * carries its position.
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

public class DefenseArrangeActivity extends AppCompatActivity {

    @BindView(R.id.iv_game_back)
    ImageView mIvGameBack;
    @BindView(R.id.tv_game_manor_new_number)
    TextView mTvGameManorNewNumber;
    @BindView(R.id.rv_defense_arrange)
    RecyclerView mRvDefenseArrange;
    @BindView(R.id.iv_defense_arrange)
    ImageView mIvDefenseArrange;
    private ArrangeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_defense_arrange);
        ButterKnife.bind(this);

        adapter = new ArrangeAdapter();
        mRvDefenseArrange.setLayoutManager(new GridLayoutManager(this, 3));
        // GridSpacingDecoration is given pixels, so 20 dp is converted first. It uses the same
        // column count of 3 as the layout manager.
        int dp20 = DisplayUtil.dpToPx(20.0f);
        mRvDefenseArrange.addItemDecoration(new GridSpacingDecoration(dp20, 3));
        mRvDefenseArrange.setAdapter(adapter);
    }

    @OnClick(R.id.iv_game_back)
    public void onClick() {
        finish();
    }

    final class ArrangeAdapter extends RecyclerView.Adapter{
        final DefenseArrangeActivity activity = DefenseArrangeActivity.this;

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // The raw adapter type forces this cast; the cast holds because onCreateViewHolder
            // only creates ViewHolder.
            ViewHolder h = (ViewHolder) holder;
            // Position 1 shows only the lock icon and positions 2 to 8 only the add icon. Position
            // 0 keeps whatever visibility the item layout or a recycled view already has.
            if (position == 1){
                h.mIvItemDefenseArrangeLock.setVisibility(View.VISIBLE);
                h.mIvItemDefenseArrangeHide.setVisibility(View.GONE);
                h.mIvItemDefenseArrangeAdd.setVisibility(View.GONE);
                h.mIvItemDefenseArrangeSoldierType.setVisibility(View.GONE);
            } else if (position >= 2){
                h.mIvItemDefenseArrangeLock.setVisibility(View.GONE);
                h.mIvItemDefenseArrangeHide.setVisibility(View.GONE);
                h.mIvItemDefenseArrangeAdd.setVisibility(View.VISIBLE);
                h.mIvItemDefenseArrangeSoldierType.setVisibility(View.GONE);
            }
            ViewFlipUtils.disableTouch(h.mRlItemDefenseArrange);
            // Each cell gets a new listener built with this adapter and its position.
            h.mRlItemDefenseArrange.setOnClickListener(new DefenseArrangeClickListener(this, position));
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // With a null parent, the layout_ attributes on the item root are not applied, because
            // there is no parent to build layout params from.
            View inflate = View.inflate(DefenseArrangeActivity.this,
                    R.layout.item_gv_defense_arrange, null);
            return new ViewHolder(inflate);
        }

        @Override
        public final int getItemCount() {
            // The slot count is fixed at 9, which gives three full rows of three.
            return 9;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.iv_item_defense_arrange_lock)
        ImageView mIvItemDefenseArrangeLock;
        @BindView(R.id.iv_item_defense_arrange_hide)
        ImageView mIvItemDefenseArrangeHide;
        @BindView(R.id.iv_item_defense_arrange_add)
        ImageView mIvItemDefenseArrangeAdd;
        @BindView(R.id.iv_item_defense_arrange_soldier_type)
        ImageView mIvItemDefenseArrangeSoldierType;
        @BindView(R.id.rl_item_defense_arrange)
        AutoRelativeLayout mRlItemDefenseArrange;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
