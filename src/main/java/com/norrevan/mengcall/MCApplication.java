/*
 * Application subclass that, on process start, creates the single VoiceDevice the app reaches
 * through getDevice and initializes the ImageLoader singleton with its default configuration.
 */
package com.norrevan.mengcall;

import android.app.Application;

import com.brinofen.phone.core.voice.VoiceDevice;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class MCApplication extends Application {

	private VoiceDevice device;

	/**
	 * Returns null until onCreate has run.
	 */
	public VoiceDevice getDevice() {
		return device;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		device = new VoiceDevice();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}
}
