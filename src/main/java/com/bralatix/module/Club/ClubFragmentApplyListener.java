/*
 * Click handler on a ClubFragment that hides the fragment's unapproved-member notice and opens
 * ClubApplyMemberActivity. It passes the fragment's unApproveMembers as a parcelable array list
 * under "ClubApplyMember".
 */
package com.bralatix.module.Club;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralatix.club.ClubApplyMemberActivity;

final class ClubFragmentApplyListener implements View.OnClickListener{
    private ClubFragment fragment;

    ClubFragmentApplyListener(ClubFragment fragment){
        this.fragment = fragment;

    }

    @Override
    public final void onClick(View v) {
        // The notice is hidden before launching, so it is already gone when the user comes back.
        fragment.tvUnapproveClubMessage.setVisibility(View.GONE);

        Intent intent = new Intent(fragment.getActivity(), ClubApplyMemberActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("ClubApplyMember", fragment.unApproveMembers);
        intent.putExtras(bundle);
        fragment.startActivity(intent);

    }

}
