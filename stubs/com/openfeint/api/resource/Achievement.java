// Stand-in for OpenFeint (the game network is not rebuilt): keeps the unlocked achievement ids in memory.
package com.openfeint.api.resource;

import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class Achievement {
	private static final Set<String> unlocked = new HashSet<String>();
	public final String resourceID;

	public Achievement(String resourceID) {
		this.resourceID = resourceID;
	}

	public void unlock(UnlockCB cb) {
		Log.i("Achievement", "unlock " + resourceID);
		if (resourceID == null || resourceID.isEmpty()) {
			cb.onFailure("no achievement has an empty id");
		} else {
			// Calls back at once from memory; OpenFeint unlocks through its server and can fail
			// for other reasons.
			cb.onSuccess(unlocked.add(resourceID));
		}
	}

	public abstract static class UnlockCB {
		public abstract void onSuccess(boolean newUnlock);

		public abstract void onFailure(String exceptionMessage);
	}
}
