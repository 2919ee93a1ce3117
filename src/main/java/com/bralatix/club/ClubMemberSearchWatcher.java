/*
 * Filters ClubMemberListActivity's members by name while the user types in filterEdit, and shows
 * the result through the adapter. Matching ignores case and accepts any substring. An empty field
 * gives the full list back. Only afterTextChanged does any work.
 */
package com.bralatix.club;

import android.text.Editable;
import android.text.TextWatcher;

import com.bralatix.JavaBean.Club.ClubMember;

import java.util.ArrayList;
import java.util.Iterator;

final class ClubMemberSearchWatcher implements TextWatcher {
	private ClubMemberListActivity activity;
	
	ClubMemberSearchWatcher(ClubMemberListActivity act) {
		super();
		this.activity = act;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		// For example, input "An" becomes "an" and matches "Brandon" and "ANNA". The text is read
		// from the field itself, not from the Editable argument.
		String input = this.activity.filterEdit.getText().toString().toLowerCase();
		if (this.activity.filterEdit.length() != 0) {
			ArrayList<ClubMember> result = new ArrayList<ClubMember>();
			Iterator<ClubMember> iter = this.activity.members.iterator();
			while (iter.hasNext()) {
				ClubMember m = iter.next();
				// Every member's user name must be non-null, or toLowerCase throws.
				if (m.getUserName().toLowerCase().contains(input)) {
					result.add(m);
				}
			}
			this.activity.adapter.setMembers(result);
			this.activity.adapter.notifyDataSetChanged();
		}
		else {
			// The full list reference is handed back, so the unfiltered members show again.
			this.activity.adapter.setMembers(this.activity.members);
			this.activity.adapter.notifyDataSetChanged();
		}
	}
}
