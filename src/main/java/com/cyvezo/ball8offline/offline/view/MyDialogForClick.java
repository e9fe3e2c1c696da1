/*
 * Shows a dialog whose layout resource is chosen at construction and set in onCreate, and for the
 * two result layouts sends both buttons' clicks to this dialog's onClick.
 */
package com.cyvezo.ball8offline.offline.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.cyvezo.ball8offline.offline.R;

public class MyDialogForClick extends AlertDialog implements View.OnClickListener {
    /**
     * Compared in onCreate against the two result layouts to choose which buttons get a listener.
     */
    public int resID;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(resID);
        setCanceledOnTouchOutside(false);
        // Each result layout uses its own button ids, so each branch looks up its own pair; any
        // other layout gets no listeners.
        if (resID == R.layout.result) {
            Button button = findViewById(R.id.button2);
            button.setOnClickListener(this);
            button = findViewById(R.id.button1);
            button.setOnClickListener(this);
        }
        else if (resID == R.layout.result1) {
            Button button = findViewById(R.id.button22);
            button.setOnClickListener(this);
            button = findViewById(R.id.button12);
            button.setOnClickListener(this);
        }
    }

    public MyDialogForClick(Context context, int rId) {

        // The theme style is fixed here; only the layout varies per instance.
        super(context, R.style.dialog);
        resID = rId;

    }

    public void onClick(View v) {

    }
}
