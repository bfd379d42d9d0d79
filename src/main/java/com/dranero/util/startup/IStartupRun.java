package com.dranero.util.startup;

/** 
 * Other plugins may contribute implementations of this interface.
 * Those classes run some code on Workbench startup and shutdown.
**/
public interface IStartupRun
{

	/**
	 * does the run on WB startup
	 */
	public void runBeforeWBStartup();

	/**
	 * does the run on WB shutdown
	 */
	public void runAfterWBShutdown();

}
