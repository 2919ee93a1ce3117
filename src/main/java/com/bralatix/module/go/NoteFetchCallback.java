/*
 * Loads the user's notes into the activity's two lists, knownNotes and noteItems, and refreshes
 * the note list view. The response code decides the path: a code containing N rebuilds the lists,
 * the relogin code opens the logout dialog, and a code containing E shows the server's message. A
 * network error clears both lists and shows a failure toast.
 */
package com.bralatix.module.go;

import com.bralatix.util.http.JsonResponseCallback;

import android.widget.Toast;

import com.bralatix.JavaBean.game.NoteData;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.LogoutHelper;

import org.json.JSONArray;
import org.json.JSONObject;

final class NoteFetchCallback extends com.bralatix.util.http.JsonResponseCallback {
  private GameMapActivity activity;

  NoteFetchCallback(GameMapActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onError(com.squareup.okhttp.Request request, Exception e) {
    Toast.makeText(activity, R.string.network_connect_fail, Toast.LENGTH_SHORT).show();
    activity.knownNotes.clear();
    activity.noteItems.clear();
    activity.refreshNoteList();
  }

  @Override
  public final void onSuccess(JSONObject response) {
    try {
      // Both keys are read with getString, which throws when either key is absent; the catch below
      // then prints the trace and leaves the lists unchanged.
      String code = response.getString("code");
      String message = response.getString("message");
      // The N test runs first, so a code that contains N never reaches the relogin or E checks.
      if (code.contains("N")) {
        response.toString();
        if (response.has("data")) {
          JSONArray dataArray = response.getJSONArray("data");
          activity.knownNotes.clear();
          activity.noteItems.clear();

          for(int i = 0; i < dataArray.length(); ++i) {
            // A key missing from an entry leaves that NoteData field at its default. The same
            // object goes into both lists, so the two lists hold identical entries.
            NoteData note = new NoteData();
            if (dataArray.getJSONObject(i).has("fromUserId")) {
              note.fromUserId = dataArray.getJSONObject(i).getString("fromUserId");
            }

            if (dataArray.getJSONObject(i).has("fromAvatar")) {
              // Every escaped slash in the avatar path becomes a forward slash.
              note.fromAvatar = dataArray.getJSONObject(i).getString("fromAvatar").replace("\\/", "/");
            }

            if (dataArray.getJSONObject(i).has("fromUserName")) {
              note.fromUserName = dataArray.getJSONObject(i).getString("fromUserName");
            }

            if (dataArray.getJSONObject(i).has("messageCount")) {
              note.messageCount = dataArray.getJSONObject(i).getInt("messageCount");
            }

            if (dataArray.getJSONObject(i).has("fromUserType")) {
              note.fromUserType = dataArray.getJSONObject(i).getInt("fromUserType");
            }

            activity.knownNotes.add(note);
            activity.noteItems.add(note);
          }

          activity.refreshNoteList();
          // Only a response that has data shows the new note hint; an N code without data just
          // empties the lists.
          activity.showNewNoteHint();
        } else {
          activity.knownNotes.clear();
          activity.noteItems.clear();
          activity.refreshNoteList();
        }
      } else if (code.equals(AppConstants.CODE_RELOGIN)) {
        LogoutHelper.showLogoutDialog(activity);
      } else if (code.contains("E")) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
