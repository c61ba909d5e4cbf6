/*
 * Saves and loads short text settings as private files in the app's internal storage, using the
 * director's activity as the Context. writeSettings replaces a file's whole content, and
 * readSettings joins its lines back into one string.
 */
package com.valvitra.scalelogic_lib;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.cocos2d.nodes.CCDirector;

public class ReadWrite {
		
	/**
	 * Taken when the object is built, so a ReadWrite must be created only once the director has an
	 * activity.
	 */
	private Context c = CCDirector.sharedDirector().getActivity();
			
	void writeSettings(String writeString, String file) {
		
		// MODE_PRIVATE overwrites any earlier content; failures are printed and otherwise ignored.
		try (FileOutputStream _outputStream = c.openFileOutput(file, Context.MODE_PRIVATE)) {
			_outputStream.write(writeString.getBytes());
		}
		catch (Exception e) {e.printStackTrace();}		
	}
	
	public String readSettings(String file) {
		
		String settingString = "";
		
		try (InputStream inputStreamFile = c.openFileInput(file)) {
			
			if (inputStreamFile != null ) {
				InputStreamReader inputStreamRdr = new InputStreamReader(inputStreamFile);
				BufferedReader bufferedReader = new BufferedReader(inputStreamRdr );
				String readString = "";
				StringBuilder stringBldr = new StringBuilder();
				
				// readLine drops line terminators, so content "a\nb" reads back as "ab".
				while (( readString = bufferedReader.readLine()) != null ){
					stringBldr.append(readString);
				}				
				inputStreamRdr.close();
				settingString = stringBldr.toString();				
			}
		}		
		catch (Exception e) {e.printStackTrace(); }		
		return settingString;		
	}
}
