// Stand-in for Play services' app set id info (not served here), under the name of the app's
// obfuscated build: the id and its scope (1: the app).
package c.b.a.a.a;

public final class c_2 {
	public static final int SCOPE_APP = 1;

	private final String id;
	private final int scope;

	public c_2(final String id, final int scope) {
		this.id = id;
		this.scope = scope;
	}

	public final String getId() {
		return this.id;
	}

	public final int getScope() {
		return this.scope;
	}
}
