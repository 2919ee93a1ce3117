/*
 * Runnable that sends the owner's activity content to its jsBridge, skipping content that is null
 * or empty.
 */
package com.bralatix.module.School.ui;

final class ContentSender implements Runnable {

  private EditActivityDelayedTask owner;

  ContentSender(EditActivityDelayedTask owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    if (owner.activity.content != null && !"".equals(owner.activity.content)) {
      owner.activity.jsBridge.sendContent(owner.activity.content);
    }
  }
}
