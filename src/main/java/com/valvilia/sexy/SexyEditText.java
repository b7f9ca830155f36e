package com.valvilia.sexy;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

class SexyEditText extends EditText implements InputFilter
{
    protected SexyEditText() {
    	super(null);
    }

    // accepts the input unchanged
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return null;
    }
}
