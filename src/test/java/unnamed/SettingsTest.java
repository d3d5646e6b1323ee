/*
 * Starts a headless emulator so RecordStore works under JUnit. It checks that loading with no
 * stored record falls back to defaults, and that values saved and then cleared by resetDefaults
 * come back from load.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

public class SettingsTest {

	@BeforeClass
	public static void host() {
		org.microemu.app.Headless.main(new String[0]);
	}

	@Test
	public void savedSettingsLoadBack() throws Exception {
		try {
			// Deleting the store first, ignoring any failure such as the store not existing, makes
			// load see no stored settings.
			RecordStore.deleteRecordStore("settings");
		} catch(Exception e) {
		}
		// A non-default value here lets the next assertion show that load replaced it.
		Settings.username = "someone";
		Settings.load();
		assertEquals("", Settings.username);
		assertEquals(16777215, Settings.backgroundColor);
		assertEquals(512, Settings.bufferSize);

		Settings.username = "ann";
		Settings.serverUrl = "http://example.test/";
		Settings.volume = 7;
		Settings.autoSave = false;
		Settings.primaryKey = new byte[] {1, 2, 3};
		Settings.theme = 3;
		Settings.save();
		Settings.resetDefaults();
		Settings.load();
		assertEquals("ann", Settings.username);
		assertEquals("http://example.test/", Settings.serverUrl);
		assertEquals(7, Settings.volume);
		assertFalse(Settings.autoSave);
		assertArrayEquals(new byte[] {1, 2, 3}, Settings.primaryKey);
		assertNull(Settings.secondaryKey);
		assertEquals(3, Settings.theme);
	}
}
