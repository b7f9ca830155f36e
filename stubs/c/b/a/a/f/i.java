// Stand-in for Play services' Task (not served here), under the name of the app's obfuscated build:
// a task that is already complete, with its result or its failure.
package c.b.a.a.f;

public class i<TResult> {
	// the listener that is told when the task completes
	public interface a<TResult> {
		void a(i<TResult> task);
	}

	private final TResult result;
	private final Exception exception;

	public i(TResult result, Exception exception) {
		this.result = result;
		this.exception = exception;
	}

	public boolean isSuccessful() {
		return exception == null;
	}

	public TResult getResult() {
		if (exception != null) {
			throw new IllegalStateException(exception);
		}
		return result;
	}

	public i<TResult> addOnCompleteListener(a<TResult> listener) {
		listener.a(this);
		return this;
	}
}
