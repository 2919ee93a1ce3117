/*
 * Shows a three-tab message dialog whose tabs share one ListView and one MissionAdapter: tab 0
 * lists notes, tab 1 a merged list of steal and attack records, and tab 2 system messages.
 * onCreateView looks up the views, merges the two record lists by creation time into
 * attackMessages and opens on tab 0. onClick switches tabs by setting the adapter's tabType,
 * refreshing the list, recolouring the tab strip through selectTab and marking that source read.
 * setUiBeforShow sets the animations and shows or hides each tab's unread hint from the read
 * flags.
 */
package com.bralatix.module.go.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralatix.JavaBean.game.GameAttackMessageData;
import com.bralatix.JavaBean.game.GameStealAndAttackMessageData;
import com.bralatix.JavaBean.game.GameStealMessageData;
import com.bralatix.JavaBean.game.GameSystemMessageList;
import com.bralatix.JavaBean.game.NoteData;
import com.bralatix.ble.R;
import com.bralatix.module.go.helper.MaterialUtil;
import com.bralatix.module.go.helper.ViewHelper;
import com.bralatix.util.AppConstants;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public final class MissionMessageDialog extends com.flyco.dialog.widget.base.BaseDialog implements View.OnClickListener {

    /**
     * Source for tab 2. The adapter reads its data list, and onClick sets its read flag.
     */
    public final GameSystemMessageList systemMessages;
    /**
     * Source for tab 0, indexed by row position in the adapter.
     */
    public final ArrayList<NoteData> notes;
    public MessageListener listener;
    /**
     * Set while rows are bound in getView. It holds the note of the last tab-0 row drawn, which is
     * not necessarily the row the user taps.
     */
    public NoteData selectedNote;
    /**
     * Set while tab-1 rows are bound. It holds the last attack record drawn, which is not
     * necessarily the tapped one.
     */
    public GameStealAndAttackMessageData selectedMessage;
    /**
     * Steal and attack records merged by onCreateView, newest first when both inputs are newest
     * first. This is the source for tab 1.
     */
    public ArrayList<GameStealAndAttackMessageData> attackMessages = new ArrayList<>();
    /**
     * Created in onCreateView and replaced with a fresh parser on every tab-1 row bind.
     */
    public DateFormat dateFormat;
    /**
     * Only decides whether the steal tab's hint icon shows. The dialog always opens on tab 0.
     */
    private int initialTab;
    private MissionAdapter adapter;
    private com.flyco.animation.BaseAnimatorSet inAnimation = new com.flyco.animation.BounceEnter.BounceTopEnter();
    private com.flyco.animation.BaseAnimatorSet outAnimation = new com.flyco.animation.FadeExit.FadeExit();
    private GameAttackMessageData attackData;
    private GameStealMessageData stealData;
    private TextView stealTabText;
    private TextView attackTabText;
    private TextView noticeTabText;
    private RelativeLayout stealTabLayout;
    private RelativeLayout attackTabLayout;
    private RelativeLayout noticeTabLayout;
    private ListView missionListView;
    private ImageView stealHintIcon;
    private ImageView attackHintIcon;
    private ImageView systemHintIcon;

    /**
     * Stores the sources only; the merge and the view lookups wait for onCreateView.
     * attackMessage, stealMessage and attackMessage's data list must be non-null, because
     * onCreateView calls into them without checks.
     */
    public MissionMessageDialog(Context context, GameAttackMessageData attackMessage, GameStealMessageData stealMessage, GameSystemMessageList systemMessages, ArrayList<NoteData> notes, int initialTab) {
        super(context);
        attackData = attackMessage;
        stealData = stealMessage;
        this.systemMessages = systemMessages;
        this.notes = notes;
        this.initialTab = initialTab;
    }

    @Override
    public final View onCreateView() {
        // The dialog takes 90% of the screen width.
        widthScale(0.9f);
        View contentView = View.inflate(mContext, R.layout.dialog_game_mission_message, null);
        stealTabText = (TextView) contentView.findViewById(R.id.tv_steal_message);
        attackTabText = (TextView) contentView.findViewById(R.id.tv_attack_message);
        noticeTabText = (TextView) contentView.findViewById(R.id.tv_mission_dialog_notice);
        stealTabLayout = (RelativeLayout) contentView.findViewById(R.id.rl_steal_message);
        attackTabLayout = (RelativeLayout) contentView.findViewById(R.id.rl_attack_message);
        noticeTabLayout = (RelativeLayout) contentView.findViewById(R.id.rl_mission_dialog_notice);
        stealHintIcon = (ImageView) contentView.findViewById(R.id.ibt_game_steal_message_hint);
        attackHintIcon = (ImageView) contentView.findViewById(R.id.ibt_game_attack_message_hint);
        systemHintIcon = (ImageView) contentView.findViewById(R.id.ibt_game_system_message_hint);
        missionListView = (ListView) contentView.findViewById(R.id.lv_mission_dialog);
        ViewHelper.applyPressFade(stealTabText);
        ViewHelper.applyPressFade(attackTabText);
        ViewHelper.applyPressFade(noticeTabText);
        dateFormat = MaterialUtil.createIsoDateFormat();
          // Merge step: the time of attack record i is compared with the head of the steal list,
          // and the later of the two is appended. A later steal head is removed from stealData and
          // the same i is tried again. Trace with attack times [10, 8] and steal times [9, 7]: 10
          // is appended, 9 is taken from the steals and i repeats, then 8 is appended, leaving [7]
          // for the tail loop below.
          for (int i = 0; i < attackData.getData().size(); i++) {
            String attackMessageTime = attackData.getData().get(i).getCreateTime();
            // When the steal list is null or has run out, the remaining attack records are
            // appended in order.
            if (stealData.getData() != null && stealData.getData().size() != 0) {
                String stealMessageTime = stealData.getData().get(0).getCreateTime();
                try {
                    Date attackDate = dateFormat.parse(attackMessageTime);
                    Date stealDate = dateFormat.parse(stealMessageTime);
                    long attackTime = attackDate.getTime();
                    long stealTime = stealDate.getTime();

                    // The comparison is strict, so on equal times the attack record is appended
                    // first.
                    if (attackTime < stealTime) {
                        GameStealAndAttackMessageData attackBean = stealData.getData().remove(0);
                        attackMessages.add(attackBean);
                        // 当前攻击消息继续与下一条偷取消息比较
                        i--;
                    } else {
                        GameStealAndAttackMessageData attackBean = attackData.getData().get(i);
                        attackMessages.add(attackBean);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                GameStealAndAttackMessageData attackBean = attackData.getData().get(i);
                attackMessages.add(attackBean);
            }
        }

        // Steal records not merged above are appended in their existing order. Merged ones have
        // already been removed from stealData.
        if (stealData.getData() == null || stealData.getData().size() == 0) {
        } else {
            for (int i = 0; i < stealData.getData().size(); i++) {
                GameStealAndAttackMessageData attackBean = stealData.getData().get(i);
                attackMessages.add(attackBean);
            }
        }
        stealTabText.setOnClickListener(this);
        attackTabText.setOnClickListener(this);
        noticeTabText.setOnClickListener(this);
        // Tab 0 is highlighted and the adapter starts on notes, whatever initialTab holds.
        selectTab(0);
        adapter = new MissionAdapter();
        adapter.tabType = 0;
        missionListView.setAdapter(adapter);
        return contentView;
    }

    @Override
    public final void setUiBeforShow() {
        showAnim(inAnimation);
        dismissAnim(outAnimation);
        // The attack tab's hint covers both sources and is hidden only when the attack data and
        // the steal data are both read.
        if (attackData.isRead() && stealData.isRead()) {
            attackHintIcon.setVisibility(View.GONE);
        } else {
            attackHintIcon.setVisibility(View.VISIBLE);
        }
        // Any initialTab other than 0 shows the steal tab's hint.
        if (initialTab != 0) {
            stealHintIcon.setVisibility(View.VISIBLE);
        } else {
            stealHintIcon.setVisibility(View.GONE);
        }
        if (!systemMessages.isRead()) {
            systemHintIcon.setVisibility(View.VISIBLE);
        } else {
            systemHintIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onClick(View v) {
        // Each branch points the shared adapter at another source, redraws, scrolls back to the
        // first row, highlights the tab, hides its hint and sets that source's read flag.
        switch (v.getId()) {
            case R.id.tv_steal_message:
                selectTab(0);
                adapter.tabType = 0;
                adapter.notifyDataSetChanged();
                missionListView.setSelection(0);
                stealHintIcon.setVisibility(View.GONE);
                stealData.setRead(true);
                break;
            case R.id.tv_attack_message:
                adapter.tabType = 1;
                adapter.notifyDataSetChanged();
                missionListView.setSelection(0);
                selectTab(1);
                attackHintIcon.setVisibility(View.GONE);
                attackData.setRead(true);
                break;
            case R.id.tv_mission_dialog_notice:
                adapter.tabType = 2;
                adapter.notifyDataSetChanged();
                missionListView.setSelection(0);
                selectTab(2);
                systemHintIcon.setVisibility(View.GONE);
                systemMessages.setRead(true);
                break;
        }
    }

    /**
     * Brightens the chosen tab's background and text and darkens the other two. A position outside
     * 0–2 changes nothing.
     */
    private void selectTab(int position) {
        switch (position) {
            case 0:
                stealTabLayout.setBackgroundColor(mContext.getResources().getColor(R.color.game_mission_bright_bg));
                attackTabLayout.setBackgroundColor(mContext.getResources().getColor(R.color.game_mission_dark_bg));
                noticeTabLayout.setBackgroundColor(mContext.getResources().getColor(R.color.game_mission_dark_bg));
                stealTabText.setTextColor(mContext.getResources().getColor(R.color.game_mission_bright_textcolor));
                attackTabText.setTextColor(mContext.getResources().getColor(R.color.game_mission_dark_textcolor));
                noticeTabText.setTextColor(mContext.getResources().getColor(R.color.game_mission_dark_textcolor));
                break;
            case 1:
                stealTabLayout.setBackgroundColor(mContext.getResources().getColor(R.color.game_mission_dark_bg));
                attackTabLayout.setBackgroundColor(mContext.getResources().getColor(R.color.game_mission_bright_bg));
                noticeTabLayout.setBackgroundColor(mContext.getResources().getColor(R.color.game_mission_dark_bg));
                stealTabText.setTextColor(mContext.getResources().getColor(R.color.game_mission_dark_textcolor));
                attackTabText.setTextColor(mContext.getResources().getColor(R.color.game_mission_bright_textcolor));
                noticeTabText.setTextColor(mContext.getResources().getColor(R.color.game_mission_dark_textcolor));
                break;
            case 2:
                stealTabLayout.setBackgroundColor(mContext.getResources().getColor(R.color.game_mission_dark_bg));
                attackTabLayout.setBackgroundColor(mContext.getResources().getColor(R.color.game_mission_dark_bg));
                noticeTabLayout.setBackgroundColor(mContext.getResources().getColor(R.color.game_mission_bright_bg));
                stealTabText.setTextColor(mContext.getResources().getColor(R.color.game_mission_dark_textcolor));
                attackTabText.setTextColor(mContext.getResources().getColor(R.color.game_mission_dark_textcolor));
                noticeTabText.setTextColor(mContext.getResources().getColor(R.color.game_mission_bright_textcolor));
                break;
        }
    }

    /**
     * Callbacks for taps on a steal record, a note or an attack record.
     */
    public interface MessageListener {
        void onStealMessageClick(GameStealAndAttackMessageData message);

        void onNoteClick(NoteData note);

        void onAttackMessageClick(GameStealAndAttackMessageData message);
    }

    /**
     * Row source for all three tabs. tabType picks which list getCount and getView read, and
     * onClick changes it before calling notifyDataSetChanged.
     */
    final class MissionAdapter extends BaseAdapter {
        final MissionMessageDialog dialog = MissionMessageDialog.this;

        public int tabType = 0;
        /**
         * One holder field per adapter, reassigned on each getView call to the row being bound.
         */
        private ViewHolder holder;
        /**
         * Starts empty and keeps the last successfully formatted time between getView calls.
         */
        private String formattedTime = "";
        private GameStealAndAttackMessageData currentMessage;
        private StringBuffer messageBuilder;

        @Override
        public final int getCount() {
            // Any tabType outside 0–2 gives an empty list.
            return tabType == 0 ? notes.size() : tabType == 1 ? attackMessages.size() : tabType == 2 ? systemMessages.data.size() : 0;
        }

        /**
         * Rows are reached only by position inside getView, so no item object or stable id is
         * provided.
         */
        @Override
        public final Object getItem(int position) {
            return null;
        }

        @Override
        public final long getItemId(int position) {
            return 0;
        }

        @Override
        public final View getView(final int position, View view, ViewGroup parent) {
            // New rows are inflated, auto-scaled once, given press feedback and tagged with their
            // holder. Recycled rows reuse the tagged holder, so the view lookups run once per row
            // view.
            if (view == null) {
                view = View.inflate(mContext, R.layout.lv_game_message, null);
                holder = new ViewHolder(view);
                AutoUtils.autoSize(view);
                ViewHelper.applyPressFade(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // The badge is reset first because a recycled row may still show one from an earlier
            // bind. Only tab 0 can turn it back on.
            holder.mRlItemGameNote.setVisibility(View.GONE);
            switch (tabType) {
                case 0:
                    selectedNote = notes.get(position);
                    if (notes.get(position).fromUserName != null) {
                        String noteSender = notes.get(position).fromUserName;
                        holder.mItemGameMessage.setText(noteSender);
                    }
                    int noteCount = notes.get(position).messageCount;
                    // Counts above 99 are capped: 7 shows "7" and 150 shows "99+". A count of 0 or
                    // less hides the number and leaves the badge layout gone from the reset above.
                    if (noteCount > 0) {
                        holder.mRlItemGameNote.setVisibility(View.VISIBLE);
                        holder.mTvItemGameNote.setVisibility(View.VISIBLE);
                        if (noteCount <= 99) {
                            holder.mTvItemGameNote.setText(String.valueOf(noteCount));
                        } else {
                            holder.mTvItemGameNote.setText("99+");
                        }
                    } else {
                        holder.mTvItemGameNote.setVisibility(View.INVISIBLE);
                    }
                    break;
                case 1:
                    // A non-null material name marks a steal record, and a null one marks an
                    // attack record.
                    if (attackMessages.get(position).getMaterialName() != null) {
                        currentMessage = attackMessages.get(position);
                        Date date;
                        try {
                            // The ISO parser produces the Date, which is printed again as month,
                            // day, hour and minute.
                            dateFormat = MaterialUtil.createIsoDateFormat();
                            date = dateFormat.parse(currentMessage.getCreateTime());
                            SimpleDateFormat sdf = new SimpleDateFormat("MM'月'dd'日'HH:mm");
                            formattedTime = sdf.format(date);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        messageBuilder = new StringBuffer();
                        // Rows are numbered from 1, so position 0 starts with "1. ".
                        messageBuilder.append(position + 1);
                        messageBuilder.append(". ");
                        messageBuilder.append(currentMessage.getUserName() + " ");
                        messageBuilder.append("在" + formattedTime);
                        // A stealType of 0 is a failed steal and shows the fixed penalty from
                        // AppConstants.gameStealPunishment. Any other value shows the amount and
                        // the material taken.
                        if (currentMessage.getStealType() == 0) {
                            messageBuilder.append("偷取您的领地失败，支付您");
                            messageBuilder.append(AppConstants.gameStealPunishment);
                            messageBuilder.append("个金币作为罚金");
                        } else {
                            messageBuilder.append("成功偷取了您的");
                            messageBuilder.append(currentMessage.getAmount());
                            messageBuilder.append("个");
                            messageBuilder.append(currentMessage.getMaterialName());
                        }
                        messageBuilder.append("(点击定位避难所)");
                    } else {
                        selectedMessage = attackMessages.get(position);
                        messageBuilder = new StringBuffer();
                        messageBuilder.append(position + 1);
                        messageBuilder.append(". ");
                        messageBuilder.append(selectedMessage.getUserName() + " ");
                        Date date;
                        try {
                            dateFormat = MaterialUtil.createIsoDateFormat();
                            date = dateFormat.parse(selectedMessage.getCreateTime());
                            SimpleDateFormat sdf = new SimpleDateFormat("MM'月'dd'日'HH:mm");
                            formattedTime = sdf.format(date);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        messageBuilder.append("在" + formattedTime);
                        messageBuilder.append("消耗了");
                        messageBuilder.append(selectedMessage.getEnergyValue());
                        messageBuilder.append("个炸弹");
                        // With an owner id of 0, an againstStatus of 0 reads as an attack and any
                        // other status as a capture. A non-zero owner id gives the capture text
                        // that adds shelter ownership.
                        if (selectedMessage.getOwnerUserId() == 0) {
                            if (selectedMessage.getAgainstStatus() == 0) {
                                messageBuilder.append("攻击了您的空间引擎");
                            } else {
                                messageBuilder.append("攻占了您的一座空间引擎");
                            }
                        } else {
                            messageBuilder.append("攻占了您的一座空间引擎,获得了避难所的所有权");
                        }
                        messageBuilder.append("(点击查看详情)");
                    }
                    // setText takes the StringBuffer as a CharSequence.
                    holder.mItemGameMessage.setText(messageBuilder);
                    break;
                case 2:
                    // Tab 2 shows each system message's content, numbered from 1.
                    final GameSystemMessageList.SystemMessage messageBean = systemMessages.data.get(position);
                    messageBuilder = new StringBuffer();
                    messageBuilder.append(position + 1);
                    messageBuilder.append(". ");
                    messageBuilder.append(messageBean.messageContent);
                    holder.mItemGameMessage.setText(messageBuilder);
                    break;
            }
            // A new listener is made on each bind with this adapter and the row's current
            // position, so a recycled row reports the position it now shows.
            view.setOnClickListener(new MissionItemClickListener(this, position));
            return view;
        }

        /**
         * ButterKnife.bind fills these fields from the row layout. The binding for this class is
         * done through MissionMessageDialog$MissionAdapter$ViewHolder_ViewBinder.
         */
        class ViewHolder {
            @BindView(R.id.item_game_message)
            TextView mItemGameMessage;
            @BindView(R.id.iv_item_game_note)
            ImageView mIvItemGameNote;
            @BindView(R.id.rl_item_game_note)
            AutoRelativeLayout mRlItemGameNote;
            @BindView(R.id.tv_item_game_note)
            TextView mTvItemGameNote;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

}
