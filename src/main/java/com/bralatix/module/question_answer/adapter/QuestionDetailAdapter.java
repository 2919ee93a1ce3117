package com.bralatix.module.question_answer.adapter;

import android.view.Gravity;
import com.bralatix.util.LinkUtil;

import com.bralatix.util.TimeUtil;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralatix.JavaBean.QuestionAndAnswer.QaAnswerInfoBean;
import com.bralatix.ble.R;
import com.bralatix.module.go.helper.ViewHelper;
import com.bralatix.util.AppConstants;
import com.bralatix.util.MyApplicationLike;
import com.meg7.widget.CircleImageView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * Lists a question's answers; the question's owner sees a control to award part of the reward to
 * other people's answers.
 */
public final class QuestionDetailAdapter
        extends RecyclerView.Adapter
{
  public List<QaAnswerInfoBean> answers;
  /**
   * Set to the question owner's id; compared with the signed-in user and with each answerer.
   */
  public int currentUserId;

  public final Context context;

  public String label;

  public int rewardAmount;

  public QuestionDetailAdapter(Context paramContext)
  {
    this.context = paramContext;
  }

  // Shows the dialog for assigning part of the reward to the given answer.
  static void yiAdopt(QuestionDetailAdapter paramAdapter, QaAnswerInfoBean paramBean)
  {
    AlertDialog.Builder localBuilder = new AlertDialog.Builder(paramAdapter.context, R.style.dialog_white_theme);
    View localView = View.inflate(paramAdapter.context, R.layout.dialog_question_reward, null);
    ((TextView)localView.findViewById(R.id.tv_title)).setText(paramAdapter.context.getResources().getString(R.string.align_reward) + "-" + paramBean.getUserName());
    ((TextView)localView.findViewById(R.id.tv_dialog_reward_align)).setText("" + paramAdapter.rewardAmount);
    Button localButton = (Button)localView.findViewById(R.id.bt_reward_commit);
    EditText localEditText = (EditText)localView.findViewById(R.id.et_dialog_reward_number);
    AlertDialog localDialog = localBuilder.create();
    localEditText.addTextChangedListener(new RewardInputWatcher(paramAdapter, localEditText));
    localButton.setOnClickListener(new TimeConfirmClickListener(localEditText, paramBean, localDialog));
    localDialog.setView(localView);
    // The window attributes are only available after show().
    localDialog.show();
    Window localWindow = localDialog.getWindow();
    WindowManager.LayoutParams localAttributes = localWindow.getAttributes();
    localWindow.setGravity(Gravity.CENTER);
    localWindow.setAttributes(localAttributes);
  }

  @Override
  public final int getItemCount()
  {
    // Returns zero until answers is set, so the list can be shown before any data arrives.
    return this.answers == null ? 0 : this.answers.size();
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, int paramInt)
  {
    ViewHolder localViewHolder = (ViewHolder)paramViewHolder;
    // The question header in the item layout is never shown in this list.
    localViewHolder.rlayoutQuestion.setVisibility(View.GONE);
    QaAnswerInfoBean localQaAnswerInfoBean = this.answers.get(paramInt);
    if ((localQaAnswerInfoBean.getAvatar() != null) && (!localQaAnswerInfoBean.getAvatar().isEmpty())) {
      MyApplicationLike.getInstance().mImageLoader.displayImage(localQaAnswerInfoBean.getAvatar(), localViewHolder.ivAnswererHead, MyApplicationLike.getInstance().options);
    } else {
      localViewHolder.ivAnswererHead.setImageResource(R.drawable.login_head);
    }
    localViewHolder.tvAnswerDetailName.setText(localQaAnswerInfoBean.getUserName());
    localViewHolder.tvAnswerDetailTime.setText(TimeUtil.formatDateTime(localQaAnswerInfoBean.getCreateTime()));
    // A non-zero reward means this answer was already rewarded, so the amount is shown and the
    // award control is hidden.
    if (localQaAnswerInfoBean.getReward() != 0)
    {
      localViewHolder.tvAnswerDetailRewardNumber.setVisibility(View.VISIBLE);
      localViewHolder.tvAnswerDetailRewardNumber.setText(this.context.getResources().getString(R.string.gain) + localQaAnswerInfoBean.getReward() + this.context.getResources().getString(R.string.coin_quantifier));
      localViewHolder.tvAnswerDetailRewardAllocation.setVisibility(View.GONE);
    }
    else
    {
      // INVISIBLE (4) rather than GONE, so the layout keeps its space.
      localViewHolder.tvAnswerDetailRewardNumber.setVisibility(View.INVISIBLE);
      // The award control appears only when the signed-in user owns the question and did not write
      // this answer.
      if (AppConstants.currentUser.getUserId().equals(this.currentUserId + "")) {
        if (this.currentUserId != localQaAnswerInfoBean.getUserId())
        {
          localViewHolder.tvAnswerDetailRewardAllocation.setVisibility(View.VISIBLE);
          ViewHelper.applyPressDim(localViewHolder.tvAnswerDetailRewardAllocation);
          localViewHolder.tvAnswerDetailRewardAllocation.setOnClickListener(new QuestionAnswerClickListener(this, localQaAnswerInfoBean));
        }
        else
        {
          localViewHolder.tvAnswerDetailRewardAllocation.setVisibility(View.GONE);
        }
      }
      else {
        localViewHolder.tvAnswerDetailRewardAllocation.setVisibility(View.GONE);
      }
    }
    localViewHolder.tvAnswerDetailContent.setText(TextUtils.concat(this.context.getResources().getString(R.string.question_answer), LinkUtil.linkify(this.context, localQaAnswerInfoBean.getQaAnswerContent())));
    ViewHelper.applyPressFade(localViewHolder.rlayoutAnswer);
    // The listener is set again on each bind so a recycled row opens its own answer.
    localViewHolder.rlayoutAnswer.setOnClickListener(new AnswerDetailClickListener(this, localQaAnswerInfoBean));
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt)
  {
    // Inflated with no parent; AutoUtils then scales the view to the screen.
    View localView = View.inflate(this.context, R.layout.item_question_detail, null);
    AutoUtils.autoSize(localView);
    return new ViewHolder(localView);
  }

  static class ViewHolder
    extends RecyclerView.ViewHolder
  {
    @BindView(R.id.iv_answerer_head)
    CircleImageView ivAnswererHead;
    @BindView(R.id.rlayout_answer)
    RelativeLayout rlayoutAnswer;
    @BindView(R.id.rlayout_question)
    RelativeLayout rlayoutQuestion;
    @BindView(R.id.tv_answer_detail_content)
    TextView tvAnswerDetailContent;
    @BindView(R.id.tv_answer_detail_name)
    TextView tvAnswerDetailName;
    @BindView(R.id.tv_answer_detail_reward_allocation)
    TextView tvAnswerDetailRewardAllocation;
    @BindView(R.id.tv_answer_detail_reward_number)
    TextView tvAnswerDetailRewardNumber;
    @BindView(R.id.tv_answer_detail_time)
    TextView tvAnswerDetailTime;

    ViewHolder(View paramView)
    {
      super(paramView);
      ButterKnife.bind(this, paramView);
    }
  }
}
