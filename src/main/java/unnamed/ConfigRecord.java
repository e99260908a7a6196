/*
 * Keeps the game's update settings (auto-update flag, installed and latest version, free
 * question-set count, update type and paid flag) and saves or restores them through the
 * Persistable pair writeFields and readFields. The stored form is a bare sequence of two booleans,
 * two ints and two strings in one fixed order, with no version marker, so both methods must agree
 * field for field.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Update settings kept in the "config" store. A positive questCount means free question-set
 * downloads are left; RmsStorage.addQuest uses one up on each successful add.
 */
public class ConfigRecord implements Persistable {
	private boolean autoUpdate;
	private String installedVersion;
	private int questCount;
	private int updateType;
	private boolean paidUpdate;
	private String latestVersion;

	public ConfigRecord() {
	}

	public boolean isAutoUpdate() {
		return autoUpdate;
	}

	public void setAutoUpdate(boolean autoUpdate) {
		this.autoUpdate = autoUpdate;
	}

	public String getInstalledVersion() {
		return installedVersion;
	}

	public void setInstalledVersion(String installedVersion) {
		this.installedVersion = installedVersion;
	}

	public int getQuestCount() {
		return questCount;
	}

	public void setQuestCount(int questCount) {
		this.questCount = questCount;
	}

	public int getUpdateType() {
		return updateType;
	}

	public void setUpdateType(int updateType) {
		this.updateType = updateType;
	}

	public void setPaidUpdate(boolean paidUpdate) {
		this.paidUpdate = paidUpdate;
	}

	public String getLatestVersion() {
		return latestVersion;
	}

	public void setLatestVersion(String latestVersion) {
		this.latestVersion = latestVersion;
	}

	/**
	 * Fields are read in the order writeFields writes them. Strings may be null.
	 */
	public void readFields(DataInputStream in) throws IOException {
		autoUpdate = in.readBoolean();
		installedVersion = (String) Serializer.readObject(in);
		questCount = in.readInt();
		updateType = in.readInt();
		paidUpdate = in.readBoolean();
		latestVersion = (String) Serializer.readObject(in);
	}

	/**
	 * Adding, dropping or moving a field here needs the same change in readFields, else records
	 * already stored decode into the wrong fields or end early with an IOException.
	 */
	public void writeFields(DataOutputStream out) throws IOException {
		out.writeBoolean(autoUpdate);
		Serializer.writeObject(installedVersion, out);
		out.writeInt(questCount);
		out.writeInt(updateType);
		out.writeBoolean(paidUpdate);
		Serializer.writeObject(latestVersion, out);
	}
}
