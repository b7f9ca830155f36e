// Stand-in for Play services' app set id client (not served here), under the name of the app's
// obfuscated build. It does what the library does on a device without the app set service: an id
// generated once for the app and kept in its SharedPreferences, with the app's scope.
package c.b.a.a.d.b;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

import c.b.a.a.a.b_2;
import c.b.a.a.a.c_2;
import c.b.a.a.f.i;

public final class r implements b_2 {
	private final Context context;

	public r(final Context context) {
		this.context = context.getApplicationContext();
	}

	@Override
	public final synchronized i<c_2> a() {
		SharedPreferences prefs = context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE);
		String id = prefs.getString("app_set_id", null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			prefs.edit().putString("app_set_id", id).apply();
		}
		return new i<c_2>(new c_2(id, c_2.SCOPE_APP), null);
	}
}
