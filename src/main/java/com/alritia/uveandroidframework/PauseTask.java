/*
 * Its run makes one static engine call; being queued, it runs on the GL thread between frames.
 */
package com.alritia.uveandroidframework;

/**
 * Queued with glView.queueEvent by onPause so the engine pauses on the GL thread.
 */
class PauseTask implements Runnable {
	final UveAndroidFramework activity;
	
	PauseTask(UveAndroidFramework a) {
		this.activity = a;
	}
	
	@Override
	public void run() {
		NativeLibWrapper.pause();
	}
}
