package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * One question with its four answers and a hint. The number is its padded position in the
 * store, such as "005", and is set when the question is stored.
 */
public class QuestRecord implements Persistable {
	private String number;
	private String question;
	private String answerA;
	private String answerB;
	private String answerC;
	private String answerD;
	private String hint;

	public QuestRecord() {
	}

	public QuestRecord(String question, String answerA, String answerB, String answerC, String answerD,
			String hint) {
		this.question = question;
		this.answerA = answerA;
		this.answerB = answerB;
		this.answerC = answerC;
		this.answerD = answerD;
		this.hint = hint;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getQuestion() {
		return question;
	}

	public String getAnswerA() {
		return answerA;
	}

	public String getAnswerB() {
		return answerB;
	}

	public String getAnswerC() {
		return answerC;
	}

	public String getAnswerD() {
		return answerD;
	}

	public String getHint() {
		return hint;
	}

	/**
	 * Fields are read in the order writeFields writes them. Any of them may be null.
	 */
	public void readFields(DataInputStream in) throws IOException {
		number = (String) Serializer.readObject(in);
		question = (String) Serializer.readObject(in);
		answerA = (String) Serializer.readObject(in);
		answerB = (String) Serializer.readObject(in);
		answerC = (String) Serializer.readObject(in);
		answerD = (String) Serializer.readObject(in);
		hint = (String) Serializer.readObject(in);
	}

	public void writeFields(DataOutputStream out) throws IOException {
		Serializer.writeObject(number, out);
		Serializer.writeObject(question, out);
		Serializer.writeObject(answerA, out);
		Serializer.writeObject(answerB, out);
		Serializer.writeObject(answerC, out);
		Serializer.writeObject(answerD, out);
		Serializer.writeObject(hint, out);
	}
}
