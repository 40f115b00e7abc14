/*
 * Wraps one Android SQLite database through SQLiteOpenHelper, creating six tables for movies,
 * songs, a setting timestamp, dialogues, player entries and favourite songs, and offering insert,
 * update, delete and query methods over them. Each data method gets a handle with
 * getWritableDatabase into the shared db field, runs its statement, and closes the handle in
 * finally, so callers never open or close anything themselves. Query methods map cursor rows into
 * MovieModel, SongModel, SettingModel or DialogModel objects. When nothing matches, the movie,
 * song and favourite queries return null, the setting and dialogue reads return an empty list, and
 * the player getters return an empty string; insert methods report 1 or 0 instead of throwing.
 * getMovieListByIdAray builds on getMovieListById and re-opens the database once per id.
 */
package com.ObroNo.Hillsong.DataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.ObroNo.Hillsong.ModelClass.DialogModel;
import com.ObroNo.Hillsong.ModelClass.MovieModel;
import com.ObroNo.Hillsong.ModelClass.SettingModel;
import com.ObroNo.Hillsong.ModelClass.SongModel;

import java.util.ArrayList;

public class MySQLiteHelper extends SQLiteOpenHelper {

	/**
	 * Each data method reassigns this handle and closes it in its finally block, so it refers to
	 * an open database only while a call is running.
	 */
	SQLiteDatabase db;
	private static final String DATABASE_NAME = "SERVICE_DB";
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open, which drops and
	 * recreates all six tables.
	 */
	private static final int DATABASE_VERSION = 1;
	// List of Table



	public static final String TABLE_OF_MOVIE = "TBL_MOVIE";
	public static final String TABLE_OF_SONG = "TBL_SONG";
	public static final String TABLE_OF_SETTING = "TBL_SETTING";
	public static final String TABLE_OF_PLAYER = "TBL_PLAYER";
	public static final String TABLE_OF_RECENT_SEARCH = "TBL_RECENT_SEARCH";
	public static final String TABLE_OF_DIALOGUES = "TBL_DIALOGUES";
	public static final String TABLE_OF_SEARCH_MOVIE = "TBL_SEARCH_MOVIE";
	public static final String TABLE_OF_POPULAR_SONG = "TBL_POPULAR_SONG";
	public static final String TABLE_OF_FAVOURITE = "TBL_FAVOURITE";
	public static final String TABLE_OF_OLD_MOVIE = "TBL_OLD_MOVIE";
	/**
	 * Movie name column, declared apart from the other movie columns but used in the movie CREATE
	 * statement and in every movie read.
	 */
	public static final String M_NAME="mname";


	// FOR THE DATA BASE SCHEMA

	// FOR THE MOVIE TABLE

	public static final String M_MODIFIED_DATE = "mlocaldate"; // Movie date
	/**
	 * Release date stored as text. Movie queries sort by it and match its ending with LIKE, so the
	 * stored format decides both the sort order and the month-day lookups.
	 */
	public static final String M_RELESE_DATE = "mrelesedate"; // Movies Release date
	public static final String M_UPDATE_DATE = "mupdatedate"; // Update date
	/**
	 * Movie id supplied by the caller. The table declares it unique, so a second AddMovieList with
	 * the same mid fails the insert and returns 0.
	 */
	public static final String M_ID = "mid"; // Movie id
	/**
	 * Integer primary key of the movie table, assigned by SQLite because AddMovieList never sets
	 * it; DeleteFirstNRecord picks rows to remove by this column.
	 */
	public static final String ID = "id"; // Row id
	public static final String M_ACTORS = "mactors"; // for the movies
	public static final String M_DESCRIPTION = "mdescription"; // for the
	// movie
	// description
	public static final String M_DIRECTOR = "mderctor"; // for the movie
	// diector
	public static final String M_LANGAUGE = "mlanguage"; // for the movie
	// language
	public static final String M_COUNTRY = "mcountry"; // for the movie
	public static final String M_AWARDS = "mawards"; // awards for the movie
	public static final String M_WRITER = "mwriter"; // Movie writer name
	public static final String M_RATED = "mrated"; // Movie rating
	public static final String M_RUNTIME = "mruntime"; // Movie runtime
	public static final String M_GENRE = "mgenre"; // for movie geners
	public static final String M_METASCORE = "mmetascore"; // metascore
	// rating.

	// MOVIE TABLE DATA ENDS ...

	// FOR THE SONG TABLE

	public static final String S_ID = "sid";// Song id
	/**
	 * Links a song to a movie's M_ID. GetSongByMovieId filters on it, and the schema declares no
	 * foreign key tying it to a stored movie.
	 */
	public static final String S_M_ID = "smid"; // Movie id
	public static final String S_NAME = "sname"; // Lyrics Name
	public static final String S_RELESE_DATE = "srelesedate"; // Relese date

	// for song
	public static final String S_ARTIST = "sartist"; // for song
	public static final String S_LYRICS = "slyrics"; // for song
	public static final String S_MODIFIED_DATE = "slocaldate";
	public static final String S_UPDATE_DATE = "supdatedate";
	public static final String S_SONG_MODIFIED_DATE = "ssongmodifydate";
	public static final String S_ACTOR_NAME = "sactorname";//for actor name
	public static final String S_MOVIE_NAME="smoviename";

	
	/**
	 * Dialogue primary key supplied by the caller in AddDialogues, so a repeated dId fails the
	 * insert and returns 0.
	 */
	public static final String D_Id="DID";//Dialogue Id
	/**
	 * GetDialogByMovieId selects dialogues by this column.
	 */
	public static final String D_MOVIE_Id="DMID";//Movie id of the dialogue
	public static final String D_MOVIE_NAME="DMNAME";//Movie name of the dialogue
	public static final String D_HINDI="DHINDI"; // Dialogue hindi heading
	public static final String D_ENGLISH="DENGLISH";//Dialogue english heading
	public static final String D_STAR="DSTAR";//Actor name
	public static final String D_CATEGORY ="DCATEGORY";//Dialogue Category
	
	public static final String P_Id="PID";//Player Id
	/**
	 * Declared unique in the player table, so each song id has at most one player row.
	 * AddPlayerSong with an existing id fails, while UpdatePlayerSong changes that row in place.
	 */
	public static final String P_S_Id="PSID";//Player Song Id
	public static final String P_S_NAME="PSNAME";	//Player Song Name
	public static final String P_S_PATH="PSPATH";	//Player Song Path
	
	public static final String P_S_URL="PSURL";	//Player Song Url
	

	/**
	 * Primary key of the setting table, chosen by the caller. getSettingByID reads this column at
	 * position 0 and ST_LAST_CALL at position 1, matching their order in the CREATE statement.
	 */
	public static final String ST_ID = "STID";
	/**
	 * Kept as plain text; this class neither parses nor formats the stored time.
	 */
	public static final String ST_LAST_CALL = "STTIME"; // stored time

	//For Favourite Table
	public static final String F_ID="fid";//My Favourite Id in to the table
	/**
	 * Declared unique, so marking the same song as favourite twice makes the second insert fail
	 * and return 0. DeleteFavouriteSongBySongId removes rows by this column.
	 */
	public static final String F_S_ID = "fsid";// Song id
	public static final String F_S_M_ID = "fsmid"; // Movie id
	public static final String F_S_NAME = "fsname"; // Lyrics Name
	public static final String F_S_RELESE_DATE = "fsrelesedate"; // Relese date
	public static final String F_S_ARTIST = "fsartist"; // for song
	public static final String F_S_LYRICS = "fslyrics"; // for song
	public static final String F_S_MOVIE_NAME="fsmoviename";

	// for the Song Table
	private static final String TBL_SONG_CREATE = "create table "
			+ TABLE_OF_SONG + "( " + S_ID + " integer primary key, " + S_M_ID
			+ " integer, " + S_NAME + " varchar, " + S_RELESE_DATE
			+ " varchar, " + S_ARTIST + " varchar, " + S_LYRICS + " varchar, "
			+ S_MODIFIED_DATE + " varchar, " + S_UPDATE_DATE
			+ " varchar, " + S_SONG_MODIFIED_DATE + " varchar, "+S_ACTOR_NAME+" varchar, "+S_MOVIE_NAME+" varchar );";

	// for the Movies Table
	private static final String TBL_MOVIE_CREATE = "create table "
			+ TABLE_OF_MOVIE + "( " + ID + " integer primary key, " + M_ID
			+ " integer unique , " + M_RELESE_DATE + " varchar, " + M_NAME
			+ " varchar, " + M_ACTORS + " varachar, " + M_UPDATE_DATE
			+ " varchar, " + M_MODIFIED_DATE + " varchar, " + M_DESCRIPTION
			+ " varchar, " + M_DIRECTOR + " varchar, " + M_LANGAUGE
			+ " varchar, " + M_COUNTRY + " varchar, " + M_AWARDS
			+ " varchar, " + M_WRITER + " varchar, " + M_RATED
			+ " varchar, " + M_RUNTIME + " varchar, " + M_GENRE
			+ " varchar, " + M_METASCORE + " varchar );";

	// FOR the SETTING TABLE
	private static final String TBL_SETTING_CREATE = "create table "
			+ TABLE_OF_SETTING + "( " + ST_ID + " integer primary key, "
			+ ST_LAST_CALL + " varchar  );";

	//FOR THE DIALOGUE TABLE
	private static final String TBL_DIALOG_CREATE="create table " 
			+ TABLE_OF_DIALOGUES + "(" + D_Id + " integer primary key, "+ D_MOVIE_Id
			+ " integer, " + D_MOVIE_NAME + " varchar, " + D_HINDI+" varchar, "
			+D_ENGLISH + " varchar, " + D_STAR + " varchar, " + D_CATEGORY +" varchar );";

	//FOR THE PLAYER TABLE
	private static final String TBL_PLAYER_CREATE="create table " 
			+ TABLE_OF_PLAYER + "(" + P_Id + " integer primary key, "+ P_S_Id
			+ " integer unique, " + P_S_NAME + " varchar,  " + P_S_PATH+" varchar,  "
			+P_S_URL + " varchar );";

	//FOR THE FAVOURITE TABLE
	private static final String TBL_FAVOURITE_CREATE=
			"create table " +TABLE_OF_FAVOURITE +"(" +F_ID+" integer primary key, " +
					" "+F_S_ID +" integer unique, "+F_S_M_ID +" integer, "+ F_S_NAME +" varchar, " +
					""+F_S_RELESE_DATE+" varchar, "+F_S_ARTIST+" varchar, "+F_S_LYRICS+" varchar," +
							" "+F_S_MOVIE_NAME+" varchar);";

	/**
	 * Nothing is opened here. SQLiteOpenHelper creates or upgrades the database file on the first
	 * getWritableDatabase call made by one of the methods below.
	 */
	public MySQLiteHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);

	}

	/**
	 * Runs only when the database file does not exist yet, creating all six tables; none of them
	 * references another, so their order here does not matter.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

		db.execSQL(TBL_MOVIE_CREATE);
		db.execSQL(TBL_SONG_CREATE);
		db.execSQL(TBL_SETTING_CREATE);
		db.execSQL(TBL_DIALOG_CREATE);
		db.execSQL(TBL_PLAYER_CREATE);
		db.execSQL(TBL_FAVOURITE_CREATE);

	}

	/**
	 * Dropping these tables loses all stored movies, songs, settings, dialogues, player entries
	 * and favourites; onCreate then makes them again, empty.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		db.execSQL("DROP TABLE IF EXISTS " + TABLE_OF_MOVIE);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_OF_SONG);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_OF_SETTING);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_OF_DIALOGUES);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_OF_PLAYER);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_OF_FAVOURITE);
		onCreate(db);

	}

	// passing data into the Movie table
	public int AddMovieList(int mid, String relesedate, String mname,
			String actors, String update_date, String Local_date,
			String description, String director, String language,
			String country, String awards, String writer, String rated,
			String runtime, String genre, String metascore) {
		boolean result = false;
		try {

			// ID is left out of the values, so SQLite assigns the row key while mid fills the
			// unique M_ID column.
			db = this.getWritableDatabase();
			ContentValues cv = new ContentValues();
			cv.put(M_ID, mid);
			cv.put(M_RELESE_DATE, relesedate);
			cv.put(M_NAME, mname);
			cv.put(M_ACTORS, actors);
			cv.put(M_UPDATE_DATE, update_date);
			cv.put(M_MODIFIED_DATE, Local_date);
			cv.put(M_DESCRIPTION, description);
			cv.put(M_DIRECTOR, director);
			cv.put(M_LANGAUGE, language);
			cv.put(M_COUNTRY, country);
			cv.put(M_AWARDS, awards);
			cv.put(M_WRITER, writer);
			cv.put(M_RATED, rated);
			cv.put(M_RUNTIME, runtime);
			cv.put(M_GENRE, genre);
			cv.put(M_METASCORE, metascore);

			// insert returns -1 instead of throwing when a constraint fails, such as a duplicate
			// mid, so that case reaches the 0 result without entering the catch. ID is
			// auto-assigned, so a stored row always reports a positive id.
			long insert = db.insert(TABLE_OF_MOVIE, null, cv);
			if (insert > 0) {
				result = true;
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}

		return result ? 1 : 0;

	}

	// getting all the whole data from the table
	public ArrayList<MovieModel> GetAllMovieList() {

		ArrayList<MovieModel> movieList = new ArrayList<MovieModel>();
		try {

			db = this.getWritableDatabase();
			movieList.clear();
			// The release date is varchar, so DESC compares text. With year-first dates such as
			// 2014-05-02 this puts the newest first.
			Cursor c = db.rawQuery("select * from " + TABLE_OF_MOVIE + " ORDER BY "+ M_RELESE_DATE + " DESC ", null);
			// The result of moveToFirst is not checked. On an empty table the first read inside
			// the do block throws, and the catch returns null, so callers get null rather than an
			// empty list.
			c.moveToFirst();

			do {
				MovieModel movie = new MovieModel();
				movie.MovieId = c.getInt(c.getColumnIndex(M_ID));
				movie.Release_date = c.getString(c.getColumnIndex(M_RELESE_DATE));
				movie.MovieName = c.getString(c.getColumnIndex(M_NAME));
				movie.Actors_Actresses = c.getString(c.getColumnIndex(M_ACTORS));
				movie.Update_date = c.getString(c .getColumnIndex(M_UPDATE_DATE));
				movie.Modified_date = c.getString(c .getColumnIndex(M_MODIFIED_DATE));
				movie.Description = c.getString(c.getColumnIndex(M_DESCRIPTION));
				movie.Diector = c.getString(c.getColumnIndex(M_DIRECTOR));
				movie.Language = c.getString(c.getColumnIndex(M_LANGAUGE));
				movie.Country = c.getString(c.getColumnIndex(M_COUNTRY));
				movie.Awards = c.getString(c.getColumnIndex(M_AWARDS));
				movie.Writer = c.getString(c.getColumnIndex(M_WRITER));
				movie.Rated = c.getString(c.getColumnIndex(M_RATED));
				movie.Runtime = c.getString(c.getColumnIndex(M_RUNTIME));
				movie.Genre = c.getString(c.getColumnIndex(M_GENRE));
				movie.Metascore = c.getString(c.getColumnIndex(M_METASCORE));

				movieList.add(movie);

			} while (c.moveToNext());
			c.close();

		} catch (Exception e) {
			return null;
		} finally {
			db.close();
		}

		return movieList;
	}

	// get the movie list by m_id
	public ArrayList<MovieModel> GetMovieListByMovieId(int m_id) {
		ArrayList<MovieModel> movieList = new ArrayList<MovieModel>();
		try {

			db = this.getWritableDatabase();
			movieList.clear();
			// m_id is concatenated as an int. Because M_ID is unique, at most one row comes back,
			// yet the result is still wrapped in a list.
			Cursor c = db.rawQuery("select * from " + TABLE_OF_MOVIE
					+ " where " + M_ID + " = " + m_id, null);
			// If no movie has this id, the first read throws and the method returns null.
			c.moveToFirst();
			do {
				MovieModel movie = new MovieModel();
				movie.MovieId = c.getInt(c.getColumnIndex(M_ID));
				movie.Release_date = c.getString(c.getColumnIndex(M_RELESE_DATE));
				movie.MovieName = c.getString(c.getColumnIndex(M_NAME));
				movie.Actors_Actresses = c.getString(c.getColumnIndex(M_ACTORS));
				movie.Update_date = c.getString(c .getColumnIndex(M_UPDATE_DATE));
				movie.Modified_date = c.getString(c .getColumnIndex(M_MODIFIED_DATE));
				movie.Description = c.getString(c.getColumnIndex(M_DESCRIPTION));
				movie.Diector = c.getString(c.getColumnIndex(M_DIRECTOR));
				movie.Language = c.getString(c.getColumnIndex(M_LANGAUGE));
				movie.Country = c.getString(c.getColumnIndex(M_COUNTRY));
				movie.Awards = c.getString(c.getColumnIndex(M_AWARDS));
				movie.Writer = c.getString(c.getColumnIndex(M_WRITER));
				movie.Rated = c.getString(c.getColumnIndex(M_RATED));
				movie.Runtime = c.getString(c.getColumnIndex(M_RUNTIME));
				movie.Genre = c.getString(c.getColumnIndex(M_GENRE));
				movie.Metascore = c.getString(c.getColumnIndex(M_METASCORE));
				Log.d("::::::","Mid:"+ movie.MovieId+"Mname:"+movie.MovieName);
				movieList.add(movie);
			} while (c.moveToNext());
			c.close();

		} catch (Exception e) {
			return null;

		} finally {
			db.close();
		}

		return movieList;
	}

	// it will delete only one table
	public void DeleteMovieTableData() {

		try {
			db = this.getWritableDatabase();
			// A null where clause deletes every movie row but keeps the table; the other tables
			// are not touched.
			db.delete(TABLE_OF_MOVIE, null, null);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}

	// Delete the first n records, newest release date first
	public void DeleteFirstNRecord(int firstNRecord) {

		try {
			db = this.getWritableDatabase();
			// The subquery picks the IDs of the firstNRecord rows with the largest release-date
			// text, and the outer delete removes them. For example, with 10 movies and
			// firstNRecord 3, the three newest go and seven remain. LIMIT 0 deletes nothing, and
			// SQLite treats a negative limit as no limit, so a negative argument clears the table.
			Cursor c = db.rawQuery("delete from " + TABLE_OF_MOVIE
					+ " where " + ID + " in( select " + ID + " from "
					+ TABLE_OF_MOVIE + " order by " + M_RELESE_DATE + " desc limit " + firstNRecord + " )", null);
			// rawQuery only prepares the statement; the delete runs when the cursor is stepped,
			// and getCount forces that step.
			c.getCount();
			c.close();
		}catch (Exception e) {e.printStackTrace();} finally {db.close();
		}

	}

	// get the movie list by date and month
	public ArrayList<MovieModel> GetMovieByMonthAndDate(String month, String date) {

		ArrayList<MovieModel> movieList = new ArrayList<MovieModel>();

		try {

			db = this.getWritableDatabase();
			movieList.clear();
			// The pattern is passed as a bound argument. Month 03 and date 15 build %03-15, which
			// matches any release date ending in 03-15, such as 2010-03-15, across all years.
			// There is no ORDER BY, so the row order is whatever SQLite returns.
			Cursor c = db.rawQuery("select * from " + TABLE_OF_MOVIE
					+ " where " + M_RELESE_DATE + " like ?", new String[] { "%" + month + "-" + date });
			// When no release date matches, the first read throws; the catch prints the trace and
			// returns null.
			c.moveToFirst();

			do {
				MovieModel movie = new MovieModel();
				movie.MovieId = c.getInt(c.getColumnIndex(M_ID));
				movie.Release_date = c.getString(c.getColumnIndex(M_RELESE_DATE));
				movie.MovieName = c.getString(c.getColumnIndex(M_NAME));
				movie.Actors_Actresses = c.getString(c.getColumnIndex(M_ACTORS));
				movie.Update_date = c.getString(c .getColumnIndex(M_UPDATE_DATE));
				movie.Modified_date = c.getString(c .getColumnIndex(M_MODIFIED_DATE));
				movie.Description = c.getString(c.getColumnIndex(M_DESCRIPTION));
				movie.Diector = c.getString(c.getColumnIndex(M_DIRECTOR));
				movie.Language = c.getString(c.getColumnIndex(M_LANGAUGE));
				movie.Country = c.getString(c.getColumnIndex(M_COUNTRY));
				movie.Awards = c.getString(c.getColumnIndex(M_AWARDS));
				movie.Writer = c.getString(c.getColumnIndex(M_WRITER));
				movie.Rated = c.getString(c.getColumnIndex(M_RATED));
				movie.Runtime = c.getString(c.getColumnIndex(M_RUNTIME));
				movie.Genre = c.getString(c.getColumnIndex(M_GENRE));
				movie.Metascore = c.getString(c.getColumnIndex(M_METASCORE));

				movieList.add(movie);
			} while (c.moveToNext());

			c.close();

		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		} finally {
			db.close();

		}
		return movieList;
	}

	// get the movie list by m_id
	public ArrayList<MovieModel> getMovieListById(int m_id) {
		ArrayList<MovieModel> movieList = new ArrayList<MovieModel>();
		try {

			db = this.getWritableDatabase();
			movieList.clear();
			// This runs the same query as GetMovieListByMovieId but also prints the stack trace
			// before returning null, which happens when no movie has this id.
			Cursor c = db.rawQuery("select * from " + TABLE_OF_MOVIE
					+ " where " + M_ID + " = " + m_id, null);
			c.moveToFirst();
			do {
				MovieModel movie = new MovieModel();
				movie.MovieId = c.getInt(c.getColumnIndex(M_ID));
				movie.Release_date = c.getString(c.getColumnIndex(M_RELESE_DATE));
				movie.MovieName = c.getString(c.getColumnIndex(M_NAME));
				movie.Actors_Actresses = c.getString(c.getColumnIndex(M_ACTORS));
				movie.Update_date = c.getString(c .getColumnIndex(M_UPDATE_DATE));
				movie.Modified_date = c.getString(c .getColumnIndex(M_MODIFIED_DATE));
				movie.Description = c.getString(c.getColumnIndex(M_DESCRIPTION));
				movie.Diector = c.getString(c.getColumnIndex(M_DIRECTOR));
				movie.Language = c.getString(c.getColumnIndex(M_LANGAUGE));
				movie.Country = c.getString(c.getColumnIndex(M_COUNTRY));
				movie.Awards = c.getString(c.getColumnIndex(M_AWARDS));
				movie.Writer = c.getString(c.getColumnIndex(M_WRITER));
				movie.Rated = c.getString(c.getColumnIndex(M_RATED));
				movie.Runtime = c.getString(c.getColumnIndex(M_RUNTIME));
				movie.Genre = c.getString(c.getColumnIndex(M_GENRE));
				movie.Metascore = c.getString(c.getColumnIndex(M_METASCORE));
				Log.d("::::::","MId:" + movie.MovieId + "MName:" + movie.MovieName);
				movieList.add(movie);
			} while (c.moveToNext());
			c.close();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			db.close();
		}
		return movieList;
	}

	// get the first movie for each m_id in the list
		public ArrayList<MovieModel> getMovieListByIdAray(ArrayList<Integer> arrayList) {
			ArrayList<MovieModel> movieListAry = new ArrayList<MovieModel>();
			try{
				// Each pass calls getMovieListById, which opens and closes the database itself. An
				// id with no stored movie makes that call return null, so get(0) throws and the
				// catch discards everything: ids 5 and 9 with 9 missing give null, not one movie.
				// A null list also ends in the catch, while an empty list returns an empty result.
				for(int i=0;i<arrayList.size();i++){
					ArrayList<MovieModel> movieModel=getMovieListById(arrayList.get(i));
					// Only the first row is kept; since M_ID is unique there is at most one.
					movieListAry.add(movieModel.get(0));
				}
				
			}
			catch(Exception ex){
				ex.printStackTrace();
				movieListAry=null;
			}
			return movieListAry;
			
		}


	// get the movie list by month and date
	public ArrayList<MovieModel> GetMovieListByMonthAndDate(String monthAndDate) {
		
		ArrayList<MovieModel> movieList = new ArrayList<MovieModel>();

		try {

			db = this.getWritableDatabase();
			movieList.clear();
			// Only the suffix is bound, so monthAndDate 03-15 gives %03-15. An empty monthAndDate
			// gives %, which matches every non-null release date.
			Cursor c = db.rawQuery("select * from " + TABLE_OF_MOVIE
					+ " where " + M_RELESE_DATE + " like ?", new String[] { "%" + monthAndDate });
			c.moveToFirst();

			do {
				MovieModel movie = new MovieModel();
				movie.MovieId = c.getInt(c.getColumnIndex(M_ID));
				movie.Release_date = c.getString(c.getColumnIndex(M_RELESE_DATE));
				movie.MovieName = c.getString(c.getColumnIndex(M_NAME));
				movie.Actors_Actresses = c.getString(c.getColumnIndex(M_ACTORS));
				movie.Update_date = c.getString(c .getColumnIndex(M_UPDATE_DATE));
				movie.Modified_date = c.getString(c .getColumnIndex(M_MODIFIED_DATE));
				movie.Description = c.getString(c.getColumnIndex(M_DESCRIPTION));
				movie.Diector = c.getString(c.getColumnIndex(M_DIRECTOR));
				movie.Language = c.getString(c.getColumnIndex(M_LANGAUGE));
				movie.Country = c.getString(c.getColumnIndex(M_COUNTRY));
				movie.Awards = c.getString(c.getColumnIndex(M_AWARDS));
				movie.Writer = c.getString(c.getColumnIndex(M_WRITER));
				movie.Rated = c.getString(c.getColumnIndex(M_RATED));
				movie.Runtime = c.getString(c.getColumnIndex(M_RUNTIME));
				movie.Genre = c.getString(c.getColumnIndex(M_GENRE));
				movie.Metascore = c.getString(c.getColumnIndex(M_METASCORE));
				Log.d("#####", "Mname:"+movie.MovieName+" Release_date:"+movie.Release_date);
				movieList.add(movie);

			} while (c.moveToNext());
			c.close();

		} catch (Exception e) {
			return null;
		} finally {
			db.close();
		}
		return movieList;
	}
	
	//////////////////////////////////////////////////////////////////////////////////////////////////////
	// adding the data into the Song table without deleting all data
				public int AddSongList(int sid, int smid, String sname,String relese_date, 
						String artist, String lyrics, String modifieddate,
						String updatedate, String songmodifydate, String actorname, String moviename) {
					boolean result = false;
					try {

						// S_ID is the integer primary key and is set from sid, so insert returns
						// sid itself as the row id. A duplicate sid makes insert return -1 and the
						// method 0, and the 1 or 0 result also follows whether sid is positive.
						db = this.getWritableDatabase();
						ContentValues cv = new ContentValues();
						cv.put(S_ID, sid);
						cv.put(S_M_ID, smid);
						cv.put(S_NAME, sname);
						cv.put(S_RELESE_DATE, relese_date);
						cv.put(S_ARTIST, artist);
						cv.put(S_LYRICS, lyrics);
						cv.put(S_MODIFIED_DATE, modifieddate);
						cv.put(S_UPDATE_DATE, updatedate);
						cv.put(S_SONG_MODIFIED_DATE, songmodifydate);
						cv.put(S_ACTOR_NAME, actorname);
						cv.put(S_MOVIE_NAME, moviename);
						long insert = db.insert(TABLE_OF_SONG, null, cv);
						if (insert > 0) {
							result = true;
						}

					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						db.close();
					}

					return result ? 1 : 0;

				}

				/**
				 * Overwrites every song column on the row whose S_ID equals sid, S_ID included
				 * with the same value. If no such row exists, nothing changes, no row is added,
				 * and the caller is not told how many rows were affected.
				 */
				public void UpdateSongList(int sid, int smid, String sname,
						String relese_date, String artist, String lyrics,
						String localdate, String updatedate,
						String songmodifydate, String actorname, String moviename) {

					try {
						db = this.getWritableDatabase();
						ContentValues cv = new ContentValues();
						cv.put(S_ID, sid);
						cv.put(S_M_ID, smid);
						cv.put(S_NAME, sname);
						cv.put(S_RELESE_DATE, relese_date);
						cv.put(S_ARTIST, artist);
						cv.put(S_LYRICS, lyrics);
						cv.put(S_MODIFIED_DATE, localdate);
						cv.put(S_UPDATE_DATE, updatedate);
						cv.put(S_SONG_MODIFIED_DATE, songmodifydate);
						cv.put(S_ACTOR_NAME, actorname);
						cv.put(S_MOVIE_NAME, moviename);
						db.update(TABLE_OF_SONG, cv, S_ID + " =" + sid, null);
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						db.close();
					}
				}


				
				public void DeleteSongBySongId(int songId) {
					try {
						db = this.getWritableDatabase();
						// Removes at most one row, since S_ID is the primary key; an unknown id
						// deletes nothing and raises no error.
						db.delete(TABLE_OF_SONG, S_ID + "=" + songId, null);
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						db.close();
					}		
					
				}

				// via the Mid we try to get all songs of the movie
				public ArrayList<SongModel> GetSongByMovieId(int mid) {

					ArrayList<SongModel> songList = new ArrayList<SongModel>();

					try {

						db = this.getWritableDatabase();
						songList.clear();

						// mid is wrapped in quotes, but S_M_ID has integer affinity, so SQLite
						// converts text such as '5' to 5 before comparing and rows still match.
						// Songs come back with the newest release text first.
						Cursor c = db.rawQuery("select * from " + TABLE_OF_SONG
								+ " where " + S_M_ID + " = '" + mid+"' ORDER BY "+ S_RELESE_DATE + " DESC ", null);
						// A movie with no songs leaves the cursor empty, the first read throws,
						// and the catch returns null.
						c.moveToFirst();
						do {
							SongModel song = new SongModel();
							song.SId = c.getInt(c.getColumnIndex(S_ID));
							song.MId = c.getInt(c.getColumnIndex(S_M_ID));
							song.SongName = c.getString(c.getColumnIndex(S_NAME));
							song.Release_date = c.getString(c.getColumnIndex(S_RELESE_DATE));
							song.Artist = c.getString(c.getColumnIndex(S_ARTIST));
							song.Lyrics = c.getString(c.getColumnIndex(S_LYRICS));
							song.Modified_date = c.getString(c .getColumnIndex(S_MODIFIED_DATE));
							song.Update_date = c.getString(c
									.getColumnIndex(S_UPDATE_DATE));
							song.Song_modify_date = c.getString(c .getColumnIndex(S_SONG_MODIFIED_DATE));
							song.Actors = c.getString(c .getColumnIndex(S_ACTOR_NAME));	
							song.Movie_name = c.getString(c .getColumnIndex(S_MOVIE_NAME));
							
							songList.add(song);

						} while (c.moveToNext());
						c.close();

					} catch (Exception e) {
						e.printStackTrace();
						return null;
					} finally {
						db.close();
					}

					return songList;

				}

				//////////////////////////////////////////////////////////////////////////////////////////////////////
				// To Store the User Favourite song
				public int AddFavouriteSongList(int fsid, int fsmid, String fsname,
						String frelese_date, String fartist, String flyrics, String fsmoviename) {
					boolean result = false;
					try {

						// F_ID is not set, so SQLite assigns it. A song already in favourites
						// breaks the unique F_S_ID, and insert then returns -1, giving 0.
						db = this.getWritableDatabase();
						ContentValues cv = new ContentValues();
						cv.put(F_S_ID, fsid);
						cv.put(F_S_M_ID, fsmid);
						cv.put(F_S_NAME, fsname);
						cv.put(F_S_RELESE_DATE, frelese_date);
						cv.put(F_S_ARTIST, fartist);
						cv.put(F_S_LYRICS, flyrics);
						cv.put(F_S_MOVIE_NAME, fsmoviename);
						long insert = db.insert(TABLE_OF_FAVOURITE, null, cv);
						if (insert > 0) {
							result = true;
						}

					} catch (Exception ex) {
						ex.printStackTrace();
					} finally {
						db.close();
					}
					// returns 1 if data inserted else 0
					return result ? 1 : 0;

				}
				// get all the favourite songs
				public ArrayList<SongModel> getAllFavouriteSongList() {

					ArrayList<SongModel> songList = new ArrayList<SongModel>();

					try {

						db = this.getWritableDatabase();
						songList.clear();

						// Favourites come back in no set order. Only these seven columns are
						// copied, so other SongModel fields such as Update_date are left unset.
						Cursor c = db.rawQuery("select * from " + TABLE_OF_FAVOURITE, null);
						// An empty favourite table makes the first read throw, and the method
						// returns null.
						c.moveToFirst();
						do {
							SongModel song = new SongModel();
							song.SId = c.getInt(c.getColumnIndex(F_S_ID));
							song.MId = c.getInt(c.getColumnIndex(F_S_M_ID));
							song.SongName = c.getString(c.getColumnIndex(F_S_NAME));
							song.Release_date = c.getString(c.getColumnIndex(F_S_RELESE_DATE));
							song.Artist = c.getString(c.getColumnIndex(F_S_ARTIST));
							song.Lyrics = c.getString(c.getColumnIndex(F_S_LYRICS));
							song.Movie_name=c.getString(c.getColumnIndex(F_S_MOVIE_NAME));
							songList.add(song);

						} while (c.moveToNext());
						c.close();

					} catch (Exception e) {
						e.printStackTrace();
						return null;
					} finally {
						db.close();
					}

					return songList;

				}
				
				// Deleting the Favourite Song From the Table
				public void DeleteFavouriteSongBySongId(int songId){					
					try {
						db = this.getWritableDatabase();
						// Deletes by the song id stored in F_S_ID, not by the F_ID row key.
						db.delete(TABLE_OF_FAVOURITE, F_S_ID + "=" + songId, null);
					} catch (Exception ex) {
						ex.printStackTrace();
					} finally {
						db.close();
					}
				}
				
				///////////////////////////////////////////////////////////////////////////////////////////////

			// To Add data in to the player table.
				public int AddPlayerSong(int songId,String songName, String songPath,String url){
					boolean result = false;
					try {

						// P_Id is left for SQLite to assign. A second call with the same songId
						// breaks the unique P_S_Id and returns 0, leaving the first row unchanged.
						db = this.getWritableDatabase();
						ContentValues cv = new ContentValues();
						cv.put(P_S_Id, songId);
						cv.put(P_S_NAME, songName);
						cv.put(P_S_PATH, songPath);
						cv.put(P_S_URL, url);
						long insert = db.insert(TABLE_OF_PLAYER, null, cv);
						if (insert > 0) {
							result = true;
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					} finally {
						db.close();
					}
					// returns 1 if data inserted else 0
					return result ? 1 : 0;
				}
				
				//Update song in the player table.
				public void UpdatePlayerSong(int songId,String songName, String songPath,String url){
	
					try {
						db = this.getWritableDatabase();
						ContentValues cv = new ContentValues();
						cv.put(P_S_Id, songId);
						cv.put(P_S_NAME, songName);
						cv.put(P_S_PATH, songPath);
						cv.put(P_S_URL, url);
						// Matches on P_S_Id rather than the row key P_Id. If there is no matching
						// row, nothing is written and no row is added.
						db.update(TABLE_OF_PLAYER, cv, P_S_Id + " = " + songId, null);
					}catch (Exception ex) {
						ex.printStackTrace();
					} finally {
						db.close();
					}
				}
				
				//Get Path Value In to the Player from Database by song Id.
				public String getPlayerSongPath(int songId){
					// The empty default is returned when no row matches: the read in the do block
					// throws on the empty cursor, and the catch leaves path unchanged.
					String path="";
					try{
						db=this.getWritableDatabase();
						Cursor c=db.rawQuery("select "+P_S_PATH+" from " +TABLE_OF_PLAYER+" where "+P_S_Id+" = "+songId, null);
						c.moveToFirst();
						// The loop keeps the last value read; P_S_Id being unique allows at most
						// one row.
						do{
							path=c.getString(0);
						}while(c.moveToNext());
						c.close();
					}catch(Exception ex){ex.printStackTrace();}
					finally{db.close();}
					return path;					
				}
				
				public String getPlayerSongName(int songId){
					// Same lookup and empty-string default as getPlayerSongPath, reading P_S_NAME
					// instead.
					String name="";
					try{
						db=this.getWritableDatabase();
						Cursor c=db.rawQuery("select "+P_S_NAME+" from " +TABLE_OF_PLAYER+" where "+P_S_Id+" = "+songId, null);
						c.moveToFirst();
						do{
							name=c.getString(0);
						}while(c.moveToNext());
						c.close();
					}catch(Exception ex){ex.printStackTrace();}
					finally{db.close();}
					return name;					
				}
				
				public String getPlayerSongUrl(int songId){
					// Same lookup and empty-string default as getPlayerSongPath, reading P_S_URL
					// instead.
					String url="";
					try{
						db=this.getWritableDatabase();
						Cursor c=db.rawQuery("select "+P_S_URL+" from " +TABLE_OF_PLAYER+" where "+P_S_Id+" = "+songId, null);
						c.moveToFirst();
						do{
							url=c.getString(0);
						}while(c.moveToNext());
						c.close();
					}catch(Exception ex){ex.printStackTrace();}
					finally{db.close();}
					return url;					
				}


	// for the setting table, store the time as a String
	public int AddSettingValue(int id, String time) {
		boolean result = false;
		try {

			// ST_ID takes id as the primary key, so a second insert with the same id returns 0,
			// and UpdateSettingTABLE must change the stored time after that. Since the row id
			// equals id, an id of 0 or below reports 0 even when stored.
			db = this.getWritableDatabase();
			ContentValues cv = new ContentValues();
			cv.put(ST_ID, id);
			cv.put(ST_LAST_CALL, time);
			long insert = db.insert(TABLE_OF_SETTING, null, cv);
			if (insert > 0) {
				result = true;
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
		// returns 1 if data inserted else 0
		return result ? 1 : 0;
	}

	public void UpdateSettingTABLE(int id, String time) {

		try {

			// Rewrites the time for the row with this id. Calling it before AddSettingValue
			// changes nothing, because update never adds a row.
			db = this.getWritableDatabase();
			ContentValues cv = new ContentValues();
			cv.put(ST_ID, id);
			cv.put(ST_LAST_CALL, time);
			db.update(TABLE_OF_SETTING, cv, ST_ID + " =" + id, null);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}

	public ArrayList<SettingModel> getAllSetting() {
		ArrayList<SettingModel> setting = new ArrayList<SettingModel>();
		// This outer try has no catch, so a failure while opening the database or running the
		// query reaches the caller after finally runs. Errors while reading rows are caught by the
		// inner try.
		try {
			db = this.getWritableDatabase();
			setting.clear();
			Cursor c = db.rawQuery("select * from " + TABLE_OF_SETTING, null);
			c.moveToFirst();

			// An empty table makes the first read throw here; the catch swallows it and the method
			// returns the empty list.
			try {
				do {

					SettingModel sett = new SettingModel();

					sett.Id = c.getInt(c.getColumnIndex(ST_ID));
					sett.Time = c.getString(c .getColumnIndex(ST_LAST_CALL));
					setting.add(sett);

				} while (c.moveToNext());

				c.close();

			} catch (Exception e) {
				e.printStackTrace();
			}

		} finally {
			db.close();
		}
		return setting;
	}

	public ArrayList<SettingModel> getSettingByID(int id) {
		ArrayList<SettingModel> setting = new ArrayList<SettingModel>();
		try {

			db = this.getWritableDatabase();
			setting.clear();
			Cursor c = db.rawQuery("select * from " + TABLE_OF_SETTING
					+ " where " + ST_ID + " = " + id, null);
			c.moveToFirst();

			do {
				SettingModel sett = new SettingModel();

				// Reads by position, relying on ST_ID and ST_LAST_CALL being the first and second
				// columns in the setting CREATE statement.
				sett.Id = c.getInt(0);
				sett.Time = c.getString(1);
				setting.add(sett);

			} while (c.moveToNext());

			c.close();

		} catch (Exception er) {

			// Any failure, including no row for this id, returns the list built so far, usually
			// empty, rather than null.
			return setting;

		} finally {

			db.close();
		}

		return setting;

	}

	// To add data in to the Dialogue table.
	public int AddDialogues(int dId,int dMovieId,String dMovieName,String dHindi,String dEnglish,String dStar,String dCategory){
		boolean result = false;
		try {

			// dId fills the primary key, so inserting a dialogue id that already exists returns 0.
			db = this.getWritableDatabase();
			ContentValues cv = new ContentValues();
			cv.put(D_Id, dId);
			cv.put(D_MOVIE_Id, dMovieId);
			cv.put(D_MOVIE_NAME, dMovieName);
			cv.put(D_HINDI, dHindi);
			cv.put(D_ENGLISH, dEnglish);
			cv.put(D_STAR, dStar);
			cv.put(D_CATEGORY, dCategory);
			long insert = db.insert(TABLE_OF_DIALOGUES, null, cv);
			if (insert > 0) {
				result = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
		// returns 1 if data inserted else 0
		return result ? 1 : 0;		
	}
	
	//Get all Dialogue in account to the movie id
	public  ArrayList<DialogModel> GetDialogByMovieId(int dMovieId){
		ArrayList<DialogModel> dialogList = new ArrayList<DialogModel>();
		dialogList.clear();
		try{
			db=this.getWritableDatabase();
			
			// dMovieId is concatenated as an int; every dialogue of that movie is returned, in no
			// set order.
			Cursor c=db.rawQuery("select * from " +TABLE_OF_DIALOGUES+" where "+D_MOVIE_Id+" = "+dMovieId,null);
			// When a movie has no dialogues, the first read throws and the catch prints it. The
			// method then returns an empty list, unlike the movie and song queries, which return
			// null.
			c.moveToFirst();
			
			do{				
				DialogModel model=new DialogModel();
							
				model.Dia_Id=c.getInt(c.getColumnIndex(D_Id));
				model.MovieId=c.getInt(c.getColumnIndex(D_MOVIE_Id));
				model.MovieName=c.getString(c.getColumnIndex(D_MOVIE_NAME));
				model.Dia_Hindi=c.getString(c.getColumnIndex(D_HINDI));
				model.Dia_English=c.getString(c.getColumnIndex(D_ENGLISH));
				model.Star=c.getString(c.getColumnIndex(D_STAR));
				model.Category=c.getString(c.getColumnIndex(D_CATEGORY));
				
				dialogList.add(model);
				
			}while (c.moveToNext());
			c.close();
			
		}catch(Exception ex){ex.printStackTrace();}
		finally{
			db.close();
		}
		
		return dialogList;		
	}


}
