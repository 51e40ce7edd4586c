/*
 * Startup screen that loads the chapter list into AppDataManager before MainMenuActivity opens. On
 * Android M and later it first asks for storage write permission. Once that is granted, or on
 * older versions, resumeAppFlow checks the "initialization" preference: when it is false, it shows
 * the progress view and runs FetchDataTask if the device is online; otherwise it runs
 * LoadDataTask. Both tasks report to one listener, which stores the chapters and opens the main
 * menu two seconds later. A lost connection or a refused permission each brings up a dialog that
 * either retries or closes the app.
 */
package app.valletia.gov.hajjguide.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.valletia.gov.hajjguide.R;
import app.valletia.gov.hajjguide.listeners.ITaskListener;
import app.valletia.gov.hajjguide.managers.AppDataManager;
import app.valletia.gov.hajjguide.models.Chapter;
import app.valletia.gov.hajjguide.tasks.FetchDataTask;
import app.valletia.gov.hajjguide.tasks.LoadDataTask;
import app.valletia.gov.hajjguide.utils.Connectivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.List;

public class SplashActivity extends AppCompatActivity {

	/**
	 * The request code comes back in onRequestPermissionsResult and identifies this request there.
	 */
	private final int MY_PERMISSIONS = 5;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		// Runtime permissions only exist from API 23; older versions grant them at install.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			checkPermissionStorage();
		} else {
			resumeAppFlow();
		}
	}

	/**
	 * Shared by FetchDataTask and LoadDataTask, so both paths end the same way.
	 */
	ITaskListener listener = new ITaskListener() {
		@Override
		public void onPreExecute() {
		}

		@Override
		public void onPostExecute(List<Chapter> result) {
			// The list is stored before MainMenuActivity starts, because that activity's onCreate
			// reads it straight away.
			AppDataManager.getInstance().setChapters(result);
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					// Not when the user has already left the splash with back.
					if (isFinishing()) {
						return;
					}
					Intent intent = new Intent(SplashActivity.this, MainMenuActivity.class);
					startActivity(intent);
					finish();
				}
			}, 2000);
		}
	};

	private void checkPermissionStorage() {
		if (ContextCompat.checkSelfPermission(this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE)
				!= PackageManager.PERMISSION_GRANTED) {
			// The answer arrives later in onRequestPermissionsResult, not as a return value.
			ActivityCompat.requestPermissions(this,
					new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
					MY_PERMISSIONS);
		} else {
			resumeAppFlow();
		}
	}

	private void resumeAppFlow() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(SplashActivity.this);
		// The preference defaults to false, so a first run takes the network sync path.
		boolean initialization = sp.getBoolean("initialization", false);
		if (!initialization) {
			findViewById(R.id.ll_progressView).setVisibility(View.VISIBLE);
			syncData();
		} else {
			findViewById(R.id.ll_progressView).setVisibility(View.GONE);
			new LoadDataTask(SplashActivity.this, listener).execute();
		}
	}

	private void syncData() {
		if(Connectivity.isConnected(SplashActivity.this)) {
			new FetchDataTask(this, listener).execute();
		} else {
			SweetAlertDialog pDialog = new SweetAlertDialog(SplashActivity.this, SweetAlertDialog.ERROR_TYPE);
			pDialog.setTitleText(getResources().getString(R.string.connection_error));
			pDialog.setContentText(getResources().getString(R.string.internet_connection_failed));
			pDialog.setConfirmText(getString(R.string.retry));
			pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
				@Override
				public void onClick(SweetAlertDialog sweetAlertDialog) {
					sweetAlertDialog.dismissWithAnimation();
					// Retrying checks connectivity again; each new failure builds and shows a
					// fresh dialog.
					syncData();
				}
			});
			pDialog.setCancelText(getString(R.string.cancel));
			pDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
				@Override
				public void onClick(SweetAlertDialog sweetAlertDialog) {
					sweetAlertDialog.dismissWithAnimation();
					finish();
				}
			});
			// The dialog can't be dismissed without a choice, so the user must either retry or
			// leave the app.
			pDialog.setCancelable(false);
			pDialog.show();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
										   String permissions[], int[] grantResults) {
		switch (requestCode) {
			case MY_PERMISSIONS: {

				// grantResults can be empty when the request is interrupted, which counts as a
				// refusal here.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					resumeAppFlow();
				} else {
					showDialogPermissionNotGranted();
				}
				break;
			}
		}
	}

	private void showDialogPermissionNotGranted() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(SplashActivity.this);
		alertDialogBuilder.setTitle(getResources().getString(R.string.permission_problem));
		alertDialogBuilder.setMessage(getResources().getString(R.string.please_grant_permission));
		alertDialogBuilder.setCancelable(false);
		alertDialogBuilder
				.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
						finish();
					}
				});

		// This button re-requests the permission; its label uses the same string as the message.
		alertDialogBuilder.setNegativeButton(getResources().getString(R.string.please_grant_permission), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
				checkPermissionStorage();
			}
		});
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}
}
