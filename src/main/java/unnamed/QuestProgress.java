/*
 * Holds progress counters for the stored questions and writes them for Serializer as a fixed
 * sequence of two booleans and eight ints. questIndex, setIndex, setTotal, hard and totalHard
 * change only through readFields, while hardCount and rmsCount have setters but no getters.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The player's place in the stored questions, kept in the "QuestUsed" store.
 */
public class QuestProgress implements Persistable {
	private boolean needUpdate;
	private int questIndex;
	private int questTotal;
	private int setIndex;
	private int setTotal;
	private boolean hard;
	private int hardCount;
	private int rmsCount;
	private int totalHard;
	private int count;

	/**
	 * Serializer creates this record by class name through this no-arg constructor, then calls
	 * readFields.
	 */
	public QuestProgress() {
	}

	public boolean isNeedUpdate() {
		return needUpdate;
	}

	public void setNeedUpdate(boolean needUpdate) {
		this.needUpdate = needUpdate;
	}

	public int getQuestIndex() {
		return questIndex;
	}

	public int getQuestTotal() {
		return questTotal;
	}

	public void setQuestTotal(int questTotal) {
		this.questTotal = questTotal;
	}

	public int getSetIndex() {
		return setIndex;
	}

	public int getSetTotal() {
		return setTotal;
	}

	public boolean isHard() {
		return hard;
	}

	public void setHardCount(int hardCount) {
		this.hardCount = hardCount;
	}

	public void setRmsCount(int rmsCount) {
		this.rmsCount = rmsCount;
	}

	public int getTotalHard() {
		return totalHard;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * Fields are read in the order writeFields writes them.
	 */
	public void readFields(DataInputStream in) throws IOException {
		// A field added or moved here must change writeFields the same way. Otherwise, each later
		// value in stored records is read from the wrong offset.
		needUpdate = in.readBoolean();
		questIndex = in.readInt();
		questTotal = in.readInt();
		setIndex = in.readInt();
		setTotal = in.readInt();
		hard = in.readBoolean();
		hardCount = in.readInt();
		rmsCount = in.readInt();
		totalHard = in.readInt();
		count = in.readInt();
	}

	public void writeFields(DataOutputStream out) throws IOException {
		out.writeBoolean(needUpdate);
		out.writeInt(questIndex);
		out.writeInt(questTotal);
		out.writeInt(setIndex);
		out.writeInt(setTotal);
		out.writeBoolean(hard);
		out.writeInt(hardCount);
		out.writeInt(rmsCount);
		out.writeInt(totalHard);
		out.writeInt(count);
	}
}
