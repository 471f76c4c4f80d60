/*
 * Bottom sheet that registers itself as the click listener of every colour swatch and the change
 * listener of both seek bars. Each event goes to the PropertiesChangeListener at once, so the
 * caller sees every intermediate bar value. The dialog stores nothing itself.
 */
package com.ixrara.photoeditor.photocropper;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.playstudio.photoeditor.photocropper.R;

/**
 * Brush panel: a row of colours, an opacity bar (percent) and a brush-size bar. Each change goes
 * straight to the listener.
 */
public class PropertiesDialog extends BottomSheetDialogFragment implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener {
    private PropertiesChangeListener listener;

    public void setPropertiesChangeListener(PropertiesChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_properties_dialog, container, false);
        ColorPalette.addSwatches((LinearLayout) view.findViewById(R.id.colorRow), this);
        ((SeekBar) view.findViewById(R.id.sbOpacity)).setOnSeekBarChangeListener(this);
        ((SeekBar) view.findViewById(R.id.sbSize)).setOnSeekBarChangeListener(this);
        return view;
    }

    @Override
    public void onClick(View swatch) {
        if (listener != null) {
            // ColorPalette.addSwatches put the colour in the tag as an Integer.
            listener.onColorChanged((Integer) swatch.getTag());
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (listener == null) {
            return;
        }
        // Treats any bar other than sbOpacity as the size bar, so adding another bar needs its own
        // branch. fromUser is not checked, so changes made by code are forwarded too.
        if (seekBar.getId() == R.id.sbOpacity) {
            listener.onOpacityChanged(progress);
        } else {
            listener.onBrushSizeChanged(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
