/*
 * RecyclerView adapter that lists coaches from a QaStarList, one item_coach_detail row each.
 * onCreateViewHolder inflates and scales a row, and the ViewHolder binds its views through
 * ButterKnife. onBindViewHolder fills in the avatar, answer badge, name, car type and formatted
 * score, then attaches click listeners to the note text and the avatar. Callers replace or fill
 * starList and must notify the adapter afterwards.
 */
package com.bralatix.module.question_answer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bralatix.JavaBean.QuestionAndAnswer.QaStarList;
import com.bralatix.ble.R;
import com.bralatix.module.go.helper.ViewHelper;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.DecimalFormat;

public final class CoachDetailAdapter
  extends RecyclerView.Adapter
{
  /**
   * Formats the score to two decimals, e.g. 4.5 becomes "4.50" and 0 becomes "0.00".
   */
  private DecimalFormat dateFormat;
  public final Context mContext;
  public QaStarList starList;
  
  public CoachDetailAdapter(Context context)
  {
    this.mContext = context;
    this.starList = new QaStarList();
    this.dateFormat = new DecimalFormat("#0.00");
  }
  
  @Override
  public final int getItemCount()
  {
    return this.starList.getData().size();
  }
  
  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
  {
    ViewHolder viewHolder = (ViewHolder)holder;
    QaStarList.DataBean coach = this.starList.getData().get(position);
    // A null or empty avatar falls back to the bundled head image, so a recycled row never keeps
    // another coach's picture.
    if ((coach.getAvatar() != null) && (!coach.getAvatar().isEmpty())) {
      viewHolder.mIvCoachHead.setImageURI(coach.getAvatar());
    } else {
      viewHolder.mIvCoachHead.setActualImageResource(R.drawable.login_head);
    }
    // No badge is shown for zero or negative answer counts.
    if (coach.getQaAnswerCount() <= 0)
    {
      viewHolder.mTvCoachAnswerAccount.setVisibility(View.GONE);
    }
    else
    {
      viewHolder.mTvCoachAnswerAccount.setVisibility(View.VISIBLE);
      // Counts above 99 are capped: 150 shows as "99+" at 10sp, while 42 shows as "42" at 12sp.
      if (coach.getQaAnswerCount() > 99)
      {
        viewHolder.mTvCoachAnswerAccount.setText("99+");
        viewHolder.mTvCoachAnswerAccount.setTextSize(10.0F);
      }
      else
      {
        viewHolder.mTvCoachAnswerAccount.setText(coach.getQaAnswerCount() + "");
        viewHolder.mTvCoachAnswerAccount.setTextSize(12.0F);
      }
    }
    viewHolder.mTvCoachName.setText(coach.getUserName());
    viewHolder.mTvCoachCar.setText(coach.getCarType());
    // The score text puts two localized strings around the formatted number, e.g. a score of 4.5
    // gives score_en + "4.50" + score.
    viewHolder.mTvCoachPointNumber.setText(this.mContext.getString(R.string.score_en) + this.dateFormat.format(coach.getScore()) + this.mContext.getString(R.string.score));
    ViewHelper.applyPressDim(viewHolder.mTvCoachNote);
    // Both listeners are set again on every bind because a recycled row may now show a different
    // coach.
    viewHolder.mTvCoachNote.setOnClickListener(new CoachChatClickListener(this, coach));
    ViewHelper.applyPressDim(viewHolder.mIvCoachHead);
    viewHolder.mIvCoachHead.setOnClickListener(new CoachInfoClickListener(this, coach));
  }
  
  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    // The row is inflated without a parent, and AutoUtils then rescales its sizes.
    View view = View.inflate(this.mContext, R.layout.item_coach_detail, null);
    AutoUtils.autoSize(view);
    return new ViewHolder(view);
  }
  
  static class ViewHolder
    extends RecyclerView.ViewHolder
  {
    @BindView(R.id.iv_coach_head)
    SimpleDraweeView mIvCoachHead;
    @BindView(R.id.tv_coach_answer_account)
    TextView mTvCoachAnswerAccount;
    @BindView(R.id.tv_coach_car)
    TextView mTvCoachCar;
    @BindView(R.id.tv_coach_name)
    TextView mTvCoachName;
    @BindView(R.id.tv_coach_note)
    TextView mTvCoachNote;
    @BindView(R.id.tv_coach_point_number)
    TextView mTvCoachPointNumber;
    
    ViewHolder(View itemView)
    {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
