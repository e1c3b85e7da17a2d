/*
 * Runs the settings screen: it shows the stored server URL, printer port and two flags, and the
 * signed-in user's name and order code. It also lets the user save the URL and port from the menu,
 * upload the device log, upload a backup of order files, or do a master reset. While an upload is
 * running, the three action buttons are disabled, and the upload's callbacks enable them again. A
 * master reset first logs off, then backs up the order files, then resets. If the log-off fails or
 * there is no connection, it resets straight away without a backup.
 */
package com.lanvilia.countrykitchen.activities;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.lanvilia.countrykitchen.FoodManDBFlow;
import com.lanvilia.countrykitchen.Fragment.MasterResetConfirmDialog;
import com.lanvilia.countrykitchen.Globals;
import com.lanvilia.countrykitchen.MyApplication;
import com.lanvilia.countrykitchen.R;
import com.lanvilia.countrykitchen.databinding.ActivitySettings2Binding;
import com.lanvilia.countrykitchen.listeners.OnConfirmClickListener;
import com.lanvilia.countrykitchen.listeners.OnResponseListener;

import java.util.List;
import java.util.Objects;

public class SettingsActivity extends AppCompatActivity {


	private static final String TAG = "SettingsActivity";

	/**
	 * Created in onCreate and read by every handler, so no handler may run before onCreate.
	 */
	ActivitySettings2Binding layout;

	@Override
	protected void onResume() {
		super.onResume();
		// Registers this screen as the application's current activity each time it returns to the
		// foreground.
		MyApplication.setCurrentActivity(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		layout = ActivitySettings2Binding.inflate(getLayoutInflater());
		setContentView(layout.getRoot());
		// requireNonNull throws if the theme gives no action bar; the up arrow is handled under
		// android.R.id.home in onOptionsItemSelected.
		Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

		layout.btnMasterReset.setOnClickListener(view -> {

			new MasterResetConfirmDialog(new OnConfirmClickListener() {
				@Override
				public void onYesClicked() {
					if (Globals.isConnectingToInternet(SettingsActivity.this))
						Globals.logOffApi(SettingsActivity.this, new OnResponseListener() {
							@Override
							public void onResponseSuccess(String message) {
								// Disabling the buttons first stops a second upload from starting;
								// sendBackupFile enables them again when its upload ends.
								makeButtonsEnabled(false);
								sendBackupFile(true);

							}

							@Override
							public void onResponseFailed(String message) {

								Globals.logFile(TAG, Globals.MessageType.ERROR, String
										.format("%s", "onFailure() When trying to master reset."), message);
								// A failed log-off does not stop the reset, but this path skips
								// the backup upload, as the offline path below does.
								Globals.doMasterReset(SettingsActivity.this, true);

							}
						});
					else {
						Globals.logFile(TAG, Globals.MessageType.INFO, String
								.format("%s", "No internet available"), "When trying to master reset.");
						Globals.doMasterReset(SettingsActivity.this, true);

					}

				}

				@Override
				public void onCancelClicked() {

				}
			}).show(getSupportFragmentManager().beginTransaction(), "MasterResetConfirmDialog");

		});

		layout.btnDeviceLog.setOnClickListener(view -> {
			// Enabled again by the send callback in sendDeviceLogApi, or right away in the offline
			// branch.
			makeButtonsEnabled(false);
			if (Globals.isConnectingToInternet(SettingsActivity.this)) {
				// An empty log is replaced by the error_log_empty text, so the server still gets a
				// non-empty body.
				String fileContent = Globals.loadLogFile(false);
				if (!fileContent.isEmpty())
					sendDeviceLogApi(fileContent);
				else {
					sendDeviceLogApi(getResources().getString(R.string.error_log_empty));
				}
				// Started straight after the device log send, without waiting for that send's
				// callback.
				Globals.sendRequestLogs(SettingsActivity.this, false);
			} else {
				makeButtonsEnabled(true);
				Globals.setProgressBarStatusAtBottom(SettingsActivity.this, layout.getRoot(), getResources().getString(R.string.check_connection), false, false, Globals.MessageType.ERROR, false, null);
			}

		});

		// Writes both the preference and Globals.IsDebug, so the change takes effect at once
		// without a restart.
		layout.checkboxEnableDebug.setOnCheckedChangeListener((compoundButton, isChecked) -> {
			Globals.getSharedPreferences(SettingsActivity.this).setEnableDebug(isChecked);
			Globals.IsDebug = isChecked;
		});
		layout.checkboxCustomerCheckRequired.setOnCheckedChangeListener((compoundButton, isChecked) -> {
			Globals.getSharedPreferences(SettingsActivity.this).setCustomerCheckRequiredInSignScreen(isChecked);
		});

		layout.btnBackup.setOnClickListener(view -> {
			makeButtonsEnabled(false);
			sendBackupFile(false);


		});


		// Runs after the checkbox listeners are attached, so when a stored flag is true,
		// setChecked here fires its listener and writes the same value back.
		initSettings();
		initUserDetails();


	}


	/**
	 * Reads the four stored values, copies the URL, port and debug flag into Globals, and fills
	 * the views. An exception is only logged, so views after the failing step keep their layout
	 * defaults.
	 */
	public void initSettings() {

		try {
			String serverUrl = Globals.getSharedPreferences(SettingsActivity.this).getServerUrl();
			String printerPort = Globals.getSharedPreferences(SettingsActivity.this).getPrinterPort();
			boolean enableDebug = Globals.getSharedPreferences(SettingsActivity.this).isEnableDebug();
			boolean customerCheckRequired = Globals.getSharedPreferences(SettingsActivity.this).isCustomerCheckRequiredInSignScreen();
			Globals.ServerURL = serverUrl;
			Globals.printerPort = printerPort;
			Globals.EnableDebug = enableDebug;
			layout.serverURL.setText(serverUrl);
			layout.printerPort.setText(printerPort);
			layout.checkboxEnableDebug.setChecked(enableDebug);
			layout.checkboxCustomerCheckRequired.setChecked(customerCheckRequired);
		} catch (Exception ex) {
			Globals.logFile(getClass().getName(), Globals.MessageType.ERROR, String
					.format("%s", "GetSettings"), ex.getMessage());
		}
	}

	private void initUserDetails() {

		// With no signed-in user, the name and order-code views keep what the layout gives them.
		if (Globals.User != null) {
			layout.tvName.setText(String.format("%s %s", Globals.User.getFirstName(),
					Globals.User.getLastName()));
			layout.tvUserOrderCode.setText(String.format("%s", Globals.User.getOrderCode()));
		}
	}

	private void makeButtonsEnabled(boolean enable) {

		layout.btnDeviceLog.setEnabled(enable);
		layout.btnBackup.setEnabled(enable);
		layout.btnMasterReset.setEnabled(enable);

	}

	/**
	 * Shows a sending message, then replaces it with the server's message; the callback's result
	 * is passed on as the success flag.
	 */
	private void sendDeviceLogApi(String fileContent) {
		try {
			if (Globals.isConnectingToInternet(this)) {
				Globals.setProgressBarStatusAtBottom(SettingsActivity.this, layout.getRoot(), getString(R.string.sending_log_file), false, false, Globals.MessageType.GenericError, false, null);
				Globals.sendDeviceLogs(fileContent, false, SettingsActivity.this, false, (result, message, isAlreadyInvoiced) -> {
					makeButtonsEnabled(true);
					Globals.setProgressBarStatusAtBottom(SettingsActivity.this, layout.getRoot(), message, false, false, Globals.MessageType.ERROR, result, null);

				});
			} else
				Globals.setProgressBarStatusAtBottom(SettingsActivity.this, layout.getRoot(), getString(R.string.check_connection), false, false, Globals.MessageType.ERROR, false, null);

		} catch (Exception e) {
			Globals.setProgressBarStatusAtBottom(SettingsActivity.this, layout.getRoot(), getString(R.string.something_went_wrong), false, false, Globals.MessageType.ERROR, false, null);

			Globals.logFile("SettingActivity", Globals.MessageType.ERROR, String.format("%s",
					"SendDeviceLogApi"), e.getMessage());

		}
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_settings, menu);
		return true;
	}


	@Override
	public boolean onOptionsItemSelected(@NonNull MenuItem item) {

		int id = item.getItemId();
		// The URL is rejected when it is blank or the literal word null after trimming, e.g. "
		// null " fails; the error shows on the field and nothing is saved. The port is not
		// checked.
		if (id == R.id.saveSettings) {
			if (layout.serverURL.getText().toString().trim().isEmpty() ||
					layout.serverURL.getText().toString().trim().equals("null")) {
				layout.serverURL.setError(getResources().getString(R.string.enter_server_url));
			} else {

				try {
					Globals.keyPadOff(SettingsActivity.this, "SettingsActivity");
					// Stores the untrimmed text, so leading or trailing spaces around a valid URL
					// are kept.
					Globals.ServerURL = layout.serverURL.getText().toString();
					Globals.printerPort = layout.printerPort.getText().toString();
					Globals.getSharedPreferences(SettingsActivity.this).setServerUrl(Globals.ServerURL);
					Globals.getSharedPreferences(SettingsActivity.this).setPrinterPort(Globals.printerPort);

					// The screen closes only after both values are in preferences; if an exception
					// occurs it stays open and the error is logged.
					finish();
				} catch (Exception ex) {
					Globals.logFile(getClass().getName(), Globals.MessageType.ERROR, String.format("%s",
							"onOptionsItemSelected Click"), ex.getMessage());

				}
			}
		} else if (id == android.R.id.home) {
			onBackPressed();
		}


		// Both handled items still fall through to the superclass, and its result is returned.
		return super.onOptionsItemSelected(item);
	}

	/**
	 * isMasterReset chooses what follows a successful upload: a reset, or an order send if orders
	 * are waiting. A failed upload never resets, so local data stays.
	 */
	private void sendBackupFile(boolean isMasterReset) {
		try {
			if (Globals.isConnectingToInternet(SettingsActivity.this)) {
				Globals.setProgressBarStatusAtBottom(SettingsActivity.this, layout.getRoot(), getResources().getString(R.string.sending_backup_file), true, false, Globals.MessageType.GenericError, false, null);
				// The upload runs on AsyncTask's shared executor, off the UI thread.
				AsyncTask.execute(() -> {
					try {

						Globals.sendAllOrderXmlFiles(SettingsActivity.this, new OnResponseListener() {
							@Override
							public void onResponseSuccess(String message) {
								makeButtonsEnabled(true);
								if (isMasterReset) {
									Globals.setProgressBarStatusAtBottom(SettingsActivity.this, layout.getRoot(), getResources().getString(R.string.msg_processing_master_reset), true, false, Globals.MessageType.INFO, true, null);
									// Reached only after the order files were uploaded, so the
									// reset follows a completed backup.
									Globals.doMasterReset(SettingsActivity.this, true);

								} else {
									// A non-empty result hands over to sendOrdersDetail, which
									// shows its own status; an empty or null list just reports
									// that the file was sent.
									List orderList = FoodManDBFlow.getSendOrders();
									if (orderList != null && orderList.size() > 0) {
										sendOrdersDetail();

									} else {
										Globals.setProgressBarStatusAtBottom(SettingsActivity.this, layout.getRoot(), getString(R.string.msg_file_sent_successfully), false, false, Globals.MessageType.INFO, true, null);
									}
								}
							}

							@Override
							public void onResponseFailed(String message) {
								// A backup that cannot be made fails on this background thread.
								SettingsActivity.this.runOnUiThread(() -> {
									makeButtonsEnabled(true);
									Globals.setProgressBarStatusAtBottom(SettingsActivity.this, layout.getRoot(), message, false, false, Globals.MessageType.GenericError, false, null);
								});
							}
						});

					} catch (Exception ex) {
						// This catch runs on the background thread, so the button and status
						// changes are posted to the UI thread.
						SettingsActivity.this.runOnUiThread(() -> {
							makeButtonsEnabled(true);
							Globals.setProgressBarStatusAtBottom(SettingsActivity.this, layout.getRoot(), getResources().getString(R.string.something_went_wrong), false, false, Globals.MessageType.GenericError, true, null);

						});
						Globals.logFile("SettingsActivity", Globals.MessageType.ERROR, String
								.format("%s", "sendBackupFile()"), ex.getMessage());
					}
				});

			} else {

				makeButtonsEnabled(true);
				// Without a connection nothing is uploaded; for a master reset this means no reset
				// either.
				Globals.setProgressBarStatusAtBottom(SettingsActivity.this, layout.getRoot(), getResources().getString(R.string.check_connection), false, false, Globals.MessageType.GenericError, true, null);


			}
		} catch (Exception e) {
			makeButtonsEnabled(true);
			Globals.setProgressBarStatusAtBottom(SettingsActivity.this, layout.getRoot(), getResources().getString(R.string.something_went_wrong), false, false, Globals.MessageType.GenericError, true, null);

			Globals.logFile("SettingsActivity", Globals.MessageType.ERROR, String
					.format("%s", "sendBackupFile() - onCatch()"), e.getMessage());
		}
	}


	/**
	 * Sends the orders after a backup and shows the outcome. A certificate-chain failure is shown
	 * as a device-date message instead of the raw error.
	 */
	private void sendOrdersDetail() {

		try {
			if (Globals.isConnectingToInternet(SettingsActivity.this)) {
				Globals.setProgressBarStatusAtBottom(SettingsActivity.this, layout.getRoot(), getResources().getString(R.string.sending_orders), true, false, Globals.MessageType.GenericError, false, null);
				Globals.sendOrders(SettingsActivity.this, (result, message, isAlreadyInvoiced) -> {
					makeButtonsEnabled(true);
					if (!result) {
						// Matches case-insensitively, e.g. an error containing "chain VALIDATION
						// failed" becomes the date message below.
						if (message.toLowerCase().contains("Chain validation failed".toLowerCase())) {
							message = "Your device date is incorrect. Please change your device date to the current date and try again.";

							Globals.setProgressBarStatusAtBottom(SettingsActivity.this, layout.getRoot(), message, false, false, Globals.MessageType.ERROR, false, null);

						} else
							Globals.setProgressBarStatusAtBottom(SettingsActivity.this, layout.getRoot(), message, false, true, Globals.MessageType.ERROR, false, null);

					} else {
						Globals.setProgressBarStatusAtBottom(SettingsActivity.this, layout.getRoot(), getString(R.string.msg_order_sent_successfully), false, false, Globals.MessageType.GenericError, true, null);

					}
				});

			} else {
				Globals.setProgressBarStatusAtBottom(SettingsActivity.this, layout.getRoot(), getResources().getString(R.string.check_connection), false, true, Globals.MessageType.ERROR, false, null);

			}
		} catch (
				Exception e) {

			// The exception is only logged; the sending status stays on screen, and the buttons
			// keep the enabled state set before this call.
			Globals.logFile("SettingsActivity", Globals.MessageType.ERROR, String
					.format("%s", "onFailure"), e.getMessage());
		}
	}
}
