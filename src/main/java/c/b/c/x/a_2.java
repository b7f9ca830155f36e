package c.b.c.x;

import com.google.gson.internal.$Gson$Preconditions;
import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Represents a generic type {@code T} and keeps its type information at runtime.
 */
public class a_2<T>
{
	/**
	 * The canonical type is used for equality; rawType and hashCode are derived from it once and
	 * never change.
	 */
	final Type               type;
	final Class<? super T>   rawType;
	final int                hashCode;

	@SuppressWarnings("unchecked")
	protected a_2()
	{
		// Reads the type argument from the subclass's generic superclass, so this constructor only
		// works from a subclass such as new a_2<List<String>>(){}.
		this.type     = a_2.d(getClass());
		this.rawType  = (Class<? super T>)$Gson$Types.getRawType(this.type);
		this.hashCode = this.type.hashCode();
	}

	/**
	 * Returns a type token for the specified class.
	 *
	 * @param clazz  The class.
	 * @param <T>    The represented type.
	 */
	public static <T> a_2<T> a(Class<T> clazz)
	{
		return new a_2<T>(clazz);
	}

	/**
	 * Returns a type token for the specified type.
	 *
	 * @param type   The type.
	 */
	public static a_2<?> b(Type type)
	{
		return new a_2(type);
	}

	/**
	 * Returns the first type argument of the given class's generic superclass.
	 */
	static Type d(Class<?> subclass)
	{
		Type superclass = subclass.getGenericSuperclass();
		if (superclass instanceof Class)
		{
			// Thrown when the subclass extends a_2 raw, leaving no type argument to read.
			throw new RuntimeException("Missing type parameter.");
		}
		ParameterizedType parameterized = (ParameterizedType) superclass;
		return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
	}

	public final Class<? super T> c()
	{
		return rawType;
	}

	public final Type e()
	{
		return type;
	}

	@Override
	public final boolean equals(Object o)
	{
		// Only the canonical types are compared; the subclass used to build the token is ignored.
		return o instanceof a_2
			&& $Gson$Types.equals(this.type, ((a_2)o).type);
	}

	@Override
	public final int hashCode()
	{
		return this.hashCode;
	}

	@Override
	public final String toString()
	{
		return $Gson$Types.typeToString(this.type);
	}

	@SuppressWarnings("unchecked")
	a_2(Type type)
	{
		// A null type is rejected before canonicalizing.
		$Gson$Preconditions.checkNotNull(type);
		this.type     = $Gson$Types.canonicalize(type);
		this.rawType  = (Class<? super T>)$Gson$Types.getRawType(this.type);
		this.hashCode = this.type.hashCode();
	}
}
