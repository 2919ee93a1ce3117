package com.bralatix.Find;

final class DelayedRefreshTask implements Runnable {

    final FindFragment fragment;

    DelayedRefreshTask(FindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            // 延时500毫秒
            Thread.sleep(500);
        }
        catch (InterruptedException e) {
            e.printStackTrace();
        }

        fragment.getActivity().runOnUiThread(new UiRefreshTask(this));
    }
}
