/*
 * Checks that PartedFileContent keeps its own copy of only the first size bytes, and that null
 * data with size 0 gives null.
 */
package jp.ac.valrovex.cs.wifidirectkurogo.message;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PartedFileContentTest {

	@Test
	public void keepsACopyOfTheFirstSizeBytes() {
		byte[] buf = {9, 8, 7, 6};
		PartedFileContent part = new PartedFileContent(1L, buf, 2);
		// Changing buf after construction must not reach the copy.
		buf[0] = 0;
		assertArrayEquals(new byte[] {9, 8}, part.getData());
		assertNull(new PartedFileContent(1L, null, 0).getData());
	}
}
