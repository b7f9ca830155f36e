package com.valvilia.sexy;

import android.text.Editable;
import android.view.inputmethod.BaseInputConnection;

// forwards soft keyboard input to the gl view as key events
class SexyInputConnection extends BaseInputConnection {

	protected SexyGLSurfaceView view;

	public SexyInputConnection(SexyGLSurfaceView targetView,
			boolean fullEditor)
	{
		super(targetView, fullEditor);
		this.view = targetView;
	}

	@Override
	public boolean beginBatchEdit() {
		return false;
	}

	@Override
	public boolean commitText(CharSequence text, int newCursorPosition) {
		for (int i = 0; i < text.length(); i = Character.offsetByCodePoints(text, i, 1))
		{
                final int c = Character.codePointAt(text, i);

                view.queueEvent(new Runnable() {
                    @Override
                    public void run() {
                    SexyGLSurfaceView.SexyIOSKeyEvent(c, 0);
                    }
            });
		}
		return true;
	}

	@Override
	public boolean deleteSurroundingText(int beforeLength, int afterLength) {
		for (int i = 0; i < beforeLength; i++)
		{
			view.queueEvent(new Runnable() {
				@Override
				public void run() {
					SexyGLSurfaceView.SexyIOSKeyEvent(8, 0); // backspace
				}
			});
		}
		return true;
	}

	@Override
	public boolean endBatchEdit() {
		return false;
	}

	@Override
	public Editable getEditable() {
		return super.getEditable();
	}
	
}
