/*
 * Holds an ordered list of LogEvent rows and, once set, the column header names for display.
 * ConfigProfileLogManager fills it by appending rows and then setting headers. addAll prepends
 * another set's rows in their original order.
 */
package com.quasaria.vistalinkautoconfig.configprofilelog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the log events and the column headers of the log table.
 */
public class LogDataSet implements Serializable
{
	private List dataList;
	/**
	 * Null until setHeaders is called. Until then, getHeaders throws NullPointerException.
	 */
	private List headerList;


	/**
	 * Construct the set
	 */
	public LogDataSet()
	{
		dataList = new ArrayList();
	}


	/**
	 * Add data to this data set
	 * @param logEvent
	 */
	public void addData( LogEvent logEvent )
	{
		this.dataList.add( logEvent );
	}


	/**
	 * Sets the headers passed in as a List of strings
	 *
	 * @param headerList  The new headers value
	 */
	public void setHeaders( List headerList )
	{
		// The caller's list is stored as is, so later changes to that list show through
		// getHeaders.
		this.headerList = headerList;
	}


	/**
	 * Number of rows in the data set
	 * @return size
	 */
	public int getSize()
	{
		return this.dataList.size();
	}


	/**
	 * Return a copy of the list of headers
	 * @return headerList
	 */
	public List getHeaders()
	{
		return new ArrayList( headerList );
	}


	/**
	 * Add a log event object to the beginning of the dataList
	 * @param logEvent
	 */
	public void addDataToBeginningOfSet( LogEvent logEvent )
	{
		dataList.add( 0, logEvent );
	}


	/**
	 * Return a row of data from the dataset
	 * @param rowNum
	 */
	public LogEvent getData( int rowNum )
	{
		// Throws IndexOutOfBoundsException when rowNum is outside 0 to getSize() - 1.
		return (LogEvent) dataList.get( rowNum );
	}


	/**
	 * Add all of the LogEvent objects from argument to the beginning, keeping their order
	 * @param dataSet
	 */
	public void addAll( LogDataSet dataSet )
	{
		int size = dataSet.getSize();

		// Walking backwards while inserting at index 0 keeps the incoming order. With this set [A,
		// B] and incoming [C, D], inserting D gives [D, A, B], then inserting C gives [C, D, A,
		// B].
		for ( int x = ( size - 1 ); x >= 0; x-- )
		{
			LogEvent event = dataSet.getData( x );
			addDataToBeginningOfSet( event );
		}
	}

}
