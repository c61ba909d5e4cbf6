package com.valvitra.scalelogicadfree;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valvitra.scalelogic_lib.MainActivity;

/**
 * Launcher of the ad-free edition: starts the library's MainActivity without adverts.
 */
public class StartActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivity(new Intent(this, MainActivity.class).putExtra("ADVERTS", false));
		finish();
	}
}
