package com.qualerex.alaytamstations.customElements;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatSpinner;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.qualerex.alaytamstations.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * HintView to spinner by making the first item disabled
 */
public class HintSpinner extends AppCompatSpinner {

	public HintSpinner(Context context) {
		super(context);
		hintSetUp(R.array.hint);
	}

	public HintSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		hintSetUp(R.array.hint);
	}

	public HintSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		hintSetUp(R.array.hint);
	}

	/**
	 * Making a spinner show its first item as a hint
	 *
	 * @param array - string array resource of the spinner items,
	 *              the first item is the hint
	 */
	public void hintSetUp(int array) {
		// Copied into an ArrayList because Arrays.asList is fixed-size, and the adapter's add or
		// remove would throw on it.
		ArrayList<String> list = new ArrayList<>(Arrays.asList(getResources().getStringArray(array)));
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, list) {
			@Override
			public boolean isEnabled(int position) {
				// The hint stays the initial selection but cannot be picked from the dropdown.
				if (position == 0) {
					// Disable the first item from Spinner
					// First item will be used as the hint
					return false;
				} else {
					return true;
				}
			}

			@Override
			public View getDropDownView(int position, View convertView, ViewGroup parent) {
				View view = super.getDropDownView(position, convertView, parent);
				// The cast relies on the dropdown item layout being a single TextView.
				TextView tv = (TextView) view;
				if (position == 0) {
					// Set the HintView text color gray
					tv.setTextColor(Color.GRAY);
				} else {
					// Set explicitly because dropdown views are recycled and may still carry the
					// gray of the hint row.
					tv.setTextColor(Color.BLACK);
				}
				return view;
			}
		};
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		setAdapter(adapter);
	}
}
