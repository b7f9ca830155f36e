/*
 * Interface whose single method a returns an i of c_2.
 */
package c.b.a.a.a;

import c.b.a.a.f.i;

public interface b_2 {
	i<c_2> a();
}
