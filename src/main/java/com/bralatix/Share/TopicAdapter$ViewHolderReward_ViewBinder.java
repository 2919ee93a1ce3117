package com.bralatix.Share;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopicAdapter$ViewHolderReward_ViewBinder
  implements ViewBinder<TopicAdapter.ViewHolderReward>
{
  @Override
  public Unbinder bind(Finder paramFinder, TopicAdapter.ViewHolderReward paramViewHolderReward, Object paramObject)
  {
    return new ViewHolderRewardBinder<>(paramViewHolderReward, paramFinder, paramObject);
  }
}
