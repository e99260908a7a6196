/*
 * Keeps the quiz data in record stores, where each store name holds one Vector that RecordManager
 * loads and saves whole. Question progress and config are one-element stores, high scores are a
 * ranked list of at most 21, and a question bank is appended to, trimmed and renumbered. addQuest
 * ties these together by updating the config count and the progress record after each save. I/O
 * failures are printed rather than thrown, and getters then return null.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

public class RmsStorage {
    private RecordManager recordManager = new RecordManager();

	/**
	 * Returns the first stored element, or null when the store is empty or fails to load.
	 */
	public QuestProgress getQuestUsed(){
		String strStore = "QuestUsed";
		System.out.println("getQuestUsed begin");
		try {
			Vector vecQuestUsed = recordManager.load(strStore);				
			if (vecQuestUsed.size() > 0) return (QuestProgress) vecQuestUsed.elementAt(0);
			else {
				System.out.println("getQuestUsed vecQuestUsed.size=0");
				return null;
			}
		} catch (IOException e) {
			System.out.println("RMS getQuestUsed Err : ");e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Replaces the whole store with a one-element Vector, so only the latest progress is kept.
	 */
	public void addQuestUsed(QuestProgress qUsed){	
		try {
            String strStore = "QuestUsed";
			Vector vecQuestUsed=new Vector();
			vecQuestUsed.addElement(qUsed);
			recordManager.save(vecQuestUsed, strStore);
		} catch (Exception e) {
			System.out.println("RMS addQuestUsed Err : ");e.printStackTrace();
		}
	}
	
	/**
	 * Text from the first + onward is cut off, so "005 + x" becomes "005", which is then matched
	 * case-insensitively against each question's number. The result holds six entries in order:
	 * question, answers A to D, and hint. It is null when nothing matches or loading fails.
	 */
	public Vector getQuestFrom(String questPos, String strStore,int level){		
        if (questPos.indexOf("+")>=0) {
            questPos = questPos.substring(0, questPos.indexOf("+")).trim();
		}
		System.out.println("Start getQuestFrom RMS questPos="+questPos);
		Vector vecResult = new Vector();
		try {			
			Vector vecQuest = recordManager.load(strStore);
			System.out.println("vecQuest.size=" + vecQuest.size());
			for (int i = 0; i < vecQuest.size(); i++) {
				QuestRecord quest = (QuestRecord) vecQuest.elementAt(i);
				if (quest.getNumber().toLowerCase().equals(questPos.toLowerCase())) {
					vecResult.addElement(quest.getQuestion());
					vecResult.addElement(quest.getAnswerA());
					vecResult.addElement(quest.getAnswerB());
					vecResult.addElement(quest.getAnswerC());
					vecResult.addElement(quest.getAnswerD());
					vecResult.addElement(quest.getHint());
					return vecResult;
				}
			}
			System.out.println("RMS_GetQuest not found questPos!");
		} catch (IOException e) {
			System.out.println("RMS getQuest Err : ");
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * New questions are appended after the stored ones, though a failed load makes the new list
	 * the whole bank. Old questions may then be dropped to make space, the list is trimmed to a
	 * multiple of 11, and everything is renumbered from 001 before saving.
	 */
	public boolean addQuest(Vector vecNewQuest, String strStore) {
		Vector vecQuest = null;
		boolean isDatabaseExist = false;
		try {
			vecQuest = recordManager.load(strStore);
			isDatabaseExist = true;
		} catch (IOException ex) {
			ex.printStackTrace();
		}

		RmsStorage storage = new RmsStorage();
		// The config is read up front so both the success path and the failure path below can
		// change its count.
		ConfigRecord config = storage.getConfig();

		try {
			if (isDatabaseExist) {	

				for (int i = 0; i < vecNewQuest.size(); i++) {
					QuestRecord quest = (QuestRecord) vecNewQuest.elementAt(i);
					String number = "";

					// Numbers are zero-padded to three digits: with 8 stored, the new questions
					// get 009, 010 and so on. From 1000 upward the number stays empty.
					if (vecQuest.size() + i + 1 < 10) {
						number = "00" + (vecQuest.size() + i + 1);
					} else {
						if (vecQuest.size() + i + 1 < 100) {
							number = "0" + (vecQuest.size() + i + 1);
						} else {
							if (vecQuest.size() + i + 1 < 1000) {
								number = "" + (vecQuest.size() + i + 1);
							}
						}
					}

					quest.setNumber(number);
					vecQuest.addElement(quest);
				}
			} else {
				vecQuest = vecNewQuest;
			}

			// -9999 marks a store whose free size could not be read, and that value skips the
			// space check below.
			int storageAvailableSize = -9999;
			try {
				javax.microedition.rms.RecordStore recordStore = javax.microedition.rms.RecordStore
						.openRecordStore(strStore, true);
				storageAvailableSize = recordStore.getSizeAvailable();
				recordStore.closeRecordStore();
				System.out.println("storageAvaiSize=" + storageAvailableSize);
			} catch (Exception e) {
			}

			// The test compares free bytes against the Vector's capacity, which counts slots
			// rather than bytes of data.
			if ((storageAvailableSize < vecNewQuest.capacity())
					&& (storageAvailableSize != -9999)) {
				System.out
						.println("Truong hop RMS bi out of memory -> try deleting questions. storage.AvaiSize="
								+ storageAvailableSize
								+ " | vecNewQuest.capacity="
								+ vecNewQuest.capacity());
				Vector vecReleaseQuest = new Vector();
				// Questions move from the front of the bank into vecReleaseQuest until that
				// Vector's capacity is no longer below the new list's, or the bank runs out.
				for (int i = 0; vecReleaseQuest.capacity() < vecNewQuest
						.capacity()
						&& (i < vecQuest.size()); i++) {
					QuestRecord quest = (QuestRecord) vecQuest.elementAt(i);
					vecReleaseQuest.addElement(quest);
					vecQuest.removeElement(quest);
					// the next question has moved into this place
					i--;
				}
			}

			// trim from the front until the question count is a multiple of 11
			int removeIndex = 0;
			// Example: 25 questions lose their first 3, leaving 22. The index stays at 0 because
			// each removal shifts the list forward.
			while (vecQuest.size() % 11 != 0) {
				vecQuest.removeElement(vecQuest.elementAt(removeIndex));
			}

			// Every kept question is renumbered from 001 in list order, so numbers stay contiguous
			// after trimming and dropping, and getQuestFrom finds questions by these numbers.
			for (int i = 0; i < vecQuest.size(); i++) {
				QuestRecord quest = (QuestRecord) vecQuest.elementAt(i);
				String number = "";

				if (i + 1 < 10) {
					number = "00" + (i + 1);
				} else {
					if (i + 1 < 100) {
						number = "0" + (i + 1);
					} else {
						if (i + 1 < 1000) {
							number = "" + (i + 1);
						}
					}
				}

				quest.setNumber(number);
				vecQuest.setElementAt(quest, i);
			}

			recordManager.save(vecQuest, strStore);
			System.out.println("add to RMS ok number of question=" + vecNewQuest.size() + " | total quest in RMS=" + vecQuest.size());

			// Each successful add uses up one config count, which never goes below zero. With no
			// stored config there is no count to use up.
			if (config != null) {
				if (config.getQuestCount() > 0) {
					config.setQuestCount(config.getQuestCount() - 1);
				}
				storage.addConfig(config);
			}

			// A progress record is created when none is stored. Its total becomes the saved
			// question count, and its count rises by one for each successful add.
			QuestProgress qUsed = storage.getQuestUsed();
			if (qUsed == null) {
				qUsed = new QuestProgress();
			}
			qUsed.setQuestTotal(vecQuest.size());
			
			if (qUsed.isHard()) {
				qUsed.setHardCount(22);
				System.out.println("RMS_Set coutHardQuestUsed=TotalHardQuest");
				
				qUsed.setRmsCount(qUsed.getTotalHard());
				System.out.println("RMS_Set countRMSQuestUsed to newest quest updated");
			}
			
			qUsed.setNeedUpdate(false);
			qUsed.setCount(qUsed.getCount() + 1);
			
			storage.addQuestUsed(qUsed);
			return true;
		} catch (IOException e) {
			System.out.println("RMS addQuest Err : ");
			e.printStackTrace();
			
			// An I/O failure while building or saving the bank raises the stored config count by
			// one.
			if (config != null) {
				config.setQuestCount(config.getQuestCount() + 1);
				storage.addConfig(config);
			}
			return false;
		}
	}
	
	/**
	 * Returns at most count entries from the front of the stored list, or null if loading
	 * fails.
	 */
	public Vector getTopHighScore(int count) {
		String strStore = "HighScore";
		Vector vecResult = new Vector();
		try {
			Vector vecHighScore = recordManager.load(strStore);
			for (int i = 0; (i < vecHighScore.size()) && (i < count); i++) vecResult.addElement(vecHighScore.elementAt(i));
			return vecResult;
		} catch (IOException e) {
			System.out.println("RMS getTopHighScore Err : ");e.printStackTrace();
		}
		return null;
	}

	
	/**
	 * Reads at most the first 21 stored entries and inserts the record once, ahead of the first
	 * entry whose score it equals or beats, or after them when it beats none. At most 21 entries
	 * are saved, so a full list drops its last one, which is the new record when it beats none.
	 * If loading throws, the store is started again with only this record.
	 */
	public boolean addHighScore(HighScoreRecord record) {
		boolean result = false;
		String strStore = "HighScore";
		try {				
			Vector vecHighScore = recordManager.load(strStore);
			Vector vecResult = new Vector();
			boolean inserted = false;
			for (int i = 0; (i < vecHighScore.size()) && (i <= 20); i++) {
				HighScoreRecord highscore = (HighScoreRecord) vecHighScore.elementAt(i);
				// Using >= puts a new score ahead of older equal scores. For example, inserting
				// 500 into 800, 500, 300 gives 800, the new 500, the old 500, 300.
				if (!inserted && record.getScore() >= highscore.getScore()) {
					vecResult.addElement(record);
					inserted = true;
				}
				vecResult.addElement(highscore);
			}
			if (!inserted) {
				vecResult.addElement(record);
			}
			if (vecResult.size() > 21) {
				vecResult.removeElementAt(21);
			}
			recordManager.save(vecResult, strStore);
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
			Vector vecResult = new Vector();
			vecResult.addElement(record);
			try {
				recordManager.save(vecResult, strStore);
				result = true;
			} catch (Exception e1) {
				System.out.println("RMS addHighScore Err : ");
				e1.printStackTrace();
			}
		}
		return result;
	}
		
	/**
	 * Returns the single stored config, or null when the store is empty or cannot be loaded.
	 */
	public ConfigRecord getConfig() {
		String strStore = "config";
		try {
			Vector vecConfig = recordManager.load(strStore);
			if (vecConfig.size() > 0) {
				return (ConfigRecord) vecConfig.elementAt(0);
			}
		} catch (IOException e) {
			System.out.println("RMS getConfig Err : ");e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Overwrites the config store with just this record. It returns false only when saving throws
	 * IOException.
	 */
	public boolean addConfig(ConfigRecord config) {
		String strStore = "config";
		try {
			Vector vecConfig = new Vector();
			vecConfig.addElement(config);
			recordManager.save(vecConfig, strStore);
			return true;
		} catch (IOException e) {
			System.out.println("RMS addConfig Err : ");e.printStackTrace();
		}
		return false;
	}
}
