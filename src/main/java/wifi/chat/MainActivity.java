package wifi.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import app.ActionRequest;
import app.ActivityBoundAlert;
import app.ActivityToastNotice;
import app.BroadcastTask;
import app.CameraLongClickListener;
import app.ClearTextLongClickListener;
import app.ColorSelectedListener;
import app.CustomTextViewCallback;
import app.EditLongClickListener;
import app.EnterKeyListener;
import app.FocusChangeListener;
import app.LayoutChangeListener;
import app.MessageRequest;
import app.NameSubmitClickListener;
import app.Notifier;
import app.PhotoUploadRequest;
import app.PurchaseClickListener;
import app.RecipientSelectedListener;
import app.SendMessageClickListener;
import app.ShowViewClickListener;
import app.StatusUpdateTask;
import app.TouchStateListener;
import app.UserListAdapter;
import app.VisibilityUpdater;
import app.list.MessageList;
import app.model.Message;
import app.ui.adapters.ColorAdapter;

import e.a.a.a.g0;
import e.a.a.a.i0;
import e.a.a.a.w0;

import helpers.net.NetworkUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Semaphore;

import wifi.chat.app_models.message_actions.ActionInfo;
import wifi.chat.app_models.message_actions.ChatMessage;
import wifi.chat.custom_views.CustomSpinner;
import wifi.chat.custom_views.CustomTextView;
import wifi.chat.network.MyReceiver;

public class MainActivity extends Activity {

	/**
	 * Static, so they outlive an activity and are shared by every instance; onCreate resets
	 * stopped and wifiOff.
	 */
	public static boolean stopped, wifiOff, hotspotOn;

	/**
	 * Entry 0 is this phone; the others are the users found on the network.
	 */
	public final MessageList users = new MessageList();

	public CustomTextView chatView;
	public ScrollView scrollView;
	public EditText messageEdit, nameEdit;
	public TextView nameView;
	public View nameLayout, overlayView;
	public LinearLayout shareLayout, aboutLayout;
	public CustomSpinner colorSpinner, recipientSpinner;
	public ColorAdapter colorAdapter;
	public UserListAdapter userAdapter;

	public boolean isTouching, isForeground, panelsHidden, shareEnabled;
	public int sentCount;
	public String lastPacketIp = "";
	public long lastPacketTime;
	public final Semaphore userLock = new Semaphore(1);
	public Notifier notifier;
	public w0 billing;

	public ActivityBoundAlert server;
	public ActivityToastNotice udpListener;
	public Timer timer;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// onDestroy sets stopped; a new activity in the same process, as after a restart, must
		// clear it.
		stopped = false;
		setContentView(R.layout.activity_main);
		// Read once at creation and not updated here.
		wifiOff = !((WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE)).isWifiEnabled();

		// this phone: the saved name and colour, and the saved photo
		final SharedPreferences settings = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
		// Until a name is saved, entry 0 is called by the connecting text, which the name editor
		// refuses. The ip is null without a Wi-Fi address.
		final Message self = new Message(settings.getString("name", getString(R.string.connecting)),
				settings.getInt("color", Color.BLACK), 0, NetworkUtil.getWifiIpAddress(),
				System.currentTimeMillis(), getString(R.string.status_online));
		final File photo = photoFile();
		// size is what addUser compares with the len a peer reports to decide whether to upload
		// the photo.
		if (photo.exists()) {
			self.icon = Drawable.createFromPath(photo.getPath());
			self.size = photo.length();
		}
		users.add(self);

		chatView = findViewById(R.id.chat);
		chatView.setOnAppendListener(new CustomTextViewCallback(this));
		chatView.setOnLongClickListener(new ClearTextLongClickListener(this));
		scrollView = findViewById(R.id.scroll);
		scrollView.addOnLayoutChangeListener(new LayoutChangeListener(this));
		scrollView.setOnTouchListener(new TouchStateListener(this));
		messageEdit = findViewById(R.id.message);
		messageEdit.setTextColor(self.color);
		nameView = findViewById(R.id.name_view);
		nameView.setText(self.name);
		nameView.setTextColor(self.color);
		nameView.setOnLongClickListener(new EditLongClickListener(this));
		nameLayout = findViewById(R.id.name_layout);
		nameEdit = findViewById(R.id.name_edit);
		nameEdit.setOnKeyListener(new EnterKeyListener(this));
		nameEdit.setOnFocusChangeListener(new FocusChangeListener(this));
		findViewById(R.id.name_submit).setOnClickListener(new NameSubmitClickListener(this));
		findViewById(R.id.send).setOnClickListener(new SendMessageClickListener(this));
		findViewById(R.id.camera).setOnLongClickListener(new CameraLongClickListener(this));
		findViewById(R.id.purchase).setOnClickListener(new PurchaseClickListener(this));
		findViewById(R.id.show_overlay).setOnClickListener(new ShowViewClickListener(this));
		overlayView = findViewById(R.id.overlay);
		shareLayout = findViewById(R.id.share_layout);
		aboutLayout = findViewById(R.id.about_layout);

		colorAdapter = new ColorAdapter(this, getString(R.string.color));
		colorSpinner = findViewById(R.id.color_spinner);
		colorSpinner.setAdapter(colorAdapter);
		// A saved colour missing from the list gives -1, so the first entry is shown.
		colorSpinner.setSelection(Math.max(0, Arrays.asList(ColorAdapter.colors).indexOf(self.color)));
		colorSpinner.setOnItemSelectedListener(new ColorSelectedListener(this));
		userAdapter = new UserListAdapter(this, this, R.layout.item_list, users);
		recipientSpinner = findViewById(R.id.recipient_spinner);
		recipientSpinner.setAdapter(userAdapter);
		recipientSpinner.setOnItemSelectedListener(new RecipientSelectedListener(this));
		runOnUiThread(new VisibilityUpdater(this));

		notifier = new Notifier(this);
		billing = new w0(this, MyApplication.instance.licenseChecker) {
		};
		// Purchase results end in a toast: bought on a, not_bought on b. BillingTest waits for
		// exactly these toasts.
		billing.g.put(51966, new i0() {
			@Override
			public void a(final g0 purchase) {
				showToast(getString(R.string.bought));
			}

			@Override
			public void b(final int response, final Exception e) {
				showToast(getString(R.string.not_bought));
			}
		});

		server = new ActivityBoundAlert(this, getString(R.string.port_http));
		try {
			server.start();
		} catch (IOException e) {
		}
		udpListener = new ActivityToastNotice(this, getString(R.string.port_upd));
		// The listener runs until cancelled in onDestroy; on the pool it neither waits behind nor
		// holds back tasks on the default serial executor.
		udpListener.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		timer = new Timer();
		// announce this phone now and every 5 s
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				// Runs on the timer's thread; entry 0's key is read anew on every run.
				sendBroadcast(new Intent(MainActivity.this, MyReceiver.class)
						.putExtra("time_in", String.valueOf(users.get(0).key)));
			}
		}, 0L, 5000L);
		// First run at 10 s, after the announcements at 0 and 5 s, then every 10 s.
		timer.schedule(new StatusUpdateTask(this), 10000L, 10000L);
	}

	@Override
	protected void onResume() {
		super.onResume();
		isForeground = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		isForeground = false;
	}

	@Override
	protected void onDestroy() {
		// the others are told we leave before the broadcasts stop
		final Thread offline = new Thread(new BroadcastTask(this, new String[] { getString(R.string.offline) }));
		// join keeps onDestroy waiting on the UI thread until the offline message is out; an
		// interrupt skips the wait.
		offline.start();
		try {
			offline.join();
		} catch (InterruptedException e) {
		}
		stopped = true;
		timer.cancel();
		udpListener.cancel(true);
		server.stop();
		super.onDestroy();
	}

	public static void setNameEditVisibility(final MainActivity activity, final int visibility) {
		activity.nameLayout.setVisibility(visibility);
		final InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (visibility == View.VISIBLE)
			keyboard.showSoftInput(activity.nameEdit, InputMethodManager.SHOW_IMPLICIT);
		else
			keyboard.hideSoftInputFromWindow(activity.nameEdit.getWindowToken(), 0);
	}

	public void showToast(final String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	public void changeName(final String name) {
		users.get(0).name = name;
		getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).edit().putString("name", name).apply();
		nameView.setText(name);
		userAdapter.notifyDataSetChanged();
		// Every other user, from index 1 on, gets our info again so its list shows the new name.
		for (int i = 1; i < users.size(); i++)
			sendColor(users.get(i));
	}

	/**
	 * Sends this phone's ActionInfo to the user; its answer comes back through onActionResponse.
	 */
	public void sendColor(final Message user) {
		// The info is built from entry 0 now, so it carries the current name, colour and photo
		// size.
		new ActionRequest(this, user.ip, getString(R.string.action), getString(R.string.port_http),
				new ActionInfo(users.get(0))).execute();
	}

	public void onActionResponse(final String json) {
		final ActionInfo info = new Gson().fromJson(json, ActionInfo.class);
		// Every field travels as a string, e.g. color "-16776961" is Color.BLUE. answered is true,
		// so no info goes back and the exchange ends here.
		addUser(info.ip, info.name, Integer.parseInt(info.color), Long.parseLong(info.len),
				Long.parseLong(info.timeIn), true);
	}

	/**
	 * Adds or updates the user at ip; answered is true when this is the user's answer to our
	 * ActionInfo, and len is then the size the user holds of our photo.
	 */
	public void addUser(final String ip, final String name, final int color, final long len, final long timeIn,
			final boolean answered) {
		Message user = users.findByIp(ip);
		if (user == null) {
			user = new Message(name, color, 0, ip, timeIn, getString(R.string.status_online));
			users.add(user);
			// A newcomer is notified only while the activity is in the background.
			if (!isForeground)
				notifier.showEnteringNotification(name);
			// Only a first contact we did not ask for gets our info; its answer comes back with
			// answered true.
			if (!answered)
				sendColor(user);
		} else {
			user.name = name;
			user.color = color;
			user.key = timeIn;
			// lastSeen is refreshed only when the user was already listed.
			user.lastSeen = System.currentTimeMillis();
		}
		// Only an answer says what size of our photo the user holds: len 0 against a 5120-byte
		// photo here uploads it; equal sizes send nothing.
		if (answered && users.get(0).size != len && photoFile().exists())
			uploadPhoto(user);
		userAdapter.notifyDataSetChanged();
	}

	/**
	 * The user restarted with a new key: its photo is forgotten and our ActionInfo sent again.
	 */
	public void refreshUser(final Message user) {
		// size 0 can't match any len, so the user counts as holding no photo.
		user.icon = R.drawable.noname;
		user.size = 0;
		sendColor(user);
	}

	public void sendMessage(final Message user, final String text, final String type) {
		new MessageRequest(user.ip, getString(R.string.action), getString(R.string.port_http),
				new ChatMessage(users.get(0).ip, text, type)).execute();
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != 1 || resultCode != RESULT_OK || data == null || data.getExtras() == null)
			return;
		final File photo = photoFile();
		// PNG is lossless, so the quality 100 has no effect.
		try (FileOutputStream out = new FileOutputStream(photo)) {
			((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			// On a write error entry 0 keeps its old icon and size and nothing is uploaded.
			return;
		}
		final Message self = users.get(0);
		self.icon = Drawable.createFromPath(photo.getPath());
		self.size = photo.length();
		// The new photo goes to every user but ourselves.
		for (int i = 1; i < users.size(); i++)
			uploadPhoto(users.get(i));
	}

	private void uploadPhoto(final Message user) {
		new PhotoUploadRequest(this, user.ip, getString(R.string.action), getString(R.string.port_http),
				photoFile()).execute();
	}

	private File photoFile() {
		// One path for the read at startup, the camera write and every upload.
		return new File(getFilesDir(), "photo.png");
	}
}
