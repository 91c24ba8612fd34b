/*
 * Lazily creates one shared background thread with its own message loop and starts it on the first
 * request, so callers can take its looper and post work to it.
 */
package com.fenvoza.gamecenter.event;

import android.os.HandlerThread;

public class DHandlerThread extends HandlerThread {
	private static final String DMHandlerThread_NAME = "dm_handlerthread";
	private static DHandlerThread gInstance = null;

	public DHandlerThread(String name) {
		super(name);
	}
	public static DHandlerThread getInstance(){
		DHandlerThread ret = null;
		try {
			if (gInstance==null) {
				gInstance = new DHandlerThread(DMHandlerThread_NAME);
			}
			// A thread is started only while not alive; once it has ended, start() throws and the
			// catch makes this return null.
			if (gInstance!= null && !gInstance.isAlive()) {
				gInstance.start();
			}
			ret =  gInstance;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return ret;
	}
}
