package com.bralatix.module.FindFragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bralatix.JavaBean.QuestionAndAnswer.CoachInfo;
import com.bralatix.ble.R;

import java.util.ArrayList;

/**
 * Shows the Q&A stars set by setCoaches: avatar and name; a tap opens the star's album.
 */
public final class CoachAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private LayoutInflater inflater;
	private ArrayList<CoachInfo> coaches;
	
	Context context;
	
	public CoachAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	
	public final void setCoaches(ArrayList<CoachInfo> coaches) {
		this.coaches = coaches;
	}
	
	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new CoachViewHolder(inflater.inflate(R.layout.recyclerview_item_find_coach, parent, false));
	}
	
	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		CoachViewHolder coachViewHolder = (CoachViewHolder) holder;
		CoachInfo coach = coaches.get(position);
		if (coach.getAvatar() != null && !coach.getAvatar().isEmpty()) {
			coachViewHolder.avatar.setImageURI(coach.getAvatar());
		} else {
			coachViewHolder.avatar.setActualImageResource(R.drawable.new_avatar);
		}
		coachViewHolder.userName.setText(coach.getUserName());
		coachViewHolder.avatar.setOnClickListener(new CoachOpenListener(this, coach));
	}
	
	@Override
	public final int getItemCount() {
		return coaches != null ? coaches.size() : 0;
	}
	
	static final class CoachViewHolder extends RecyclerView.ViewHolder {
		SimpleDraweeView avatar;
		TextView userName;
		
		public CoachViewHolder(View view) {
			super(view);
			avatar = (SimpleDraweeView) view.findViewById(R.id.iv_avatar);
			userName = (TextView) view.findViewById(R.id.tv_user_name);
		}
	}
}
