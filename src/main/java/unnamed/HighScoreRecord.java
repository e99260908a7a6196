package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A player's name and score in the "HighScore" store.
 */
public class HighScoreRecord implements Persistable {
	private String name;
	private int score;

	public HighScoreRecord() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	/**
	 * Fields are read in the order writeFields writes them. The name may be null.
	 */
	public void readFields(DataInputStream in) throws IOException {
		name = (String) Serializer.readObject(in);
		score = in.readInt();
	}

	public void writeFields(DataOutputStream out) throws IOException {
		Serializer.writeObject(name, out);
		out.writeInt(score);
	}
}
