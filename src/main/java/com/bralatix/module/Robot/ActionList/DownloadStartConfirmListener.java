/*
 * Handles confirm and cancel on the shared yes/no dialog when the tapped action is not yet
 * downloaded. Its confirm logic matches DownloadAgainConfirmListener. Status 1 adds the task, 4
 * resumes it, and 8, 16 or 32 rebuild it with the same id, name, URL and image URL and add the new
 * one. Any other status only closes the dialog. Added and resumed tasks report to the adapter's
 * DownloadListener.
 */
package com.bralatix.module.Robot.ActionList;

import com.bralatix.Widget.dialog.InputDialog;

final class DownloadStartConfirmListener implements InputDialog.InputDialogListener {
    private DownloadClickListener owner;

    DownloadStartConfirmListener(DownloadClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onConfirm() {
        this.owner.adapter.dialog.dismiss();
        com.xckevin.download.DownloadTask task = this.owner.action.getDownloadTask();
        // A null task would fail at getStatus, so the action must carry one before the dialog is
        // confirmed.
        switch (task.getStatus()) {
            case 1:
                com.xckevin.download.DownloadManager.getInstance().addTask(task, this.owner.adapter.downloadListener);
                return;
            case 4:
                com.xckevin.download.DownloadManager.getInstance().resume(task, this.owner.adapter.downloadListener);
                return;
            case 8:
            case 16:
            case 32:
                // restart from a fresh task built from the old one
                com.xckevin.download.DownloadTask newTask = new com.xckevin.download.DownloadTask();
                newTask.setId(task.getId());
                newTask.setName(task.getName());
                newTask.setUrl(task.getUrl());
                newTask.setImageUrl(task.getImageUrl());
                // Storing the new task on the action first lets the row read its status on the
                // next bind and lets a later tap rebuild from it again.
                this.owner.action.setDownloadTask(newTask);
                com.xckevin.download.DownloadManager.getInstance().addTask(newTask, this.owner.adapter.downloadListener);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onCancel() {
        this.owner.adapter.dialog.dismiss();
    }
}
