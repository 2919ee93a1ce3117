/*
 * ButterKnife ViewBinder for TopicAdapter.ViewHolderReward: each bind call creates a new
 * ViewHolderRewardBinder from target, finder and source, and returns it as the Unbinder.
 */
package com.bralatix.Share;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopicAdapter$ViewHolderReward_ViewBinder
  implements ViewBinder<TopicAdapter.ViewHolderReward>
{
  @Override
  public Unbinder bind(Finder finder, TopicAdapter.ViewHolderReward target, Object source)
  {
    return new ViewHolderRewardBinder<>(target, finder, source);
  }
}
