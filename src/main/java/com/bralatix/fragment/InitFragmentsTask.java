/*
 * Sets up the main page's five fragment slots and Bluetooth in the three steps of an AsyncTask.
 * onPreExecute fills fragmentList with placeholders around the CarFragment at index 2 and wires
 * the tab switcher. doInBackground only waits 50 ms. onPostExecute then puts real fragments into
 * slots 0, 1, 3 and 4, adds the car fragment to the container, initialises Bluetooth and installs
 * the car callback. Slot 2 is never touched after onPreExecute.
 */
package com.bralatix.fragment;

import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.bralatix.MyInformation.NewInformationFragment;
import com.bralatix.Share.ConcentrationFragment;
import com.bralatix.ble.R;
import com.bralatix.module.Cars.CarFragment;
import com.bralatix.module.FindFragment.FindFragment;
import com.bralatix.module.Shop.ShopFragment;
import com.bralatix.util.MyApplicationLike;

import java.util.ArrayList;

/**
 * Initialize fragments in the main page and Bluetooth modules.
 */
final class InitFragmentsTask extends AsyncTask {

  /**
   * MainActivity instance response to this AsyncTask.
   */
  final MainActivity activity;

  /**
   * Create this AsyncTask for the specific MainActivity.
   *
   * @param mainActivity MainActivity instance response to this AsyncTask.
   */
  InitFragmentsTask(MainActivity mainActivity) {
    super();
    activity = mainActivity;
  }

  /**
   * Delay a little bit to initialize the objects.
   * @param params No parameters needed.
   */
  @Override
  protected final Object doInBackground(Object... params) {
    try {
      Thread.sleep(50);
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
    return null;
  }

  @Override
  protected final void onPostExecute(Object o) {
    super.onPostExecute((Void) o);
    activity.findFragment = new FindFragment();
    //专注
    activity.momentFragment = new ConcentrationFragment();
    //我的界面
    activity.informationFragment = new NewInformationFragment();
    // Slots are set by index, so fragmentList must already hold five entries; onPreExecute ensures
    // this only when the list starts empty.
    activity.fragmentList.set(0, activity.momentFragment);
    activity.fragmentList.set(1, activity.findFragment);
    //商店界面
    activity.fragmentList.set(3, new ShopFragment());
    //我的资料界面
    activity.fragmentList.set(4, activity.informationFragment);
    FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
    transaction.add(R.id.fragment_container, activity.carFragment);
    // commitAllowingStateLoss lets the add go through even after the activity state has been
    // saved, but that change can be lost on restore.
    transaction.commitAllowingStateLoss();
    // A pending notification whose getMessageFrom() is 101 pre-selects the discover tab.
    if (MyApplicationLike.getInstance().notificationMessageBean != null &&
            MyApplicationLike.getInstance().notificationMessageBean.getMessageFrom() == 101) {
      activity.discoverRadio.setChecked(true);
    }
    //蓝牙初始化
    activity.initBluetooth();
    activity.carFragment.setCallback(new CarCallbackForwarder(this));
  }

    /**
     * Initialize the FragmentTabSwitcher controls.
     */
  @Override
  protected final void onPreExecute() {
    super.onPreExecute();
    if (activity.fragmentList == null) activity.fragmentList = new ArrayList<>();
    // The placeholders keep indexes 0, 1, 3 and 4 valid until onPostExecute swaps in the real
    // fragments.
    if (activity.fragmentList.size() == 0) {
      activity.carFragment = new CarFragment();
      activity.fragmentList.add(new Fragment());
      activity.fragmentList.add(new Fragment());
      activity.fragmentList.add(activity.carFragment);
      activity.fragmentList.add(new Fragment());
      activity.fragmentList.add(new Fragment());
    }
    activity.discoverFragment = new FragmentTabSwitcher(activity, activity.fragmentList, activity.tabGroup, activity.uiHandler);
    activity.discoverFragment.setTabSelectListener(new PageScrollListener(this));
  }
}
