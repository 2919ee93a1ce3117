/*
 * Handles the reply to a message-list request by filling the fragment's three message preview
 * rows. A code that contains N means success, and the first three entries of data each give one
 * row a sender name and a content line chosen by messageType. The code E03000 opens the logout
 * dialog. Any other code containing E shows the server message as a toast. A request error is
 * ignored.
 */
package com.bralatix.MyInformation;

import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.bralatix.ble.R;
import com.bralatix.util.LogoutHelper;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONArray;
import org.json.JSONObject;

final class MessageListCallback extends JsonResponseCallback {
    private NewInformationFragment fragment;

    MessageListCallback(NewInformationFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * On a network failure the rows keep whatever they showed before.
     */
    @Override
    public final void onError(Request requestError, Exception exc) {
    }

    @Override
    public final void onSuccess(JSONObject jsonObject) {
        try {
            // Both keys are read up front. If either is missing, getString throws and the catch
            // below swallows it, so nothing is shown, not even a toast.
            String code = jsonObject.getString("code");
            String message = jsonObject.getString("message");
            // Because of this order, a code holding both N and E counts as success, and E03000 is
            // matched before the general E case.
            if (code.contains("N")) {
                jsonObject.toString();
                // Without a data key the rows keep their old text. Entries past the third are
                // looped over but match no case.
                if (jsonObject.has("data")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // The index picks the row: entry 0 fills row 1, entry 1 fills row 2 and
                        // entry 2 fills row 3. A break inside a case leaves only the switch, so
                        // the loop goes on to the next entry.
                        switch (i) {
                            case 0:
                                // The name gets a trailing colon, so a fromUserName of Ann shows
                                // as "Ann:". Without the key the row keeps its old name.
                                if (jsonArray.getJSONObject(i).has("fromUserName")) {
                                    this.fragment.tvMessageName1.setText(jsonArray.getJSONObject(i).getString("fromUserName") + ":");
                                }
                                if (jsonArray.getJSONObject(i).has("messageType")) {
                                    int messageType = jsonArray.getJSONObject(i).getInt("messageType");
                                    // Type 1 shows messageContent as text, type 2 shows the
                                    // html_photo string and type 3 shows the html_video string.
                                    // Any other type, or type 1 without messageContent, leaves the
                                    // content line unchanged.
                                    if (messageType != 1) {
                                        if (messageType != 2) {
                                            if (messageType == 3) {
                                                this.fragment.tvMessageContent1.setText(R.string.html_video);
                                                break;
                                            }
                                        } else {
                                            this.fragment.tvMessageContent1.setText(R.string.html_photo);
                                            break;
                                        }
                                    } else if (jsonArray.getJSONObject(i).has("messageContent")) {
                                        this.fragment.tvMessageContent1.setText(jsonArray.getJSONObject(i).getString("messageContent"));
                                        break;
                                    }
                                }
                                break;
                            // Same handling as entry 0, applied to the second row's views.
                            case 1:
                                if (jsonArray.getJSONObject(i).has("fromUserName")) {
                                    this.fragment.tvMessageName2.setText(jsonArray.getJSONObject(i).getString("fromUserName") + ":");
                                }
                                if (jsonArray.getJSONObject(i).has("messageType")) {
                                    int messageType = jsonArray.getJSONObject(i).getInt("messageType");
                                    if (messageType != 1) {
                                        if (messageType != 2) {
                                            if (messageType == 3) {
                                                this.fragment.tvMessageContent2.setText(R.string.html_video);
                                                break;
                                            }
                                        } else {
                                            this.fragment.tvMessageContent2.setText(R.string.html_photo);
                                            break;
                                        }
                                    } else if (jsonArray.getJSONObject(i).has("messageContent")) {
                                        this.fragment.tvMessageContent2.setText(jsonArray.getJSONObject(i).getString("messageContent"));
                                        break;
                                    }
                                }
                                break;
                            // Same handling again, applied to the third row's views.
                            case 2:
                                if (jsonArray.getJSONObject(i).has("fromUserName")) {
                                    this.fragment.tvMessageName3.setText(jsonArray.getJSONObject(i).getString("fromUserName") + ":");
                                }
                                if (jsonArray.getJSONObject(i).has("messageType")) {
                                    int messageType = jsonArray.getJSONObject(i).getInt("messageType");
                                    if (messageType != 1) {
                                        if (messageType != 2) {
                                            if (messageType == 3) {
                                                this.fragment.tvMessageContent3.setText(R.string.html_video);
                                                break;
                                            }
                                        } else {
                                            this.fragment.tvMessageContent3.setText(R.string.html_photo);
                                            break;
                                        }
                                    } else if (jsonArray.getJSONObject(i).has("messageContent")) {
                                        this.fragment.tvMessageContent3.setText(jsonArray.getJSONObject(i).getString("messageContent"));
                                        break;
                                    }
                                }
                                break;
                        }
                    }
                }
            } else if (code.equals("E03000")) {
                // Only this exact code gets the logout dialog instead of a toast.
                LogoutHelper.showLogoutDialog(this.fragment.getActivity());
            } else if (code.contains("E")) {
                // message was read before the branching, so the toast shows the server's own text.
                Toast.makeText(this.fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Any JSON failure, such as a non-integer messageType, stops the work at that point;
            // rows filled earlier keep their new text.
            e.printStackTrace();
        }
    }
}
