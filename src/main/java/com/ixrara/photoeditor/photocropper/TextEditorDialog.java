/*
 * Dialog for typing text and picking its colour. The static show methods put the starting text and
 * colour into the arguments, so they survive recreation, and onCreateView reads them back. A
 * swatch tap and the done button share one onClick and are told apart by view id. Done passes the
 * text and current colour to the listener only when the text is not empty, and it closes the
 * dialog either way.
 */
package com.ixrara.photoeditor.photocropper;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.playstudio.photoeditor.photocropper.R;

/**
 * Text entry with a colour choice. Done hands non-empty text and the colour to the listener and
 * closes the dialog.
 */
public class TextEditorDialog extends DialogFragment implements View.OnClickListener {
    private static final String EXTRA_INPUT_TEXT = "extra_input_text";
    private static final String EXTRA_COLOR_CODE = "extra_color_code";
    private static final String TAG = "TextEditorDialog";

    private EditText textInput;
    /**
     * Tracks the input's text colour, and setColor keeps the two in step.
     */
    private int colorCode;
    private TextInputListener listener;

    /** Opens the dialog with text and colour already filled in, for editing added text. */
    public static TextEditorDialog showWithText(AppCompatActivity activity, String inputText, int colorCode) {
        Bundle args = new Bundle();
        args.putString(EXTRA_INPUT_TEXT, inputText);
        args.putInt(EXTRA_COLOR_CODE, colorCode);
        TextEditorDialog dialog = new TextEditorDialog();
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), TAG);
        return dialog;
    }

    /** Opens the dialog empty, with white text. */
    public static TextEditorDialog show(AppCompatActivity activity) {
        return showWithText(activity, "", Color.WHITE);
    }

    public void setOnTextEditorListener(TextInputListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_text_editor_dialog, container, false);
        textInput = view.findViewById(R.id.add_text_edit_text);
        ColorPalette.addSwatches((LinearLayout) view.findViewById(R.id.colorRow), this);
        view.findViewById(R.id.add_text_done_tv).setOnClickListener(this);
        // The dialog must be opened through show or showWithText, which set both arguments read
        // here.
        textInput.setText(getArguments().getString(EXTRA_INPUT_TEXT));
        setColor(getArguments().getInt(EXTRA_COLOR_CODE));
        return view;
    }

    private void setColor(int color) {
        colorCode = color;
        textInput.setTextColor(color);
    }

    @Override
    public void onClick(View view) {
        // Every view other than the done button is a swatch whose tag holds an Integer colour.
        if (view.getId() != R.id.add_text_done_tv) {
            setColor((Integer) view.getTag());
            return;
        }
        String text = textInput.getText().toString();
        // Empty text closes the dialog without a callback.
        if (!TextUtils.isEmpty(text) && listener != null) {
            listener.onTextEntered(text, colorCode);
        }
        dismiss();
    }
}
