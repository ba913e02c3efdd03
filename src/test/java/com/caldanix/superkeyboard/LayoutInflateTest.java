/*
 * Inflates the smileyitem3 row layout with the application's LayoutInflater and checks that all
 * three of its text cells, txt1 to txt3, can be found by id.
 */
package com.caldanix.superkeyboard;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.caldanix.superkeyboard.pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LayoutInflateTest {

	@Test
	public void smileyRowInflatesWithItsThreeCells() {
		// With a null root the inflated row is returned as it is and gets no layout params from a
		// parent.
		View row = LayoutInflater.from(RuntimeEnvironment.getApplication())
				.inflate(R.layout.smileyitem3, null);
		assertNotNull((TextView) row.findViewById(R.id.txt1));
		assertNotNull((TextView) row.findViewById(R.id.txt2));
		assertNotNull((TextView) row.findViewById(R.id.txt3));
	}
}
