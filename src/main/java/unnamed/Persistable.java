package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * An object Serializer can store. Implementations need a public no-arg constructor, and
 * readFields must read the fields in the order writeFields writes them.
 */
public interface Persistable {
	void readFields(DataInputStream in) throws IOException;

	void writeFields(DataOutputStream out) throws IOException;
}
