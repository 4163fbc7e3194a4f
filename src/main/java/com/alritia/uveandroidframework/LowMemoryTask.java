/*
 * Its run makes one static engine call, and queueEvent runs it after any event queued before it,
 * such as a PauseTask.
 */
package com.alritia.uveandroidframework;

/**
 * Queued with glView.queueEvent by onLowMemory so the engine frees memory on the GL thread.
 */
class LowMemoryTask implements Runnable {
	final UveAndroidFramework activity;
	
	LowMemoryTask(UveAndroidFramework a) {
		this.activity = a;
	}
	
	@Override
	public void run() {
		NativeLibWrapper.lowMemory();
	}
}
