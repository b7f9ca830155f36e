/*
 * Buffers text as public state and, on submit, sends it to the sink and then resets the buffer.
 */
package com.valvilia.sexy;

/**
 * An AppHost that buffers pending text and flags and submits them to a NativeBridge
 */
public class StringStateNode extends AppHost 
{
	public String pendingText = "";
	public int pendingFlags = 0;	
	/**
	 * Must be set before submit or submitWithFlags, since both call it with no null check.
	 */
	public NativeBridge sink;
	
	public void onPendingText(String pendingText) 
	{
		throw null;
	}
	
	public void onPendingName(String pendingName)
	{
		throw null;
	}
	
	public boolean hasPending(String pendingName)
	{
		throw null;
	}
	
	public boolean parsePending(String pendingName, boolean allowNoops)
	{
		throw null;
	}
	
	public void clearPending()
	{
		pendingText = "";
		pendingFlags = 0;
	}
	
	public void submit(boolean ignoreRepeats)
	{
		submitWithFlags(ignoreRepeats, 0);
	}
	
	/**
	 * The text is taken and the buffer cleared before queueing, so a callback into this node sees
	 * an empty buffer; pendingFlags is reset and not sent, and only the flags argument goes to the
	 * sink.
	 */
	public void submitWithFlags(boolean ignoreRepeats, int flags)
	{
		String message = pendingText;
		clearPending();
		sink.queueEventWithFlag(message, ignoreRepeats, flags);
	}
	
	public int getPendingFlags()
	{
		return pendingFlags;
	}
}
