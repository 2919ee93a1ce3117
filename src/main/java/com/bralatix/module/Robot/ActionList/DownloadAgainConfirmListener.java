/*
 * Handles confirm and cancel on the shared yes/no dialog when the tapped action is already marked
 * downloaded. Confirming closes the dialog and acts on the action's download task by status.
 * Status 1 adds the task to the DownloadManager and 4 resumes it. For 8, 16 or 32 a new task with
 * the same id, name, URL and image URL replaces it and is added. Other statuses only close the
 * dialog.
 */
package com.bralatix.module.Robot.ActionList;

import com.bralatix.Widget.dialog.InputDialog;

final class DownloadAgainConfirmListener implements InputDialog.InputDialogListener {
    private DownloadClickListener owner;

    DownloadAgainConfirmListener(DownloadClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onConfirm() {
        this.owner.adapter.dialog.dismiss();
        com.xckevin.download.DownloadTask task = this.owner.action.getDownloadTask();
        // The action must hold a download task here, since its status is read directly.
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
                // The action is pointed at the new task before it is queued, so the adapter's next
                // bind reads the new task's status.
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
