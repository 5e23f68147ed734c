/*
 * Timer task that marks each peer (users from index 1) disconnected when it was last seen more
 * than 30 seconds ago and online otherwise, then refreshes the user list on the UI thread.
 */
package app;

import java.util.TimerTask;

import app.model.Message;
import wifi.chat.MainActivity;
import wifi.chat.R;

public class StatusUpdateTask extends TimerTask {

	public final MainActivity activity;

	public StatusUpdateTask(final MainActivity activity) {
		this.activity = activity;
	}


   @Override
   public void run() {
	   boolean disconnected = false;
	   for(int i = 1; i < activity.users.size(); i++) {
		   final Message m = activity.users.get(i);
		   // Example: lastSeen 10000 and now 40001 give 40000 < 40001, so that peer is marked
		   // disconnected.
		   if(m.lastSeen + 30000L < System.currentTimeMillis()) {
			   m.status = activity.getString(R.string.status_disconnect);
			   disconnected = true;
		   } else {
			   m.status = activity.getString(R.string.status_online);
		   }
	   }
	   // The list is redrawn only if a peer is disconnected; a pass where every peer is online
	   // sets the statuses without a redraw.
	   if(disconnected)
	   activity.runOnUiThread(new Runnable() {
		   @Override
		   public void run() {
			   activity.userAdapter.notifyDataSetChanged();
		   }
	   });
   }

}
