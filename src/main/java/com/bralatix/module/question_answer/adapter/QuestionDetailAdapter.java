/*
 * RecyclerView adapter that lists the answers to one question, each as an item_question_detail row
 * showing avatar, name, time, reward state and answer text. The owner sets answers, currentUserId
 * and rewardAmount before the list is shown. A row either shows the reward its answer gained, or,
 * when the logged-in user matches currentUserId and did not write that answer, shows a
 * reward-allocation control. Tapping a row goes through AnswerDetailClickListener. yiAdopt builds
 * the separate dialog for entering a reward for one answer.
 */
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

public final class QuestionDetailAdapter
        extends RecyclerView.Adapter
{
  /**
   * Stays null until it is set; getItemCount then reports no rows.
   */
  public List<QaAnswerInfoBean> answers;
  /**
   * In onBindViewHolder it is compared both with the logged-in user's id and with each answer's
   * author id.
   */
  public int currentUserId;

  public final Context context;

  public String label;

  /**
   * Shown as the amount in the reward dialog that yiAdopt builds.
   */
  public int rewardAmount;

  public QuestionDetailAdapter(Context context)
  {
    this.context = context;
  }

  // Shows the dialog for assigning part of the reward to the given answer.
  static void yiAdopt(QuestionDetailAdapter adapter, QaAnswerInfoBean answer)
  {
    // Each call builds a new dialog; the input watcher and the commit listener both work on the
    // same EditText.
    AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context, R.style.dialog_white_theme);
    View view = View.inflate(adapter.context, R.layout.dialog_question_reward, null);
    ((TextView)view.findViewById(R.id.tv_title)).setText(adapter.context.getResources().getString(R.string.align_reward) + "-" + answer.getUserName());
    ((TextView)view.findViewById(R.id.tv_dialog_reward_align)).setText("" + adapter.rewardAmount);
    Button commitButton = (Button)view.findViewById(R.id.bt_reward_commit);
    EditText rewardInput = (EditText)view.findViewById(R.id.et_dialog_reward_number);
    // The dialog is created before its view is set, so the commit listener can be given the
    // dialog.
    AlertDialog dialog = builder.create();
    rewardInput.addTextChangedListener(new RewardInputWatcher(adapter, rewardInput));
    commitButton.setOnClickListener(new TimeConfirmClickListener(rewardInput, answer, dialog));
    dialog.setView(view);
    // The window attributes are only available after show().
    dialog.show();
    Window window = dialog.getWindow();
    WindowManager.LayoutParams attributes = window.getAttributes();
    // Centres the window, and the attributes read just before are written back to it.
    window.setGravity(Gravity.CENTER);
    window.setAttributes(attributes);
  }

  @Override
  public final int getItemCount()
  {
    return this.answers == null ? 0 : this.answers.size();
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
  {
    ViewHolder viewHolder = (ViewHolder)holder;
    // The question block inside each row is always hidden in this list.
    viewHolder.rlayoutQuestion.setVisibility(View.GONE);
    QaAnswerInfoBean answer = this.answers.get(position);
    // The shared image loader fetches the avatar URL; a null or empty URL falls back to the
    // default head, so recycled rows don't keep an old image.
    if ((answer.getAvatar() != null) && (!answer.getAvatar().isEmpty())) {
      MyApplicationLike.getInstance().mImageLoader.displayImage(answer.getAvatar(), viewHolder.ivAnswererHead, MyApplicationLike.getInstance().options);
    } else {
      viewHolder.ivAnswererHead.setImageResource(R.drawable.login_head);
    }
    viewHolder.tvAnswerDetailName.setText(answer.getUserName());
    viewHolder.tvAnswerDetailTime.setText(TimeUtil.formatDateTime(answer.getCreateTime()));
    // A nonzero reward is displayed and the allocation control is hidden, e.g. a reward of 20
    // gives gain + "20" + coin_quantifier.
    if (answer.getReward() != 0)
    {
      viewHolder.tvAnswerDetailRewardNumber.setVisibility(View.VISIBLE);
      viewHolder.tvAnswerDetailRewardNumber.setText(this.context.getResources().getString(R.string.gain) + answer.getReward() + this.context.getResources().getString(R.string.coin_quantifier));
      viewHolder.tvAnswerDetailRewardAllocation.setVisibility(View.GONE);
    }
    else
    {
      viewHolder.tvAnswerDetailRewardNumber.setVisibility(View.INVISIBLE);
      // The ids are compared as strings: currentUserId 15 matches only a logged-in id of "15".
      if (AppConstants.currentUser.getUserId().equals(this.currentUserId + "")) {
        // The allocation control appears only on answers written by someone other than
        // currentUserId.
        if (this.currentUserId != answer.getUserId())
        {
          viewHolder.tvAnswerDetailRewardAllocation.setVisibility(View.VISIBLE);
          ViewHelper.applyPressDim(viewHolder.tvAnswerDetailRewardAllocation);
          // The listener is replaced on each bind, so a recycled row acts on its current answer.
          viewHolder.tvAnswerDetailRewardAllocation.setOnClickListener(new QuestionAnswerClickListener(this, answer));
        }
        else
        {
          viewHolder.tvAnswerDetailRewardAllocation.setVisibility(View.GONE);
        }
      }
      else {
        viewHolder.tvAnswerDetailRewardAllocation.setVisibility(View.GONE);
      }
    }
    // The text is the answer prefix string followed by the answer content passed through
    // LinkUtil.linkify.
    viewHolder.tvAnswerDetailContent.setText(TextUtils.concat(this.context.getResources().getString(R.string.question_answer), LinkUtil.linkify(this.context, answer.getQaAnswerContent())));
    ViewHelper.applyPressFade(viewHolder.rlayoutAnswer);
    // This listener is also rebuilt on every bind, so it always holds the answer now in the row.
    viewHolder.rlayoutAnswer.setOnClickListener(new AnswerDetailClickListener(this, answer));
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    View view = View.inflate(this.context, R.layout.item_question_detail, null);
    AutoUtils.autoSize(view);
    return new ViewHolder(view);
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

    ViewHolder(View itemView)
    {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
