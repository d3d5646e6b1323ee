/*
 * Base class for loading and saving a named RMS record store, where subclasses supply readRecord
 * and writeRecord to turn one record's bytes into an object and back. Loading walks every record
 * and collects the parsed objects. Saving deletes the store and writes each element of the Vector
 * as a new record.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public abstract class PersistentStore {

	public abstract Object readRecord(DataInputStream in) throws IOException;

	public abstract void writeRecord(DataOutputStream out, Object obj) throws IOException;

	public final Vector loadRecords(String name) {
		try {
			// Passing false means a missing store throws, which the outer catch turns into an
			// empty Vector.
			RecordStore rs = RecordStore.openRecordStore(name, false);
			RecordEnumeration re = rs.enumerateRecords(null, null, false);
			Vector v = new Vector();
			while(re.hasNextElement()) {
				byte[] rec = re.nextRecord();
				DataInputStream in = new DataInputStream(new ByteArrayInputStream(rec));
				// A record whose parse throws IOException is skipped; whatever readRecord returns,
				// null included, is added.
				try {
					v.addElement(readRecord(in));
				} catch(IOException e) {
				}
				in.close();
			}
			rs.closeRecordStore();
			return v;
		} catch(Exception e) {
			return new Vector();
		}
	}

	// Replaces the whole record store with the given records.
	public final void saveRecords(String name, Vector records) {
		if(records == null) {
			return;
		}
		try {
			try {
				// Deleting fails when the store does not exist yet; that is ignored so the save
				// can still create it.
				RecordStore.deleteRecordStore(name);
			} catch(Exception e) {
			}
			RecordStore rs = RecordStore.openRecordStore(name, true);
			for(int i = 0; i < records.size(); i++) {
				Object obj = records.elementAt(i);
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				DataOutputStream out = new DataOutputStream(baos);
				// An element that fails to serialise is dropped, and the remaining elements are
				// still written.
				try {
					writeRecord(out, obj);
					out.close();
					byte[] b = baos.toByteArray();
					rs.addRecord(b, 0, b.length);
				} catch(IOException e) {
				}
			}
			rs.closeRecordStore();
		} catch(Exception e) {
		}
	}
}
