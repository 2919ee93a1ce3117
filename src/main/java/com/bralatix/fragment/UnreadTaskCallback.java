/*
 * Handles the JSON reply that lists finished tasks whose coin award has not yet been shown. When
 * the code contains "N", it builds one line per task, adds up their prices, credits the total to
 * the current user's money and opens the mission panel. Request errors and parse failures produce
 * no visible result.
 */
package com.bralatix.fragment;

import com.squareup.okhttp.Request;
import com.bralatix.JavaBean.newApp.UnReadFinishedTaskListBean;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

/**
 * Asynchronous response to get un-fetched finished tasks for coin award.
 */
final class UnreadTaskCallback extends JsonResponseCallback {

  /**
   * Instance response to this message.
   */
  private MainActivity activity;

  /**
   * Create a response for un-fetched coin award from already finished tasks.
   *
   * @param mainActivity Instance response to this message.
   */
  UnreadTaskCallback(MainActivity mainActivity) {
    super();
    activity = mainActivity;
  }

  @Override
  public final void onError(Request requestError, Exception e) {
    requestError.toString();
  }

  @Override
  public final void onSuccess(JSONObject jsonObject) {
    try {
      String code = jsonObject.getString("code");
      jsonObject.getString("message");
      //如果是成功
      if(code.contains("N")) {
        jsonObject.toString();
        UnReadFinishedTaskListBean UnReadFinishedTaskListBean = activity.gson.fromJson(jsonObject.toString(), UnReadFinishedTaskListBean.class);
        if(UnReadFinishedTaskListBean.data.size() != 0){
          String tips = "";
          int totalPrice = 0;
          // Example: two tasks priced 5 and 10 give two lines joined by a newline, and the button
          // shows the award text followed by "+15".
          for(int i = 0;i<UnReadFinishedTaskListBean.data.size();i++){
            UnReadFinishedTaskListBean.Data data = UnReadFinishedTaskListBean.data.get(i);
            if(i != 0)
              tips += "\n";
            tips += activity.getString(R.string.mission_award)+
                    data.taskName+
                    activity.getString(R.string.mission_award2)+
                    data.price+
                    activity.getString(R.string.le_bi);
            totalPrice += data.price;
          }
          activity.missionTaskNames.setText(tips);
          activity.missionDoneButton.setText(activity.getString(R.string.lebi_award)+"+"+totalPrice);
          AppConstants.currentUser.setMoney(AppConstants.currentUser.getMoney() + totalPrice);
          MainActivity.showMissionPanel(activity);
        }
      }
      if(code.contains("E")) {//如果是失败

      }
    } catch (Exception e) {
      // A missing code field, a null data list or any other failure is only printed, so the panel
      // stays hidden and the money is unchanged.
      e.printStackTrace();
    }
  }
}
