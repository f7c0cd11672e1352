/*
 * Holds one shared TextToSpeech engine: init creates it, speak reads text aloud and shutdown
 * releases it; each getInstance call replaces the stored context.
 */
package com.calrivo.tinybox.cet6.speech;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import com.calrivo.tinybox.cet6.util.MessageUtil;

public class TtsManager {
	private static TtsManager instance = new TtsManager();
	private Context context;

	private TtsManager() {

	}

	public static TtsManager getInstance(Context context) {
		instance.context = context;
		return instance;
	}

	static final String TAG = TtsManager.class.getSimpleName();
	TextToSpeech tts;

	public void init() {
		if (tts != null) {
			tts.stop();
			tts.shutdown();
		}
		tts = new TextToSpeech(context, new TtsInitListener(this));
	}

	public void speak(String text) {
		text = text.trim();
		// QUEUE_FLUSH cuts off earlier speech. With no engine or a non-SUCCESS result a toast
		// appears instead; text must not be null, because trim runs first.
		if (tts == null || tts.speak(text, TextToSpeech.QUEUE_FLUSH, null) != TextToSpeech.SUCCESS) {
			MessageUtil.showToast(context, "请检查语音引擎设置");
		}
	}

	public void shutdown() {
		if (tts != null) {
			tts.stop();
			tts.shutdown();
		}
	}
}
