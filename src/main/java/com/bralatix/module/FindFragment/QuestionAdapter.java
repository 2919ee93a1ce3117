/*
 * Shows at most three questions in a RecyclerView. Each row shows the asker's name followed by ":
 * " and then the question title, and gets a QuestionOpenListener built from this adapter and its
 * question. setQuestions only replaces the list reference, so the caller must notify the adapter
 * before rows redraw.
 */
package com.bralatix.module.FindFragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatix.JavaBean.QuestionAndAnswer.QaQuestionDetail;
import com.bralatix.ble.R;

import java.util.ArrayList;

public final class QuestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private LayoutInflater inflater;
	private ArrayList<QaQuestionDetail> questions;
	
	/**
	 * Package-visible, unlike the other fields, so other classes in this package can read it.
	 */
	Context context;
	
	public QuestionAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	
	public final void setQuestions(ArrayList<QaQuestionDetail> questions) {
		this.questions = questions;
	}
	
	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new QuestionViewHolder(inflater.inflate(R.layout.recyclerview_item_find_question, parent, false));
	}
	
	@SuppressWarnings("ConstantConditions")
	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		QuestionViewHolder questionViewHolder = (QuestionViewHolder) holder;
		// position is always below getItemCount, so only the first three entries are ever read.
		QaQuestionDetail question = questions.get(position);
		questionViewHolder.userName.setText(question.getUserName() + ": ");
		questionViewHolder.content.setText(question.getQaQuestionTitle());
		questionViewHolder.layout.setOnClickListener(new QuestionOpenListener(this, question));
	}
	
	@Override
	public final int getItemCount() {
		// Caps the count at three and treats a null list as empty; for example, 5 questions give
		// 3, 2 give 2, and null gives 0.
		return questions != null ? questions.size() > 3 ? 3 : questions.size() : 0;
	}
	
	static final class QuestionViewHolder extends RecyclerView.ViewHolder {
		LinearLayout layout;
		TextView userName, content;
		
		public QuestionViewHolder(View view) {
			super(view);
			// Views are looked up once per holder, so rebinding reuses these references.
			layout = (LinearLayout) view.findViewById(R.id.llayout);
			userName = (TextView) view.findViewById(R.id.tv_user_name);
			content = (TextView) view.findViewById(R.id.tv_content);
		}
	}
}
