package c.b.a.a.a;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.os.Parcel;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Google library pieces that the app holds under its obfuscated names. */
@RunWith(RobolectricTestRunner.class)
public class GoogleLibraryTest {
	final Context app = RuntimeEnvironment.getApplication();

	@Test
	public void typeTokensKeepTheirType() {
		c.b.c.x.a_2<List<String>> subclass = new c.b.c.x.a_2<List<String>>() {
		};
		assertEquals(List.class, subclass.c());
		assertEquals("java.util.List<java.lang.String>", subclass.toString());
		c.b.c.x.a_2<?> ofType = c.b.c.x.a_2.b(subclass.e());
		assertEquals(subclass, ofType);
		assertEquals(subclass.hashCode(), ofType.hashCode());
		c.b.c.x.a_2<List> ofClass = c.b.c.x.a_2.a(List.class);
		assertEquals(List.class, ofClass.c());
		assertNotEquals(subclass, ofClass);
		assertThrows(RuntimeException.class, () -> new c.b.c.x.a_2() {
		});
	}

	@Test
	public void appSetIdStaysTheSameForTheApp() {
		c_2 info = a_2.a(app).a().getResult();
		assertFalse(info.getId().isEmpty());
		assertEquals(c_2.SCOPE_APP, info.getScope());
		assertEquals(info.getId(), a_2.a(app).a().getResult().getId());
	}

	@Test
	public void parcelablesKeepTheirFieldsAndSkipUnknownOnes() {
		Parcel parcel = Parcel.obtain();
		new f("app-set", 2).writeToParcel(parcel, 0);
		int start = com.google.android.gms.common.internal.v.c_2.a(parcel);
		com.google.android.gms.common.internal.v.c_2.q(parcel, 1, "known", false);
		com.google.android.gms.common.internal.v.c_2.q(parcel, 9, "unknown", false);
		com.google.android.gms.common.internal.v.c_2.k(parcel, 2, 7);
		com.google.android.gms.common.internal.v.c_2.b(parcel, start);
		parcel.setDataPosition(0);
		f read = f.CREATOR.createFromParcel(parcel);
		assertEquals("app-set", read.f());
		assertEquals(2, read.zza());
		f skipped = f.CREATOR.createFromParcel(parcel);
		assertEquals("known", skipped.f());
		assertEquals(7, skipped.zza());

		// d keeps no getters: its copy writes what it wrote
		Parcel written = Parcel.obtain();
		new d("first", "second").writeToParcel(written, 0);
		written.setDataPosition(0);
		Parcel rewritten = Parcel.obtain();
		d.CREATOR.createFromParcel(written).writeToParcel(rewritten, 0);
		assertArrayEquals(written.marshall(), rewritten.marshall());
	}

	@Test
	public void storedSignInAccountIsRead() {
		com.google.android.gms.auth.api.signin.a.a_2 storage = com.google.android.gms.auth.api.signin.a.a_2.a(app);
		assertNull(storage.b());
		app.getSharedPreferences("com.google.android.gms.signin", 0).edit()
				.putString("defaultGoogleSignInAccount", "42")
				.putString("googleSignInAccount:42", "{\"id\":\"42\"}")
				.commit();
		assertEquals("42", storage.b().getId());
		app.getSharedPreferences("com.google.android.gms.signin", 0).edit()
				.putString("googleSignInAccount:42", "{not json")
				.commit();
		assertNull(storage.b());
	}
}
