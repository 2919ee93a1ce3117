/*
 * Shows course tags in a RecyclerView and highlights the selected ones. Each bind reads the tag's
 * select flag to choose the background and text color. It also attaches a TagHolderClickListener
 * built from the adapter, the tag and the holder. The tags list is public and used by reference,
 * so changes made to it appear once the adapter is notified.
 */
package com.bralatix.module.School.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralatix.JavaBean.School.CourseTagList;
import com.bralatix.ble.R;

import java.util.List;

public final class SchoolTagAdapter extends RecyclerView.Adapter {
  public final Context context;
  public List<CourseTagList.DataBean.TagsBean> tags;
  public boolean showSelection;

  public SchoolTagAdapter(Context context, List<CourseTagList.DataBean.TagsBean> tags) {
    this.context = context;
    this.tags = tags;
    showSelection = true;
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    final ViewHolder mHolder = (ViewHolder) holder;
    CourseTagList.DataBean.TagsBean tagsBean = tags.get(position);
    mHolder.mTvSchoolTagName.setText(tagsBean.getTagName());
    // Both branches set the background and the color because holders are recycled; without the
    // else branch, a row reused from a selected tag would stay highlighted.
    if (tagsBean.isSlelect()) {
      mHolder.mLlSchoolTagName
          .setBackgroundResource(R.drawable.school_tag_select_shape);
      mHolder.mTvSchoolTagName.setTextColor(context.getResources().getColor(R.color.orange));
    } else {
      mHolder.mLlSchoolTagName.setBackground(null);
      mHolder.mTvSchoolTagName.setTextColor(context.getResources().getColor(R.color.text_color));
    }
    mHolder.mLlSchoolTagName.setOnClickListener(new TagHolderClickListener(this, tagsBean, mHolder));
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // The view is inflated without a parent, so the root's XML layout params are not applied by
    // inflation.
    return new ViewHolder(View.inflate(context, R.layout.item_school_tag, null));
  }

  @Override
  public final int getItemCount() {
    return tags.size();
  }

  static class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_school_tag_name)
    TextView mTvSchoolTagName;
    @BindView(R.id.ll_school_tag_name)
    LinearLayout mLlSchoolTagName;

    ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }
}
