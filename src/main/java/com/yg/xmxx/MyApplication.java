/*
 * Android Application subclass whose onCreate only defers to the base class.
 */
package com.yg.xmxx;

import android.app.Application;

public class MyApplication extends Application{


	public static void start(){
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}
}
