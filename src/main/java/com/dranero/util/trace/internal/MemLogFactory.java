package com.dranero.util.trace.internal;

import java.util.HashMap;
import java.util.Map;

/**
 * Factory to create all internal memory log storages and manage them.
 * 
 * It could create and manage storages for MemLogs and Userlogs.
 * While the MemLog stores all log records there are no filtering.
 * UserLogs only stores log records with the UserOutputCategory.
 */
public class MemLogFactory {

	/** Id string to get tha MemLog Implementation. */
	public final static String MEM_LOG_STORAGE = "MemLogStorage";

	/** Id string to get tha UserOut Implementation. */
	public final static String USER_OUT_STORAGE = "UserOutStorage";

	/** Stores all single Logs for the user. */
	private static Map storageMap;
	static {
		// Null values reserve the only two valid ids. checkId uses containsKey, so an id counts as
		// valid before its storage exists.
		storageMap = new HashMap(2);
		storageMap.put(MemLogFactory.MEM_LOG_STORAGE, null);
		storageMap.put(MemLogFactory.USER_OUT_STORAGE, null);
	}

	/** Stores all storage sizes. */
	private static Map storageSizeMap;
	static {
		storageSizeMap = new HashMap(2);
		// Both storages default to BasicMemLog.DEFAULT_SIZE, which is 500 records.
		storageSizeMap.put(MemLogFactory.MEM_LOG_STORAGE, new Integer(
				BasicMemLog.DEFAULT_SIZE));
		storageSizeMap.put(MemLogFactory.USER_OUT_STORAGE, new Integer(
				BasicMemLog.DEFAULT_SIZE));
	}

	/**
	 * Create and return the requested storage.
	 * @param storageId the storage ID provided by this factory.
	 * @return the requested storage implementation
	 */
	public static LogStorage getMemLogImpl(String storageId) {

		checkId(storageId);

		Object ret = storageMap.get(storageId);

		// The storage is created on first request with the size configured at that moment; later
		// requests return the same instance.
		if (ret == null) {
			LogStorage storage = new LogStorage(((Integer) storageSizeMap
					.get(storageId)).intValue());
			storageMap.put(storageId, storage);
			ret = storage;
		}

		return (LogStorage) ret;
	}

	/**
	 * Changes the size of internal memory. The held logs are written
	 * again into the resized memory.
	 * 
	 * @param storageId
	 *            the storage ID provided by this factory.
	 * @param newSize
	 *            the size the storage could hold.
	 */
	public static void setMemLogSize(String storageId, int newSize) {
		checkId(storageId);

		// Before the storage exists, a new size is only recorded and then used at creation.
		int oldSize = ((Integer) storageSizeMap.get(storageId)).intValue();

		if (oldSize != newSize) {
			storageSizeMap.put(storageId, new Integer(newSize));

			Object storage = storageMap.get(storageId);

			// An existing storage is resized in place.
			if (storage != null) {
				((LogStorage) storage).setMemSize(newSize);
			}
		}
	}

	private static void checkId(String storageId) {
		if (storageId != null && storageMap.containsKey(storageId)) {
			return;
		}

		// Null and unregistered ids are both rejected.
		throw new IllegalArgumentException(storageId
				+ " is invalid storageId");
	}

}
