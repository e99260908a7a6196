package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Keeps a whole Vector, serialized through Serializer, as record 1 of a named record store. Every
 * record store failure is reported as IOException.
 */
public class RecordManager {

	/**
	 * Returns an empty Vector when the store has no record. A missing store, an unreadable record
	 * or a record that does not hold a Vector throws IOException.
	 */
	public Vector load(String store) throws IOException {
		RecordStore recordStore = null;
		try {
			recordStore = RecordStore.openRecordStore(store, false);
			if (recordStore.getNumRecords() == 0) {
				return new Vector();
			}
			byte[] data = recordStore.getRecord(1);
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
			return (Vector) Serializer.readObject(in);
		} catch (RecordStoreException e) {
			throw new IOException("Cannot load " + store + ": " + e.toString());
		} catch (ClassCastException e) {
			throw new IOException("No Vector in " + store);
		} finally {
			if (recordStore != null) {
				try {
					recordStore.closeRecordStore();
				} catch (RecordStoreException e) {
					// A close failure must not hide the result or the original exception.
				}
			}
		}
	}

	/**
	 * Creates the store if needed and replaces its single record with the serialized Vector.
	 */
	public void save(Vector data, String store) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		Serializer.writeObject(data, out);
		out.flush();
		byte[] record = bytes.toByteArray();

		RecordStore recordStore = null;
		try {
			recordStore = RecordStore.openRecordStore(store, true);
			if (recordStore.getNumRecords() == 0) {
				recordStore.addRecord(record, 0, record.length);
			} else {
				recordStore.setRecord(1, record, 0, record.length);
			}
		} catch (RecordStoreException e) {
			throw new IOException("Cannot save " + store + ": " + e.toString());
		} finally {
			if (recordStore != null) {
				try {
					recordStore.closeRecordStore();
				} catch (RecordStoreException e) {
					// A close failure must not hide the result or the original exception.
				}
			}
		}
	}
}
