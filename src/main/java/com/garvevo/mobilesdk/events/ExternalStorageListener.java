/*
 * Callback for changes in whether external storage can be read or written.
 */
package com.garvevo.mobilesdk.events;

public interface ExternalStorageListener {
	
	void onStorageStateChanged(boolean readable, boolean writable);

}
