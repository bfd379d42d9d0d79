package com.dranero.util.trace;

import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.LogController;

public class TracerEclipseImpl extends Tracer {
	/**
	 * Indexed by the TracerI level from OFF (0) to ALL (10), so it needs exactly 11 entries. DEBUG
	 * to FINEST (6 to 9) share one value, so fine, finer and finest behave like debug.
	 */
	private static final int[] LEVEL =
		{701, 600, 500, 400, 300, 200, 100, 100, 100, 100, 0 };

	private Location myLocation;

	/**
	 * Constructor. The TracerEclipseImpl should not be created directly.
	 * Instead the TracerFactory has to be used for that.
	 * @param location the location (instance) for this tracer.
	 */
	protected TracerEclipseImpl(Location location)
	{
		this.myLocation = location;
	}

	private int checkLevel(int level)
	{
		// Any level outside 0 to 10 becomes WARNING. For example, -1 or 11 maps to 3.
		if ((level < 0) || (level > 10))
		{
			level = WARNING;
		}
		return level;
	}

	/**
	 * logs an message at the specified level with the given Throwable.
	 * @param level the level of message. at which level the tracer filters.
	 * @param msg the message to be written to the log.
	 * @param throwable the throwable to be written into the trace.
	 */
	public void log(int level, String msg, Throwable throwable)
	{
		int checkedLevel = checkLevel(level);
		if (throwable == null) {
			myLocation.logT(LEVEL[checkedLevel], msg);
		} else {
			myLocation.logT(LEVEL[checkedLevel], msg, new Object[] { throwable });
		}
		// The message has already been written at WARNING. An extra error entry records the level
		// that was passed in.
		if (checkedLevel != level)
		{
			myLocation.errorT(new StringBuffer().append("The last message was written with incorrect level: ").append(level).append(". Level was mapped to WARNING").toString());
		}
	}

	public boolean fatal()
	{
		return ((LogController) myLocation).beFatal();
	}

	public boolean error()
	{
		return ((LogController) myLocation).beError();
	}

	public boolean warning()
	{
		return ((LogController) myLocation).beWarning();
	}

	public boolean info()
	{
		return ((LogController) myLocation).beInfo();
	}

	public boolean path()
	{
		return ((LogController) myLocation).bePath();
	}

	public boolean debug()
	{
		return ((LogController) myLocation).beDebug();
	}

	public boolean fine()
	{
		return ((LogController) myLocation).beDebug();
	}

	public boolean finer()
	{
		return ((LogController) myLocation).beDebug();
	}

	public boolean finest()
	{
		return ((LogController) myLocation).beDebug();
	}

	/**
	 * gets the highest level at which messages are logged
	 * @return the trace level
	 */
	public int getTraceLevel()
	{
		// Scans from FATAL upwards and stops at the first level not logged. For example, if levels
		// 1 to 4 are logged and 5 is not, the result is 4. If FATAL is not logged, the result is
		// 0.
		boolean done = false;
		int ret = 0;
		for (int i = 1; i < LEVEL.length && !done; i++)
		{
			if (this.log(i))
			{
				ret = i;
			}
			else
				done = true;
		}
		return ret;
	}

	public boolean log(int level)
	{
		// Unlike the logging methods, this does no remapping, so the level must be in 0 to 10 or
		// the array index fails.
		return ((LogController) myLocation).beLogged(LEVEL[level]);
	}

	public void userOut(int level, String msg)
	{
		this.userOut(null, level, msg);
	}

	/**
	 * Just logs the message without adding any additional data
	 * @param subCategory the subcategory for this msg
	 * @param level as defined in TracerI
	 * @param msg
	 */
	public void userOut(String subCategory, int level, String msg)
	{
		Category userOutCat;
		
		// A null or empty subCategory writes to the root userOut category.
		if (subCategory != null && subCategory.length() > 0)
		{
			userOutCat = UserOutputCategory.getUserOutputSubCategory(subCategory);
		}
		else
		{
			userOutCat = UserOutputCategory.getUserOutputCategory();
		}
		int checkedLevel = checkLevel(level);
		// Passes this tracer's location along with the message, which is otherwise written without
		// the class and method prefix.
		userOutCat.logT(LEVEL[checkedLevel], this.myLocation, msg);
	}

	public void userOut(String subCategory, String msg)
	{
		this.userOut(subCategory, INFO, msg);
	}

	public void userOut(String msg)
	{
		this.userOut(null, INFO, msg);
	}

}
