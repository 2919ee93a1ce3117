/*
 * ButterKnife ViewBinder for ClubMemberAddManagerActivity. Its bind() constructs a
 * ClubMemberAddManagerActivityUnbinder from the target, finder and source and returns it as the
 * Unbinder.
 */
package com.bralatix.module.Club;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ClubMemberAddManagerActivity_ViewBinder implements ViewBinder<com.bralatix.module.Club.ClubMemberAddManagerActivity> {
  @Override
  public Unbinder bind(Finder finder, com.bralatix.module.Club.ClubMemberAddManagerActivity target, Object source) {
    return new com.bralatix.module.Club.ClubMemberAddManagerActivityUnbinder<>(target, finder, source);
  }
}
