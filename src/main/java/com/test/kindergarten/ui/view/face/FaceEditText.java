/*
 * A text field whose Paste action turns clipboard text matching SmileyParser's pattern into inline
 * face images before inserting it. Every other context-menu action goes to the default handling.
 */
package com.test.kindergarten.ui.view.face;

import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class FaceEditText extends EditText {
    public FaceEditText(Context context) {
        super(context);
    }

    public FaceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FaceEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        boolean result = true;
        switch (id) {
            case android.R.id.paste: {
                ClipboardManager clipboard = (ClipboardManager) getContext()
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                // A missing or empty clipboard text falls through to the default paste in the else
                // branch.
                CharSequence text = clipboard.getText();
                if (text != null && (text.length() > 0)) {
                    CharSequence temp = SmileyParser.getInstance(getContext()).addSmileySpans(text);
                    if (temp != null) {
                        clearComposingText();
                        // The spanned text is inserted at the selection start, and any selected
                        // text stays in place rather than being replaced.
                        int start = getSelectionStart();
                        getEditableText().insert(start, temp);
                    }
                    result = true;
                } else {
                    result = super.onTextContextMenuItem(id);
                    int start = getSelectionStart();
                    int end = getSelectionEnd();
                    // After the default paste, resetting the text to its plain string drops any
                    // spans, and the saved selection is restored afterwards.
                    setText(getText().toString());
                    setSelection(start, end);
                }
                break;
            }

            default:
                result = super.onTextContextMenuItem(id);
                break;
        }
        return result;
    }
}
