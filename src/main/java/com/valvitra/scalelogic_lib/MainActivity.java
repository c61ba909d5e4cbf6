/*
 * Hosts the cocos2d game in a full-screen, screen-on activity. onCreate reads the ADVERTS extra
 * into a static flag, attaches the shared director to a GL surface view placed in the
 * activity_main layout and, when adverts are on, loads a banner ad after a delay. onStart runs
 * either a new MainLayer scene built with that flag or the director's running scene. Pause, resume
 * and destroy are forwarded to the ad view, director, sound engine and surface view, and the back
 * key either exits or shows a dialog whose checkbox stores "1" in exitFile through ReadWrite.
 */
package com.valvitra.scalelogic_lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.sound.SoundEngine;

public class MainActivity extends Activity{

	private static CCDirector director = CCDirector.sharedDirector ();
	protected CCGLSurfaceView _glSurfaceView;
	private static CCScene scene;
	/**
	 * Static so onStart and onKeyDown see the value read in onCreate; MainLayer.scene also
	 * receives it.
	 */
	private static boolean adverts;
	/**
	 * Stays null when adverts are off, which each lifecycle method checks before using it.
	 */
	private AdView adView = null;
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate (savedInstanceState);
		
		//Initiate adverts flag
		adverts = getIntent().getExtras().getBoolean("ADVERTS");
		
		//Set screen parameters
		requestWindowFeature (Window.FEATURE_NO_TITLE);
		getWindow ().setFlags (WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags (WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
		WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);								
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		_glSurfaceView = new CCGLSurfaceView(this);
		// 8 bits each for red, green, blue and alpha, with no depth or stencil buffer.
		_glSurfaceView.setEGLConfigChooser(8,8,8,8,0,0);
		// Interval of 1/60 s, a target of 60 frames per second.
		CCDirector.sharedDirector().setAnimationInterval(1.0f/60);
		CCDirector.sharedDirector().attachInView(_glSurfaceView);				
		// Comes after requestWindowFeature, since Android needs window features requested before
		// content is set.
		setContentView (R.layout.activity_main);
		RelativeLayout layout1 = findViewById (R.id.mainView);
		// The GL view is added on top of the layout, so the ad view is later brought to front to
		// stay visible over it.
		layout1.addView (_glSurfaceView);
		if (adverts){
			adView = this.findViewById(R.id.adView);
			Handler handler = new Handler();
			// Runs 3000 ms later on the main thread, where this Handler was created in onCreate.
			handler.postDelayed(new Runnable() {
			    public void run() {
			    	AdRequest adRequest = new AdRequest.Builder()
			        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
			        .addTestDevice("TEST_DEVICE_ID_PLACEHOLDER")
			        .build();
			        adView.loadAd(adRequest);
			        adView.bringToFront();
			    }
			 }, 3000);
		}
	}	
	
	public void onStart(){
		super.onStart ();
		//	If activity has just been started then initiate scene with Main Layer
		//	Otherwise resume with previous scene (i.e previous state before activity becoming inactive)
		if (CCDirector.sharedDirector().getRunningScene () == null) {
			scene = MainLayer.scene(adverts);
			CCDirector.sharedDirector().runWithScene(scene);
        }
        else {
            scene = CCDirector.sharedDirector().getRunningScene();
            CCDirector.sharedDirector().runWithScene(scene);
        }			
	}
	
	public boolean onKeyDown (int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Returning false leaves volume keys to the system, which adjusts the music stream chosen
		// in onCreate.
		case KeyEvent.KEYCODE_VOLUME_UP:
			return false;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			return false;
		case KeyEvent.KEYCODE_BACK:
			// The dialog appears only with adverts on and readExitSettings true; otherwise the
			// back key falls through to finish below.
			if(adverts && readExitSettings()){				
				LayoutInflater inflater = (LayoutInflater) CCDirector.sharedDirector().getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View formElementsView = inflater.inflate(R.layout.exitbox, null,false);
				final CheckBox exitChk = formElementsView.findViewById(R.id.exitChkBox);
				Button adfreeBtn = formElementsView.findViewById(R.id.adfreeBtn);
				adfreeBtn.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=com.valvitra.scalelogicadfree"));
						startActivity(intent);
					}
				});
				
				AlertDialog msgBox = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
						.setView(formElementsView)
						.setIcon(R.drawable.logo)
						.setTitle("Before you go...")						
						.setInverseBackgroundForced(true)
						.setPositiveButton("Exit", new DialogInterface.OnClickListener() {								
							@Override
							public void onClick(DialogInterface dialog, int which) {								
								// Storing "1" makes readExitSettings false on later back presses,
								// so the app then exits without the dialog.
								if (exitChk.isChecked()){
									new ReadWrite().writeSettings("1", "exitFile");									
								}
								finish();					
							}
						})
						.create();
				msgBox.show();
				// Consumes the key so the activity stays open until Exit is pressed.
				return true;
			}
			finish();
			return true;
		default:
			// Any other key goes to the director for the game layers to handle.
			return CCDirector.sharedDirector().onKeyDown(event);
		}		
	}
	
	public void onPause () {

		super.onPause();
		if (adView!=null)
			adView.pause();
		CCDirector.sharedDirector ().onPause ();
		SoundEngine.sharedEngine ().pauseSound ();
		_glSurfaceView.onPause ();
	}

	public void onResume () {
		super.onResume ();
		if (adView!=null)
			adView.resume();		
		CCDirector.sharedDirector ().onResume ();
		SoundEngine.sharedEngine ().resumeSound ();
		_glSurfaceView.onResume ();
		
	}
	
	public void onDestroy () {
		super.onDestroy();
		if (adView!=null)
			adView.destroy();
		// Sounds are released before the director is ended.
		SoundEngine.sharedEngine ().realesAllSounds ();
		CCDirector.sharedDirector ().end ();
	}
	
	/**
	 * Compares the text read from exitFile with an empty string; readSettings returns "" when the
	 * file is missing or cannot be read.
	 */
	private boolean readExitSettings(){
		ReadWrite read = new ReadWrite();
		return read.readSettings("exitFile") == "";
	}
}
