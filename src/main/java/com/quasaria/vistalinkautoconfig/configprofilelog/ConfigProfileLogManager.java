/*
 * Stores and reads per-run profile load logs in the autoconfig_profiles_load_info table with SQL
 * strings built by hand. Every statement goes through postProfileActionToRMIServer, which takes a
 * fresh connection object from ConnectionManager. A run is written in two steps:
 * addConfigProfileLogInfoToDB inserts the row, and updateConfigLoadInfoToDB later fills in the
 * stop time and the log. The update finds the row by profile name and the time of day of the event
 * date, so both calls must use the same date. The read methods turn rows into LogEvent objects
 * through makeLogEvent. They log failures to standard output and return null instead of throwing.
 */
package com.quasaria.vistalinkautoconfig.configprofilelog;

import com.quasaria.prod.dbmanager.ConnectionManager;
import com.quasaria.prod.dbmanager.Sql;

import java.sql.Blob;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 *  Helper class to manage the autoconfig profile load log in the database.
 */
public class ConfigProfileLogManager
{
    /**
     * Defaults to 15. It is changed and read only through the display-events setter and getter.
     */
    private int miConfigLoadLogSize = 15;


	public Sql getSqlConnection()
	{
		// Fetched from the ConnectionManager singleton on every call. Nothing is cached in this
		// class.
		return ConnectionManager.getInstance().getSqlConnObject();
	}


    /**
     * Runs the given SQL statement on the database connection
     *
     * @param  sqlExecute  SQL statement to run
     * @return             the resulting ResultSet
     */
    private ResultSet postProfileActionToRMIServer( String sqlExecute )
    {
        // Reads and writes alike run through this call. For INSERT and UPDATE statements, callers
        // ignore the returned result set.
        return getSqlConnection().getResultSet( sqlExecute );
    }



	/**
	 * Retrieve the stored configuration load log for a profile run.
	 * @param profileName
	 * @param profileStartTime
	 * @return the log text, or null if none was found
	 */
	public String getConfigProfileLoadInfoFromDB( String profileName, Time profileStartTime )
	{
		String mStrConfigInfoData = null;
		// A null name appends the text "null" inside the quotes. The time is written by
		// Time.toString as hh:mm:ss, so a run started at 14:05:09 is matched with
		// startTime='14:05:09', by time of day only.
		String query = new StringBuffer()
			.append( "SELECT profileConfigLog " )
			.append( "FROM autoconfig_profiles_load_info " )
			.append( "WHERE profileName = '" )
			.append( profileName == null ? null : Sql.fixStrForWrite( profileName ) )
			.append( "' AND startTime='" )
			.append( profileStartTime )
			.append( "';" ).toString();

		ResultSet rsConfig = null;

		try
		{
			rsConfig = this.postProfileActionToRMIServer( query );
			// Only the first matching row is read. Any other runs with the same name and start
			// time are ignored.
			if (rsConfig.next())
			{
				//profileConfigLog
				Blob configInfoFromDB = rsConfig.getBlob( 1 );
				// Blob offsets start at 1, so this reads the whole blob. It decodes with the
				// platform default charset. A NULL column, a run whose log is not written yet,
				// gives a null result.
				if ( configInfoFromDB != null )
					mStrConfigInfoData = new String( configInfoFromDB.getBytes( 1, (int)configInfoFromDB.length() ) );
			}
			else
			{
				System.out.println( new StringBuffer()
					.append( "ConfigProfileLogManager:getConfigProfileLoadInfoFromDB:did not retrieve a result set from sql-" )
					.append( query )
					.toString() );
			}
			rsConfig.close();
		}
		catch ( Exception ex )
		{
			// Any failure, including a null result set, is printed and swallowed, the result set
			// is closed, and the method returns null.
			System.out.println( new StringBuffer()
				.append( "ConfigProfileLogManager:getConfigProfileLoadInfoFromDB:exception when retrieving quasaria configuration " )
				.append( ex.getMessage() )
				.toString() );
			closeQuietly( rsConfig );
		}
		return mStrConfigInfoData;
	}


	/**
	 * Insert the ProfileLogInfo data into the autoconfig_profiles_load_info table.
	 * @param curDate
	 */
	public void addConfigProfileLogInfoToDB( LogEvent curDate )
	{
		// Only name, type, date and start time are written. The date is written as the
		// java.sql.Date string, and startTime is the time of day taken from the same millisecond
		// value. The stop time and the log stay unset until updateConfigLoadInfoToDB runs, which
		// must come after this insert.
		String sqlExecute = new String( new StringBuffer()
			.append( "Insert into autoconfig_profiles_load_info " )
			.append( "( profileName, profileType, event_datestamp, startTime)" )
			.append( " values ('" )
			.append( Sql.fixStrForWrite( curDate.getProfileName() ) )
			.append( "'," )
			.append( curDate.getProfileType() )
			.append( ",'" )
			.append( curDate.getDate() )
			.append( "','" )
			.append( new Time( curDate.getDate().getTime() ) )
			.append( "');" ).toString() );

		this.postProfileActionToRMIServer( sqlExecute );
	}


	/**
	 * Puts the data into the autoconfig_profiles_load_info table.
	 * @param curDate
	 * @param configLoadLogBuffer
	 */
	public void updateConfigLoadInfoToDB( LogEvent curDate, String configLoadLogBuffer )
	{
		// The row is matched by the time of day of getDate, not getTimeStart, so the event must
		// carry the same date used at insert. A null stop time writes the text "null" into
		// event_timestamp.
		String sqlExecute = new String( new StringBuffer()
			.append( "Update autoconfig_profiles_load_info set " )
			.append( "event_timestamp='" )
			.append( curDate.getTimeStop() )
			.append( "',profileConfigLog='" )
			.append( Sql.fixStrForWrite( configLoadLogBuffer ) )
			.append( "' where profileName='" )
			.append( Sql.fixStrForWrite( curDate.getProfileName() ) )
			.append( "' AND startTime ='" )
			.append( new Time( curDate.getDate().getTime() ) )
			.append( "';" ).toString() );

		this.postProfileActionToRMIServer( sqlExecute );
	}


	/**
	 * Retrieve the ResultSet from SQL and create a LogEvent object.
	 * @param profileName
	 * @param date
	 * @return
	 */
	public LogEvent getConfigProfileLoadLogFromDB( String profileName, java.util.Date date )
	{
		// This looks up a run by its stop time (event_timestamp, written by the update), not its
		// start time. A null date throws here, before the try block, so that NullPointerException
		// reaches the caller.
		String query = new StringBuffer()
			.append( "SELECT * " )
			.append( "FROM autoconfig_profiles_load_info " )
			.append( "WHERE profileName = '" )
			.append( profileName == null ? null : Sql.fixStrForWrite( profileName ) )
			.append( "' AND event_timestamp ='" )
			.append( new Time( date.getTime() ) )
			.append( "';" ).toString();

		LogEvent logEvent = null;
		ResultSet rsConfig = null;

		try
		{
			rsConfig = this.postProfileActionToRMIServer( query );
			// Only the first matching row is turned into an event.
			if (rsConfig.next())
			{
				logEvent = makeLogEvent( rsConfig );
			}
			else
			{
				System.out.println( new StringBuffer()
					.append( "ConfigProfileLogManager:getConfigProfileLoadLogFromDB:did not retrieve a result set from sql-" )
					.append( query )
					.toString() );
			}
			rsConfig.close();
		}
		catch ( Exception ex )
		{
			System.out.println( new StringBuffer()
				.append( "ConfigProfileLogManager:getConfigProfileLoadLogFromDB:exception when retrieving profile configuration " )
				.append( ex.getMessage() )
				.toString() );
			closeQuietly( rsConfig );
		}

		return logEvent;
	}



	/**
	 * Get the current data set for the ConfigProfileLog view
	 * @return the data set, or null on error
	 */
	public LogDataSet updateView()
	{
		// Returns null when building the data set fails.
		return getDataSet();
	}



	/**
	 * Get the data for the ConfigProfileLog view
	 *
	 * @return the data set, or null on error
	 */
	private LogDataSet getDataSet()
	{
		LogDataSet logDataSet = null;

		try
		{
			logDataSet = this.buildEventDataSet();
		}
		catch ( Exception e )
		{
			System.out.println( new StringBuffer()
				.append( "ConfigProfileLogManager:getDataSet() - Error getting dataset: " )
				.append( e.toString() )
				.toString() );
		}

		return logDataSet;
	}


	/**
	 * Builds the set of data for the autoconfig_profiles_load_info log
	 */
	private LogDataSet buildEventDataSet()
	{
		// Stays null if the query or row processing fails. If only the header step fails, the
		// filled set is returned without headers, and its getHeaders then throws.
		LogDataSet eventSet = null;

		// No ORDER BY and no limit, so every row is returned in database order.
		String queryString =
			"SELECT * FROM autoconfig_profiles_load_info ";

		ResultSet rs = null;
		try
		{
			rs = this.postProfileActionToRMIServer( queryString );

			eventSet = processLogResults( rs, new LogDataSet() );

			// Column names become the headers
			List headers = new ArrayList();
			// Column names come from the result set metadata after the rows are read, so close
			// must stay after this loop.
			int colCount = rs.getMetaData().getColumnCount();
			for ( int x = 1; x <= colCount; x++ )
			{
				headers.add( rs.getMetaData().getColumnName( x ) );
			}
			rs.close();

			// Set the headers in the LogDataSet
			eventSet.setHeaders( headers );
		}
		catch ( Exception e )
		{
			System.out.println( new StringBuffer()
				.append( "ConfigProfileLogManager: Error: buildEventDataSet: " )
				.append( e.toString() )
				.toString() );
			closeQuietly( rs );
		}

		return eventSet;
	}


	/**
	 * Adds a LogEvent to the data set for each row of the result set.
	 * @param rsLog
	 * @param dataSet
	 * @return the filled data set
	 * @throws SQLException
	 */
	private LogDataSet processLogResults( ResultSet rsLog, LogDataSet dataSet )
		throws SQLException
	{
		// Each row becomes one LogEvent, appended in result set order. The first failing row
		// aborts the whole load.
		while ( rsLog.next() )
		{
			LogEvent logEvent = makeLogEvent( rsLog );
			dataSet.addData( logEvent );
		}

		return dataSet;
	}


	/**
	 * Given an sql resultSet create a single log event.
	 * @param rsLog
	 * @return
	 * @throws SQLException
	 */
	private LogEvent makeLogEvent( ResultSet rsLog )
		throws SQLException
	{
        // Columns are read by position: 2 name, 3 type, 4 date, 5 start, 6 stop, 7 log, and column
        // 1 is skipped. Because the queries use SELECT *, a change to the table's column order
        // shifts these. A NULL start time makes this throw.
        LogEvent logEvent = new LogEvent();

		      logEvent.setProfileName(   rsLog.getString( 2 ) );
		      logEvent.setProfileType(   rsLog.getInt( 3 ) );
		      logEvent.setDate(          rsLog.getDate( 4 ) );
		      logEvent.setTimeStart(     rsLog.getTime( 5 ) );
		      // A run whose update has not come yet has no stop time and no log: both stay empty.
		      if ( rsLog.getTime( 6 ) != null )
		      logEvent.setTimeStop(      rsLog.getTime( 6 ) );
		Blob  configInfoFromDB =         rsLog.getBlob( 7 );
		      if ( configInfoFromDB != null )
		      logEvent.setProfileConfigLoadInfo( new String( configInfoFromDB.getBytes( 1, (int)configInfoFromDB.length() ) ) );

		      // Every event loaded from the database is flagged as having details. Events built by
		      // the LogEvent constructors leave this false.
		      logEvent.setDoDetails( true );

        return logEvent;
	}


    // closes a result set left open by a failure; an error on closing is ignored
    private static void closeQuietly( ResultSet rs )
    {
        try
        {
            if ( rs != null )
                rs.close();
        }
        catch ( SQLException ignore )
        {
        }
    }


    public void setAlarmScheduleLogDisplayEvents( int mDisplayEvents )
	{
        miConfigLoadLogSize = mDisplayEvents;
	}


    public int getAlarmScheduleLogDisplayEvents()
	{
        return miConfigLoadLogSize;
	}


}
