package com.bralatix.module.Club;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bralatix.HttpConnect.Api.ClubApiManager;
import com.bralatix.JavaBean.Club.ClubInfo;
import com.bralatix.JavaBean.Club.ClubUnReadMessageCount;
import com.bralatix.Widget.FullyGridLayoutManager;
import com.bralatix.ble.R;
import com.bralatix.module.Activity.UserAdapter;
import com.bralatix.module.go.helper.ViewHelper;

import java.util.ArrayList;
import java.util.Map;

/**
 * Description：俱乐部信息适配器
 */

public final class ClubAdapter extends PagerAdapter {

    public ApplyClubListener applyListener;
    Context context;
    Map<String, ClubUnReadMessageCount> unReadMessageCounts;
    //俱乐部信息
    private ArrayList<ClubInfo> clubs;
    //填充器
    private LayoutInflater inflater;
    //行布局集合
    private ArrayList<RelativeLayout> rowLayouts;

    public ClubAdapter(Context context){
        this.context = context;
        inflater = LayoutInflater.from(context);
        rowLayouts = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return clubs != null? clubs.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public final void setClubs(ArrayList<ClubInfo> clubInfo){
        this.clubs = clubInfo;
    }

    public final void setUnReadMessageCounts(Map<String, ClubUnReadMessageCount> unReadMessageCounts){
        this.unReadMessageCounts = unReadMessageCounts;
    }

    public final View getRowView(int position){
        return rowLayouts.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        //将布局文件创建为view
        View view = inflater.inflate(R.layout.recyclerview_item_club, container, false);
        container.addView(view);

        final ViewHolder viewHolder = new ViewHolder(view);

        ClubInfo clubInfo = clubs.get(position);
        //设置俱乐部内信息
        if(clubInfo.getLogo() != null && !clubInfo.getLogo().isEmpty()){
            viewHolder.ivClubLogo.setImageURI(clubInfo.getLogo());
            //背景图：logo经后处理器处理后显示
            SimpleDraweeView ivPicture = viewHolder.ivPicture;
            String logo = clubInfo.getLogo();
            try {
                com.facebook.imagepipeline.request.ImageRequest request = com.facebook.imagepipeline.request.ImageRequestBuilder.newBuilderWithSource(Uri.parse(logo))
                        .setPostprocessor(new com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor(25)).build();
                ivPicture.setController(com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
                        .setOldController(ivPicture.getController()).setImageRequest(request).build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            viewHolder.ivClubLogo.setActualImageResource(R.drawable.background_picture_user_information);
        }
        viewHolder.tvClueName.setText(clubInfo.getClubName());
        viewHolder.tvMemberAccount.setText(context.getText(R.string.member) + ":  " + clubInfo.getMemberCount());
        viewHolder.tvPresident.setText(clubInfo.getUserName());
        if(clubInfo.getVicePresidentList() != null){
            ArrayList<ClubInfo.VicePresident> vicePresidents = clubInfo.getVicePresidentList();
            if(vicePresidents.size() > 0){
                viewHolder.tvVicePresident1.setText(vicePresidents.get(0).getUserName());
            }
            if(vicePresidents.size() > 1){
                viewHolder.tvVicePresident2.setText(vicePresidents.get(1).getUserName());
            }
        }
        viewHolder.tvQQ.setText(clubInfo.getQqGroup());
        //公告
        viewHolder.tvAnnounce.setText(context.getText(R.string.club_announce) + clubInfo.getDescription());
        //设置官方
        viewHolder.ivTagOfficial.setVisibility(View.GONE);
        viewHolder.ivTagMember.setVisibility(View.GONE);
        if(clubInfo.getClubType() == 1){
            viewHolder.ivTagOfficial.setVisibility(View.VISIBLE);
            viewHolder.ivTagOfficial.setImageResource(R.drawable.events_list_official);
        }
        if(clubInfo.getIsMember() == 1){
            viewHolder.ivTagMember.setVisibility(View.VISIBLE);
            viewHolder.ivTagMember.setImageResource(R.drawable.club_tag_member);
        }
        if(clubInfo.getMemberList() != null){
           viewHolder.tvMember.setText(clubInfo.getMemberCount() + "");
        }
        //查看成员
        viewHolder.btnMemberAccount.setOnClickListener(new ClubAdapterClickListener(this, clubInfo));
        //创建用户头像
        viewHolder.recyclerViewMember.setLayoutManager(new FullyGridLayoutManager(context, 5));
        UserAdapter userAdapter = new UserAdapter(context);
        userAdapter.setUsers(clubInfo.getMemberList());
        viewHolder.recyclerViewMember.setAdapter(userAdapter);

        ViewHelper.applyPressDim(viewHolder.tvApply);
        //设置申请按钮文字
        if(clubInfo.getIsMember() == 1){
            viewHolder.tvApply.setText(R.string.club_join_group_chat);
        }else{
            viewHolder.tvApply.setText(R.string.club_join);
        }
        viewHolder.tvApply.setOnClickListener(new ClubItemClickListener(this, clubInfo));

        //缓存rLayout
        if(position < rowLayouts.size()){
            rowLayouts.set(position, viewHolder.rLayout);
        }else{
            while(rowLayouts.size() < position){
                rowLayouts.add(null);
            }
            rowLayouts.add(viewHolder.rLayout);
        }

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        rowLayouts.set(position, null);
    }

    public static final class ApplyClubListener {
        private ClubFragment fragment;
        public final void applyClub(ClubInfo clubInfo){
            fragment.sendRequest(ClubApiManager.applyClub(clubInfo.getClubId()));
        }
        ApplyClubListener(ClubFragment fragment){
            this.fragment = fragment;
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_club_logo)
        SimpleDraweeView ivClubLogo;
        @BindView(R.id.cardview)
        CardView cardView;
        @BindView(R.id.rlayout)
        RelativeLayout rLayout;
        @BindView(R.id.iv_picture)
        SimpleDraweeView ivPicture;
        @BindView(R.id.tv_apply)
        TextView tvApply;
        @BindView(R.id.tv_clue_name)
        TextView tvClueName;
        @BindView(R.id.btn_member_account)
        TextView btnMemberAccount;
        @BindView(R.id.iv_tag_official)
        ImageView ivTagOfficial;
        @BindView(R.id.iv_tag_member)
        ImageView ivTagMember;
        @BindView(R.id.tv_member_account)
        TextView tvMemberAccount;
        @BindView(R.id.tv_member)
        TextView tvMember;
        @BindView(R.id.tv_president)
        TextView tvPresident;
        @BindView(R.id.tv_vice_president_1)
        TextView tvVicePresident1;
        @BindView(R.id.tv_vice_president_2)
        TextView tvVicePresident2;
        @BindView(R.id.tv_QQ)
        TextView tvQQ;
        @BindView(R.id.tv_announce)
        TextView tvAnnounce;
        @BindView(R.id.recyclerView_member)
        RecyclerView recyclerViewMember;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
