package com.dranero.util.performance;

import java.util.Vector;

/**
 * How to use:<br>
 * This class is intended to be used in test scenarios to see how long the
 * different parts of a program take.<br>
 * <br>
 * For example you have a method which must be run 2000 times, and you want
 * to see in which part it spends the most time. <br>
 * Without this kind of tool it is very difficult to see that.<br>
 * <br>
 * In short, where this method is the bottleneck of your program. <br>
 * <pre>
 * PerformanceObject perfobject = new PerformanceObject("Methodstart");
 * for (int x = 0; x < 2000; x++) {
 *   ... do what ever meets the eye 
 *   perfobject.addTimeStamp(&quot;1 .. done&quot;);
 *   ... do checks like in JavaTest
 *   perfobject.addTimeStamp(&quot;2 .. done&quot;);
 *   ...
 *   perfobject.addTimeStamp(&quot;last&quot;);
 *   //just write it
 *   perfobject.summaryToStdOut();
 *
 *   //or at last
 *   String str = perfobject.summaryAsString();
 *   System.out.println(str);
 *   //or leave it
 * }
 * </pre>
 *
 * The summary is only produced if the total time is longer than the given
 * minimum (default 10ms).<br>
 *
 *  Output:<br>
 *	<pre>
 *	100% 1042ms Methodstart
 *	  0% 0ms 1 .. done
 *	  9% 96ms 2 .. done
 *	  0% 0ms 3 .. done
 *	  33% 347ms 4 .. done
 *	  0% 1ms 5 .. done
 *	  23% 241ms 6 .. done
 *	  32% 336ms last
 *</pre>
 */
public class PerformanceObject {
	/* contains time stamps */
	private Vector timeStampsVector = new Vector();
	
	/**
	 * A summary is produced only when the span from the first to the last stamp is strictly
	 * greater than this many milliseconds.
	 */
	private static final long DEFAULT_MINIMUM_MILLIS = 10;
	
	/**
	 * Constructor.
	 * description: description of the first timestamp
	 */
	public PerformanceObject(String description) {
		// The constructor always records one stamp, so the vector is never empty and
		// firstElement/lastElement below cannot throw.
		this.addTimeStamp(description);
	}

	/**
	 * Adds a timestamp to the performance object.
	 * Be sure that this id is unique enough so that the results is readable.
	 */
	public void addTimeStamp(String description) {
		timeStampsVector.addElement( new TimeStamp(description) );
	}
	
	/**
	 * Print the summary to the standard out
	 */
	public void summaryToStdOut(long minimumMillis){
		if ( moreThanMinimum( minimumMillis ) ){
			String summaryText = this.summaryAsString();
			System.out.println(summaryText);	
		}
	}		
	
	/**
	 * Print the summary to the standard out, with deviation default
	 */
	public void summaryToStdOut(){
		this.summaryToStdOut(DEFAULT_MINIMUM_MILLIS);	
	}
	
	/**
	 * The span runs from the constructor stamp to the latest stamp. With no further stamps it is
	 * 0, so nothing is printed unless the minimum is negative.
	 */
	private boolean moreThanMinimum(long minimumMillis ){
		TimeStamp firstTimeStamp = (TimeStamp) timeStampsVector.firstElement();
		TimeStamp lastTimeStamp = (TimeStamp) timeStampsVector.lastElement();
		
		long firstTime = firstTimeStamp.getTime();
		long lastTime = lastTimeStamp.getTime();
		long totalTime = lastTime - firstTime;
		
		// The test is strictly greater: with the default, a span of exactly 10ms gives no summary.
		return totalTime > minimumMillis;
	}
			
	/**
	 * build the string summary messaged 
	 */
	public String summaryAsString(long minimumMillis) {
		// Stays empty when the span does not exceed the minimum.
		String result = "";
		
		if ( moreThanMinimum( minimumMillis ) ){
			TimeStamp firstTimeStamp = (TimeStamp) timeStampsVector.firstElement();
			TimeStamp lastTimeStamp = (TimeStamp) timeStampsVector.lastElement();
			
			long firstTime = firstTimeStamp.getTime();
			long lastTime = lastTimeStamp.getTime();
			long totalTime = lastTime - firstTime;
			
			result = "\n100% " + totalTime + "ms " + firstTimeStamp.getDescription();
			
			TimeStamp[] timestampArray = (TimeStamp[]) timeStampsVector.toArray(new TimeStamp[]{});
			
			long prev = firstTime;
			
			// Index 0 is the reference stamp. Each later line shows the time since the stamp
			// before it, so these millis always add up to totalTime.
			for (int x = 1 ; x < timestampArray.length; x++) {
				long millis = 0;
				
				TimeStamp timeStamp = timestampArray[x];
				long curr = timeStamp.getTime();
				millis = curr - prev;
				prev = curr;
				
				long percentage;
				// totalTime can only be 0 here when minimumMillis is negative, because
				// moreThanMinimum has already passed.
				if (totalTime == 0) {//prevent zero div
					percentage = 1;
				} else {
					// Integer division truncates: 96ms of 1042ms gives 9%. The percentages of the
					// lines can therefore add up to less than 100.
					percentage = (millis * 100) / totalTime;
				}
				result += "\n  " + (int) percentage+ "% " + millis +"ms " + timeStamp.getDescription();			
			}	
	
			return result;
		}

		return result;
	}	
	
	public String summaryAsString() {
		return this.summaryAsString(DEFAULT_MINIMUM_MILLIS);
	}
	
/*************************** 
 *  inner class
 *** *************************/	
	private class TimeStamp {
		private String description = "";
		private long time;
		
		public TimeStamp(String description) {
			this.setDescription(description);
			this.setTime(System.currentTimeMillis());
		}


		private void setTime(long time) {
			this.time = time;
		}

		protected long getTime() {
			return time;
		}

		private void setDescription(String description) {
			this.description = description;
		}

		protected String getDescription() {
			return description;
		}
	}
}
