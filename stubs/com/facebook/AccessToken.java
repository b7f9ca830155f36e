// Stand-in for the Facebook SDK's access token (not served here): the app's login and its permissions.
package com.facebook;

import java.util.Collection;

public class AccessToken {
	private static AccessToken current;

	public final String applicationId;
	public final Collection<String> permissions;

	public AccessToken(String applicationId, Collection<String> permissions) {
		this.applicationId = applicationId;
		this.permissions = permissions;
	}

	public static synchronized AccessToken getCurrentAccessToken() {
		return current;
	}

	public static synchronized void setCurrentAccessToken(AccessToken token) {
		current = token;
	}
}
