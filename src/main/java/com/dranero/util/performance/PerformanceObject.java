package com.dranero.util.performance;

import java.util.Vector;

/**
 *  This class provides simple means to get an overview about the elapsed time
 *  during the execution time of a method. An object of this type is created
 *  by calling the constructor PerformanceObject(String description).
 *  Then prior to each potentionally time consuming instructions a 
 *  
 *  performanceObject.addTimeStamp("my text");
 *  
 *  is called.
 *  At a later point in time an overview is written to standard out via a call of
 *  performanceObject.summaryToStdOut();
 *  At this point in time a summary of the elapsed milliseconds is located between 
 *  the time stamps.
 *  
 */
public class PerformanceObject {

/**
 * Holds TimeStamp objects in insertion order; element 0 is always the stamp added by the
 * constructor, so the vector is never empty.
 */
private Vector timeStampsVector;

private static final long DEFAULT_MINIMUM_MILLIS = 10;

/**
 *  Internal class that handles time stamps identified by a description and the 
 *  current time.
 * 
 */
private class TimeStamp {
	
	private long time;
	private String description;
	
	/**
	 *  Constructor that sets the time stamp using the current time and the parameter
	 *  description as the description.
	 * 
	 * @param description The description of the event that happened at the current
	 *                    time. 
	 */
	public TimeStamp(String description) {
		setDescription(description);
		// Wall-clock milliseconds, so all intervals are differences between these values.
		setTime(System.currentTimeMillis());
	}
	
	/**
	 *  Sets a time stamp;
	 * 
	 * @param time  The time to be set
	 */
	private void setTime(long time) {
		this.time = time;
	}
	
	/**
	 *  Returns the current time stamp
	 * 
	 * @return long Returns the current time stamp
	 */
	protected long getTime() {
		return time;
	}
	
	/**
	 *  Sets the description of the actual time stamp
	 * 
	 * @param description The description of the current time stamp
	 */
	private void setDescription(String description) {
		this.description = description;
	}
	
	/**
	 *  Returns the description of the time stamp.
	 * 
	 * @return String The description associated with the current time stamp.
	 */
	protected String getDescription() {
		return description;
	}
}

/**
 *  Constructor that initializes its internal timestamp vector
 * 
 * @param description The description of the complete ranging task
 */
public PerformanceObject(String description) {
	super();
	timeStampsVector = new Vector();
	// The first stamp marks the overall start and carries the overall description; summaries
	// measure every interval from it.
	addTimeStamp(description);
}

/**
 *  Creates a time stamp with the given description and sets it into the
 *  internal time stamp vector
 * 
 * @param description The description of the time sequence starting at the
 *                    time when addTimeStamp is called.
 */
public void addTimeStamp(String description) {
	timeStampsVector.addElement(new TimeStamp(description));
}

/**
 *  Writes a summary of all timings to standard out, however only if the 
 *  overall consumed time is above an a priori given threshold
 * 
 * @param minimumMillis The minimum milliseconds that must have been elapsed
 *                      between the first and the last time stamp.
 */
public void summaryToStdOut(long minimumMillis) {
	
	if (moreThanMinimum(minimumMillis)) {
		String text = summaryAsString(minimumMillis);
		System.out.println(text);
	}
}

/**
 *  Writes a summary of all timings to standard out, however only if the 
 *  overall consumed time is above a default ( currently 10 ms ) threshold
 */
public void summaryToStdOut() {
	summaryToStdOut(DEFAULT_MINIMUM_MILLIS);
}

/**
 * Strict comparison: with the default threshold, a run of exactly 10 ms prints nothing. With only
 * the constructor's stamp the span is 0.
 */
private boolean moreThanMinimum(long minimumMillis)
{
	//get overall time
	//the first element is the overall description with respect to the ranging task
	TimeStamp firstStamp = ((TimeStamp) timeStampsVector.firstElement());
	TimeStamp lastStamp = ((TimeStamp) timeStampsVector.lastElement());
	long startTimeMillis = firstStamp.getTime();
	long completeTimeMillis = lastStamp.getTime() - startTimeMillis;		
	return completeTimeMillis > minimumMillis;
}

/**
 *  Returns a string representation of the whole ranging activity.
 *  
 * 
 * @param minimumMillis The minimum time in milliseconds that must have eplapsed
 *                      before the summary is build.
 * @return String the return value contains a description of all the time-stamps
 *                that have been entered into the internal vector and the respective
 *                elapsed time expressed in percent of the overall ranging time as
 *                well as the number of milliseconds.
 *                If the elpased time is not more than the threshold that is expressed
 *                via the parameter minimumMillis then an empty string is returned.
 */
public String summaryAsString(long minimumMillis) {
	
	String ret = "";	
	
	// Repeats the threshold check so direct callers also get an empty string below it.
	if (moreThanMinimum(minimumMillis) ) {
			
		//get overall time
		//the first element is the overall description with respect to the ranging task
		TimeStamp firstStamp = ((TimeStamp) timeStampsVector.firstElement());
		TimeStamp lastStamp = ((TimeStamp) timeStampsVector.lastElement());
		long startTimeMillis = firstStamp.getTime();
		long completeTimeMillis = lastStamp.getTime() - startTimeMillis;		
		
		// The overall span runs from the first to the last stamp, so time after the last
		// addTimeStamp call is not counted.
		ret = "\n100% " + completeTimeMillis + "ms " + firstStamp.getDescription();
			
		// The typed array lets the elements be read without casting each one.
		TimeStamp[] stamps = (TimeStamp[]) timeStampsVector.toArray(new TimeStamp[0]);
		long previousTimeMillis = startTimeMillis;
			
		// Starts at 1 because stamp 0 is the start reference. Each line pairs a stamp's
		// description with the time since the previous stamp.
		for (int i = 1; i < stamps.length; i++) {
			TimeStamp stamp = stamps[i];
			long timeMillis = stamp.getTime();	
			long diffToPreviousMillis = timeMillis-previousTimeMillis;
			long percentLong;
				
			// Reached only when minimumMillis is negative, since otherwise the span exceeds it;
			// avoids division by zero and shows 1% per line.
			if (completeTimeMillis == 0) {
				percentLong = 1;
			} else {
				// Integer division truncates, e.g. 10 ms of 30 ms gives 1000 / 30 = 33, so the
				// lines may sum below 100.
				percentLong = (100 * diffToPreviousMillis) / completeTimeMillis;
			}	
				
			int percent = (int) percentLong;		
			ret += "\n  " + percent + "% "+ diffToPreviousMillis +"ms " + stamp.getDescription();
			previousTimeMillis = timeMillis;
		}		
	}
	return ret;
}

/**
 *  Returns a string representation of the whole ranging activity. This 
 *  corresponds to the method summaryAsString(long minimumMillis) where the
 *  threshold is set to 10ms.
 *  
 * @return String the return value contains a description of all the time-stamps
 *                that have been entered into the internal vector and the respective
 *                elapsed time expressed in percent of the overall ranging time as
 *                well as the number of milliseconds.
 *                If the elpased time is not more than 10 ms an empty string is returned.
 */
public String summaryAsString() {
	return summaryAsString(DEFAULT_MINIMUM_MILLIS);
}

}
