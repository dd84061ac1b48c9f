/*
 * Displays a fixed invoice note layout under a title; it has no other logic.
 */
package com.alnolor.app.activity;

import android.os.Bundle;

import com.alnolor.app.R;
import com.alnolor.app.base.AppActivity;

public class InvoiceNoteActivity extends AppActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invoice_note);
		setTitle("发票开具", true);
	}

}
