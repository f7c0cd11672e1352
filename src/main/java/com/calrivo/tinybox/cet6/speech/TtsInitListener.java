/*
 * Startup callback for TextToSpeech: on success it sets the manager's engine to US English and
 * logs if that language lacks data or support; on failure it only logs.
 */
package com.calrivo.tinybox.cet6.speech;

import android.speech.tts.TextToSpeech;
import android.util.Log;

import java.util.Locale;

class TtsInitListener implements TextToSpeech.OnInitListener {
	final TtsManager manager;

	TtsInitListener(TtsManager manager) {
		this.manager = manager;
	}

	@Override
	public void onInit(int status) {
		if (status == TextToSpeech.SUCCESS) {
			// Reads the package-private tts field that TtsManager.init assigns.
			int result = this.manager.tts.setLanguage(Locale.US);
			if (result == TextToSpeech.LANG_MISSING_DATA
					|| result == TextToSpeech.LANG_NOT_SUPPORTED) {
				Log.e(TtsManager.TAG, "Language is not available.");
			}
		} else {
			Log.e(TtsManager.TAG, "Could not initialize TextToSpeech.");
		}
	}

}
